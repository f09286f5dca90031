package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.LookController;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.OwnerHurtByTargetGoal;
import net.minecraft.entity.ai.goal.OwnerHurtTargetGoal;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBibiEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BibiEntity extends SmesharikEntity implements IAnimatable {

	private AnimationFactory factory = new AnimationFactory(this);


	/**
	 * The constructor's cast assumes func_70661_as returns a GroundPathNavigator; any other
	 * navigator type throws ClassCastException on creation.
	 */
	public BibiEntity(EntityType<? extends BibiEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}

	/**
	 * Movement is checked before sitting, so a moving entity plays the move loop even while
	 * func_233685_eM_ is true. With neither, STOP leaves the controller with no animation.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.bb.move", true));
			return PlayState.CONTINUE;
		}
		if (this.func_233685_eM_()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.bb.sit", true));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * Always returns false, whatever distance and multiplier are passed.
	 */
	public boolean func_225503_b_(float distance, float damageMultiplier) {
		return false;
	}

	/**
	 * Lower numbers take precedence. This does not call super, so only the goals listed here are
	 * registered.
	 */
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		// Panics only while func_70909_n() is false, the same check that sends func_230254_b_ to
		// the taming branch instead of the owner branch.
		this.field_70714_bg.func_75776_a(3, new PanicGoal(this, 1.25D) {
			public boolean func_75250_a() {
				return !BibiEntity.this.func_70909_n() && super.func_75250_a();
			}
		});
		this.field_70714_bg.func_75776_a(4, new MeleeAttackGoal(this, 1, true));

		// Follows the owner beyond 10 blocks and stops within 2, at base speed.
		this.field_70714_bg.func_75776_a(5, new FollowOwnerGoal(this, 1, 10, 2, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(7, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(8, new WaterAvoidingRandomWalkingGoal(this, 1));
		// Trails a PinEntity found within 7 blocks of this entity's box and stops at 3, also only
		// while func_70909_n() is false.
		this.field_70714_bg.func_75776_a(9, new FollowFatherGoal(this, 1.25, 3, 7) {
			public boolean func_75250_a() {
				return !BibiEntity.this.func_70909_n() && super.func_75250_a();
			}
		});
		this.field_70714_bg.func_75776_a(10, new LookAtGoal(this, PlayerEntity.class, 8));
		// The 0.01F chance keeps glances at PinEntity and iron golems rare.
		this.field_70714_bg.func_75776_a(11, new LookAtGoal(this, PinEntity.class, 10, 0.01F));
		this.field_70714_bg.func_75776_a(12, new LookAtGoal(this, IronGolemEntity.class, 10, 0.01F));
		this.field_70714_bg.func_75776_a(13, new LookRandomlyGoal(this));
		// Only owner-driven targeting is registered; no goal here reacts to this entity itself
		// being hurt.
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
	}


	public static AttributeModifierMap.MutableAttribute createBBAttributes() {
		// The float casts are exact here: (double)0.25F is 0.25 and (double)10.0F is 10.0.
		return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233821_d_, (double)0.25F).func_233815_a_(Attributes.field_233826_i_, (double)10.0F).func_233815_a_(Attributes.field_233818_a_, 20.0D).func_233815_a_(Attributes.field_233823_f_, (double)2.0F);
	}

	/**
	 * Returns the air value unchanged.
	 */
	protected int func_70682_h(int air) {
		return air;
	}

	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack stack = player.func_184586_b(hand);
		Item item = stack.func_77973_b();
		if(this.field_70170_p.field_72995_K) {
			boolean bl = this.func_152114_e(player) || this.func_70909_n() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();
			return bl ? ActionResultType.CONSUME : ActionResultType.PASS;
		} else {
			if(this.func_70909_n()) {
				if(item == Items.field_151042_j || item == Items.field_221698_bk) {
					if(this.func_110143_aJ() < this.func_110138_aP()) {
						if(!player.field_71075_bZ.field_75098_d) {
							stack.func_190918_g(1);
						}

						this.func_70691_i(10);
						this.field_70170_p.func_184148_a((PlayerEntity)null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_226143_fP_, this.func_184176_by(), 1.0F, 1.0F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F);
						return ActionResultType.SUCCESS;
					}
				} 
				if(!(item instanceof DyeItem)) {
					ActionResultType actionresult = super.func_230254_b_(player, hand);
					// The owner toggles the flag through func_233686_v_ when the parent handler
					// did not succeed, or whenever func_70631_g_() holds. Path and target are
					// cleared so the entity stays put.
					if((!actionresult.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
						this.func_233686_v_(!this.func_233685_eM_());
						this.field_70703_bu = false;
						this.field_70699_by.func_75499_g();
						this.func_70624_b((LivingEntity)null);
						return ActionResultType.SUCCESS;
					}
					return actionresult;
				}
			} else if(item == KikorikiItems.KIKORIKI_ITEM.get()) {
				if(!player.field_71075_bZ.field_75098_d) {
					stack.func_190918_g(1);
				}

				// Each item gives a one in three chance, and only if the Forge tame event is not
				// cancelled. The item is spent either way, and SUCCESS is returned on both
				// outcomes.
				if(this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity)null);
					this.func_233686_v_(true);
					this.field_70170_p.func_72960_a(this, (byte)7);
				} else {
					this.field_70170_p.func_72960_a(this, (byte)6);
				}
				return ActionResultType.SUCCESS;
			}
			return super.func_230254_b_(player, hand);
		}
	}

	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
		BabyBibiEntity baby = (BabyBibiEntity) KikorikiEntities.BABY_BIBI_ENTITY.func_200721_a(this.field_70170_p);
		UUID uuid = this.func_184753_b();
		// The baby's owner comes only from this parent. An ownerless parent yields an ownerless
		// baby.
		if(uuid != null) {
			baby.func_184754_b(uuid);
			baby.func_70903_f(true);
		}
		return baby;
	}


	/**
	 * Makes the mob trail the first visible PinEntity found near it. The two float arguments are
	 * the stop distance and the search growth, not a min/max range: Bibi passes 3 and 7.
	 */
	public class FollowFatherGoal extends Goal {
		private final MobEntity mob;
		private final Predicate<PinEntity> followPredicate;    // Predicate that filters what entities this AI will follow
		private PinEntity followingMob;    // The parent Mob this is following
		private final double speedModifier;    // How fast to move towards parent
		private final PathNavigator navigation;    // The navigator of this Mob
		private int timeToRecalcPath;    // Ticker which is counted down until path recomputation
		private final float stopDistance;    // Distance to parent before this will stop following
		private float oldWaterCost;    // Water path-finding cost from before this goal started
		private final float areaSize;    // How far to grow the bounding box when searching

		public FollowFatherGoal(MobEntity entity, double speed, float minDistance, float maxDistance) {
			this.mob = entity;
			// Only follow mobs of a different class than this Mob
			this.followPredicate = (candidate) -> {
				// With PinEntity as the search type, this class check only excludes anything when
				// the mob itself is a PinEntity.
				return candidate != null && entity.getClass() != candidate.getClass();
			};
			this.speedModifier = speed;
			this.navigation = entity.func_70661_as();
			this.stopDistance = minDistance;
			this.areaSize = maxDistance;
			// Holding MOVE and LOOK keeps goals that need either flag from running alongside this
			// one.
			this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		/**
		 * Used to see if the AI should start executing or not.
		 *
		 * This function determines if this Mob will attempt to follow a nearby parent Mob.
		 *
		 @return If this AI should start executing
				*/
		public boolean func_75250_a() {
			// Get the Pin entities within this entity's grown bounding box that match the follow predicate
			List<PinEntity> list = this.mob.field_70170_p.func_175647_a(PinEntity.class, this.mob.func_174813_aQ().func_186662_g((double)this.areaSize), this.followPredicate);
			if(!list.isEmpty()) {
				// Takes the first visible entry in list order, not the nearest. An empty list, or
				// one where every entry is invisible, returns false.
				for(PinEntity followMob : list) {
					if(!followMob.func_82150_aj()) {
						// Verify that the entity is not invisible, and assign it as the parent to follow
						this.followingMob = followMob;
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Used to see if the AI should continue executing or not.
		 *
		 * This function determines if this Mob should keep following the parent Mob.
		 *
		 @return If this AI should continue executing
				*/
		public boolean func_75253_b() {
			// If the parent Mob exists, the navigator still has a path, and the parent is farther than the stop distance, continue following
			return this.followingMob != null && !this.navigation.func_75500_f() && this.mob.func_70068_e(this.followingMob) > (double)(this.stopDistance * this.stopDistance);
		}

		/**
		 * Called when the AI starts executing.
		 *
		 * This function sets this Mob's pathfinding ticker to zero, and the water path-finding cost to zero.
				*/
		public void func_75249_e() {
			// Starting at 0 makes the first tick's decrement reach -1, so the path is computed at
			// once and then every 10 ticks.
			this.timeToRecalcPath = 0;
			// Remember the current water path-finding cost
			this.oldWaterCost = this.mob.func_184643_a(PathNodeType.WATER);
			// Let this Mob path through water freely while following
			this.mob.func_184644_a(PathNodeType.WATER, 0.0F);
		}

		/**
		 * Called when the AI ends executing.
		 *
		 * This function clears the parent Mob field, stops the pathfinding AI, and sets the water path-finding cost back.
				*/
		public void func_75251_c() {
			// With followingMob cleared, the continue check fails until a new start check picks a
			// parent.
			this.followingMob = null;
			this.navigation.func_75499_g();
			this.mob.func_184644_a(PathNodeType.WATER, this.oldWaterCost);
		}

		/**
		 * Called every tick while the AI is executing.
		 *
		 * This function moves this Mob towards the parent Mob, and steps it away when it is too close or in the parent's way.
				*/
		public void func_75246_d() {
			// If the parent Mob exists and this Mob is not leashed
			if(this.followingMob != null && !this.mob.func_110167_bD()) {
				// Make this Mob look at the parent Mob with a yaw speed of 10 and this Mob's vertical face speed
				this.mob.func_70671_ap().func_75651_a(this.followingMob, 10.0F, (float)this.mob.func_70646_bf());

				// If the timer to recalculate paths is elapsed, reset the timer and recalculate the path to the parent Mob
				if(--this.timeToRecalcPath <= 0) {
					this.timeToRecalcPath = 10;
					// Get the positional delta between this Mob and the parent Mob
					double deltaX = this.mob.func_226277_ct_() - this.followingMob.func_226277_ct_();
					double deltaY = this.mob.func_226278_cu_() - this.followingMob.func_226278_cu_();
					double deltaZ = this.mob.func_226281_cx_() - this.followingMob.func_226281_cx_();
					// Get the squared distance between the two Mobs
					double distanceSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
					// If the distance is farther than the stop distance, then pathfind to the parent Mob
					if(!(distanceSq <= (double)(this.stopDistance * this.stopDistance))) {
						// With a stop distance of 3, anything past 3 blocks (squared distance over
						// 9) is pathed to again.
						this.navigation.func_75497_a(this.followingMob, this.speedModifier);
					} else {
						// Stop the navigation and check where the parent Mob is looking
						this.navigation.func_75499_g();
						// Stopping navigation here also ends the goal at the next continue check,
						// which needs the navigator still busy. The step-away test uses
						// stopDistance unsquared: with 3 it fires within about 1.73 blocks
						// (squared distance 3), not within 3.
						LookController lookController = this.followingMob.func_70671_ap();
						// If this Mob is very close, or the parent Mob is looking at this Mob's position, step out of the way
						if(distanceSq <= (double)this.stopDistance || lookController.func_180423_e() == this.mob.func_226277_ct_() && lookController.func_180422_f() == this.mob.func_226278_cu_() && lookController.func_180421_g() == this.mob.func_226281_cx_()) {
							// X/Z delta from this Mob to the parent Mob
							double offsetX = this.followingMob.func_226277_ct_() - this.mob.func_226277_ct_();
							// The target mirrors the parent through this mob and keeps the mob's
							// own y. A mob at x=0 with its parent at x=1 heads to x=-1.
							double offsetZ = this.followingMob.func_226281_cx_() - this.mob.func_226281_cx_();
							// Move away from the parent Mob
							this.navigation.func_75492_a(this.mob.func_226277_ct_() - offsetX, this.mob.func_226278_cu_(), this.mob.func_226281_cx_() - offsetZ, this.speedModifier);
						}

					}
				}
			}
		}
	}
}
