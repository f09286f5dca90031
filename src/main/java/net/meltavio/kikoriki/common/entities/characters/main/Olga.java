/*
 * Olga is a GeckoLib-animated Smesharik with a three-way animation choice, a flap and descent
 * routine run in m_8107_, and a feather countdown held in featherTime. Each m_8107_ call updates
 * the public flap fields and changes a negative f_82480_ velocity while m_20096_() is false. Where
 * m_9236_().f_46443_ is false, it also counts featherTime down and drops an OLGA_FEATHER item at
 * zero. The countdown survives saving under the tag key FeatherDropTime. m_6071_ follows Krash's
 * healing, sitting and taming flow, with four healing items and an added dye branch, and init
 * registers a spawn rule gated by KikorikiConfig.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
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
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyOlga;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Olga: a tameable winged character that falls slowly
 * and drops feathers from time to time.
 *
 */
public class Olga extends Smesharik implements GeoEntity {

    /**
     * Animations list
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.olga.move");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.olga.sit");
    protected static final RawAnimation FLAP_ANIM = RawAnimation.begin().thenLoop("animation.olga.flapping");

    /**
     * The animatable instance cache
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Materials, that can recover Olga (food)
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42733_, Items.f_42578_, Items.f_42577_, Items.f_42404_);

    /**
     * Magic for flapping animation
     */
    public float flap;
    /**
     * flapSpeed rises by 1.2 per m_8107_ call while m_20096_() is false and falls by 0.3
     * otherwise, and is then passed through Mth.m_14036_ with 0.0 and 1.0.
     */
    public float flapSpeed;
    /**
     * oFlapSpeed and oFlap are overwritten at the start of each m_8107_ call, so they hold the
     * values from one call earlier.
     */
    public float oFlapSpeed;
    public float oFlap;
    /**
     * Starts at 1.0, is pushed back to 1.0 whenever m_20096_() is false, and is multiplied by 0.9
     * every call.
     */
    public float flapping = 1.0F;
    /**
     * The f_146794_ threshold that m_142039_ compares against; m_142043_ moves it forward.
     */
    private float nextFlap = 1.0F;

    /**
     * Olga drops its feather every 6000-12000 ticks
     */
    public int featherTime = this.f_19796_.m_188503_(6000) + 6000;

    /**
     * Constructor
     * @param type EntityType
     * @param worldIn World
     */
    public Olga(EntityType<? extends Olga> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Checked in order: moving wins over the m_21825_() pose, and FLAP_ANIM plays only when Olga
     * is neither moving nor in that pose and m_20096_() is false; otherwise STOP is returned.
     */
    @SuppressWarnings("deprecation")
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        } else if (this.m_21825_()) {
            return event.setAndContinue(SIT_ANIM);
        } else if (!m_20096_()) {
            return event.setAndContinue(FLAP_ANIM);
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller with a 0-tick transition, so loop changes start at once.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * Register goals
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // Unlike Krash, the melee attack ranks above following the owner and runs at speed 1.0;
        // there are no leap goals.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        // Both avoid goals share priority 8 and use the same distances and speeds as Krash's.
        this.f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        // Tempts at speed 1.1 with any of the four FOOD_ITEMS entries.
        this.f_21345_.m_25352_(9, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
        // Target goals in f_21346_: defending the owner first, then the owner's target, then
        // whoever hurt Olga.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    }

    /**
     * Olga attributes: 10 hearts
     * @return attributes
     */
    public static AttributeSupplier.Builder createOlgaAttributes() {
        // Same four attribute values as Krash: 0.25, 2.0, 20.0 and 2.0.
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D);
    }

    /**
     * Play step sound
     * @param pos Pos
     * @param blockIn BlockState
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // Every step plays one sound at volume 0.15 and pitch 1.0.
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }

    /**
     * The empty body means nothing from the superclass runs for this call.
     */
    @Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {}

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.oFlap = this.flap;
        this.oFlapSpeed = this.flapSpeed;
        // Example with m_20096_() true from flapSpeed 1.0: four calls give 0.7, 0.4, 0.1 and then
        // -0.2 before Mth.m_14036_ sees it. When m_20096_() is false, a single call adds 1.2.
        this.flapSpeed += (this.m_20096_() ? -1.0F : 4.0F) * 0.3F;
        this.flapSpeed = Mth.m_14036_(this.flapSpeed, 0.0F, 1.0F);
        // While m_20096_() is false, flapping is reset to 1.0 and then cut to 0.9, so flap gains
        // 1.8 per call. On the ground flapping only decays (0.81, 0.729, ...), and flap's growth
        // slows with it.
        if (!this.m_20096_() && this.flapping < 1.0F) {
            this.flapping = 1.0F;
        }
        this.flapping *= 0.9F;
        Vec3 vec3 = this.m_20184_();
        // Only a negative f_82480_ while m_20096_() is false is changed. m_82542_ gets 1.0, 0.6,
        // 1.0 and the result is stored back through m_20256_; rising or grounded motion is left
        // untouched.
        if (!this.m_20096_() && vec3.f_82480_ < 0.0D) {
            this.m_20256_(vec3.m_82542_(1.0D, 0.6D, 1.0D));
        }
        this.flap += this.flapping * 2.0F;
        // Conditions are checked left to right, and --featherTime only runs once all earlier ones
        // pass. The countdown therefore pauses while m_21827_() holds, while m_6084_() is false,
        // and on the side where f_46443_ is true.
        if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_21827_() && --this.featherTime <= 0) {
            // Pitch is 1.0 plus 0.2 times the difference of two m_188501_ draws.
            this.m_5496_(SoundEvents.f_11752_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
            this.m_19998_(KikorikiItems.OLGA_FEATHER.get());
            this.m_146850_(GameEvent.f_157810_);
            // Redrawn the same way as the field initializer, so each drop starts a fresh random
            // wait.
            this.featherTime = this.f_19796_.m_188503_(6000) + 6000;
        }
    }

