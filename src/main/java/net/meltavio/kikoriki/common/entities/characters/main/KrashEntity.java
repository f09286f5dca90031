/*
 * Defines a tameable creature without anger handling that GeckoLib animates and players can tame,
 * feed and seat by hand. The animation predicate reads the same seated flag that right-click
 * toggles, so the sit loop follows interaction. Its leap and melee goals act on targets chosen by
 * the target goals, and breeding yields a BabyKrashEntity that inherits the owner.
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
import net.minecraft.entity.ai.goal.LeapAtTargetGoal;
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
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.FollowTigriciaGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyKrashEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class KrashEntity extends SmesharikEntity implements IAnimatable {

	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * Items.field_151172_bF lures through TemptGoal; feeding accepts it and also
	 * Items.field_151150_bK.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(Items.field_151172_bF);

	/**
	 * The constructor casts the navigator to GroundPathNavigator, so another navigator type would
	 * throw ClassCastException.
	 */
	public KrashEntity(EntityType<? extends KrashEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

		// Moving wins over sitting; with neither set, STOP halts the controller.
		if (event.isMoving()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.krash.walk", true));
			return PlayState.CONTINUE;
		}
		if (this.func_233685_eM_()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.krash.sit", true));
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

	@Override
	protected void func_184651_r() {
		// Following the owner (3) outranks leaping (4) and melee at 1.25 speed (5); LookAtGoal and
		// LookRandomlyGoal share priority 11.
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(3, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(4, new LeapAtTargetGoal(this, 0.4F));
		this.field_70714_bg.func_75776_a(5, new MeleeAttackGoal(this, 1.25D, true));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(7, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(8, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(9, new FollowTigriciaGoal(this, 1.0D, 3.0F, 7.0F));
		this.field_70714_bg.func_75776_a(10, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(11, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		this.field_70714_bg.func_75776_a(11, new LookRandomlyGoal(this));
		// Only owner-related and hurt-by goals pick targets, so the leap and melee goals act on
		// those alone.
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
		this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this));
	}

	public static AttributeModifierMap.MutableAttribute createKrashAttributes() {
		// Monster base set plus the same four overrides as DokkoEntity.
		return MonsterEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233821_d_, (double) 0.25F)
				.func_233815_a_(Attributes.field_233826_i_, 2.0D)
				.func_233815_a_(Attributes.field_233818_a_, 20.0D)
				.func_233815_a_(Attributes.field_233823_f_, 2.0D);
	}

	@Override
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		// Same sound at volume 0.15 and pitch 1.0 whatever pos or blockIn is.
		this.func_184185_a(SoundEvents.field_187824_en, 0.15F, 1.0F);
	}

	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();
		// Client side only predicts; unlike DokkoEntity there is no func_233678_J__ check, so any
		// KIKORIKI_ITEM held while func_70909_n() is false gives CONSUME.
		if (this.field_70170_p.field_72995_K) {
			boolean flag = this.func_152114_e(player) || this.func_70909_n()
					|| item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n();
			return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
		} else {
			if (this.func_70909_n()) {
				// Either food item heals, but only while func_110143_aJ() is below
				// func_110138_aP(); at full value it falls through to the sit toggle.
				if ((item == Items.field_151172_bF || item == Items.field_151150_bK) && this.func_110143_aJ() < this.func_110138_aP()) {
					if (!player.field_71075_bZ.field_75098_d) {
						itemstack.func_190918_g(1);
					}
					this.func_70691_i((float) item.func_219967_s().func_221466_a());
					return ActionResultType.SUCCESS;
				}
				// Dye items skip the toggle and fall to the super call at the end.
				if (!(item instanceof DyeItem)) {
					ActionResultType actionresulttype = super.func_230254_b_(player, hand);
					// Toggles sitting only for a player func_152114_e accepts, when super did not
					// consume the click or func_70631_g_() holds; clearing jump, path and target
					// keeps the new pose from being overridden.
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
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}
				// One-in-three chance, also requiring the Forge tame event not to be cancelled.
				if (this.field_70146_Z.nextInt(3) == 0
						&& !ForgeEventFactory.onAnimalTame(this, player)) {
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity) null);
					// New owners find the entity seated, so the predicate plays the sit loop.
					this.func_233686_v_(true);
					// Entity event 7 on success, 6 on failure; SUCCESS is returned either way.
					this.field_70170_p.func_72960_a(this, (byte) 7);
				} else {
					this.field_70170_p.func_72960_a(this, (byte) 6);
				}
				return ActionResultType.SUCCESS;
			}
			// Other items, including dyes on a tamed entity, go to the base class.
			return super.func_230254_b_(player, hand);
		}
	}

	@Override
	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
		// The cast needs BABY_KRASH_ENTITY to create a BabyKrashEntity.
		BabyKrashEntity babykrash = (BabyKrashEntity) KikorikiEntities.BABY_KRASH_ENTITY.func_200721_a(field_70170_p);
		UUID uuid = this.func_184753_b();
		// Owner is copied and func_70903_f(true) set only when func_184753_b() is non-null.
		if (uuid != null) {
			babykrash.func_184754_b(uuid);
			babykrash.func_70903_f(true);
		}
		return babykrash;
	}
}
