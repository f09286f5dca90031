/*
 * Defines a creature animated through GeckoLib that a player can try to tame with KIKORIKI_ITEM
 * and that keeps anger state through IAngerable. Its spawn check can only pass on the dates
 * isNearNewYear accepts. The constructor and func_184651_r set up navigation and two prioritised
 * goal lists. createMoolyaAttributes supplies base values that func_70636_d keeps adjusting, and
 * predicate chooses an animation from movement and the sitting flag that func_230254_b_ toggles.
 * Anger lives in a synced integer registered in func_70088_a and in a UUID field, and the last
 * five methods read and write both.
 */
package net.meltavio.kikoriki.common.entities.characters.minor;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.OwnerHurtByTargetGoal;
import net.minecraft.entity.ai.goal.OwnerHurtTargetGoal;
import net.minecraft.entity.ai.goal.ResetAngerGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.RangedInteger;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.TickRangeConverter;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.characters.main.WallyEntity;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class MoolyaEntity extends SmesharikEntity implements IAnimatable, IAngerable
{
	/**
	 * One factory per instance, built around this entity and handed to GeckoLib through
	 * getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * Same item that heals a tamed entity in func_230254_b_; TemptGoal at priority 8 follows
	 * players holding it.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(Items.field_151015_O);
	/**
	 * Key created once for the class; its starting value of 0 is registered in func_70088_a, and
	 * func_230256_F__ and func_230260_a__ read and write it.
	 */
	private static final DataParameter<Integer> ANGER_TIME = EntityDataManager.func_187226_a(MoolyaEntity.class, DataSerializers.field_187192_b);
	/**
	 * Range that func_230258_H__ draws a new anger time from, using the entity's own random
	 * source.
	 */
	private static final RangedInteger ANGER_TIME_RANGE = TickRangeConverter.func_233037_a_(20, 39);
	/**
	 * Held only in memory by this class, set and returned as is by func_230259_a_ and
	 * func_230257_G__, and may be null as their annotations allow.
	 */
	private UUID field_234231_bH_;

	/**
	 * The cast assumes the navigator built by the superclass is a GroundPathNavigator; any other
	 * type would throw ClassCastException here.
	 */
	public MoolyaEntity(EntityType<? extends MoolyaEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}
	
	/**
	 * Movement wins over sitting: a sitting entity that is being moved still plays the looping
	 * walk, while sit plays once and STOP clears the animation when neither applies.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {	
		if(event.isMoving())
		{
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.moolya.walk", true));
			return PlayState.CONTINUE;
		}
		if(this.func_233685_eM_())
		{
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.moolya.sit", false));
			return PlayState.CONTINUE;
		}
		
		return PlayState.STOP;
	}
	
	@Override
    public void registerControllers(AnimationData data){
        // A single controller with a transition length of 5 that asks predicate which animation to
        // play.
        data.addAnimationController(new AnimationController(this, "controller", 5f, this::predicate));
    }
	
	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
	
	/**
	 * The ternary short-circuits, so the block below pos and the value from func_226659_b_ are
	 * only looked at on accepted dates; the type, reason and random arguments do not affect the
	 * result.
	 */
	public static boolean canMoolyaSpawn(EntityType<? extends MoolyaEntity> tameable, IWorld worldIn, SpawnReason reason, BlockPos pos, Random random)
	{
		return isNearNewYear() ? 
				worldIn.func_180495_p(pos.func_177977_b()).func_203425_a(Blocks.field_196658_i) && worldIn.func_226659_b_(pos, 0) > 8 
				: false;
	}
	
	// True only on December 31 and January 1
	private static boolean isNearNewYear() {
	    // LocalDate.now() reads the system clock in the default time zone, so the window follows
	    // the host machine's calendar. For December 30, j is 12 and i is 30, so neither side of
	    // the || holds and the result is false.
	    LocalDate localdate =  LocalDate.now();
	    
	    int i = localdate.get(ChronoField.DAY_OF_MONTH);
	    int j = localdate.get(ChronoField.MONTH_OF_YEAR);
	    
	    return j == 12 && i >= 31 || j == 1 && i <= 1;
	 }
	
	@Override
	protected void func_184651_r() {
		// Lower numbers win when goals compete for the same controls, so swimming and sitting come
		// before attacking, following the owner or wandering.
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(7, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
	      this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 6.0F));
	      // Looks at MoonyaEntity with a chance argument of 0.01, set explicitly here while the
	      // player look goal above takes the constructor's default.
	      this.field_70714_bg.func_75776_a(10, new LookAtGoal(this, MoonyaEntity.class, 6.0F, 0.01F));
	      this.field_70714_bg.func_75776_a(11, new LookRandomlyGoal(this));
	      // Second list: the two owner-linked goals come first, then retaliation, then players
	      // passing the func_233680_b_ filter, and finally ResetAngerGoal.
	      this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
	      this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
	      this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this, MoolyaEntity.class));
	      this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, 10, true, false, this::func_233680_b_));
	      this.field_70715_bh.func_75776_a(5, new ResetAngerGoal<>(this, true));
	}
	
	public static AttributeModifierMap.MutableAttribute createMoolyaAttributes() {
		// The 0.25 given to field_233821_d_ equals the idle target func_70636_d steers toward, so
		// a fresh entity starts at rest there.
		return MonsterEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233821_d_, 0.25D)
				.func_233815_a_(Attributes.field_233819_b_, 64.0D)
				.func_233815_a_(Attributes.field_233826_i_, 2.0D)
				.func_233815_a_(Attributes.field_233818_a_, 20D)
				.func_233815_a_(Attributes.field_233823_f_, 8.0D)
				.func_233815_a_(Attributes.field_233824_g_, 0.8D);
	}
	
	@Override
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		// Plays the same sound at volume 0.15 and pitch 1.0 whatever block pos and blockIn
		// describe.
		this.func_184185_a(SoundEvents.field_187566_ao, 0.15F, 1.0F);
	}
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// super must run first so the inherited parameters are registered before this class adds
		// ANGER_TIME.
		this.field_70180_af.func_187214_a(ANGER_TIME, 0);
	}
	
	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		// Writes the anger data after the inherited fields; func_70037_a reads it back in the same
		// order.
		this.func_233682_c_(compound);
	}
	
	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		// The ServerWorld cast below is only reached when field_72995_K is false.
		if(!this.field_70170_p.field_72995_K) {
			this.func_241358_a_((ServerWorld)this.field_70170_p, compound);
		}
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if(this.func_70089_S()) {
			// While func_70610_aX() holds, the base value is pinned at 0, so once it stops holding
			// the blending below starts again from 0.
			if(this.func_70610_aX()) {
				this.func_110148_a(Attributes.field_233821_d_).func_111128_a(0D);
			}else {
				// targetSpeed is 0.35 while func_70638_az() returns an entity and 0.25 otherwise;
				// MathHelper combines 0.1, the current base value and this target into the new
				// base value.
				double targetSpeed = this.func_70638_az() != null ? 0.35D : 0.25D;
				double currentSpeed = this.func_110148_a(Attributes.field_233821_d_).func_111125_b();
				this.func_110148_a(Attributes.field_233821_d_).func_111128_a(MathHelper.func_219803_d(0.1d, currentSpeed, targetSpeed));
			}
		}
		if(!this.field_70170_p.field_72995_K) {
			// Runs on every call, outside the liveness check, and only when field_72995_K is false
			// because it needs a ServerWorld.
			this.func_241359_a_((ServerWorld)this.field_70170_p, true);
		}
	}
	
	@Override
   public boolean func_70652_k(Entity entityIn) {
      // The attribute value is cast to int, so fractions are dropped: the base of 8.0 deals 8,
      // while 8.9 would also deal 8.
      boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this), (int)this.func_233637_b_(Attributes.field_233823_f_));
      if (flag) {
         // The follow-up call runs only when the hit was accepted; the same flag is returned to
         // the caller.
         this.func_174815_a(this, entityIn);
      }

      return flag;
   }
	
	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();

		// This branch only decides the returned result and changes no state: CONSUME when
		// func_152114_e(player) or func_70909_n() holds, otherwise PASS.
		if (this.field_70170_p.field_72995_K) {
			boolean flag = this.func_152114_e(player) || this.func_70909_n();

			// Also claims the interaction for KIKORIKI_ITEM when func_70909_n() and
			// func_233678_J__() are both false, matching the taming branch below.
			if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n() && !this.func_233678_J__()) {
				flag = true;
			}

			return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
		}
		else {
			if (this.func_70909_n()) {
				// Healing applies only while func_110143_aJ() is below func_110138_aP(); at equal
				// values the click falls through to the later checks.
				if (item == Items.field_151015_O && this.func_110143_aJ() < this.func_110138_aP()) {
					// When field_75098_d is set, the stack is left unchanged but the entity is
					// still healed.
					if (!player.field_71075_bZ.field_75098_d) {
						itemstack.func_190918_g(1);
					}

					// The amount is the item's food value when func_219971_r() holds, else a flat
					// 10.
					this.func_70691_i(item.func_219971_r() ? (float) item.func_219967_s().func_221466_a() : 10);
					return ActionResultType.SUCCESS;
				}

				// Dye items skip this block and reach the final super call.
				if (!(item instanceof DyeItem)) {
					ActionResultType actionresulttype = super.func_230254_b_(player, hand);

					// The sitting flag is toggled only for a player passing func_152114_e, and
					// only when the superclass result fails func_226246_a_ or func_70631_g_ holds;
					// the next three lines clear field_70703_bu, path and target so the new state
					// takes hold at once.
					if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
						this.func_233686_v_(!this.func_233685_eM_());
						this.field_70703_bu = false;
						this.field_70699_by.func_75499_g();
						this.func_70624_b((LivingEntity)null);
						return ActionResultType.SUCCESS;
					}
					else {
						return actionresulttype;
					}
				}
			}
			else if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_233678_J__()) {
				// One item is used on every attempt, whether or not the attempt below succeeds.
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}

				// nextInt(3) returns 0, 1 or 2, giving a one-in-three chance, and the Forge tame
				// event must also return false before the entity is claimed, stopped, cleared of
				// its target and made to sit.
				if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity)null);
					this.func_233686_v_(true);
					this.field_70170_p.func_72960_a(this, (byte)7);
				}
				else {
					// Bytes 6 and 7 are broadcast for the two outcomes.
					this.field_70170_p.func_72960_a(this, (byte)6);
				}

				// Returns SUCCESS for failed attempts too, so the consumed item always counts as
				// used.
				return ActionResultType.SUCCESS;
			}

			// Reached when func_70909_n() is true and the item is a dye, or when func_70909_n() is
			// false and the taming condition fails.
			return super.func_230254_b_(player, hand);
		}
	}
	
	@Override
	public int func_230256_F__() {
		// Value comes from the synced data manager, so it is 0 until func_230260_a__ or
		// func_230258_H__ changes it.
		return this.field_70180_af.func_187225_a(ANGER_TIME);
	}

	@Override
	public void func_230260_a__(int time) {
		this.field_70180_af.func_187227_b(ANGER_TIME, time);
	}

	@Override
	public void func_230258_H__() {
		// Each call draws a fresh value from ANGER_TIME_RANGE and replaces any time still running.
		this.func_230260_a__(ANGER_TIME_RANGE.func_233018_a_(this.field_70146_Z));
	}

	@Nullable
	@Override
	public UUID func_230257_G__() {
		// Returns whatever func_230259_a_ last stored, null included.
		return this.field_234231_bH_;
	}

	@Override
	public void func_230259_a_(@Nullable UUID target) {
		this.field_234231_bH_ = target;
	}

}
