/*
 * Defines a GeckoLib-animated Baby and sets its animation, goals, step sound, leap progress and
 * player interaction. The GeckoLib controller asks predicate on each update for a walk or sit
 * loop. m_8099_ builds the goal list. m_8119_ keeps the JUMP_ACTIVE synced flag current where
 * m_9236_().f_46443_ is false, then advances jumpProgress and reboundProgress from that flag on
 * every side. m_6071_ splits on m_9236_().f_46443_ and then on m_21824_(): one path heals with two
 * listed items or toggles m_21839_, the other spends a KIKORIKI_ITEM on an attempt at m_21828_.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Baby;
import net.meltavio.kikoriki.common.entities.ai.RandomLeapGoal;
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

public class BabyKrash extends Baby implements GeoEntity {

    /**
     * Both loops are picked by predicate, and GeckoLib looks them up by these name strings in the
     * entity's animation file, so the strings must match the names there.
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.baby_krash.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.baby_krash.sit");

    /**
     * One cache per entity, created from this and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced Boolean that gets its default of false in m_8097_. Only m_8119_ writes it, and only
     * where m_9236_().f_46443_ is false. It is read on every side to drive the leap progress.
     */
    private static final EntityDataAccessor<Boolean> JUMP_ACTIVE = SynchedEntityData.m_135353_(BabyKrash.class, EntityDataSerializers.f_135035_);
    /**
     * TemptGoal uses these two items, and m_6071_ lists the same two items again for healing, so a
     * change to either list needs the same change in the other.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42619_, Items.f_42677_);
    /**
     * jumpProgress climbs 0.5 per tick to 5.0 while a leap lasts, then reboundProgress climbs 0.5
     * per tick to 5.0. prevJumpProgress keeps the previous tick's jumpProgress. All four fields
     * are public.
     */
    public float jumpProgress;
    public float prevJumpProgress;
    public float reboundProgress;
    public float prevReboundProgress;

    public BabyKrash(EntityType<? extends BabyKrash> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Walking takes precedence: a moving entity gets the walk loop even while m_21825_() is true,
     * and when neither test passes the controller stops.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        }
        if (m_21825_()) {
            return event.setAndContinue(SIT_ANIM);
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 switches loops at once.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected void m_8099_() {
        // Each goal goes to f_21345_.m_25352_ with a number. The two avoid goals share 8.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // The anonymous subclass adds a test on top of PanicGoal's own, so this goal can start
        // only while m_21824_() is false.
        this.f_21345_.m_25352_(3, new PanicGoal(this, 1.25D) {
            public boolean m_8036_() {
                return !BabyKrash.this.m_21824_() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Flee distance is 10 blocks from a Warden with walk and sprint modifiers of 2.0, and 7
        // blocks from an IronNanny with modifiers of 1.33 and 1.0.
        this.f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(9, new RandomLeapGoal(this, 60, 4));
        this.f_21345_.m_25352_(10, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Runs after super so the parent's entries exist first. Without this entry, the get on
        // JUMP_ACTIVE in m_8119_ has nothing to read.
        this.f_19804_.m_135372_(JUMP_ACTIVE, false);
    }

    /**
     * The empty body means none of the parent's handling of these arguments runs for this entity.
     */
    @Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
    }

    protected SoundEvent getBabyKrashJumpingSound() {
        return SoundEvents.f_144167_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // Each call passes SoundEvents.f_12354_ to m_5496_ with the fixed values 0.15F and 1.75F.
        this.m_5496_(SoundEvents.f_12354_, 0.15F, 1.75F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // This is saved before any change this tick, so prevJumpProgress and jumpProgress differ
        // by exactly this tick's step.
        this.prevJumpProgress = this.jumpProgress;

        // Only the side where f_46443_ is false writes the flag. The other side receives it
        // through the synced data, so both sides run the progress code below on the same value.
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(JUMP_ACTIVE, !this.m_20096_());
        }

        // Progress advances only through a leap: off the ground, out of water and not
        // m_21827_(). Otherwise both start again from 0 for the next leap.
        if (this.f_19804_.m_135370_(JUMP_ACTIVE) && !this.m_20072_() && !this.m_21827_()) {
            // Trace from a reset: ticks 1 to 10 take jumpProgress through 0.5, 1.0 and on to 5.0.
            // On tick 10 the next test also passes, so reboundProgress becomes 0.5, and it reaches
            // 5.0 on tick 19. After that both values hold until the flag clears.
            if (this.jumpProgress < 5.0F) {
                this.jumpProgress += 0.5F;
                if (this.reboundProgress > 0.0F) {
                    this.reboundProgress -= 1.0F;
                }
            }

            if (this.jumpProgress >= 5.0F && this.reboundProgress < 5.0F) {
                this.reboundProgress += 0.5F;
            }
        } else {
            this.jumpProgress = 0.0F;
            this.reboundProgress = 0.0F;
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // Where f_46443_ is true nothing is changed. CONSUME is returned when m_21830_(player) or
        // m_21824_() holds, or when the stack is a KIKORIKI_ITEM, and PASS otherwise.
        if (this.m_9236_().f_46443_) {
            boolean interacts = this.m_21830_(player) || this.m_21824_() || itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get()) && !this.m_21824_();
            return interacts ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else if (this.m_21824_()) {
            // Heals only while m_21223_() is below m_21233_(). At full value these items fall
            // through to super.m_6071_ and the sit toggle.
            if ((item == Items.f_42619_ || item == Items.f_42677_) && this.m_21223_() < this.m_21233_()) {
                // The amount comes from the stack's Forge food properties for this entity, read
                // through m_38744_().
                this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
                // The stack shrinks by one unless player.m_150110_().f_35937_ is set.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                this.m_146852_(GameEvent.f_157806_, this);
                return InteractionResult.SUCCESS;
            }

            // super runs first. Only when its result fails m_19077_() and m_21830_(player) holds
            // is m_21839_ flipped, f_20899_ cleared, and f_21344_.m_26573_() and m_6710_(null)
            // called.
            InteractionResult interactionresult = super.m_6071_(player, hand);
            if (!interactionresult.m_19077_() && this.m_21830_(player)) {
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

            // Because of short-circuiting, the Forge tame event fires only after m_188503_(3) has
            // returned 0. A cancelled event makes onAnimalTame return true, which sends control
            // down the byte 6 path just like a failed roll.
            if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                this.m_21839_(true);
                // m_7605_ receives byte 7 on the success path and byte 6 on the failure path.
                this.m_9236_().m_7605_(this, (byte) 7);
            } else {
                this.m_9236_().m_7605_(this, (byte) 6);
            }

            return InteractionResult.SUCCESS;
        }
        // Reached only when m_21824_() is false and the stack is not a KIKORIKI_ITEM.
        return super.m_6071_(player, hand);
    }

    public void onJump() {
        // The sound comes from getBabyKrashJumpingSound, so a subclass can change just the sound
        // by overriding that method.
        this.m_5496_(this.getBabyKrashJumpingSound(), this.m_6121_(), this.m_6100_());
    }

}
