/*
 * Crunch picks its GeckoLib animation, its spawn rule and its movement from whether it is in
 * liquid or on the ground. Each tick compares m_20069_ with isLandNavigator and, when they differ,
 * installs a new move control and navigation. FollowOwnerGoal, SwimWithPlayerGoal and
 * MoveHelperController reach the navigation through the entity at each call, so they use whichever
 * pair is current. Under water m_7023_ damps the motion and cancels MoveHelperController's lift
 * unless Crunch has a target. A right-click tames it one time in three with a KIKORIKI_ITEM; once
 * it is tamed, a click heals it with candy or toggles sitting for its owner.
 */
package net.meltavio.kikoriki.common.entities.characters.minor;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.JumpOverWaterGoal;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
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
 * Crunch: a tameable minor character at home in water. It breathes under water, swims, walks on
 * land and eats candies. It spawns on sand near sea level only around New Year.
 */
public class Crunch extends Smesharik implements GeoEntity {
    /**
     * One looping clip per state. predicate chooses among the five each animation tick.
     */
    protected static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("animation.crunch.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.crunch.sit");
    protected static final RawAnimation SWIM_ANIM = RawAnimation.begin().thenLoop("animation.crunch.swim");
    protected static final RawAnimation FLY_ANIM = RawAnimation.begin().thenLoop("animation.crunch.fly");
    protected static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.crunch.idle");
    /**
     * Created once per entity and handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The three candies serve both as the TemptGoal lure and as the food that heals a tamed
     * Crunch.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(), KikorikiItems.CANDY3.get());
    /**
     * Records which move control and navigation pair is installed, so the tick swaps them only
     * when m_20069_ changes.
     */
    private boolean isLandNavigator;

    public Crunch(EntityType<? extends Crunch> type, Level worldIn) {
        super(type, worldIn);
        // Both costs are 0, so paths pass through water and along its edges as freely as over
        // land.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
        // Starts with the water pair. Out of water, the first tick switches to the land pair.
        this.switchNavigator(false);
    }

