/*
 * Defines a baby entity animated through GeckoLib. A player offering KIKORIKI_ITEM can win it
 * over, two food items heal it, and its owner can make it sit or stand. Its goals swim, follow the
 * owner, open doors, wander, follow players holding its tempting food and look around. The
 * animation predicate picks a walk or sit loop from the entity's state, and func_230254_b_ splits
 * into a predicting branch and a server branch that does the taming and healing.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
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
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.meltavio.kikoriki.common.entities.BabyEntity;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BabyKrashEntity extends BabyEntity implements IAnimatable {
	
	/**
	 * Returned by getFactory so GeckoLib can keep animation state for this instance.
	 */
	private AnimationFactory factory = new AnimationFactory(this);
	
	/**
	 * Tempts with one item, while the healing check also accepts Items.field_151150_bK, so the two
	 * lists differ.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(Items.field_151172_bF);
	
	/**
	 * The cast assumes func_70661_as returns a GroundPathNavigator; any other navigator type
	 * throws ClassCastException here.
	 */
	public BabyKrashEntity(EntityType<? extends BabyKrashEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}
	
	/**
	 * Walking beats sitting; with neither, it returns STOP and no loop plays.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.baby_krash.walk", true));
			return PlayState.CONTINUE;
		}

		if (this.func_233685_eM_()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.baby_krash.sit", false));
			return PlayState.CONTINUE;
		}

		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// One controller with a 2.0f transition length, driven by predicate.
		data.addAnimationController(new AnimationController(this, "controller", 2.0f, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
	
	/**
	 * Lower numbers take precedence, so swimming and sitting come before following the owner, then
	 * doors, wandering, tempting and looking.
	 */
	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
	}
	
	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();

		// When field_72995_K is true nothing changes: the owner, a func_70909_n entity, or
		// KIKORIKI_ITEM offered to one not yet func_70909_n gets CONSUME, and anything else gets
		// PASS.
		if (this.field_70170_p.field_72995_K) {
			boolean flag = this.func_152114_e(player) || this.func_70909_n()
					|| item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();
			return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
		} else {
			if (this.func_70909_n()) {
				// Either food heals only while func_110143_aJ() is below func_110138_aP(); at full
				// value it falls through to the super call and sit toggle.
				if ((item == Items.field_151172_bF || item == Items.field_151150_bK) && this.func_110143_aJ() < this.func_110138_aP()) {
					if (!player.field_71075_bZ.field_75098_d) {
						itemstack.func_190918_g(1);
					}

					// Heals by the item's food value from func_219967_s(), with no fallback
					// amount.
					this.func_70691_i((float) item.func_219967_s().func_221466_a());
					return ActionResultType.SUCCESS;
				}

				// Dye items skip this block and reach the final super call.
				if (!(item instanceof DyeItem)) {
					ActionResultType actionresulttype = super.func_230254_b_(player, hand);
					// Only the player accepted by func_152114_e can toggle, and only when super's
					// result fails func_226246_a_ or func_70631_g_ holds. The toggle also clears
					// jumping, path and target.
					if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
						this.func_233686_v_(!this.func_233685_eM_());
						this.field_70703_bu = false;
						this.field_70699_by.func_75499_g();
						this.func_70624_b((LivingEntity) null);
						return ActionResultType.SUCCESS;
					}

					return actionresulttype;
				}
			} else if (item == KikorikiItems.KIKORIKI_ITEM.get()) {
				// One item is used on every offer unless field_75098_d is set, whether or not the
				// offer succeeds.
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}

				// nextInt(3) yields 0, 1 or 2, so about one offer in three succeeds, and only when
				// ForgeEventFactory.onAnimalTame returns false.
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
}
