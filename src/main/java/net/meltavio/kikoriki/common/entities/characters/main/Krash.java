/*
 * Krash is a GeckoLib-animated Smesharik driven by the goals registered in m_8099_, a synced
 * JUMP_ACTIVE flag, and an interaction handler for healing, sitting and taming. On each m_8119_
 * call the side where m_9236_().f_46443_ is false writes JUMP_ACTIVE from m_20096_(). Every side
 * then advances or resets the public jump and rebound counters from that one flag. The animation
 * predicate picks a loop from movement and m_21825_(). m_6071_ only answers CONSUME or PASS where
 * f_46443_ is true, and does all item spending, healing, m_21839_ toggling and taming rolls on the
 * other side. init registers a spawn rule gated by KikorikiConfig.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.common.entities.ai.RandomLeapGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyKrash;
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
 * Krash: a tameable character that jumps around, follows Tigress
 * and avoids Warden and Iron Nanny.
 *
 */
public class Krash extends Smesharik implements GeoEntity {

    /**
     * Animations list
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.krash.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.krash.sit");

    /**
     * The animatable instance cache
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Jump data
     */
    private static final EntityDataAccessor<Boolean> JUMP_ACTIVE = SynchedEntityData.m_135353_(Krash.class, EntityDataSerializers.f_135035_);

    /**
     * Healing items for Krash (food)
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42619_, Items.f_42677_);

    /**
     * Magic for jump animation
     */
    public float jumpProgress;
    /**
     * m_8119_ copies jumpProgress into this field before changing it, so it always trails
     * jumpProgress by exactly one call, including the 0.0 that follows a reset.
     */
    public float prevJumpProgress;
    /**
     * Climbs from 0.0 to 5.0 in steps of 0.5, but only once jumpProgress has reached 5.0; it is
     * reset to 0.0 together with jumpProgress.
     */
    public float reboundProgress;
    public float prevReboundProgress;

    /**
     * Constructor
     * @param type EntityType
     * @param worldIn World
     */
    public Krash(EntityType<? extends Krash> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Movement is tested first, so a moving Krash shows the walk loop even while m_21825_() holds;
     * when neither case applies, STOP is returned and no loop plays.
     */
    @SuppressWarnings("deprecation")
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        } else if (this.m_21825_()) {
            return event.setAndContinue(SIT_ANIM);
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller with a transition length of 0 ticks, so switching between the walk
        // and sit loops starts at once; GeckoLib asks predicate for the state on each update.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // One cache per entity, created in the field initializer and returned on every request.
        return geoCache;
    }

