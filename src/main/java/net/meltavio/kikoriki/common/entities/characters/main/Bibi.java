/*
 * Defines a second tameable GeckoLib mob with the same animation, interaction, offspring and spawn
 * structure as its sibling, plus an inner follow goal. Its panic and follow-Pin goals only start
 * while m_21824_ is false, and it heals with the single item f_42416_. It has no tempt goal and no
 * retaliation target goal, and two hooks are overridden to do nothing or pass their value through.
 * FollowFatherGoal picks a visible nearby Pin in m_8036_ and saves the water path cost in m_8056_.
 * It then paths toward or away from the Pin every ten ticks in m_8037_, and m_8041_ restores the
 * saved cost.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBibi;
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

public class Bibi extends Smesharik implements GeoEntity {
	
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.bibi.walk");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.bibi.sit");
    
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public Bibi(EntityType<? extends Bibi> type, Level worldIn) {
		super(type, worldIn);
	}

	/**
	 * As with the sibling mob, moving takes precedence over m_21825_, and STOP is returned when
	 * neither holds.
	 */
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
		// Zero transition ticks give an instant switch between the walk and sit loops.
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
		// The anonymous subclass puts an m_21824_ check ahead of the base test. While m_21824_ is
		// true, short-circuiting skips the base condition entirely and the panic never starts.
		this.f_21345_.m_25352_(3, new PanicGoal(this, 1.25D)
        {
            /**
             * Returns whether execution should begin. You can also read and cache any state necessary for execution in this
             * method as well.
             */
            public boolean m_8036_()
            {
                return !Bibi.this.m_21824_() && super.m_8036_();
            }
        });
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
		this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
		// Following the owner ranks below both door goals here and uses speed 1.0.
		this.f_21345_.m_25352_(7, new FollowOwnerGoal(this, 1.0D, 10, 2, false));		
		this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		// Both avoid goals share priority 9. Warden is fled from 10 blocks at the 2.0 speeds, and
		// IronNanny from 7 blocks.
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<Warden>(this, Warden.class, 10.0F, 2.0D, 2.0D));
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<IronNanny>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));	
		// Same m_21824_ gate as the panic goal. Because FollowFatherGoal is an inner class, it is
		// created against this Bibi as its enclosing instance.
		this.f_21345_.m_25352_(10, new FollowFatherGoal(this, 1.25D, 3.0F, 7.0F)
        {
            /**
             * Returns whether execution should begin. You can also read and cache any state necessary for execution in this
             * method as well.
             */
            public boolean m_8036_()
            {
                return !Bibi.this.m_21824_() && super.m_8036_();
            }
        });
		this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 8.0F));
		// LookAtPlayerGoal accepts any entity class. Pin and IronGolem are watched from 10 blocks
		// with probability 0.01, half the 0.02 used by the three-argument Player entry.
		this.f_21345_.m_25352_(12, new LookAtPlayerGoal(this, Pin.class, 10.0F, 0.01F));
		this.f_21345_.m_25352_(13, new LookAtPlayerGoal(this, IronGolem.class, 10.0F, 0.01F));
		this.f_21345_.m_25352_(14, new RandomLookAroundGoal(this));

		// There is no HurtByTargetGoal here, so this goal set gives the mob a target only through
		// its owner.
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		
	}
	
	public static AttributeSupplier.Builder createBibiAttributes()
	{
		// Same builder as the sibling's, except the second attribute is 10.0 instead of 2.0.
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22284_, 10.0D)
				.m_22268_(Attributes.f_22276_, 20.0D)
				.m_22268_(Attributes.f_22281_, 2.0D);
	}
	
    /**
     * Empty override: the inherited behaviour for this hook is replaced with nothing, and super is
     * not called.
     */
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos)
    {
    }

    /**
     * Returns air unchanged and does not call super, so this hook never alters the value.
     */
    protected int m_7302_(int air)
    {
        return air;
    }

    /**
     * Applies the given player interaction to this Entity.
     */
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();
		// Only predicts the result on this side. The owner, m_21824_, or a KIKORIKI_ITEM held
		// while m_21824_ is false give CONSUME; anything else gives PASS.
		if (this.m_9236_().f_46443_) {
			boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !m_21824_();
			return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
		} else if (this.m_21824_()) {
			// Only f_42416_ heals, and only below m_21233_. A full mob sends that item on to the
			// dye and sit steps.
			if (item == Items.f_42416_ && this.m_21223_() < this.m_21233_()) {
				this.m_5634_(this.healingOf(itemstack));
				if (!player.m_150110_().f_35937_)
					itemstack.m_41774_(1);
				this.m_146852_(GameEvent.f_157806_, this);
				return InteractionResult.SUCCESS;
			}
			// An owner's dye returns through super before the sit toggle. A non-owner's dye falls
			// through to the general super call below.
			if(item instanceof DyeItem dyeitem)
            {
                if (this.m_21830_(player))
                {
                	dyeitem.m_41089_();
                    if (!player.m_150110_().f_35937_)
                    {
                        itemstack.m_41774_(1);
                    }

                    return super.m_6071_(player, hand);
                }
            }
			InteractionResult interactionresult = super.m_6071_(player, hand);
			// Toggles m_21827_ only for an m_21830_ player, when super did not report m_19077_ or
			// m_6162_ holds. It then clears f_20899_, navigation and the target.
			if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
				this.m_21839_(!this.m_21827_());
				this.f_20899_ = false;
				this.f_21344_.m_26573_();
				this.m_6710_(null);
				return InteractionResult.SUCCESS;
			} else
				return interactionresult;
		} else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
			if (!player.m_150110_().f_35937_) {
				itemstack.m_41774_(1);
			}
			// The item is used up whether or not the roll succeeds. Success needs m_188503_(3) to
			// equal 0 and the Forge tame event to stay uncancelled.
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
		return super.m_6071_(player, hand);
	}

	@Override
	public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
		// Always builds a BabyBibi. The owner UUID and m_7105_(true) carry over only when m_21805_
		// is non-null.
		BabyBibi babyBibi = KikorikiEntities.BABY_BIBI.get().m_20615_(this.m_9236_());
		 UUID uuid = this.m_21805_();
	        if (uuid != null) {
	           babyBibi.m_21816_(uuid);
	           babyBibi.m_7105_(true);
	        }

	        return babyBibi;
	}
	
	/**
	 * Non-static inner class, so every instance is tied to an enclosing Bibi. m_8099_ passes a
	 * stopDistance of 3.0F and an areaSize of 7.0F.
	 */
	public class FollowFatherGoal extends Goal {
	      /**
	       * The following mob, which also supplies navigation, look control and the water cost
	       * being changed.
	       */
	      private final Mob mob;
	      /**
	       * Applied to every Pin found by the area search in m_8036_.
	       */
	      private final Predicate<Pin> followPredicate;
	      /**
	       * Set by m_8036_ and cleared by m_8041_. The null checks in m_8045_ and m_8037_ guard
	       * the window when it is not set.
	       */
	      private Pin followingMob;
	      private final double speedModifier;
	      private final PathNavigation navigation;
	      /**
	       * Tick countdown. m_8037_ recomputes the path only when it drops to 0 or below, then
	       * resets it to 10.
	       */
	      private int timeToRecalcPath;
	      private final float stopDistance;
	      /**
	       * Holds the WATER cost from before m_8056_ set it to 0, so m_8041_ can put it back.
	       * Calling m_8041_ without a prior m_8056_ would restore a stale or default value.
	       */
	      private float oldWaterCost;
	      private final float areaSize;

	      public FollowFatherGoal(Mob bibi, double speedIn, float stopDistance, float areaSize) {
	         this.mob = bibi;
	         this.followPredicate = (entity) -> {
	        	 // Rejects null and any entity whose runtime class is exactly the follower's own
	        	 // class. getClass is an exact comparison, so subclasses still pass.
	        	 return entity != null && bibi.getClass() != entity.getClass();
	         };
	         this.speedModifier = speedIn;
	         this.navigation = bibi.m_21573_();
	         this.stopDistance = stopDistance;
	         this.areaSize = areaSize;
	         // Claiming MOVE and LOOK stops this goal from running alongside other goals that hold
	         // either flag.
	         this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	      }

	      /**
	       * Returns whether execution should begin. You can also read and cache any state necessary for execution in this method as well.
	       */
	      public boolean m_8036_() {
	         // Searches the bounding box grown by areaSize in every direction, 7.0 as set up in
	         // m_8099_. The first Pin in list order that fails m_20145_ becomes the target, so
	         // only one is tracked even when several are near.
	         List<Pin> list = this.mob.m_9236_().m_6443_(Pin.class, this.mob.m_20191_().m_82400_(this.areaSize), this.followPredicate);
	         if (!list.isEmpty()) {
	             for(Pin pin : list) {
	                if (!pin.m_20145_()) {
	                   this.followingMob = pin;
	                   return true;
	                }
	             }
	         }

	         return false;
	      }

	      /**
	       * Returns whether an in-progress EntityAIBase should continue executing
	       */
	      public boolean m_8045_() {
	         // Keeps running while a target is set, m_26571_ is false and the squared distance
	         // exceeds stopDistance squared. With 3.0 that means beyond 9.0, about 3 blocks.
	         return this.followingMob != null && !this.navigation.m_26571_() && this.mob.m_20280_(this.followingMob) > this.stopDistance * this.stopDistance;
	      }

	      /**
	       * Execute a one shot task or start executing a continuous task
	       */
	      public void m_8056_() {
	         // Starting at 0 makes the first tick's decrement reach -1, so a path is computed at
	         // once.
	         this.timeToRecalcPath = 0;
	         // The save must happen before the cost is set to 0 on the next line, or the original
	         // value would be lost.
	         this.oldWaterCost = this.mob.m_21439_(BlockPathTypes.WATER);
	         this.mob.m_21441_(BlockPathTypes.WATER, 0.0F);
	      }

	      /**
	       * Reset the task's internal state. Called when this task is interrupted by another one
	       */
	      public void m_8041_() {
	         // Clearing the target here lets the next m_8036_ choose afresh.
	         this.followingMob = null;
	         this.navigation.m_26573_();
	         this.mob.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
	      }

	      /**
	       * Keep ticking a continuous task that has already been started
	       */
	      public void m_8037_() {
	         // While m_21523_ is true, the whole tick does nothing, including looking.
	         if (this.followingMob != null && !this.mob.m_21523_()) {
	            // Aims m_21563_ at the followed mob on every tick, even between path
	            // recomputations.
	            this.mob.m_21563_().m_24960_(this.followingMob, 10.0F, this.mob.m_8132_());
	            if (--this.timeToRecalcPath <= 0) {
	               this.timeToRecalcPath = 10;
	               double dx = this.mob.m_20185_() - this.followingMob.m_20185_();
	               double dy = this.mob.m_20186_() - this.followingMob.m_20186_();
	               double dz = this.mob.m_20189_() - this.followingMob.m_20189_();
	               // For example, dx=3, dy=0 and dz=4 give 25, which is above 9.0, so the mob
	               // paths toward the Pin.
	               double distanceSq = dx * dx + dy * dy + dz * dz;
	               // Same squared test as the continuation check: beyond 3 blocks (distanceSq > 9.0) the
	               // follower paths to the followed mob.
	               if (!(distanceSq <= this.stopDistance * this.stopDistance)) {
	                  this.navigation.m_5624_(this.followingMob, this.speedModifier);
	               } else {
	                  // Within range, the current path is dropped first, and a retreat path may
	                  // replace it below.
	                  this.navigation.m_26573_();
	                  LookControl lookControl = this.followingMob.m_21563_();
	                  // This test uses the unsquared stopDistance: with 3.0, distanceSq <= 3.0 means
	                  // within about 1.73 blocks. Beyond that, it returns unless the followed
	                  // mob's look target equals this mob's exact coordinates.
	                  if (!(distanceSq <= this.stopDistance) && (lookControl.m_24969_() != this.mob.m_20185_() || lookControl.m_24970_() != this.mob.m_20186_() || lookControl.m_24971_() != this.mob.m_20189_())) {
	                     return;
	                  }

	                  // Mirrors the followed mob through this mob's position. With this mob at
	                  // x=10 and the other at x=12, offsetX is 2 and the target x is 8. Y is kept at
	                  // this mob's own height.
	                  double offsetX = this.followingMob.m_20185_() - this.mob.m_20185_();
	                  double offsetZ = this.followingMob.m_20189_() - this.mob.m_20189_();
	                  // The destination is this mob's position minus the offset toward the Pin, so
	                  // the mob moves directly away from it.
	                  this.navigation.m_26519_(this.mob.m_20185_() - offsetX, this.mob.m_20186_(), this.mob.m_20189_() - offsetZ, this.speedModifier);
	               }
	            }
	         }

	      }
	   }
	
	public static void init() {
		SpawnPlacements.m_21754_(KikorikiEntities.BIBI.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, serverLevel, reason, pos, random) -> (KikorikiConfig.allowsModEntitySpawnsOverworld
						&& Smesharik.canSmesharikSpawn(entityType, serverLevel, reason, pos, random)));
	}
	
}