    /**
     * Wings sound
     * @return whether the next flap sound is due
     */
    protected boolean m_142039_() {
        // Becomes true once f_146794_ has passed nextFlap, and stays true until m_142043_ moves
        // the threshold.
        return this.f_146794_ > this.nextFlap;
    }

    /**
     * Schedules the next wings sound
     */
    protected void m_142043_() {
        // Example: at f_146794_ 10.0 and flapSpeed 1.0, the next check passes only after 10.5; at
        // flapSpeed 0.0, the threshold equals f_146794_ itself.
        this.nextFlap = this.f_146794_ + this.flapSpeed / 2.0F;
    }

    // Interaction
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        if (this.m_9236_().f_46443_) {
            // Unlike Krash, the item is compared by identity with KIKORIKI_ITEM rather than
            // through m_150930_. && binds tighter than ||, and this branch only reports CONSUME or
            // PASS.
            boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        if (this.m_21824_()) {
            // Healing needs one of the four FOOD_ITEMS items and m_21223_() below m_21233_(). The
            // amount comes from healingOf, where Krash reads the item's food properties instead.
            if ((item == Items.f_42733_ || item == Items.f_42404_ || item == Items.f_42578_ || item == Items.f_42577_) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(this.healingOf(itemstack));
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                this.m_146852_(GameEvent.f_157806_, this);
                return InteractionResult.SUCCESS;
            }
            else if (item instanceof DyeItem dyeItem && this.m_21830_(player)) {
                // Only the owner reaches this branch with a dye. m_41089_ is called on the dye
                // item, one dye is spent unless f_35937_ is set, and the inherited handling then
                // decides the result.
                dyeItem.m_41089_();
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                return super.m_6071_(player, hand);
            }
            else {
                InteractionResult interactionresult = super.m_6071_(player, hand);
                // Compared with Krash, m_6162_() also lets the owner toggle m_21839_ even when
                // super's result passes m_19077_().
                if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    this.f_20899_ = false;
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    return InteractionResult.SUCCESS;
                }
                return interactionresult;
            }
        }
        else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
            // One item is spent before the one-in-three roll, so failures still cost it, unless
            // f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            // 1 in 3 chance to tame
            if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                this.m_21839_(true);
                // Entity event byte 7 is sent on success and 6 on failure; SUCCESS is returned
                // either way.
                this.m_9236_().m_7605_(this, (byte)7);
            } else {
                this.m_9236_().m_7605_(this, (byte)6);
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        // Built on this entity's own level, not serverWorld. Only this parent's m_21805_() is
        // copied, and only when it is not null.
        BabyOlga babyOlga = KikorikiEntities.BABY_OLGA.get().m_20615_(this.m_9236_());
        UUID uuid = this.m_21805_();
        if (uuid != null) {
            babyOlga.m_21816_(uuid);
            babyOlga.m_7105_(true);
        }
        return babyOlga;
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // featherTime is replaced only when m_128441_ reports the FeatherDropTime key; otherwise
        // the random value from the field initializer stays.
        if (compound.m_128441_("FeatherDropTime")) {
            this.featherTime = compound.m_128451_("FeatherDropTime");
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Written on every save, so a reloaded Olga resumes its countdown where it stopped.
        compound.m_128405_("FeatherDropTime", this.featherTime);
    }

    /**
     * Olga spawn conditions.
     */
    public static void init() {
        // Ground placement against MOTION_BLOCKING_NO_LEAVES. When the config flag is false, &&
        // skips canSmesharikSpawn entirely.
        SpawnPlacements.m_21754_(KikorikiEntities.OLGA.get(),
                SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ((entityType, serverLevel, reason, pos, random) -> KikorikiConfig.allowsModEntitySpawnsOverworld && Smesharik.canSmesharikSpawn(entityType, serverLevel, reason, pos, random))
                );
    }
}
