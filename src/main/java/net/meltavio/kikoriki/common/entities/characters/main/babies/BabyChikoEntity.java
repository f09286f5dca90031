/*
 * Defines a baby entity animated through GeckoLib that a player can win over with KIKORIKI_ITEM,
 * heal with one of three foods, and make sit or stand if they own it. It also has a panic state,
 * kept in a synced boolean entry that is registered in func_70088_a and saved and loaded under the
 * key IsPanicing. The inner PanicGoal turns that state on and off. Three other places read it:
 * func_70636_d uses it to damage nearby entities, the animation predicate uses it to pick a
 * shaking loop, and the interaction code uses it to refuse KIKORIKI_ITEM.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.SitGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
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
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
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

public class BabyChikoEntity extends BabyEntity implements IAnimatable {

	/**
	 * Returned by getFactory so GeckoLib can keep animation state for this instance.
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * Foods that lure the entity through the TemptGoal; the server branch of func_230254_b_ checks
	 * the same three items by hand for healing, so both lists need to change together.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(Items.field_151009_A, Items.field_221692_bh, Items.field_221694_bi);

	/**
	 * Synced flag behind isPanicing; func_70088_a registers it with a default of false, and that
	 * must happen before any read.
	 */
	private static final DataParameter<Boolean> IS_PANICING = EntityDataManager.func_187226_a(BabyChikoEntity.class,
			DataSerializers.field_187198_h);

	/**
	 * The cast assumes func_70661_as returns a GroundPathNavigator; any other navigator type
	 * throws ClassCastException here.
	 */
	public BabyChikoEntity(EntityType<? extends BabyChikoEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		// While panicking, hurt every nearby entity that is not a Smesharik
		if (this.isPanicing()) {
			// This runs on every call of func_70636_d while the flag is set, so a non-Smesharik
			// entity that stays in range takes 1.0F of damage on each call, not once per panic.
			for (LivingEntity livingentity : this.field_70170_p.func_217357_a(LivingEntity.class, this.func_174813_aQ().func_186662_g(0.5D))) {
				 if(livingentity instanceof SmesharikEntity) {}
				 else livingentity.func_70097_a(DamageSource.func_76358_a(this), 1.0F);
			}
		}
	}

	/**
	 * Checks run in a fixed order: movement beats sitting, and sitting beats panic. A panicking
	 * entity that is walking therefore plays the walk loop, not the shaking one, and with none of
	 * the three it returns STOP.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.baby_chicko.walk", true));
			return PlayState.CONTINUE;
		}

		if (this.func_233685_eM_()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.baby_chicko.sit", false));
			return PlayState.CONTINUE;
		}
		
		if (this.isPanicing()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.baby_chiko.shaking", true));
			return PlayState.CONTINUE;
		}

		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// One controller with a 5.0f transition length, which asks predicate for the animation to
		// play.
		data.addAnimationController(new AnimationController(this, "controller", 5.0f, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	public boolean isPanicing() {
		return this.field_70180_af.func_187225_a(IS_PANICING);
	}

	/**
	 * Private, so only the panic goal and the NBT loader change the flag.
	 */
	private void setPanicing(boolean isPanicing) {
		this.field_70180_af.func_187227_b(IS_PANICING, isPanicing);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Default false, so a new entity stays calm until the goal or a loaded save sets the flag.
		this.field_70180_af.func_187214_a(IS_PANICING, false);
	}

	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		// Saving the flag means an entity saved mid-panic comes back panicking, and the goal's
		// start check then picks that up.
		compound.func_74757_a("IsPanicing", this.isPanicing());
	}

	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		this.setPanicing(compound.func_74767_n("IsPanicing"));
	}

	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		// Only this baby registers the panic goal. Lower numbers take precedence, so at priority 3
		// it comes after swimming and sitting and before following the owner.
		this.field_70714_bg.func_75776_a(3, new PanicGoal(this, 1.25D));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
	}

	/**
	 * Empty override, so the inherited func_180429_a behaviour does nothing for this entity.
	 */
	@Override
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {

	}

	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();

		// On the side where field_72995_K is true, nothing changes. The method only predicts the
		// result: CONSUME for the owner, for a func_70909_n entity, or for KIKORIKI_ITEM offered
		// to a calm entity not yet func_70909_n, and PASS otherwise.
		if (this.field_70170_p.field_72995_K) {
			boolean flag = this.func_152114_e(player) || this.func_70909_n()
					|| item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n() && !this.isPanicing();
			return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
		} else {
			if (this.func_70909_n()) {
				// Healing only happens below func_110138_aP(). At full value the food is not a
				// DyeItem, so it falls through to the super call and sit toggle below.
				if ((item == Items.field_221692_bh || item == Items.field_221694_bi || item == Items.field_151009_A)
						&& this.func_110143_aJ() < this.func_110138_aP()) {
					if (!player.field_71075_bZ.field_75098_d) {
						itemstack.func_190918_g(1);
					}

					// Heals by the item's food value when func_219971_r() is true, otherwise by a
					// flat 10.
					this.func_70691_i(item.func_219971_r() ? (float) item.func_219967_s().func_221466_a() : 10);
					return ActionResultType.SUCCESS;
				}

				// Dye items skip both this super call and the toggle and reach the final super
				// call instead.
				if (!(item instanceof DyeItem)) {
					ActionResultType actionresulttype = super.func_230254_b_(player, hand);
					// The toggle runs only for the player that func_152114_e accepts, and only
					// when super's result fails func_226246_a_ or func_70631_g_ holds. It flips
					// func_233686_v_ and clears jumping, path and target so the entity stops where
					// it is.
					if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
						this.func_233686_v_(!this.func_233685_eM_());
						this.field_70703_bu = false;
						this.field_70699_by.func_75499_g();
						this.func_70624_b((LivingEntity) null);
						return ActionResultType.SUCCESS;
					}

					return actionresulttype;
				}
			} else if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.isPanicing()) {
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}

				// nextInt(3) yields 0, 1 or 2, so about one offer in three succeeds, and only when
				// ForgeEventFactory.onAnimalTame returns false. The item is used up either way
				// unless field_75098_d is set.
				if (this.field_70146_Z.nextInt(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity) null);
					this.func_233686_v_(true);
					this.field_70170_p.func_72960_a(this, (byte) 7);
				} else {
					this.field_70170_p.func_72960_a(this, (byte) 6);
				}

				return ActionResultType.SUCCESS;
			}

			return super.func_230254_b_(player, hand);
		}
	}

	/**
	 * An inner class rather than a static nested one, so it can reach the outer entity's private
	 * setPanicing and its attributes through BabyChikoEntity.this.
	 */
	class PanicGoal extends net.minecraft.entity.ai.goal.PanicGoal {

		PanicGoal(BabyChikoEntity chiko, double speedIn) {
			super(chiko, speedIn);
		}

		@Override
		public boolean func_75250_a() {
			// Panic starts whenever func_70643_av() is non-null, func_70027_ad() is true or the
			// panic flag is still set (as reloaded from a save), so func_75251_c clears it.
			if (this.field_75267_a.func_70643_av() == null && !this.field_75267_a.func_70027_ad() && !BabyChikoEntity.this.isPanicing()) {
				return false;
			} else {
				return true;
			}
		}

		/**
		 * When the goal starts, this raises the flag and sets three attribute base values to 100.
		 */
		public void func_75249_e() {
			BabyChikoEntity.this.setPanicing(true);
			BabyChikoEntity.this.func_110148_a(Attributes.field_233820_c_).func_111128_a(100);
			BabyChikoEntity.this.func_110148_a(Attributes.field_233826_i_).func_111128_a(100.0D);
			BabyChikoEntity.this.func_110148_a(Attributes.field_233827_j_).func_111128_a(100.0D);
		}

		/**
		 * Clears the flag and writes fixed base values of 0, 2.0 and 0.0, not the values held
		 * before func_75249_e ran, so any earlier change to these attributes is replaced.
		 */
		public void func_75251_c() {
			BabyChikoEntity.this.setPanicing(false);
			BabyChikoEntity.this.func_110148_a(Attributes.field_233820_c_).func_111128_a(0);
			BabyChikoEntity.this.func_110148_a(Attributes.field_233826_i_).func_111128_a(2.0D);
			BabyChikoEntity.this.func_110148_a(Attributes.field_233827_j_).func_111128_a(0.0D);
		}
	}
}