    /**
     * Register goals
     */
    @Override
    protected void m_8099_() {
        // The first argument is priority, the lower the better
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // Follows at speed 1.0, starting once the owner is more than 10 blocks away and stopping
        // within 2.
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
        // Leaps with a vertical push of 0.4 and ranks ahead of the melee goal at priority 5.
        this.f_21345_.m_25352_(4, new LeapAtTargetGoal(this, 0.4F));
        // Chases at speed 1.25; true keeps the chase going even when the target is out of sight.
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.25D, true));
        // Two door goals: with false doors are left open after passing, with true they are closed
        // again.
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(7, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0));
        // Both avoid goals share priority 9, so neither pre-empts the other. Wardens are fled from
        // 10 blocks at walk and sprint speed 2.0; Iron Nannies from 7 blocks at walk speed 1.33
        // and sprint speed 1.0.
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(10, new RandomLeapGoal(this, 60, 7));
        this.f_21345_.m_25352_(11, new FollowTigressGoal(this, 1.0D, 3.0F, 7.0F));
        // Draws Krash at speed 1.1 toward a player holding either FOOD_ITEMS entry; false means
        // the player's movement does not scare it off.
        this.f_21345_.m_25352_(12, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(13, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(14, new RandomLookAroundGoal(this));
        // Target goals go into f_21346_: defending the owner ranks first, then the owner's own
        // target, then whoever hurt Krash.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives JUMP_ACTIVE its starting value false after super has defined the inherited
        // entries, so the first read in m_8119_ finds an entry.
        this.f_19804_.m_135372_(JUMP_ACTIVE, false);
    }

    /**
     * The empty body means nothing from the superclass runs when this is called on Krash.
     */
    @Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {}

    /**
     * Krash attributes: 10 hearts
     * @return attributes
     */
    public static AttributeSupplier.Builder createKrashAttributes() {
        // Starts from Monster.m_33035_() and sets four attributes to 0.25, 2.0, 20.0 and 2.0; each
        // m_22268_ call returns the builder, so the calls chain.
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D);
    }

    /**
     * Krash jumping sound
     * @return SoundEvent
     */
    protected SoundEvent getKrashJumpingSound() {
        // Protected so a subclass can return another sound; onJump reads it through this method on
        // every call.
        return SoundEvents.f_144167_;
    }

    /**
     * Play step sound
     * @param pos Pos
     * @param blockIn BlockState
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // Every step plays the same sound at volume 0.15 and pitch 1.0, whatever the block
        // arguments hold.
        this.m_5496_(SoundEvents.f_12354_, 0.15F, 1.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.prevJumpProgress = this.jumpProgress;
        // Only the side where f_46443_ is false writes the flag, as the negation of m_20096_().
        // The synced value then drives the counters below on both sides.
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(JUMP_ACTIVE, !m_20096_());
        }
        // The counters advance only through a leap: off the ground, out of water and not
        // m_21827_(). Otherwise both start again from 0 for the next leap.
        if (!this.f_19804_.m_135370_(JUMP_ACTIVE) || this.m_20072_() || this.m_21827_()) {
            this.jumpProgress = 0.0F;
            this.reboundProgress = 0.0F;
            return;
        }
        // jumpProgress climbs by 0.5 per tick during a leap. From 0 it reaches 5.0 after 10 ticks
        // and then stays there until the leap ends.
        if (jumpProgress < 5.0F) {
            jumpProgress += 0.5F;
            if (this.reboundProgress > 0.0F) {
                this.reboundProgress -= 1.0F;
            }
        }
        // Runs in the same call that lifts jumpProgress to 5.0. So reboundProgress gets its first
        // 0.5 on the tenth airborne call, reaches 5.0 on the nineteenth, and then holds.
        if (jumpProgress >= 5.0F && this.reboundProgress < 5.0F) {
            this.reboundProgress += 0.5F;
        }
    }

    // Interaction
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        if (this.m_9236_().f_46443_) {
            // && binds tighter than ||, so the KIKORIKI_ITEM test counts only while m_21824_() is
            // false. This branch changes no state and only reports CONSUME or PASS.
            boolean flag = this.m_21830_(player) || this.m_21824_() || itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get()) && !this.m_21824_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        if (this.m_21824_()) {
            // Healing needs one of the two FOOD_ITEMS items and m_21223_() below m_21233_(). At
            // full value, or with any other item, control goes to the sitting toggle below.
            if ((item == Items.f_42619_ || item == Items.f_42677_) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
                // The stack keeps its item when player.m_150110_().f_35937_ is true.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                this.m_146852_(GameEvent.f_157806_, this);
                return InteractionResult.SUCCESS;
            } else {
                // The toggle runs only when super's result fails m_19077_(), so inherited handling
                // of the click takes precedence over sitting; non-owners get super's result
                // unchanged.
                InteractionResult interactionresult = super.m_6071_(player, hand);
                if (!interactionresult.m_19077_() && this.m_21830_(player)) {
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
            // One item is spent before the roll, so a failed attempt still costs it, unless
            // f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            // m_188503_(3) must give 0, one outcome of three. Taming also needs onAnimalTame to
            // return false, which is how a Forge listener can cancel it.
            if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {// 1 in 3 chance to tame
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
        // An untamed Krash without the taming item falls back to the inherited handling.
        return super.m_6071_(player, hand);
    }

    /**
     * Create baby Krash by 2 Krashes
     */
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        // The baby is built from the registered type on this entity's own level rather than
        // serverWorld. Only this parent's m_21805_() is copied; when that is null, the baby is
        // returned without it and m_7105_ is not called.
        BabyKrash babyKrash = KikorikiEntities.BABY_KRASH.get().m_20615_(this.m_9236_());
        UUID uuid = this.m_21805_();
        if (uuid != null) {
            babyKrash.m_21816_(uuid);
            babyKrash.m_7105_(true);
        }
        return babyKrash;
    }

    /**
     * Jump sound
     */
    public void onJump() {
        // Volume and pitch come from m_6121_() and m_6100_(), so they follow whatever those return
        // for this entity.
        this.m_5496_(this.getKrashJumpingSound(), this.m_6121_(), this.m_6100_());
    }


    /**
     * Krash spawn conditions.
     */
    public static void init() {
        // Places spawns on the ground against MOTION_BLOCKING_NO_LEAVES. && short-circuits, so
        // with allowsModEntitySpawnsOverworld false, canSmesharikSpawn is never evaluated.
        SpawnPlacements.m_21754_(KikorikiEntities.KRASH.get(),
                SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ((entityType, serverLevel, reason, pos, random) -> KikorikiConfig.allowsModEntitySpawnsOverworld && Smesharik.canSmesharikSpawn(entityType, serverLevel, reason, pos, random))
                );
    }
}