    /**
     * Walking on land wins over sitting; sitting wins over swimming, flying and idling.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving() && !this.isInLiquid()) {
            return event.setAndContinue(WALK_ANIM);
        }
        if (this.m_21825_()) {
            return event.setAndContinue(SIT_ANIM);
        }
        if (this.isInLiquid() && event.isMoving()) {
            return event.setAndContinue(SWIM_ANIM);
        }
        if (!this.m_20096_() && !this.isInLiquid()) {
            return event.setAndContinue(FLY_ANIM);
        }
        return event.setAndContinue(IDLE_ANIM);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 makes a new clip start at once, with no blend from the one
        // before.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    public boolean isInLiquid() {
        // Either check counts here, while the navigation swap in m_8119_ looks only at m_20069_,
        // so the animation can read as liquid while the land pair is still installed.
        return this.m_20069_() || this.m_20072_();
    }

    /**
     * Refused outside the New Year window. Inside it, the block below must be sand, the position
     * lower than four blocks above sea level and its light above 8.
     */
    public static boolean canCrunchSpawn(EntityType<? extends Mob> type, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (isNearNewYear()) {
            // With sea level 63, only y below 67 passes, that is, up to y 66.
            return pos.m_123342_() < worldIn.m_5736_() + 4 && worldIn.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49992_) && worldIn.m_45524_(pos, 0) > 8;
        }
        return false;
    }

    /**
     * True only on December 31 and January 1 of the machine's clock.
     */
    private static boolean isNearNewYear() {
        LocalDate today = LocalDate.now();
        int dayOfMonth = today.get(ChronoField.DAY_OF_MONTH);
        int month = today.get(ChronoField.MONTH_OF_YEAR);
        // && binds tighter than ||. December 31 gives true through the first pair and January 1
        // through the second, while December 30 or January 2 gives false.
        return month == 12 && dayOfMonth >= 31 || month == 1 && dayOfMonth <= 1;
    }

    public static void init() {
        // The placement rule is ON_GROUND over the MOTION_BLOCKING_NO_LEAVES heightmap, with
        // canCrunchSpawn as the check.
        SpawnPlacements.m_21754_(KikorikiEntities.CRUNCH.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Crunch::canCrunchSpawn);
    }

    @Override
    protected void m_8099_() {
        // A lower number runs first, so sitting at 1 takes the movement flags ahead of every
        // wander, follow and swim goal below it.
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 2.0D, true));
        this.f_21345_.m_25352_(4, new JumpOverWaterGoal(this, 15));
        this.f_21345_.m_25352_(5, new FollowOwnerGoal(this, 2.25D, 8.0F, 2.0F, true));
        this.f_21345_.m_25352_(6, new SwimWithPlayerGoal(this, 4.0D));
        // An interval of 1 lets the swim goal try on almost every check, while the land wander at
        // 8 uses 20.
        this.f_21345_.m_25352_(7, new SwimGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(8, new WanderGoal(this, 1.0D, 20));
        this.f_21345_.m_25352_(9, new GoToWaterGoal(this, 1.2D));
        this.f_21345_.m_25352_(10, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        // Both avoid goals share priority 11. Each flees its own kind from its own distance, 10
        // blocks for the Warden and 7 for the IronNanny.
        this.f_21345_.m_25352_(11, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(11, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(12, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(13, new RandomLookAroundGoal(this));
        // Targets come first from whoever hurts the owner, then from whatever the owner hurts,
        // then from whoever hurts Crunch itself.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    }

    /**
     * On land the plain move control with a navigation over ground and through water; in water
     * the swimming move control with a navigation bound to water. A new navigation keeps no path.
     */
    private void switchNavigator(boolean onLand) {
        if (onLand) {
            // Both fields are replaced outright, so any path or move order in progress is dropped
            // with the old objects.
            this.f_21342_ = new MoveControl(this);
            this.f_21344_ = new AmphibiousPathNavigation(this, this.m_9236_());
            this.isLandNavigator = true;
        } else {
            this.f_21342_ = new MoveHelperController(this);
            this.f_21344_ = new WaterBoundPathNavigation(this, this.m_9236_());
            this.isLandNavigator = false;
        }
    }

    public static AttributeSupplier.Builder createCrunchAttributes() {
        // Starts from Monster's base set and overrides four attributes: 20 for f_22276_, 0.25 for
        // f_22279_, 2 for f_22284_ and 2 for f_22281_.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // Returns false whatever the distance, multiplier or source.
        return false;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public int m_8132_() {
        // Both values are 1. They feed the look-control calls in FollowOwnerGoal and
        // SwimWithPlayerGoal, which pass m_8132_ and m_8085_ + 20 = 21.
        return 1;
    }

    @Override
    public int m_8085_() {
        return 1;
    }

    /**
     * In water the motion is damped by 0.9 after each move, and with no target Crunch sinks by
     * 0.005 per tick, the lift that MoveHelperController adds.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_21515_() && this.m_20069_()) {
            // The input is added to the motion, the motion is applied, and the remainder is
            // damped, so the damping carries into the next tick.
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            // With a target, nothing cancels the 0.005 lift, so Crunch drifts upward by that much
            // each tick beyond what its moves give.
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
        } else {
            super.m_7023_(travelVector);
        }
    }

    @Override
    public void m_8119_() {
        // The parent tick runs first, so the swap sees the water state that this tick has just
        // updated.
        super.m_8119_();
        if (this.m_20069_() && this.isLandNavigator) {
            this.switchNavigator(false);
        }
        if (!this.m_20069_() && !this.isLandNavigator) {
            this.switchNavigator(true);
        }
    }

    /**
     * Water and the tops of sand are the best places to walk to.
     */
    @Override
    public float m_5610_(BlockPos pos, LevelReader worldIn) {
        // The fluid test comes first, so water scores 10 whatever lies under it.
        if (worldIn.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            return 10.0F;
        }
        return worldIn.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49992_) ? 10.0F : worldIn.m_220419_(pos) - 0.5F;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // The client changes nothing. It answers CONSUME for the owner, for any tamed Crunch, or
        // for a taming item held toward an untamed one, and PASS otherwise.
        if (this.m_9236_().f_46443_) {
            boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else if (this.m_21824_()) {
            // Candy heals only below full health. At full health the click falls through to the
            // sit toggle below.
            if (FOOD_ITEMS.test(itemstack) && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(this.healingOf(itemstack));
                if (!player.m_150110_().f_35937_) {
                    // Creative players keep the candy, and the same rule holds for dye and the
                    // taming item below.
                    itemstack.m_41774_(1);
                }
                this.m_146852_(GameEvent.f_157806_, this);
                return InteractionResult.SUCCESS;
            }

            if (item instanceof DyeItem dyeitem && this.m_21830_(player)) {
                // The dye is shrunk, and the click then goes on to the parent handler, not to the
                // sit toggle.
                dyeitem.m_41089_();
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                return super.m_6071_(player, hand);
            }

            InteractionResult interactionresult = super.m_6071_(player, hand);
            // The toggle runs for the owner when the parent's result does not pass m_19077_, or
            // when m_6162_ is true. It flips m_21839_ to the opposite of m_21827_, clears
            // f_20899_, the path and the target.
            if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
                this.m_21839_(!this.m_21827_());
                this.f_20899_ = false;
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                return InteractionResult.SUCCESS;
            }
            return interactionresult;
        } else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
            // The item is spent before the roll, so a failed attempt still uses one up.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            // One chance in three to tame.
            if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                // A newly tamed Crunch starts out sitting, with no path and no target.
                this.m_21839_(true);
                // Status 7 goes out on success and 6 on failure, and both are broadcast to
                // clients.
                this.m_9236_().m_7605_(this, (byte)7);
            } else {
                this.m_9236_().m_7605_(this, (byte)6);
            }
            return InteractionResult.SUCCESS;
        }
        // Reached by an untamed Crunch when the held stack is not the taming item.
        return super.m_6071_(player, hand);
    }

    /**
     * Follows the owner once it is startDistance away, until within stopDistance, and teleports
     * next to it from 12 blocks. Crunch swaps its navigation between land and water, so every path
     * goes to the navigation in use, not to the one Crunch had when the goal was built.
     */
    static class FollowOwnerGoal extends Goal {
        private final Crunch tameable;
        private LivingEntity owner;
        private final double followSpeed;
        private int timeToRecalcPath;
        private final float stopDistance;
        private final float startDistance;
        private float oldWaterCost;
        private final boolean leavesAllowed;

        FollowOwnerGoal(Crunch tameable, double speed, float startDistance, float stopDistance, boolean leavesAllowed) {
            this.tameable = tameable;
            this.followSpeed = speed;
            this.startDistance = startDistance;
            this.stopDistance = stopDistance;
            this.leavesAllowed = leavesAllowed;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // With startDistance 8, following begins only from 64 squared blocks. There is none
            // while the owner is absent or m_5833_ is true, or while Crunch is sitting.
            LivingEntity livingentity = this.tameable.m_269323_();
            if (livingentity == null || livingentity.m_5833_() || this.tameable.m_21827_()
                    || this.tameable.m_20280_(livingentity) < this.startDistance * this.startDistance) {
                return false;
            }
            this.owner = livingentity;
            return true;
        }

        @Override
        public boolean m_8045_() {
            if (this.tameable.m_21573_().m_26571_() || this.tameable.m_21827_()) {
                return false;
            }
            // With stopDistance 2, following ends at 4 squared blocks or nearer. It also ends when
            // the navigation has no path left or Crunch sits.
            return !(this.tameable.m_20280_(this.owner) <= this.stopDistance * this.stopDistance);
        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            // Water costs nothing while following; m_8041_ puts the old cost back.
            this.oldWaterCost = this.tameable.m_21439_(BlockPathTypes.WATER);
            this.tameable.m_21441_(BlockPathTypes.WATER, 0.0F);
        }

        @Override
        public void m_8041_() {
            this.owner = null;
            this.tameable.m_21573_().m_26573_();
            this.tameable.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
        }

        @Override
        public void m_8037_() {
            this.tameable.m_21563_().m_24960_(this.owner, 10.0F, this.tameable.m_8132_());
            // The first tick acts at once; after that the path is renewed every 10 ticks.
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;
                // When m_21523_ or m_20159_ is true, the goal only turns Crunch's head and neither
                // walks nor teleports.
                if (!this.tameable.m_21523_() && !this.tameable.m_20159_()) {
                    // 144 is 12 squared, so from 12 blocks away Crunch teleports instead of
                    // walking.
                    if (this.tameable.m_20280_(this.owner) >= 144.0D) {
                        this.teleportToOwner();
                    } else {
                        this.tameable.m_21573_().m_5624_(this.owner, this.followSpeed);
                    }
                }
            }
        }

        /**
         * Up to 10 random tries within 3 blocks across and 1 up or down of the owner; the first
         * spot that passes is taken.
         */
        private void teleportToOwner() {
            BlockPos blockpos = this.owner.m_20183_();
            for (int i = 0; i < 10; ++i) {
                int dx = this.randomIntInclusive(-3, 3);
                int dy = this.randomIntInclusive(-1, 1);
                int dz = this.randomIntInclusive(-3, 3);
                // If all 10 tries fail, Crunch stays put and tries again on the next renewal, 10
                // ticks later.
                if (this.maybeTeleportTo(blockpos.m_123341_() + dx, blockpos.m_123342_() + dy, blockpos.m_123343_() + dz)) {
                    return;
                }
            }
        }

        private boolean maybeTeleportTo(int x, int y, int z) {
            // A spot within 2 blocks of the owner on both x and z is refused.
            if (Math.abs(x - this.owner.m_20185_()) < 2.0D && Math.abs(z - this.owner.m_20189_()) < 2.0D) {
                return false;
            } else if (!this.canTeleportTo(new BlockPos(x, y, z))) {
                return false;
            }
            // Lands on the centre of the block and keeps its current yaw and pitch.
            this.tameable.m_7678_(x + 0.5D, y, z + 0.5D, this.tameable.m_146908_(), this.tameable.m_146909_());
            this.tameable.m_21573_().m_26573_();
            return true;
        }

        private boolean canTeleportTo(BlockPos pos) {
            // Ground to walk on, no leaves below unless allowed, and room for Crunch's box.
            if (WalkNodeEvaluator.m_77604_(this.tameable.m_9236_(), pos.m_122032_()) != BlockPathTypes.WALKABLE) {
                return false;
            } else if (!this.leavesAllowed && this.tameable.m_9236_().m_8055_(pos.m_7495_()).m_60734_() instanceof LeavesBlock) {
                return false;
            }
            BlockPos offset = pos.m_121996_(this.tameable.m_20183_());
            // Moves Crunch's current box by the offset to the spot and checks it for collisions.
            // For example, Crunch at (0,64,0) and a spot at (5,64,3) test the box shifted by
            // (5,0,3).
            return this.tameable.m_9236_().m_45756_(this.tameable, this.tameable.m_20191_().m_82338_(offset));
        }

        private int randomIntInclusive(int min, int max) {
            // For min -3 and max 3, a draw from 0 to 6 shifted by -3 gives -3 to 3, both ends
            // included.
            return this.tameable.m_217043_().m_188503_(max - min + 1) + min;
        }
    }

    /**
     * Swims along with the nearest swimming player within 24 blocks, stopping 2.5 blocks short.
     */
    static class SwimWithPlayerGoal extends Goal {
        private final Crunch crunch;
        private final double speed;
        private Player targetPlayer;

        SwimWithPlayerGoal(Crunch crunch, double speed) {
            this.crunch = crunch;
            this.speed = speed;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            this.targetPlayer = this.crunch.m_9236_().m_45930_(this.crunch, 24.0D);
            // A player Crunch is targeting is not swum with, so this goal does not override an
            // attack on that player.
            return this.targetPlayer != null && this.targetPlayer.m_6069_() && this.crunch.m_5448_() != this.targetPlayer;
        }

        @Override
        public boolean m_8045_() {
            // The goal starts from up to 24 blocks but holds only within 16 (256 squared), so a
            // swimmer 20 blocks away stops it at the next check. The target is not checked again
            // here.
            return this.targetPlayer != null && this.targetPlayer.m_6069_() && this.crunch.m_20280_(this.targetPlayer) < 256.0D;
        }

        @Override
        public void m_8041_() {
            this.targetPlayer = null;
            this.crunch.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            // m_8085_() + 20 gives 21 and m_8132_() gives 1 as the two look limits.
            this.crunch.m_21563_().m_24960_(this.targetPlayer, this.crunch.m_8085_() + 20, this.crunch.m_8132_());
            if (this.crunch.m_20280_(this.targetPlayer) < 6.25D) {
                this.crunch.m_21573_().m_26573_();
            } else {
                this.crunch.m_21573_().m_5624_(this.targetPlayer, this.speed);
            }
        }
    }

    /**
     * In water: a small lift each tick and, while moving to a target, a turn toward it and a
     * vertical push by the target's vertical share of the distance.
     */
    static class MoveHelperController extends MoveControl {
        private final Crunch crunch;

        MoveHelperController(Crunch crunch) {
            super(crunch);
            this.crunch = crunch;
        }

        @Override
        public void m_8126_() {
            if (this.crunch.m_20069_()) {
                // Applied whenever Crunch is in water, even with no move order. m_7023_ takes it
                // back when there is no target.
                this.crunch.m_20256_(this.crunch.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
            }
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.crunch.m_21573_().m_26571_()) {
                // A target 3 up and 4 across gives distance = 5 and dy = 0.6, so the vertical
                // push is speed × 0.6 × 0.6.
                double dx = this.f_24975_ - this.crunch.m_20185_();
                double dy = this.f_24976_ - this.crunch.m_20186_();
                double dz = this.f_24977_ - this.crunch.m_20189_();
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Normalised to the vertical share of the distance, between -1 and 1.
                dy = dy / distance;
                float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180F / (float) Math.PI)) - 90.0F;
                // The yaw points along the horizontal direction to the target and turns at most 90
                // degrees per tick. The body yaw is set to match.
                this.crunch.m_146922_(this.m_24991_(this.crunch.m_146908_(), targetYaw, 90.0F));
                this.crunch.f_20883_ = this.crunch.m_146908_();
                // The speed modifier times the movement-speed attribute. For example, 2.0 × 0.25
                // gives 0.5, and the 0.4 factor then makes the set speed 0.2.
                float speed = (float) (this.f_24978_ * this.crunch.m_21133_(Attributes.f_22279_));
                this.crunch.m_7910_(speed * 0.4F);
                this.crunch.m_20256_(this.crunch.m_20184_().m_82520_(0.0D, this.crunch.m_6113_() * dy * 0.6D, 0.0D));
            } else {
                // With no move order, or once the path is done, the speed drops to zero, but the
                // lift above still applies.
                this.crunch.m_7910_(0.0F);
            }
        }
    }

    /**
     * Random swimming, only while in water.
     */
    static class SwimGoal extends RandomSwimmingGoal {
        private final Crunch crunch;

        SwimGoal(Crunch crunch, double speed, int interval) {
            super(crunch, speed, interval);
            this.crunch = crunch;
        }

        @Override
        public boolean m_8036_() {
            // The parent's own checks run first, and the goal is turned down afterwards if Crunch
            // is out of water.
            return super.m_8036_() && this.crunch.m_20069_();
        }
    }

    /**
     * Random walking, only out of water.
     */
    static class WanderGoal extends RandomStrollGoal {
        private final Crunch crunch;

        WanderGoal(Crunch crunch, double speed, int interval) {
            super(crunch, speed, interval);
            this.crunch = crunch;
        }

        @Override
        public boolean m_8036_() {
            // Here the water check comes first, so the parent's random roll is made only out of
            // water.
            return !this.crunch.m_20069_() && super.m_8036_();
        }
    }

    /**
     * Out of water, an untamed Crunch looks for water within 24 blocks and goes to it.
     */
    static class GoToWaterGoal extends MoveToBlockGoal {
        private final Crunch crunch;

        GoToWaterGoal(Crunch crunch, double speed) {
            // 24 is the search range for the water block.
            super(crunch, speed, 24);
            this.crunch = crunch;
        }

        @Override
        public boolean m_8036_() {
            return !this.crunch.m_20069_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            // m_8036_ does not look at taming, so a tamed Crunch can start this goal, but this
            // check ends it on the next test. It also ends once f_25601_ passes 1200, or when the
            // block at f_25602_ is no longer water.
            return !this.crunch.m_20069_() && this.f_25601_ <= 1200 && this.m_6465_(this.crunch.m_9236_(), this.f_25602_) && !this.crunch.m_21824_();
        }

        @Override
        protected boolean m_6465_(LevelReader worldIn, BlockPos pos) {
            // Only the water block Blocks.f_49990_ counts, matched by block and not by fluid, so
            // other fluids or waterlogged blocks are not chosen.
            return worldIn.m_8055_(pos).m_60713_(Blocks.f_49990_);
        }
    }
}
