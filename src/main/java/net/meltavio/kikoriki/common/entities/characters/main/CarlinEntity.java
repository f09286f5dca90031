/*
 * Defines a SmesharikEntity animated through GeckoLib, whose predicate chooses a move, sit or
 * flapping loop from field_70122_E and func_233685_eM_. Each func_70636_d call updates the public
 * wing fields and slows falling while off ground; on the server it also runs a random 6000 to
 * 11999 step countdown that drops a CARLIN_FEATHER item. In func_230254_b_, KIKORIKI_ITEM gives a
 * one-in-three chance of calling func_193101_c with the player. Once func_70909_n holds,
 * FOOD_ITEMS foods restore health and other use can flip func_233686_v_. func_241840_a creates a
 * BabyCarlinEntity that takes over this entity's func_184753_b value.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.OwnerHurtByTargetGoal;
import net.minecraft.entity.ai.goal.OwnerHurtTargetGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.IFlyingAnimal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.FollowTigriciaGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyCarlinEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class CarlinEntity extends SmesharikEntity implements IFlyingAnimal, IAnimatable {
	
	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * These four items must stay the same as the four compared in func_230254_b_: this set drives
	 * TemptGoal, and that comparison decides healing.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(Items.field_185163_cU, Items.field_151081_bc,
			Items.field_151080_bb, Items.field_151014_N);
	/**
	 * wingRotation, destPos and wingRotDelta are updated in func_70636_d; oFlap and oFlapSpeed
	 * keep their values from the previous call.
	 */
	public float wingRotation;
	public float destPos;
	public float oFlapSpeed;
	public float oFlap;
	public float wingRotDelta = 1.0F;
	/**
	 * nextInt(6000) + 6000 gives 6000 to 11999 steps before the first feather; the same formula
	 * resets it after each drop.
	 */
	public int featherDropTime = this.field_70146_Z.nextInt(6000) + 6000;

	public CarlinEntity(EntityType<? extends CarlinEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}
	
	 /**
	  * The order of the checks matters: a moving entity with field_70122_E false reaches the sit
	  * check before flapping, so func_233685_eM_ wins over flapping.
	  */
	 private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
	       if (event.isMoving() && this.field_70122_E) {
				event.getController()
						.setAnimation(new AnimationBuilder().addAnimation("animation.carlin.move", true));
				return PlayState.CONTINUE;
			} 
	       if (this.func_233685_eM_()) {
				event.getController()
						.setAnimation(new AnimationBuilder().addAnimation("animation.carlin.sit", true));
				return PlayState.CONTINUE;
			} else if (!this.field_70122_E) {
				   event.getController()
						.setAnimation(new AnimationBuilder().addAnimation("animation.carlin.flapping", true));
				return PlayState.CONTINUE;
			}
	        return PlayState.STOP;
	    }

	    @Override
	    public void registerControllers(AnimationData data) {
	        data.addAnimationController(new AnimationController<CarlinEntity>(this, "controller", 5, this::predicate));
	    }

	    @Override
	    public AnimationFactory getFactory() {
	        return this.factory;
	    }
		
	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(8, new FollowTigriciaGoal(this, 1D, 3F, 7F));
		this.field_70714_bg.func_75776_a(9, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(10, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		this.field_70714_bg.func_75776_a(11, new LookRandomlyGoal(this));
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
		this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this));
	}

	/**
	 * field_233823_f_ is 2 here, and health (field_233818_a_) is 20, which func_110138_aP is
	 * compared with when food is used.
	 */
	public static AttributeModifierMap.MutableAttribute createCarlinAttributes() {
		return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233821_d_, (double) 0.25F)
				.func_233815_a_(Attributes.field_233826_i_, (double) 2.0F)
				.func_233815_a_(Attributes.field_233818_a_, 20.0D)
				.func_233815_a_(Attributes.field_233823_f_, 2.0D);
	}

	/**
	 * Returns false for any distance and multiplier, and no inherited logic runs.
	 */
	public boolean func_225503_b_(float distance, float damageMultiplier) {
		return false;
	}

	/**
	 * Passes field_187538_aa to func_184185_a with 0.15 and 1.0 instead of the inherited
	 * behaviour.
	 */
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		this.func_184185_a(SoundEvents.field_187538_aa, 0.15F, 1.0F);
	}


	public void func_70636_d() {
		super.func_70636_d();
		this.oFlap = this.wingRotation;
		this.oFlapSpeed = this.destPos;
		// Rises by 1.2 per call while field_70122_E is false and drops by 0.3 while it is true,
		// then func_76131_a keeps it within 0 to 1; from 1 on ground it goes 0.7, 0.4, 0.1, then
		// 0.
		this.destPos = (float) ((double) this.destPos + (double) (this.field_70122_E ? -1 : 4) * 0.3D);
		this.destPos = MathHelper.func_76131_a(this.destPos, 0.0F, 1.0F);
		// While off ground, a value that has decayed below 1 is put back to 1, so after the 0.9
		// multiply it is 0.9 and wingRotation grows by 1.8 each call.
		if (!this.field_70122_E && this.wingRotDelta < 1.0F) {
			this.wingRotDelta = 1.0F;
		}

		this.wingRotDelta = (float) ((double) this.wingRotDelta * 0.9D);
		Vector3d vec3 = this.func_213322_ci();
		// Only a negative second component while off ground is changed, with func_216372_d(1.0,
		// 0.6, 1.0), so upward motion and motion on ground pass untouched.
		if (!this.field_70122_E && vec3.field_72448_b < 0.0D) {
			this.func_213317_d(vec3.func_216372_d(1.0D, 0.6D, 1.0D));
		}

		this.wingRotation += this.wingRotDelta * 2.0F;
		// The decrement sits after the side and func_70089_S checks, so the countdown pauses on
		// the client and whenever func_70089_S is false.
		if (!this.field_70170_p.field_72995_K && this.func_70089_S() && --this.featherDropTime <= 0) {
			this.func_184185_a(SoundEvents.field_187665_Y, 1.0F,
					(this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.0F);
			this.func_199703_a(KikorikiItems.CARLIN_FEATHER.get());
			this.featherDropTime = this.field_70146_Z.nextInt(6000) + 6000;
		}

	}

	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();
		if (this.field_70170_p.field_72995_K) {
			// On the client, CONSUME is returned when the player passes func_152114_e, when
			// func_70909_n holds, or when KIKORIKI_ITEM is held while func_70909_n is false;
			// otherwise PASS.
			boolean flag = this.func_152114_e(player) || this.func_70909_n() || (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n());
			return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
		} else {
			if (this.func_70909_n()) {
				// Taken when the item is not one of the four foods, or when func_110143_aJ has
				// already reached func_110138_aP, so food is never used at full health.
				if ((item != Items.field_185163_cU && item != Items.field_151014_N && item != Items.field_151081_bc
						&& item != Items.field_151080_bb) || this.func_110143_aJ() >= this.func_110138_aP()) {
					// A DyeItem skips this block and ends at the super call at the end of the
					// method.
					if (!(item instanceof DyeItem)) {
						ActionResultType actionResult = super.func_230254_b_(player, hand);
						// The sit state flips only for a player passing func_152114_e, and only if
						// super's result fails func_226246_a_ or func_70631_g_ holds.
						if ((!actionResult.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
							this.func_233686_v_(!this.func_233685_eM_());
							this.field_70703_bu = false;
							this.field_70699_by.func_75499_g();
							this.func_70624_b((LivingEntity) null);
							return ActionResultType.SUCCESS;
						}

						return actionResult;
					}
				} else {
					// Players whose field_75098_d is set keep the item; everyone else loses one
					// from the stack.
					if (!player.field_71075_bZ.field_75098_d) {
						itemstack.func_190918_g(1);
					}

					// Heals by the item's func_221466_a value when func_219971_r is true, and by
					// 10 otherwise.
					this.func_70691_i(item.func_219971_r() ? (float) item.func_219967_s().func_221466_a() : 10);
					return ActionResultType.SUCCESS;
				}
			} else if (item == KikorikiItems.KIKORIKI_ITEM.get()) {
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}

				// nextInt(3) == 0 gives a one-in-three chance, and the roll is checked first, so
				// ForgeEventFactory.onAnimalTame is called only on a winning roll; if that event
				// returns true, the else branch runs.
				if (this.field_70146_Z.nextInt(3) == 0
						&& !ForgeEventFactory.onAnimalTame(this, player)) {
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity) null);
					this.func_233686_v_(true);
					this.field_70170_p.func_72960_a(this, (byte) 7);
				} else {
					this.field_70170_p.func_72960_a(this, (byte) 6);
				}

				// Returns SUCCESS whether the roll won or not, so an item used on a failed roll is
				// still spent.
				return ActionResultType.SUCCESS;
			}

			return super.func_230254_b_(player, hand);
		}
	}

	/**
	 * The baby is created in this entity's own field_70170_p; when func_184753_b is null, it gets
	 * no UUID and func_70903_f is not set.
	 */
	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
		BabyCarlinEntity babyCarlin = (BabyCarlinEntity) KikorikiEntities.BABY_CARLIN_ENTITY.func_200721_a(this.field_70170_p);
		UUID uuid = this.func_184753_b();
		if (uuid != null) {
			babyCarlin.func_184754_b(uuid);
			babyCarlin.func_70903_f(true);
		}

		return babyCarlin;
	}

}
