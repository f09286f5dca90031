/*
 * Defines a tameable ground creature whose GeckoLib controller plays a walk loop while moving and
 * a sit loop while sitting. Its func_70636_d only counts featherDropTime down to a PIN_FEATHER
 * drop, with no wing or fall-speed handling. func_230254_b_ heals from a ten-item food set,
 * toggles sitting, or tries a one-in-three tame with KIKORIKI_ITEM, and func_241840_a yields a
 * BabyPinEntity carrying the owner UUID. Its goals add FollowTigriciaGoal and a gaze toward
 * BibiEntity to the usual follow, wander and door goals.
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
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.FollowTigriciaGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyPinEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class PinEntity extends SmesharikEntity implements IFlyingAnimal, IAnimatable {

	/**
	 * Holds this entity's GeckoLib animation state, returned from getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * Tempts with ten items: six vanilla ones plus four KikorikiItems entries fetched once, when
	 * the class initialises. The healing test in func_230254_b_ repeats these ten by hand and must
	 * be kept in step.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(Items.field_196086_aW, Items.field_196087_aX, Items.field_196088_aY, Items.field_203797_aN, Items.field_203796_aM, Items.field_204272_aO, (IItemProvider)KikorikiItems.RAW_FISH.get(), (IItemProvider)KikorikiItems.CRAB_MEAT.get(), (IItemProvider)KikorikiItems.FISH_BUCKET.get(), (IItemProvider)KikorikiItems.CRAB_BUCKET.get());

	/**
	 * The first drop comes 6000 to 11999 countdown steps after creation, and each drop rerolls the
	 * delay in the same way.
	 */
	public int featherDropTime = this.field_70146_Z.nextInt(6000) + 6000;

	/**
	 * The cast that follows throws ClassCastException if func_70661_as does not return a
	 * GroundPathNavigator.
	 */
	public PinEntity(EntityType<? extends PinEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator)this.func_70661_as()).func_179688_b(true);
	}

	/**
	 * Unlike the ground check in OlgaEntity, any movement wins here, so a sitting entity that is
	 * being moved shows walk, not sit. Neither case applying returns STOP.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.pin.walk", true));
			return PlayState.CONTINUE;
		}

		if (this.func_233685_eM_()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.pin.sit", true));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController<PinEntity>(this, "controller", 5, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * Random walking at 5 outranks door opening and FollowTigriciaGoal at 8, so that goal runs
	 * only when nothing with a lower number holds the needed controls.
	 */
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(7, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(8, new FollowTigriciaGoal(this, 1.0D, 3.0F, 7.0F));
		this.field_70714_bg.func_75776_a(9, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(10, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		// LookAtGoal with 10.0F range and 0.01F chance: looking at a nearby BibiEntity starts
		// rarely, after the player-watching goal at priority 10.
		this.field_70714_bg.func_75776_a(11, new LookAtGoal(this, BibiEntity.class, 10.0F, 0.01F));
		this.field_70714_bg.func_75776_a(12, new LookRandomlyGoal(this));
		
		
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
		this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this, new Class[0]));
	}

	/**
	 * Overrides four attributes on MonsterEntity's base builder with 0.25, 2.0, 20.0 and 2.0, the
	 * same values OlgaEntity uses.
	 */
	public static AttributeModifierMap.MutableAttribute createPinAttributes() {
		return MonsterEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233821_d_, 0.25D)
				.func_233815_a_(Attributes.field_233826_i_, 2.0D)
				.func_233815_a_(Attributes.field_233818_a_, 20.0D)
				.func_233815_a_(Attributes.field_233823_f_, 2.0D);
	}

	
	
	/**
	 * Every step plays one fixed sound at volume 0.15, whichever block is underfoot.
	 */
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		func_184185_a(SoundEvents.field_187538_aa, 0.15F, 1.0F);
	}

	public void func_70636_d() {
		super.func_70636_d();
		// The timer moves only while field_72995_K is false and func_70089_S holds. At zero it
		// plays a sound with pitch (a - b) * 0.2 + 1, in roughly 0.8..1.2, drops one PIN_FEATHER
		// and rerolls.
		if (!this.field_70170_p.field_72995_K && func_70089_S() && --this.featherDropTime <= 0) {
			func_184185_a(SoundEvents.field_187665_Y, 1.0F, (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.0F);
			func_199703_a(KikorikiItems.PIN_FEATHER.get());
			this.featherDropTime = this.field_70146_Z.nextInt(6000) + 6000;
		}
	}

	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();
		// With field_72995_K true, only CONSUME or PASS is reported and no state changes.
		if (this.field_70170_p.field_72995_K) {
			boolean consume = (func_152114_e(player) || func_70909_n() || (item == KikorikiItems.KIKORIKI_ITEM.get() && !func_70909_n()));
			return consume ? ActionResultType.CONSUME : ActionResultType.PASS;
		}
		if (func_70909_n()) {
			// Food helps only below maximum health. Food offered at full health is not a DyeItem,
			// so it goes on to the parent call and may toggle sitting.
			if ((item == Items.field_196086_aW || item == Items.field_196087_aX || item == Items.field_196088_aY || item == Items.field_203797_aN || item == Items.field_203796_aM || item == Items.field_204272_aO || item == KikorikiItems.RAW_FISH.get() || item == KikorikiItems.CRAB_MEAT.get() || item == KikorikiItems.FISH_BUCKET.get() || item == KikorikiItems.CRAB_BUCKET.get()) && func_110143_aJ() < func_110138_aP()) {
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}
				// A food-bearing item heals by its food value, anything else in the list by 10;
				// creative-style players, detected through field_75098_d, keep their item.
				func_70691_i(item.func_219971_r() ? ((Item)item).func_219967_s().func_221466_a() : 10);
				return ActionResultType.SUCCESS;
			}
			// Dyes bypass this and end in the final super call. Otherwise the parent acts first,
			// and the sit toggle runs only for a func_152114_e player when the parent did not
			// consume or func_70631_g_ holds.
			if (!(item instanceof DyeItem)) {
				ActionResultType actionResult = super.func_230254_b_(player, hand);
				if ((!actionResult.func_226246_a_() || func_70631_g_()) && func_152114_e(player)) {
					func_233686_v_(!func_233685_eM_());
					this.field_70703_bu = false;
					this.field_70699_by.func_75499_g();
					func_70624_b((LivingEntity)null);
					return ActionResultType.SUCCESS;
				}
				return actionResult;
			}
		} else if (item == KikorikiItems.KIKORIKI_ITEM.get()) {
			if (!player.field_71075_bZ.field_75098_d) {
				itemstack.func_190918_g(1);
			}
			// A 1-in-3 roll that a cancelling onAnimalTame listener can veto. On success it claims
			// the player as owner, stops, sits and broadcasts status 7; on failure it broadcasts
			// 6.
			if (this.field_70146_Z.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
				func_193101_c(player);
				this.field_70699_by.func_75499_g();
				func_70624_b((LivingEntity)null);
				func_233686_v_(true);
				this.field_70170_p.func_72960_a(this, (byte)7);
			} else {
				this.field_70170_p.func_72960_a(this, (byte)6);
			}
			return ActionResultType.SUCCESS;
		}
		return super.func_230254_b_(player, hand);
	}

	/**
	 * Builds the BabyPinEntity in this entity's world regardless of the partner, and copies an
	 * owner UUID plus func_70903_f(true) only when func_184753_b is non-null.
	 */
	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
		BabyPinEntity babyPin = (BabyPinEntity)KikorikiEntities.BABY_PIN_ENTITY.func_200721_a(this.field_70170_p);
		UUID uuid = func_184753_b();
		if (uuid != null) {
			babyPin.func_184754_b(uuid);
			babyPin.func_70903_f(true);
		}
		return babyPin;
	}
}
