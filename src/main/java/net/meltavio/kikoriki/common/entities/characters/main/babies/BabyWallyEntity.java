/*
 * Defines a GeckoLib-animated mob built on BabyEntity that also meets the IChargeableMob and
 * IAngerable contracts. Its behaviour comes from two prioritized goal lists filled in
 * func_184651_r. GeckoLib polls predicate to choose between a walk clip and a sit clip. Two synced
 * data parameters hold the powered flag and the anger time: func_213281_b and func_70037_a persist
 * them, lightning sets the flag, and the IAngerable helpers tick and store anger on the server.
 * func_230254_b_ routes player clicks: candies heal when func_70909_n() holds, KIKORIKI_ITEM gives
 * a one-in-three roll through the Forge tame event, and the owner can toggle sitting with other
 * items.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.IChargeableMob;
import net.minecraft.entity.LivingEntity;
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
import net.minecraft.entity.effect.LightningBoltEntity;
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
import net.minecraft.util.Hand;
import net.minecraft.util.RangedInteger;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.TickRangeConverter;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.BabyEntity;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BabyWallyEntity extends BabyEntity implements IChargeableMob, IAnimatable, IAngerable {

	/**
	 * Each instance gets its own factory, which getFactory hands to GeckoLib so that animation
	 * state is kept per entity.
	 */
	private AnimationFactory factory = new AnimationFactory(this);
	
	public BabyWallyEntity(EntityType<? extends BabyWallyEntity> type, World worldIn) {
		// The cast assumes the superclass created a GroundPathNavigator; any other navigator type
		// makes construction fail with a ClassCastException.
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}
	
	/**
	 * Movement is tested first, so an entity that is moving while func_233685_eM_() is true still
	 * plays the looping walk; only a stationary one gets the non-looping sit clip.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// If entity is walking then play walk animation
		if (event.isMoving()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_walley.walk", true));
			return PlayState.CONTINUE;
		}
		
		// If entity is sitting then play sit animation
		if (this.func_233685_eM_()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baby_walley.sit", false));
			return PlayState.CONTINUE;
		}
		
		// If none of the conditions apply then return PlayState.STOP to not play the animation
		return PlayState.STOP;
	}
	
	@Override
	public void registerControllers(AnimationData data) {
		// The 2 is the number of ticks GeckoLib takes to blend between the clips that predicate
		// picks.
		data.addAnimationController(new AnimationController(this, "controller", 2, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
	
	// Food items
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(), KikorikiItems.CANDY3.get());
	
	// Data
	private static final DataParameter<Boolean> POWERED = EntityDataManager.func_187226_a(BabyWallyEntity.class, DataSerializers.field_187198_h);
	/**
	 * ANGER_TIME gets a default of 0 in func_70088_a and is read and written only through
	 * func_230256_F__ and func_230260_a__, so the anger countdown lives in synced entity data
	 * rather than in a field.
	 */
	private static final DataParameter<Integer> ANGER_TIME = EntityDataManager.func_187226_a(BabyWallyEntity.class, DataSerializers.field_187192_b);
	
	// Anger range
	private static final RangedInteger ANGER_TIME_RANGE = TickRangeConverter.func_233037_a_(20, 39);
	
	/**
	 * Unlike ANGER_TIME, this UUID is a plain field and never goes through the data manager; null
	 * means there is no anger target.
	 */
	private UUID angerTarget;
	
	/**
	 * In each selector a lower number has higher priority; the first list drives movement and
	 * idling, and the second chooses targets.
	 */
	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(4, new MeleeAttackGoal(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(5, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(7, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(8, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		// The lure uses only the three candies in FOOD_ITEMS; the vanilla item that func_230254_b_
		// also accepts for healing is not among them.
		this.field_70714_bg.func_75776_a(10, new TemptGoal(this, 1.2D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(11, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(12, new LookRandomlyGoal(this));
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
		// Passing SmesharikEntity.class tells the goal to ignore damage from that class, so such
		// attackers do not trigger retaliation here.
		this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this, SmesharikEntity.class));
		this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal<PlayerEntity>(this, PlayerEntity.class, 10, true, false, this::func_233680_b_));
		this.field_70715_bh.func_75776_a(5, new ResetAngerGoal<>(this, true));
	}

	@Override
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		this.func_184185_a(SoundEvents.field_187765_eK, 0.15F, 1.53F);
	}
	
	@Override
	protected void func_70088_a() {
		// super must run first so the inherited parameters are registered; every parameter needs a
		// default here before any get or set, or the data manager throws.
		super.func_70088_a();
		this.field_70180_af.func_187214_a(POWERED, false);
		this.field_70180_af.func_187214_a(ANGER_TIME, 0);
	}
	
	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		// The key is written only when the flag is true; func_74767_n returns false for a missing
		// key, so a load still restores false.
		if (this.field_70180_af.func_187225_a(POWERED))
			compound.func_74757_a("powered", true);
		this.func_233682_c_(compound);
	}

	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		this.field_70180_af.func_187227_b(POWERED, compound.func_74767_n("powered"));
		// Anger data is restored only when field_72995_K is false, the same guard that makes the
		// ServerWorld cast valid.
		if (!this.field_70170_p.field_72995_K)
			this.func_241358_a_((ServerWorld) this.field_70170_p, compound);
	}
	
	@Override
	public void func_241841_a(ServerWorld world, LightningBoltEntity lightning) {
		super.func_241841_a(world, lightning);
		// The flag is set after the superclass handler runs; func_225509_J__ then reports it and
		// func_213281_b saves it as "powered".
		this.field_70180_af.func_187227_b(POWERED, true);
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		// On each call the server advances the IAngerable anger state through func_241359_a_.
		if (!this.field_70170_p.field_72995_K)
			this.func_241359_a_((ServerWorld) this.field_70170_p, true);
	}
	
	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();
		
		// Nothing changes on this side; the result only predicts whether the server will act:
		// CONSUME for the owner, when func_70909_n() holds, or for KIKORIKI_ITEM while
		// func_233678_J__() is false.
		if (this.field_70170_p.field_72995_K) {
			boolean flag = this.func_152114_e(player) || this.func_70909_n() || (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n() && !this.func_233678_J__());
			return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
		} else {
			if (this.func_70909_n()) {
				// Healing requires health below maximum; the amount is the item's food value when
				// func_219971_r() is true and a flat 10 otherwise, and one item is used up unless
				// the player's field_75098_d ability is set.
				if ((item == KikorikiItems.CANDY1.get() || item == KikorikiItems.CANDY2.get() || item == KikorikiItems.CANDY3.get() || item == Items.field_222070_lD) && this.func_110143_aJ() < this.func_110138_aP()) {
					if (!player.field_71075_bZ.field_75098_d)
						itemstack.func_190918_g(1);
					
					this.func_70691_i(item.func_219971_r() ? item.func_219967_s().func_221466_a() : 10);
					return ActionResultType.SUCCESS;
				}
				
				// Dyes fall through to the default interaction
				if (!(item instanceof DyeItem)) {
					ActionResultType actionresulttype = super.func_230254_b_(player, hand);
					// Sitting is toggled only for func_152114_e(player), and only when the
					// superclass result fails func_226246_a_ or func_70631_g_() is true; in every
					// other case that result is returned unchanged.
					if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
						this.func_233686_v_(!this.func_233685_eM_());
						// Clearing field_70703_bu, the navigator path and the attack target drops
						// any current chase as the sit state flips.
						this.field_70703_bu = false;
						this.field_70699_by.func_75499_g();
						this.func_70624_b((LivingEntity) null);
						return ActionResultType.SUCCESS;
					}
					return actionresulttype;
				}
			} else if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_233678_J__()) {
				if (!player.field_71075_bZ.field_75098_d)
					itemstack.func_190918_g(1);
					
				// nextInt(3) == 0 gives one chance in three, and onAnimalTame returning true (a
				// cancelled Forge event) also counts as failure; success broadcasts byte 7,
				// failure byte 6, and the item is spent either way.
				if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity) null);
					this.func_233686_v_(true);
					this.field_70170_p.func_72960_a(this, (byte) 7);
				} else
					this.field_70170_p.func_72960_a(this, (byte) 6);
				return ActionResultType.SUCCESS;
			}

			// Dyes reach this call when func_70909_n() holds, and so does KIKORIKI_ITEM while
			// func_233678_J__() is true; any item does when func_70909_n() is false.
			return super.func_230254_b_(player, hand);
		}
	}
	
	@Override
	public int func_230256_F__() {
		return this.field_70180_af.func_187225_a(ANGER_TIME);
	}

	@Override
	public void func_230260_a__(int time) {
		this.field_70180_af.func_187227_b(ANGER_TIME, time);
	}

	/**
	 * ANGER_TIME_RANGE turns 20–39 seconds into 400–780 ticks, and a random value from that
	 * inclusive range becomes the new anger time.
	 */
	@Override
	public void func_230258_H__() {
		this.func_230260_a__(ANGER_TIME_RANGE.func_233018_a_(this.field_70146_Z));
	}
	
	@Nullable
	@Override
	public UUID func_230257_G__() {
		return this.angerTarget;
	}

	@Override
	public void func_230259_a_(@Nullable UUID target) {
		this.angerTarget = target;
	}

	/**
	 * This becomes true through lightning or through loading "powered"; in this class only a load
	 * without that key sets it back to false.
	 */
	@Override
	public boolean func_225509_J__() {
		return this.field_70180_af.func_187225_a(POWERED);
	}

}
