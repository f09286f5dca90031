/*
 * A tameable character entity, animated through GeckoLib, with its own goal set, a movement
 * controller and path navigator for water and for land, and feeding and taming on interaction. The
 * constructor installs the water pair. Each tick, func_70071_h_ compares func_70090_H with
 * isLandNavigator and swaps in the other pair when they disagree, so that flag must always match
 * what is installed. The animation predicate picks one looped clip per call from movement, liquid,
 * sitting and field_70122_E state. Natural spawning goes through canChrumSpawn, which refuses
 * outside two calendar days.
 */
package net.meltavio.kikoriki.common.entities.characters.minor;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.EnumSet;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.LeavesBlock;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.EntityPredicate;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.FollowBoatGoal;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.entity.ai.goal.OwnerHurtByTargetGoal;
import net.minecraft.entity.ai.goal.OwnerHurtTargetGoal;
import net.minecraft.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.TurtleEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.pathfinding.PathFinder;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.pathfinding.SwimmerPathNavigator;
import net.minecraft.pathfinding.WalkAndSwimNodeProcessor;
import net.minecraft.pathfinding.WalkNodeProcessor;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.JumpOverWaterGoal;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class ChrumEntity extends SmesharikEntity implements IAnimatable {
    /**
     * Shared player filter read by SwimWithPlayerGoal.func_75250_a. Its 24.0D argument is the only
     * number configured here; the other chained calls take none.
     */
    private static final EntityPredicate field_213810_bA = (new EntityPredicate()).func_221013_a(24.0D).func_221011_b().func_221008_a().func_221014_c();
    private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(), KikorikiItems.CANDY3.get());
    /**
     * True while MovementController and Navigator are installed, false while MoveHelperController
     * and SwimmerPathNavigator are. func_70071_h_ reads it so switchNavigator runs only when the
     * water state changes, not every tick.
     */
    private boolean isLandNavigator;
    /**
     * Returned by getFactory. GeckoLib keeps this entity's animation state in it, so it is created
     * once per entity.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    public ChrumEntity(EntityType<? extends ChrumEntity> type, World worldIn) {
        super(type, worldIn);
        // Both water node types get cost 0.0F, so paths treat water like open ground.
        // FollowOwnerGoal saves and restores the WATER value around its own run.
        func_184644_a(PathNodeType.WATER, 0.0F);
        func_184644_a(PathNodeType.WATER_BORDER, 0.0F);
        // Starts with the water pair. If func_70090_H is false on the first tick, func_70071_h_
        // replaces it with the land pair.
        switchNavigator(false);
        this.field_70138_W = 1.0F;
    }


    /**
     * The checks run in a fixed order, and the first match wins. Walking is tested before sitting,
     * so a sitting entity that is still moving shows the walk clip. Example: in liquid, not moving
     * and not sitting, the walk, sit, swim and fly tests all fail, so it falls through to idle.
     * Every branch returns CONTINUE, so the controller never stops.
     */
    @SuppressWarnings("unchecked")
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving() && !this.isInLiquid()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.chrum.walk", true));
            return PlayState.CONTINUE;
        }
        if (this.func_233685_eM_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.chrum.sit", true));
            return PlayState.CONTINUE;
        }
        if (this.isInLiquid() && event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.chrum.swim", true));
            return PlayState.CONTINUE;
        }
        if (!field_70122_E && !this.isInLiquid()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.chrum.fly", true));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.chrum.idle", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The 5 is the transition length in ticks that GeckoLib blends over when the predicate
        // switches clips.
        data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Outside the two New Year days this always returns false. On those days all three conditions
     * must hold: y below func_181545_F() + 4, the block beneath is Blocks.field_150354_m, and
     * func_226659_b_(pos, 0) is above 8. Example: if func_181545_F() returns 63, y 66 passes and y
     * 67 fails.
     */
    public static boolean canChrumSpawn(EntityType<ChrumEntity> type, IWorld worldIn, SpawnReason reason, BlockPos pos, Random randomIn) {
        if (isNearNewYear()) {
            return pos.func_177956_o() < worldIn.func_181545_F() + 4 && worldIn.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150354_m && worldIn.func_226659_b_(pos, 0) > 8;
        } else return false;
    }

    /**
     * Used only by the animation predicate. Navigator switching, travel and the goals test
     * func_70090_H alone, so the clip choice can differ from the movement mode when only
     * func_203005_aq holds.
     */
    public boolean isInLiquid() {
        return this.func_70090_H() || this.func_203005_aq();
    }

    // True only on December 31 and January 1.
    private static boolean isNearNewYear() {
        LocalDate localdate = LocalDate.now();
        int i = localdate.get(ChronoField.DAY_OF_MONTH);
        int j = localdate.get(ChronoField.MONTH_OF_YEAR);
        // Precedence groups this as (j == 12 && i >= 31) || (j == 1 && i <= 1). LocalDate.now()
        // reads the default time zone of whichever JVM runs the spawn check.
        return j == 12 && i >= 31 || j == 1 && i <= 1;
    }

    /**
     * Goals with a smaller number take precedence when their flags overlap, so SitGoal at 1 can
     * hold off the movement goals below it. The first selector holds behaviour goals; the second
     * holds only the three targeting goals.
     */
    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new SitGoal(this));
        this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 2.0D, true));
        this.field_70714_bg.func_75776_a(4, new JumpOverWaterGoal(this, 15));
        // The arguments map to minDistIn 8.0F and maxDistIn 2.0F. Following starts once the owner
        // is 8 blocks away and goes on until within 2. Leaves are allowed as landing spots when
        // teleporting.
        this.field_70714_bg.func_75776_a(5, new FollowOwnerGoal(this, 2.25D, 8.0F, 2.0F, true));
        this.field_70714_bg.func_75776_a(6, new SwimWithPlayerGoal(this, 4.0D));
        this.field_70714_bg.func_75776_a(7, new SwimGoal(this, 1.0D, 1));
        this.field_70714_bg.func_75776_a(8, new WanderGoal(this, 1.0D, 20));
        // Runs after the wander and swim goals, looking up to 24 blocks for Blocks.field_150355_j.
        this.field_70714_bg.func_75776_a(9, new GoToWaterGoal(this, 1.2D));
        this.field_70714_bg.func_75776_a(10, new FollowBoatGoal(this));
        this.field_70714_bg.func_75776_a(11, new LookAtGoal(this, PlayerEntity.class, 6.0F));
        this.field_70714_bg.func_75776_a(12, new LookAtGoal(this, TurtleEntity.class, 10.0F, 0.01F));
        this.field_70714_bg.func_75776_a(13, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
        this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this));
    }

    /**
     * Always replaces the controller and the navigator together with new objects. Any path held by
     * the old navigator is dropped, and goals that fetch func_70661_as() afterwards get the new
     * one. The land pair still uses a SwimmerPathNavigator subclass, with walk-and-swim node
     * processing.
     */
    private void switchNavigator(boolean onLand) {
        if (onLand) {
            this.field_70765_h = new MovementController(this);
            this.field_70699_by = new Navigator(this, this.field_70170_p);
            this.isLandNavigator = true;
        } else {
            this.field_70765_h = new MoveHelperController(this, 1.0F);
            this.field_70699_by = new SwimmerPathNavigator(this, this.field_70170_p);
            this.isLandNavigator = false;
        }

    }

    /**
     * Starts from the MonsterEntity base map and overrides four attributes. The 0.25F literal is
     * widened to double, so it is exactly 0.25.
     */
    public static AttributeModifierMap.MutableAttribute createChrumAttributes() {
        return MonsterEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233821_d_, (double) 0.25F)
                .func_233815_a_(Attributes.field_233826_i_, 2.0D)
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233823_f_, 2.0D);
    }

    public CreatureAttribute func_70668_bt() {
        return CreatureAttribute.field_203100_e;
    }

    public boolean func_225503_b_(float distance, float damageMultiplier) {
        return false;
    }

    public boolean func_70648_aU() {
        return true;
    }

    public boolean func_96092_aw() {
        return false;
    }

    /**
     * Returns 1. FollowOwnerGoal and SwimWithPlayerGoal pass this as the third argument of
     * func_75651_a.
     */
    @Override
    public int func_70646_bf() {
        return 1;
    }

    /**
     * With this returning 1, SwimWithPlayerGoal passes 1 + 20 = 21.0F to func_75651_a.
     */
    public int func_184649_cE() {
        return 1;
    }

    /**
     * Returns false when the navigator's func_208485_j() has no position. Otherwise it asks
     * func_218137_a whether that position is within 12.0D of func_213303_ch().
     */
    protected boolean closeToTarget() {
        BlockPos blockpos = this.func_70661_as().func_208485_j();
        return blockpos != null ? blockpos.func_218137_a(this.func_213303_ch(), 12.0D) : false;
    }

    /**
     * The custom branch runs only when both func_70613_aW and func_70090_H hold; everything else
     * goes to the superclass. Velocity is damped by 0.9 after each move. Example: a y velocity of
     * 0.1 becomes 0.09, then 0.085 if there is no func_70638_az target. MoveHelperController adds
     * +0.005 to the same component while in water, so with no target the two offsets cancel.
     */
    public void func_213352_e(Vector3d travelVector) {
        if (this.func_70613_aW() && this.func_70090_H()) {
            this.func_213309_a(this.func_70689_ay(), travelVector);
            this.func_213315_a(MoverType.SELF, this.func_213322_ci());
            this.func_213317_d(this.func_213322_ci().func_186678_a(0.9D));
            if (this.func_70638_az() == null) {
                this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.005D, 0.0D));
            }
        } else {
            super.func_213352_e(travelVector);
        }
        
    }

    
    public void func_70071_h_() {
        // The superclass tick runs first, so func_70090_H reflects this tick's position before the
        // navigator decision.
        super.func_70071_h_();
        // The two tests exclude each other within one tick. Entering water sets isLandNavigator
        // false, which fails the second test. Leaving water with the water pair installed triggers
        // only the second.
        if (this.func_70090_H() && this.isLandNavigator) {
            this.switchNavigator(false);
        }

        if (!this.func_70090_H() && !this.isLandNavigator) {
            this.switchNavigator(true);
        }

        // Runs only where field_72995_K is true, while in water and while func_189985_c() of the
        // velocity is above 0.03.
        if (this.field_70170_p.field_72995_K && this.func_70090_H() && this.func_213322_ci().func_189985_c() > 0.03D) {
            Vector3d vec3d = this.func_70676_i(0.0F);
            // The yaw field_70177_z is converted from degrees to radians. Its two components,
            // scaled by 0.3, form a sideways offset that is added and subtracted so particles
            // appear on both flanks.
            float f = MathHelper.func_76134_b(this.field_70177_z * ((float) Math.PI / 180F)) * 0.3F;
            float f1 = MathHelper.func_76126_a(this.field_70177_z * ((float) Math.PI / 180F)) * 0.3F;
            // nextFloat() is in [0, 1), so f2 lies in (0.5, 1.2]. This sets how far behind along
            // the look vector the particles start.
            float f2 = 1.2F - this.field_70146_Z.nextFloat() * 0.7F;

            // Two iterations with two particles each gives four particles per qualifying tick.
            for (int i = 0; i < 2; ++i) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_206864_X, this.func_226277_ct_() - vec3d.field_72450_a * (double) f2 + (double) f, this.func_226278_cu_() - vec3d.field_72448_b, this.func_226281_cx_() - vec3d.field_72449_c * (double) f2 + (double)f1, 0.0D, 0.0D, 0.0D);
                this.field_70170_p.func_195594_a(ParticleTypes.field_206864_X, this.func_226277_ct_() - vec3d.field_72450_a * (double) f2 - (double)f, this.func_226278_cu_() - vec3d.field_72448_b, this.func_226281_cx_() - vec3d.field_72449_c * (double) f2 - (double)f1, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    @OnlyIn(Dist.CLIENT)
    public void func_70103_a(byte id) {
        if (id == 38) {
            this.func_208401_a(ParticleTypes.field_197632_y);
        } else {
            super.func_70103_a(id);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void func_208401_a(IParticleData particleData) {
        // Seven particles at positions from func_226282_d_(1.0D), func_226279_cv_() + 0.2 and
        // func_226287_g_(1.0D). Each gets a small Gaussian velocity with a 0.01 spread per axis.
        for (int i = 0; i < 7; ++i) {
            double d0 = this.field_70146_Z.nextGaussian() * 0.01D;
            double d1 = this.field_70146_Z.nextGaussian() * 0.01D;
            double d2 = this.field_70146_Z.nextGaussian() * 0.01D;
            this.field_70170_p.func_195594_a(particleData, this.func_226282_d_(1.0D), this.func_226279_cv_() + 0.2D, this.func_226287_g_(1.0D), d0, d1, d2);
        }

    }

    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        ItemStack itemstack = player.func_184586_b(hand);
        Item item = itemstack.func_77973_b();
        // On the side where field_72995_K is true, nothing changes; the result is only CONSUME or
        // PASS, decided by the same conditions the other side acts on.
        if (field_70170_p.field_72995_K) {
            boolean flag = func_152114_e(player) || func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !func_70909_n();
            return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
        } else if (func_70909_n()) {
            // Candy heals only while func_110143_aJ() is below func_110138_aP(). At full value the
            // candy falls through to the sit handling instead. The heal amount is read from
            // item.func_219967_s(), so this path expects each candy item to carry that data.
            if ((item == KikorikiItems.CANDY1.get() || item == KikorikiItems.CANDY2.get() || item == KikorikiItems.CANDY3.get()) && func_110143_aJ() < func_110138_aP()){
                // The stack shrinks by one unless field_75098_d is set on the player.
                if (!player.field_71075_bZ.field_75098_d) {
                itemstack.func_190918_g(1);
                }
                func_70691_i(item.func_219967_s().func_221466_a());
                return ActionResultType.SUCCESS;
            }

            // Dye items skip this whole block and reach the final superclass call. For other items
            // the superclass gets the first chance to act.
            if (!(item instanceof DyeItem)) {
                ActionResultType actionresulttype = super.func_230254_b_(player, hand);
                // The sit state toggles when the superclass result fails func_226246_a_, or when
                // func_70631_g_ holds, and only for a player passing func_152114_e. Toggling also
                // stops the navigator and clears the target, so the entity does not keep walking
                // or attacking after sitting down.
                if ((!actionresulttype.func_226246_a_() || func_70631_g_()) && func_152114_e(player)) {
                    this.func_233686_v_(!this.func_233685_eM_());
                    field_70703_bu = false;
                    field_70699_by.func_75499_g();
                    func_70624_b((LivingEntity)null);
                    return ActionResultType.SUCCESS;
                }
                return actionresulttype;
            }
        } else if (item == KikorikiItems.KIKORIKI_ITEM.get()) {
            // The item is used up on every attempt, successful or not, except when field_75098_d
            // is set.
            if (!player.field_71075_bZ.field_75098_d) {
                itemstack.func_190918_g(1);
            }

            // One in three chance to tame.
            if (field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                func_193101_c(player);
                field_70699_by.func_75499_g();
                func_70624_b((LivingEntity)null);
                this.func_233686_v_(true);
                field_70170_p.func_72960_a(this, (byte)7);
            } else {
                field_70170_p.func_72960_a(this, (byte)6);
            }

            return ActionResultType.SUCCESS;
        }
        return super.func_230254_b_(player, hand);
    }

    /**
     * Scores 10.0F for positions whose fluid matches FluidTags.field_206959_a or that stand on
     * Blocks.field_150354_m. Any other position scores func_205052_D(pos) - 0.5F.
     */
    public float func_205022_a(BlockPos pos, IWorldReader worldIn) {
        if (worldIn.func_204610_c(pos).func_206884_a(FluidTags.field_206959_a)) {
            return 10.0F;
        } else {
            return worldIn.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150354_m ? 10.0F : worldIn.func_205052_D(pos) - 0.5F;
        }
    }

    /**
     * Holds the MOVE and LOOK flags while active. It keeps the owner found at start in owner, and
     * func_75251_c clears it.
     */
    public class FollowOwnerGoal extends Goal {
        private final ChrumEntity tameable;
        private LivingEntity owner;
        private final IWorldReader world;
        private final double followSpeed;
        private final PathNavigator navigator;
        private int timeToRecalcPath;
        private final float maxDist;
        private final float minDist;
        private float oldWaterCost;
        private final boolean field_226326_j_;

        /**
         * Note the order: minDistIn is the start threshold and maxDistIn is where following stops.
         */
        public FollowOwnerGoal(ChrumEntity tameableIn, double speed, float minDistIn, float maxDistIn, boolean leavesAllowedIn) {
            this.tameable = tameableIn;
            this.world = tameableIn.field_70170_p;
            this.followSpeed = speed;
            this.navigator = tameableIn.func_70661_as();
            this.minDist = minDistIn;
            this.maxDist = maxDistIn;
            this.field_226326_j_ = leavesAllowedIn;
            this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        public boolean func_75250_a() {
            LivingEntity livingentity = this.tameable.func_70902_q();
            if (livingentity == null) {
                return false;
            } else if (livingentity.func_175149_v()) {
                return false;
            } else if (this.tameable.func_233685_eM_()) {
                return false;
            } else if (this.tameable.func_70068_e(livingentity) < (double)(this.minDist * this.minDist)) {
                return false;
            } else {
                this.owner = livingentity;
                return true;
            }
        }

        public boolean func_75253_b() {
            if (this.tameable.func_70661_as().func_75500_f()) {
                return false;
            } else if (this.tameable.func_233685_eM_()) {
                return false;
            } else {
                // Continues while the squared distance is above maxDist squared, which is 4 for
                // maxDist 2. It also stops early once the navigator reports func_75500_f or the
                // entity sits.
                return !(this.tameable.func_70068_e(this.owner) <= (double)(this.maxDist * this.maxDist));
            }
        }

        public void func_75249_e() {
            this.timeToRecalcPath = 0;
            // Saves the current WATER cost so func_75251_c can restore it. Any change to one of
            // these two methods must keep them paired.
            this.oldWaterCost = this.tameable.func_184643_a(PathNodeType.WATER);
            this.tameable.func_184644_a(PathNodeType.WATER, 0.0F);
        }

        public void func_75251_c() {
            this.owner = null;
            this.tameable.func_70661_as().func_75499_g();
            this.tameable.func_184644_a(PathNodeType.WATER, this.oldWaterCost);
        }

        @Override
        public void func_75246_d() {
            this.tameable.func_70671_ap().func_75651_a(this.owner, 10.0F, (float)this.tameable.func_70646_bf());
            // timeToRecalcPath starts at 0, so the first tick acts at once, then every 10 ticks.
            // The entity keeps looking at the owner every tick.
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;
                if (!this.tameable.func_110167_bD() && !this.tameable.func_184218_aH()) {
                    // 144.0D is 12 squared. Beyond 12 blocks the goal tries to teleport instead of
                    // pathing.
                    if (this.tameable.func_70068_e(this.owner) >= 144.0D) {
                        this.func_226330_g_();
                    } else {
                        this.tameable.func_70661_as().func_75497_a(this.owner, this.followSpeed);
                    }

                }
            }
        }

        private void func_226330_g_() {
            BlockPos blockpos = this.owner.func_233580_cy_();
            // Up to ten random tries around the owner, stopping at the first placement that works.
            // If all ten fail nothing moves, and the next attempt comes at the next 10-tick
            // recalculation.
            for(int i = 0; i < 10; ++i) {
                int j = this.func_226327_a_(-3, 3);
                int k = this.func_226327_a_(-1, 1);
                int l = this.func_226327_a_(-3, 3);
                boolean flag = this.func_226328_a_(blockpos.func_177958_n() + j, blockpos.func_177956_o() + k, blockpos.func_177952_p() + l);
                if (flag) {
                    return;
                }
            }

        }

        private boolean func_226328_a_(int x, int y, int z) {
            // Rejects spots within 2 blocks of the owner on both x and z. Example: with the owner
            // at x 100.3, z 50.7, candidate (101, 52) fails on both axes and is rejected; (103,
            // 52) passes because |103 - 100.3| = 2.7.
            if (Math.abs((double)x - this.owner.func_226277_ct_()) < 2.0D && Math.abs((double)z - this.owner.func_226281_cx_()) < 2.0D) {
                return false;
            } else if (!this.func_226329_a_(new BlockPos(x, y, z))) {
                return false;
            } else {
                // Places the entity at the block centre by adding 0.5 on x and z, keeps its
                // current rotation, and clears the old path.
                this.tameable.func_70012_b((double)x + 0.5D, (double)y, (double)z + 0.5D, this.tameable.field_70177_z, this.tameable.field_70125_A);
                this.tameable.func_70661_as().func_75499_g();
                return true;
            }
        }

        private boolean func_226329_a_(BlockPos pos) {
            // The spot must classify as WALKABLE through WalkNodeProcessor. Leaves below are
            // refused only when field_226326_j_ is false.
            PathNodeType pathnodetype = WalkNodeProcessor.func_237231_a_(this.world, pos.func_239590_i_());
            if (pathnodetype != PathNodeType.WALKABLE) {
                return false;
            } else {
                BlockState blockstate = this.world.func_180495_p(pos.func_177977_b());
                if (!this.field_226326_j_ && blockstate.func_177230_c() instanceof LeavesBlock) {
                    return false;
                } else {
                    // Shifts the current bounding box by the offset from the entity's block
                    // position to the candidate, then asks func_226665_a__ about the box at the
                    // destination.
                    BlockPos blockpos = pos.func_177973_b(this.tameable.func_233580_cy_());
                    return this.world.func_226665_a__(this.tameable, this.tameable.func_174813_aQ().func_186670_a(blockpos));
                }
            }
        }

        private int func_226327_a_(int min, int max) {
            // The bounds are inclusive. For (-3, 3), nextInt(7) gives 0 to 6, and adding -3 gives
            // -3 to 3.
            return this.tameable.func_70681_au().nextInt(max - min + 1) + min;
        }
    }

    /**
     * Queries a player with field_213810_bA on each start check. It starts only when that player
     * passes func_203007_ba and is not already this entity's func_70638_az.
     */
    static class SwimWithPlayerGoal extends Goal {
        private final ChrumEntity chrum;
        private final double speed;
        private PlayerEntity targetPlayer;

        SwimWithPlayerGoal(ChrumEntity chrumIn, double speedIn) {
            this.chrum = chrumIn;
            this.speed = speedIn;
            this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean func_75250_a() {
            this.targetPlayer = this.chrum.field_70170_p.func_217370_a(ChrumEntity.field_213810_bA, this.chrum);
            if (this.targetPlayer == null) {
                return false;
            } else {
                return this.targetPlayer.func_203007_ba() && this.chrum.func_70638_az() != this.targetPlayer;
            }
        }

        @Override
        public boolean func_75253_b() {
            // 256.0D is 16 squared, so the goal ends once the player is 16 blocks away or
            // func_203007_ba no longer holds.
            return this.targetPlayer != null && this.targetPlayer.func_203007_ba() && this.chrum.func_70068_e(this.targetPlayer) < 256.0D;
        }
        
        @Override
        public void func_75249_e() {
        }
        
        @Override
        public void func_75251_c() {
            this.targetPlayer = null;
            this.chrum.func_70661_as().func_75499_g();
        }

        @Override
        public void func_75246_d() {
            this.chrum.func_70671_ap().func_75651_a(this.targetPlayer, (float)(this.chrum.func_184649_cE() + 20), (float)this.chrum.func_70646_bf());
            // 6.25 is 2.5 squared. Inside 2.5 blocks the path is cleared so the entity stays
            // beside the player; farther out it paths at speed each tick.
            if (this.chrum.func_70068_e(this.targetPlayer) < 6.25D) {
                this.chrum.func_70661_as().func_75499_g();
            } else {
                this.chrum.func_70661_as().func_75497_a(this.targetPlayer, this.speed);
            }

        }
    }

    /**
     * Movement controller for the water pair. Every tick in water it adds a small upward push,
     * then steers toward the navigator's target.
     */
    static class MoveHelperController extends MovementController {
        private final ChrumEntity chrum;
        private float speedMulti;
        private float yawLimit = 3.0F;

        public MoveHelperController(ChrumEntity chrum, float speedMulti) {
            super(chrum);
            this.chrum = chrum;
            this.speedMulti = speedMulti;
        }

        public MoveHelperController(ChrumEntity chrum, float speedMulti, float yawLimit) {
            super(chrum);
            this.chrum = chrum;
            this.yawLimit = yawLimit;
            this.speedMulti = speedMulti;
        }

        @Override
        public void func_75641_c() {
            if (this.chrum.func_70090_H()) {
                // Applied whether or not a move is in progress, so an idle entity in water drifts
                // upward by 0.005 per tick unless travel offsets it.
                this.chrum.func_213317_d(this.chrum.func_213322_ci().func_72441_c(0.0D, 0.005D, 0.0D));
            }
            if (this.field_188491_h == MovementController.Action.MOVE_TO && !this.chrum.func_70661_as().func_75500_f()) {
                double d0 = this.field_75646_b - this.chrum.func_226277_ct_();
                double d1 = this.field_75647_c - this.chrum.func_226278_cu_();
                double d2 = this.field_75644_d - this.chrum.func_226281_cx_();
                double d3 = (double) MathHelper.func_76133_a(d0 * d0 + d1 * d1 + d2 * d2);
                // d1 becomes the vertical share of the unit direction, between -1 and 1, which
                // scales the climb or dive below.
                d1 = d1 / d3;
                // The atan2 result is converted to degrees, minus 90, and the body turns toward it
                // by at most 90 degrees per call.
                float f = (float) (MathHelper.func_181159_b(d2, d0) * (double) (180F / (float) Math.PI)) - 90.0F;
                this.chrum.field_70177_z = this.func_75639_a(this.chrum.field_70177_z, f, 90.0F);
                this.chrum.field_70761_aq = this.chrum.field_70177_z;
                // Example: a speed modifier of 1.0 and a func_233637_b_ result of 0.25 give f1
                // 0.25, so 0.1 is passed to func_70659_e. If func_70689_ay() then returns 0.1 and
                // d1 is 0.5, the y velocity gains 0.03.
                float f1 = (float) (this.field_75645_e * this.chrum.func_233637_b_(Attributes.field_233821_d_));
                this.chrum.func_70659_e(f1 * 0.4F);
                this.chrum.func_213317_d(this.chrum.func_213322_ci().func_72441_c(0.0D, (double) this.chrum.func_70689_ay() * d1 * 0.6D, 0.0D));
            } else {
                // With no move order, or a finished path, the speed is zeroed, leaving only the
                // water push above.
                this.chrum.func_70659_e(0.0F);
            }

        }
    }

    static class WanderGoal extends RandomWalkingGoal {
        private final ChrumEntity chrum;

        private WanderGoal(ChrumEntity chrum, double speedIn, int chance) {
            super(chrum, speedIn, chance);
            this.chrum = chrum;
        }
        
        @Override
        public boolean func_75250_a() {
            // Starts only out of water, the opposite of SwimGoal, so the two never both start in
            // the same state.
            return !this.chrum.func_70090_H() ? super.func_75250_a() : false;
        }
    }

    static class SwimGoal extends RandomSwimmingGoal {
        private final ChrumEntity chrum;

        private SwimGoal(ChrumEntity chrum, double speedIn, int chance) {
            super(chrum, speedIn, chance);
            this.chrum = chrum;
        }
        
        @Override
        public boolean func_75250_a() {
            // The superclass check runs first, so its random roll is spent even when the entity is
            // out of water.
            return super.func_75250_a() && this.chrum.func_70090_H();
        }
    }

   static class GoToWaterGoal extends MoveToBlockGoal {
        private final ChrumEntity chrum;

        private GoToWaterGoal(ChrumEntity chrum, double speedIn) {
            // Searches up to 24 blocks for a target block.
            super(chrum, speedIn, 24);
            this.chrum = chrum;
            this.field_203112_e = -1;
        }
        
        @Override
        public boolean func_75253_b() {
            // Continues while on land, for no more than 1200 ticks of field_179493_e, while the
            // target is still Blocks.field_150355_j, and only for an entity that fails
            // func_70909_n.
            return !this.chrum.func_70090_H() && this.field_179493_e <= 1200 && this.func_179488_a(this.chrum.field_70170_p, this.field_179494_b) && !chrum.func_70909_n();
        }
        
        @Override
        public boolean func_75250_a() {
            // Starts only when func_70090_H is false; in water it never starts.
            if (!chrum.func_70090_H()) {
                return super.func_75250_a();
            } else {
                return !this.chrum.func_70090_H() ? super.func_75250_a() : false;
            }
        }
         
        @Override
        public boolean func_203108_i() {
            // True whenever field_179493_e is a multiple of 160, including 0.
            return this.field_179493_e % 160 == 0;
        }
        @Override
        protected boolean func_179488_a(IWorldReader worldIn, net.minecraft.util.math.BlockPos pos) {
            Block block = worldIn.func_180495_p(pos).func_177230_c();
            // Only the exact Blocks.field_150355_j block counts as a target, not other blocks that
            // hold water.
            return block == Blocks.field_150355_j;
        }
    }

   /**
    * The land navigator. It keeps SwimmerPathNavigator as its base but plans with
    * WalkAndSwimNodeProcessor, so paths can cross ground and water.
    */
   static class Navigator extends SwimmerPathNavigator {
        Navigator(ChrumEntity chrum, World worldIn) {
            super(chrum, worldIn);
        }
        
        @Override
        protected PathFinder func_179679_a(int range) {
            // The processor must be stored in field_179695_a before the PathFinder is built around
            // it.
            this.field_179695_a = new WalkAndSwimNodeProcessor();
            return new PathFinder(this.field_179695_a, range);
        }

        
        @Override
        protected boolean func_75485_k() {
            return true;
        }

        @Override
        protected Vector3d func_75502_i() {
            // Path progress is measured from the entity's x and z and half its height from
            // func_226283_e_(0.5D).
            return new Vector3d(this.field_75515_a.func_226277_ct_(), this.field_75515_a.func_226283_e_(0.5D), this.field_75515_a.func_226281_cx_());
        }

        @Override
        protected boolean func_75493_a(Vector3d start, Vector3d end, int sizeX, int sizeY, int sizeZ) {
            // A direct path counts as clear when a collider ray to a point raised by half of
            // func_213302_cg() hits no block. Fluids are ignored by FluidMode.NONE.
            Vector3d vec3d = new Vector3d(end.field_72450_a, end.field_72448_b + (double)this.field_75515_a.func_213302_cg() * 0.5D, end.field_72449_c);
            return this.field_75513_b.func_217299_a(new RayTraceContext(start, vec3d, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this.field_75515_a)).func_216346_c() == RayTraceResult.Type.MISS;
        }

        @Override
        public boolean func_188555_b(BlockPos pos) {
            // A position is accepted when the block below it fails func_196958_f.
            return !this.field_75513_b.func_180495_p(pos.func_177977_b()).func_196958_f();
        }

        @Override
        public void func_212239_d(boolean canSwim) {
        }
    }
}
