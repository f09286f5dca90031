/*
 * Defines a GeckoLib-animated Baby with walk, sit and flapping loops, a flight routine that slows
 * its fall, and the same split player interaction as BabyKrash. Each m_8107_ call saves flap and
 * flapSpeed into oFlap and oFlapSpeed, moves flapSpeed and flapping toward their air or ground
 * values, and changes a negative motion.f_82480_ while m_20096_() is false. m_142043_ sets
 * nextFlap from flapSpeed, and m_142039_ compares f_146794_ against it. m_6071_ splits on
 * m_9236_().f_46443_ and then on m_21824_(): one path heals with four listed items, spends dyes or
 * toggles m_21839_, the other spends a KIKORIKI_ITEM on an attempt at m_21828_.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Baby;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BabyOlga extends Baby implements GeoEntity {

    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.baby_olga.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.baby_olga.sit");
    /**
     * predicate plays this only when the entity is neither moving nor m_21825_(), and m_20096_()
     * is false.
     */
    protected static final RawAnimation FLAP_ANIM = RawAnimation.begin().thenLoop("animation.baby_olga.flapping");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * These are the same four items the heal check in m_6071_ lists, in a different order.
     * TemptGoal uses this set, so both lists need to change together.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42733_, Items.f_42578_, Items.f_42577_, Items.f_42404_);
    /**
     * flap with oFlap and flapSpeed with oFlapSpeed are current/previous pairs updated in m_8107_.
     * flapping is a decaying factor added into flap. nextFlap is the f_146794_ threshold that
     * m_142039_ checks.
     */
    public float flap;
    public float flapSpeed;
    public float oFlapSpeed;
    public float oFlap;
    /**
     * Starts at 1.0, so on the ground flapping reads 0.9 after the first m_8107_ call, then 0.81.
     */
    public float flapping = 1.0F;
    private float nextFlap = 1.0F;

    public BabyOlga(EntityType<? extends BabyOlga> type, Level worldIn) {
        super(type, worldIn);
    }

    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        }
        if (m_21825_()) {
            return event.setAndContinue(SIT_ANIM);
        }
        if (!this.m_20096_()) {
            return event.setAndContinue(FLAP_ANIM);
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // As in BabyKrash, panic can start only while m_21824_() is false.
        this.f_21345_.m_25352_(3, new PanicGoal(this, 1.25D) {
            public boolean m_8036_() {
                return !BabyOlga.this.m_21824_() && super.m_8036_();
            }
        });
        // The owner is followed once it is more than 10 blocks away, and following stops within 2
        // blocks.
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Unlike BabyKrash, the temptation goal comes before the avoid goals (8 against 9), and
        // there is no leap goal.
        this.f_21345_.m_25352_(8, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.75F);
    }

    /**
     * The empty body means none of the parent's handling of these arguments runs for this entity.
     */
    @Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.oFlap = this.flap;
        this.oFlapSpeed = this.flapSpeed;
        // Adds 1.2 per tick in the air (4 × 0.3) and subtracts 0.3 on the ground. The next line
        // passes the sum through Mth.m_14036_ with 0.0F and 1.0F, so starting from 0 in the air
        // the sum is 1.2 before that call.
        this.flapSpeed += (this.m_20096_() ? -1.0F : 4.0F) * 0.3F;
        this.flapSpeed = Mth.m_14036_(this.flapSpeed, 0.0F, 1.0F);

        // In the air this reset runs every tick, so after the multiply below flapping is 0.9 and
        // flap grows by 1.8 per tick. On the ground flapping only decays (0.9, 0.81, 0.729 and so
        // on), and flap grows more slowly each tick.
        if (!this.m_20096_() && this.flapping < 1.0F) {
            this.flapping = 1.0F;
        }

        this.flapping *= 0.9F;
        Vec3 motion = this.m_20184_();

        // Only falling motion off the ground, where f_82480_ is negative, is changed: the vector's
        // m_82542_ with 1.0, 0.6, 1.0 replaces it through m_20256_. Upward or level motion is left
        // as it is.
        if (!this.m_20096_() && motion.f_82480_ < 0.0D) {
            this.m_20256_(motion.m_82542_(1.0D, 0.6D, 1.0D));
        }

        this.flap += this.flapping * 2.0F;
    }

    @Override
    protected boolean m_142039_() {
        // Becomes true once f_146794_ passes the nextFlap set by m_142043_.
        return this.f_146794_ > this.nextFlap;
    }

    @Override
    protected void m_142043_() {
        // The gap scales with flapSpeed. At 1.0, nextFlap sits 0.5 above the current f_146794_. At
        // 0.0 it equals f_146794_, so m_142039_ turns true as soon as f_146794_ grows at all.
        this.nextFlap = this.f_146794_ + this.flapSpeed / 2.0F;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        if (this.m_9236_().f_46443_) {
            // The item is compared by identity here, while the tame branch below uses m_150930_.
            boolean interacts = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_();
            return interacts ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else if (this.m_21824_()) {
            // Heals only while m_21223_() is below m_21233_(). The amount comes from healingOf in
            // Baby.
            if ((item == Items.f_42733_ || item == Items.f_42404_ || item == Items.f_42578_ || item == Items.f_42577_) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(this.healingOf(itemstack));
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                this.m_146852_(GameEvent.f_157806_, this);
                return InteractionResult.SUCCESS;
            }

            // The dye path needs m_21830_(player). The stack shrinks before super.m_6071_ runs and
            // its result is returned directly, so the sit toggle below is skipped.
            if (item instanceof DyeItem dyeitem && this.m_21830_(player)) {
                dyeitem.m_41089_();
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                return super.m_6071_(player, hand);
            }
            InteractionResult interactionresult = super.m_6071_(player, hand);
            // Unlike BabyKrash, m_6162_() also lets the toggle run even when super's result passes
            // m_19077_(). m_21830_(player) is required either way.
            if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                this.m_21839_(!this.m_21827_());
                this.f_20899_ = false;
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                return InteractionResult.SUCCESS;
            } else {
                return interactionresult;
            }
        } else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
            // The item is spent on every attempt, whether or not the roll below succeeds.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }

            // The Forge tame event fires only after m_188503_(3) has returned 0. A cancelled event
            // takes the byte 6 path, just like a failed roll.
            if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                this.m_21839_(true);
                this.m_9236_().m_7605_(this, (byte) 7);
            } else {
                this.m_9236_().m_7605_(this, (byte) 6);
            }

            return InteractionResult.SUCCESS;
        }
        // Reached only when m_21824_() is false and the stack is not a KIKORIKI_ITEM.
        return super.m_6071_(player, hand);
    }

}
