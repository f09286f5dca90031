/*
 * Defines a tameable, angerable creature that GeckoLib animates, gives a fixed set of AI goals,
 * and that players can tame, feed and seat by hand. The animation predicate reads the same seated
 * flag that right-click toggles, so the sit loop follows interaction. Anger is kept in a synced
 * ANGER_TIME value plus a UUID field, both reached through the IAngerable methods. The server-side
 * func_241359_a_ call in func_70636_d and the target goals work with that anger state. Each tick
 * also eases the field_233821_d_ attribute toward 0.25 or 0.35, and breeding yields a
 * BabyDokkoEntity that inherits the owner.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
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
import net.minecraft.item.crafting.Ingredient;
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
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.FollowTigriciaGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyDokkoEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.ClayDokkoSonEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class DokkoEntity extends SmesharikEntity implements IAnimatable, IAngerable {

	private AnimationFactory factory = new AnimationFactory(this);

	/**
	 * Only the sandwich item matches; TemptGoal lures with it, and the feeding branch of
	 * func_230254_b_ tests the same item directly.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.func_199804_a(KikorikiItems.SANDWICH.get());

	/**
	 * Synced anger countdown, given a default of 0 in func_70088_a and read and written through
	 * the IAngerable methods below.
	 */
	private static final DataParameter<Integer> ANGER_TIME = EntityDataManager.func_187226_a(WallyEntity.class,
			DataSerializers.field_187192_b);
	private static final RangedInteger ANGER_TIME_RANGE = TickRangeConverter.func_233037_a_(20, 39);
	/**
	 * Anger target UUID behind func_230257_G__ and func_230259_a_; may be null.
	 */
	private UUID field_234231_bH_;

	public DokkoEntity(EntityType<? extends DokkoEntity> type, World worldIn) {
		super(type, worldIn);
		((GroundPathNavigator) this.func_70661_as()).func_179688_b(true);
		this.field_70138_W = 1.0F;
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Moving wins over sitting; with neither, STOP halts the controller.
		if (event.isMoving()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.dokko.move", true));
			return PlayState.CONTINUE;
		}
		if (this.func_233685_eM_()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.dokko.sit", true));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// 5 is the transition length in ticks when switching between the move and sit loops.
		data.addAnimationController(new AnimationController(this, "controller", 5, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	protected void func_184651_r() {
		// Lower numbers take precedence over higher ones needing the same control, so melee (3)
		// preempts following the owner (4), and AvoidEntityGoal (12) yields to everything above
		// it.
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new SitGoal(this));
		this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, false));
		this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(8, new FollowTigriciaGoal(this, 1.0D, 3.0F, 7.0F));
		this.field_70714_bg.func_75776_a(9, new TemptGoal(this, 1.0D, false, FOOD_ITEMS));
		this.field_70714_bg.func_75776_a(10, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		this.field_70714_bg.func_75776_a(11, new LookRandomlyGoal(this));
		this.field_70714_bg.func_75776_a(12, new AvoidEntityGoal<>(this, ClayDokkoSonEntity.class, 8.0F, 1.0D, 1.0D));
		this.field_70715_bh.func_75776_a(1, new OwnerHurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new OwnerHurtTargetGoal(this));
		this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this));
		// Players are targeted only if func_233680_b_ accepts them, with 10 as the random check
		// interval and sight required.
		this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, 10, true,
				false, this::func_233680_b_));
		this.field_70715_bh.func_75776_a(5, new ResetAngerGoal<>(this, true));
	}

	public static AttributeModifierMap.MutableAttribute createDokkoAttributes() {
		// Monster base set plus four overrides; the 0.25 here matches the idle target speed used
		// in func_70636_d.
		return MonsterEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233821_d_, (double) 0.25F)
				.func_233815_a_(Attributes.field_233826_i_, 2.0D)
				.func_233815_a_(Attributes.field_233818_a_, 20.0D)
				.func_233815_a_(Attributes.field_233823_f_, 2.0D);
	}

	@Override
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		this.func_184185_a(SoundEvents.field_187566_ao, 0.15F, 1.0F);
	}

	@Override
	protected void func_70088_a() {
		// super runs first so the base parameters exist before ANGER_TIME is registered with
		// default 0.
		super.func_70088_a();
		this.field_70180_af.func_187214_a(ANGER_TIME, 0);
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		// Speed adjustment runs only while func_70089_S() holds; the anger update below runs
		// either way.
		if (this.func_70089_S()) {
			if (this.func_70610_aX()) {
				// Pinned to 0 while func_70610_aX() holds, so no easing happens in that state.
				this.func_110148_a(Attributes.field_233821_d_).func_111128_a(0.0D);
			} else {
				// Target is 0.35 with a target set, else 0.25; blending by 0.1 eases the base
				// value, so from 0.25 toward 0.35 it becomes 0.26 after one tick and 0.269 after
				// two.
				double d0 = this.func_70638_az() != null ? 0.35D : (double) 0.25F;
				double d1 = this.func_110148_a(Attributes.field_233821_d_).func_111125_b();
				this.func_110148_a(Attributes.field_233821_d_)
						.func_111128_a(MathHelper.func_219803_d(0.1D, d1, d0));
			}
		}
		// The ServerWorld cast is valid only because this branch excludes the client side.
		if (!this.field_70170_p.field_72995_K) {
			this.func_241359_a_((ServerWorld) this.field_70170_p, true);
		}
	}

	@Override
	public boolean func_70652_k(Entity entityIn) {
		// The attack attribute is truncated to int, so 2.7 would deal 2; follow-up effects apply
		// only if the hit landed.
		boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this),
				(float) ((int) this.func_233637_b_(Attributes.field_233823_f_)));
		if (flag) {
			this.func_174815_a(this, entityIn);
		}
		return flag;
	}

	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack itemstack = player.func_184586_b(hand);
		Item item = itemstack.func_77973_b();
		// Client side only predicts without changing state: && binds tighter than ||, so the item
		// test counts only when func_70909_n() and func_233678_J__() are both false.
		if (this.field_70170_p.field_72995_K) {
			boolean flag = this.func_152114_e(player) || this.func_70909_n()
					|| item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_70909_n() && !this.func_233678_J__();
			return flag ? ActionResultType.CONSUME : ActionResultType.PASS;
		} else {
			if (this.func_70909_n()) {
				// Heals only below func_110138_aP(); at full value the sandwich reaches the sit
				// toggle below instead.
				if (item == KikorikiItems.SANDWICH.get() && this.func_110143_aJ() < this.func_110138_aP()) {
					if (!player.field_71075_bZ.field_75098_d) {
						itemstack.func_190918_g(1);
					}
					this.func_70691_i((float) item.func_219967_s().func_221466_a());
					return ActionResultType.SUCCESS;
				}
				// Dye items skip the toggle and reach the final super call.
				if (!(item instanceof DyeItem)) {
					ActionResultType actionresulttype = super.func_230254_b_(player, hand);
					// Toggles sitting only for a player func_152114_e accepts, when super did not
					// consume the click or func_70631_g_() holds; clearing jump, path and target
					// keeps the new pose from being overridden at once.
					if ((!actionresulttype.func_226246_a_() || this.func_70631_g_()) && this.func_152114_e(player)) {
						this.func_233686_v_(!this.func_233685_eM_());
						this.field_70703_bu = false;
						this.field_70699_by.func_75499_g();
						this.func_70624_b((LivingEntity) null);
						return ActionResultType.SUCCESS;
					}
					return actionresulttype;
				}
			} else if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.func_233678_J__()) {
				// The item is used up on every attempt, whether taming succeeds or not.
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}
				// One-in-three chance, and the Forge tame event must not be cancelled, since
				// onAnimalTame returns true when it is.
				if (this.field_70146_Z.nextInt(3) == 0
						&& !ForgeEventFactory.onAnimalTame(this, player)) {
					this.func_193101_c(player);
					this.field_70699_by.func_75499_g();
					this.func_70624_b((LivingEntity) null);
					// Newly tamed, it starts seated, which the predicate plays as the sit loop.
					this.func_233686_v_(true);
					// Entity event 7 on success, 6 on failure; both paths return SUCCESS.
					this.field_70170_p.func_72960_a(this, (byte) 7);
				} else {
					this.field_70170_p.func_72960_a(this, (byte) 6);
				}
				return ActionResultType.SUCCESS;
			}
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

	@Override
	public void func_230258_H__() {
		// Draws a random anger time from ANGER_TIME_RANGE using the entity's own random.
		this.func_230260_a__(ANGER_TIME_RANGE.func_233018_a_(this.field_70146_Z));
	}

	@Nullable
	@Override
	public UUID func_230257_G__() {
		return this.field_234231_bH_;
	}

	@Override
	public void func_230259_a_(@Nullable UUID target) {
		this.field_234231_bH_ = target;
	}

	@Override
	public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
		// The cast requires BABY_DOKKO_ENTITY to create a BabyDokkoEntity.
		BabyDokkoEntity babydokko = (BabyDokkoEntity) KikorikiEntities.BABY_DOKKO_ENTITY.func_200721_a(field_70170_p);
		UUID uuid = this.func_184753_b();
		// Owner is copied and func_70903_f(true) set only when func_184753_b() is non-null.
		if (uuid != null) {
			babydokko.func_184754_b(uuid);
			babydokko.func_70903_f(true);
		}
		return babydokko;
	}

	public static enum Cracks {
		NONE(1.0f), LOW(0.75f), MEDIUM(0.5f), HIGH(0.25f);

		/**
		 * Sorted ascending: HIGH, MEDIUM, LOW, NONE, so the lookup finds the smallest fraction
		 * above its input.
		 */
		private static final List<Cracks> BY_DAMAGE = Stream.of(Cracks.values())
				.sorted(Comparator.comparingDouble(crack -> (double) crack.fraction))
				.collect(ImmutableList.toImmutableList());
		private final float fraction;

		private Cracks(float cracks) {
			this.fraction = cracks;
		}

		/**
		 * Strict comparison: 0.1 gives HIGH, 0.25 and 0.3 give MEDIUM, 0.8 gives NONE, and 1.0 or
		 * more falls through to NONE.
		 */
		public static Cracks byFraction(float fraction) {
			for (Cracks crack : BY_DAMAGE) {
				if (fraction < crack.fraction) {
					return crack;
				}
			}
			return NONE;
		}
	}
}
