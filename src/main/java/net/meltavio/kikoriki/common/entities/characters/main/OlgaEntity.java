/*
 * Defines a tameable creature that walks on the ground, falls more slowly while airborne, and
 * picks its looping animation through one GeckoLib controller. Each func_70636_d tick updates the
 * wing values, damps downward motion when field_70122_E is false, and counts featherDropTime down
 * to a feather drop. func_230254_b_ sends a player's click to one of three outcomes: healing with
 * the four food items, toggling sitting, or a one-in-three taming attempt with KIKORIKI_ITEM.
 * func_241840_a produces a BabyOlgaEntity that inherits the owner UUID. In func_184651_r, the
 * lower priority numbers win when goals compete.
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
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyOlgaEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class OlgaEntity extends SmesharikEntity implements IFlyingAnimal, IAnimatable {

	/**
	 * Per-instance animation state returned by getFactory; the one controller added in
	 * registerControllers runs against it.
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * Used only by the TemptGoal. The healing check in func_230254_b_ lists the same four items
	 * again by hand, so both lists must change together or the entity will follow food it won't
	 * eat, or the reverse.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(Items.field_185163_cU, Items.field_151081_bc, Items.field_151080_bb, Items.field_151014_N);
	/**
	 * Wing state advanced every func_70636_d call; oFlap and oFlapSpeed keep the previous tick's
	 * wingRotation and destPos so a renderer can interpolate between ticks.
	 */
	public float wingRotation;
	public float destPos;
	public float oFlapSpeed;

	public float oFlap;

	public float wingRotDelta = 1.0F;

	/**
	 * nextInt(6000) yields 0..5999, so the first feather comes 6000 to 11999 countdown steps after
	 * creation; each drop rerolls the same range.
	 */
	public int featherDropTime = this.field_70146_Z.nextInt(6000) + 6000;

	public OlgaEntity(EntityType<? extends OlgaEntity> type, World worldIn) {
		// The cast on the next line assumes func_70661_as returns a GroundPathNavigator; any other
		// navigator type throws ClassCastException during construction.
		super(type, worldIn);
		((GroundPathNavigator)this.func_70661_as()).func_179688_b(true);
	}

	/**
	 * The first matching test wins. Moving with field_70122_E true gives the move loop, which
	 * beats sitting; sitting beats flapping. Moving while field_70122_E is false skips the first
	 * test and, unless sitting, flaps. Standing still on the ground returns STOP, so no loop
	 * plays.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving() && this.field_70122_E) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.olga.move", true));
			return PlayState.CONTINUE;
		}

		if (this.func_233685_eM_()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.olga.sit", true));
			return PlayState.CONTINUE;
		}

		if (!this.field_70122_E) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.olga.flapping", true));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// The 5 is the tick length GeckoLib blends over when predicate switches to a different
		// animation.
		data.addAnimationController(new AnimationController<OlgaEntity>(this, "controller", 5, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * SitGoal at priority 2 outranks melee, following and wandering, so a sitting entity holds its
	 * place. In the target selector, the owner's attacker and the owner's target come before plain
	 * retaliation.
	 */
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(8, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(9, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		this.field_70714_bg.func_75776_a(10, new LookRandomlyGoal(this));
		
		
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
		this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this, new Class[0]));
	}

	/**
	 * Builds on MonsterEntity's base attribute set and overrides four attributes with 0.25, 2.0,
	 * 20.0 and 2.0.
	 */
	public static AttributeModifierMap.MutableAttribute createOlgaAttributes() {
		return MonsterEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233821_d_, 0.25D)
				.func_233815_a_(Attributes.field_233826_i_, 2.0D)
				.func_233815_a_(Attributes.field_233818_a_, 20.0D)
				.func_233815_a_(Attributes.field_233823_f_, 2.0D);
	}

	/**
	 * Returns false for every distance and multiplier without calling super, so none of the
	 * parent's fall handling runs.
	 */
	public boolean func_225503_b_(float distance, float damageMultiplier) {
		return false;
	}

	
	/**
	 * Plays the same sound at volume 0.15 and pitch 1.0 on every step, whatever pos and blockIn
	 * are.
	 */
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		func_184185_a(SoundEvents.field_187538_aa, 0.15F, 1.0F);
	}

	public void func_70636_d() {
		super.func_70636_d();
		this.oFlap = this.wingRotation;
		this.oFlapSpeed = this.destPos;
		// destPos drops 0.3 per tick while field_70122_E is true and rises 1.2 otherwise. After
		// the clamp, one airborne tick from 0 gives 1.0, and after landing from 1.0 it steps 0.7,
		// 0.4, 0.1, 0.0.
		this.destPos = (float) (this.destPos + (this.field_70122_E ? -1 : 4) * 0.3D);
		this.destPos = MathHelper.func_76131_a(this.destPos, 0.0F, 1.0F);
		// Resetting to 1 before the 0.9 decay keeps wingRotation growing by 1.8 each airborne
		// tick. On the ground the increment shrinks by a factor of 0.9 per tick: 1.62, 1.458 and
		// so on toward zero.
		if (!this.field_70122_E && this.wingRotDelta < 1.0F) {
			this.wingRotDelta = 1.0F;
		}
		this.wingRotDelta = (float) (this.wingRotDelta * 0.9D);
		Vector3d motion = func_213322_ci();
		// Slow the fall while airborne
		if (!this.field_70122_E && motion.field_72448_b < 0.0D) {
			// Only the vertical component is scaled, so a y motion of -0.5 becomes -0.3. The < 0
			// test leaves upward motion untouched.
			func_213317_d(motion.func_216372_d(1.0D, 0.6D, 1.0D));
		}
		this.wingRotation += this.wingRotDelta * 2.0F;
		// Short-circuiting skips the decrement unless field_72995_K is false and func_70089_S
		// holds, which pauses the timer. At 0 it plays a sound with pitch in roughly 0.8..1.2,
		// drops one OLGA_FEATHER and rerolls the delay.
		if (!this.field_70170_p.field_72995_K && func_70089_S() && --this.featherDropTime <= 0) {
			func_184185_a(SoundEvents.field_187665_Y, 1.0F, (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.0F);
			func_199703_a(KikorikiItems.OLGA_FEATHER.get());
			this.featherDropTime = this.field_70146_Z.nextInt(6000) + 6000;
		}
	}
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();
		// On this side nothing changes and only the result is predicted: CONSUME when
		// func_152114_e passes, when func_70909_n holds, or when KIKORIKI_ITEM is held; PASS
		// otherwise.
		if (this.field_70170_p.field_72995_K) {
			boolean consume = (func_152114_e(player) || func_70909_n() || (item == KikorikiItems.KIKORIKI_ITEM.get() && !func_70909_n()));
			return consume ? ActionResultType.CONSUME : ActionResultType.PASS;
		}
		// Food heals only while func_110143_aJ is below func_110138_aP. At full health, food is
		// not a DyeItem, so it falls through to the sit toggle below.
		if (func_70909_n()) {
			if ((item == Items.field_185163_cU || item == Items.field_151014_N || item == Items.field_151081_bc
					|| item == Items.field_151080_bb) && func_110143_aJ() < func_110138_aP()) {
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}
				// Heals by the item's food value when func_219971_r reports food properties, and
				// by a flat 10 otherwise. One item is used up unless field_75098_d is set.
				func_70691_i(item.func_219971_r() ? ((Item)item).func_219967_s().func_221466_a() : 10);
				return ActionResultType.SUCCESS;
			}
			// A DyeItem skips this block and reaches the super call at the end. Other items go to
			// the parent first. If that result fails func_226246_a_, or func_70631_g_ holds, and
			// the player passes func_152114_e, then sitting flips, field_70703_bu is reset, the
			// path is cleared and the target is dropped.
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
			// Succeeds 1 time in 3, and only if onAnimalTame returns false, meaning no Forge
			// listener cancelled the tame. Success records the player with func_193101_c, halts,
			// sits and broadcasts status 7; failure broadcasts 6. Both cases still cost one item
			// and return SUCCESS.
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
	 * Ignores serverWorld and ageable and creates the baby in this entity's own world. When
	 * func_184753_b gives a UUID, the baby gets it and func_70903_f(true); with no UUID the baby
	 * comes back as created.
	 */
	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
		BabyOlgaEntity babyOlga = (BabyOlgaEntity)KikorikiEntities.BABY_OLGA_ENTITY.func_200721_a(this.field_70170_p);
		UUID uuid = func_184753_b();
		if (uuid != null) {
			babyOlga.func_184754_b(uuid);
			babyOlga.func_70903_f(true);
		}
		return babyOlga;
	}
}
