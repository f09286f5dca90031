/*
 * Defines a melee mob built on SmesharikEntity and animated through GeckoLib; its one controller
 * runs predicate, which loops the walk animation only while the entity moves. func_184651_r
 * registers movement, look and FollowTigriciaGoal entries, plus target entries that take players
 * only when func_233680_b_ accepts them. func_70636_d breaks leaves blocks around the entity when
 * the mob-griefing event allows it. func_70652_k rolls hit damage from the attribute that
 * createBuffedChikoAttributes sets to 10. An int field and a UUID field are each written and read
 * through a setter and getter pair.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.LeavesBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.ResetAngerGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.RangedInteger;
import net.minecraft.util.TickRangeConverter;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.FollowTigriciaGoal;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class BuffedChikoEntity extends SmesharikEntity implements IAngerable, IAnimatable {
	/**
	 * Created once per instance and handed out by getFactory; GeckoLib keeps this entity's
	 * animation state in it.
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	private int attackTimer;
	/**
	 * Shared by every instance and built from the bounds 20 and 39; func_230258_H__ samples it
	 * with the entity's own field_70146_Z.
	 */
	private static final RangedInteger field_234196_bu_ = TickRangeConverter.func_233037_a_(20, 39);
	/**
	 * Written by func_230260_a__, either directly or with a value drawn from field_234196_bu_, and
	 * read back by func_230256_F__.
	 */
	private int field_234197_bv_;
	private UUID field_234198_bw_;

	public BuffedChikoEntity(EntityType<? extends BuffedChikoEntity> type, World worldIn) {
		super(type, worldIn);
		this.field_70138_W = 1.0F;
	}

	/**
	 * Checked by the controller each time it updates: moving keeps the walk loop going, and any
	 * other state returns STOP, because no idle animation is defined here.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving()) {
			event.getController()
					.setAnimation(new AnimationBuilder().addAnimation("animation.buffed_chicko.walk", true));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// The name "controller" and the 5 are GeckoLib's controller name and transition length;
		// this::predicate decides what the controller plays.
		data.addAnimationController(new AnimationController<BuffedChikoEntity>(this, "controller", 5, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.25D, true));
		this.field_70714_bg.func_75776_a(3, new MoveTowardsTargetGoal(this, 1.0D, 32.0F));
		this.field_70714_bg.func_75776_a(4, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(5, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(6, new LookRandomlyGoal(this));
		this.field_70714_bg.func_75776_a(7, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, SmesharikEntity.class, 10.0F, 0.01F));
		this.field_70714_bg.func_75776_a(9, new FollowTigriciaGoal(this, 1D, 3F, 7F));
		this.field_70715_bh.func_75776_a(0, new HurtByTargetGoal(this));
		// A player becomes a candidate only when func_233680_b_ accepts it, so this goal does not
		// target every nearby player.
		this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, 10, true, false,
				this::func_233680_b_));
		this.field_70715_bh.func_75776_a(2, new ResetAngerGoal<>(this, false));
	}

	/**
	 * Starts from MonsterEntity's base map and sets six values; field_233823_f_ at 10 is the one
	 * func_226511_et_ reads when damage is rolled.
	 */
	public static AttributeModifierMap.MutableAttribute createBuffedChikoAttributes() {
		return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233818_a_, 50D)
				.func_233815_a_(Attributes.field_233826_i_, 5D).func_233815_a_(Attributes.field_233821_d_, 0.25D)
				.func_233815_a_(Attributes.field_233820_c_, 0.5D).func_233815_a_(Attributes.field_233823_f_, 10D)
				.func_233815_a_(Attributes.field_233824_g_, 3D);
	}

	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		this.func_233682_c_(compound);
	}

	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		// field_72995_K must be false before the world is cast to ServerWorld; the same guard
		// protects the cast in func_70636_d.
		if (!this.field_70170_p.field_72995_K)
			this.func_241358_a_((ServerWorld) this.field_70170_p, compound);
	}

	public void func_70636_d() {
		super.func_70636_d();
		if (this.field_70123_F && ForgeEventFactory.getMobGriefingEvent(this.field_70170_p, this)) {
			boolean flag = false;
			// The box grows by 0.2 on every side, so blocks just touching the entity are included;
			// its corners are floored to whole positions below.
			AxisAlignedBB axisalignedbb = this.func_174813_aQ().func_186662_g(0.2D);

			for (BlockPos blockpos : BlockPos.func_191531_b(MathHelper.func_76128_c(axisalignedbb.field_72340_a),
					MathHelper.func_76128_c(axisalignedbb.field_72338_b),
					MathHelper.func_76128_c(axisalignedbb.field_72339_c),
					MathHelper.func_76128_c(axisalignedbb.field_72336_d),
					MathHelper.func_76128_c(axisalignedbb.field_72337_e),
					MathHelper.func_76128_c(axisalignedbb.field_72334_f))) {
				BlockState blockstate = this.field_70170_p.func_180495_p(blockpos);
				Block block = blockstate.func_177230_c();
				if (block instanceof LeavesBlock)
					flag = this.field_70170_p.func_225521_a_(blockpos, true, this) || flag;
			}

			// func_70664_aZ is called only if no leaves block returned true and field_70122_E
			// holds.
			if (!flag && this.field_70122_E)
				this.func_70664_aZ();
		}
		if (!this.field_70170_p.field_72995_K)
			this.func_241359_a_((ServerWorld) this.field_70170_p, true);
	}

	public void func_230258_H__() {
		// Draws a value from field_234196_bu_ with this entity's random source and stores it
		// through func_230260_a__.
		this.func_230260_a__(field_234196_bu_.func_233018_a_(this.field_70146_Z));
	}

	public void func_230260_a__(int time) {
		this.field_234197_bv_ = time;
	}

	public int func_230256_F__() {
		return this.field_234197_bv_;
	}

	public void func_230259_a_(@Nullable UUID target) {
		this.field_234198_bw_ = target;
	}

	public UUID func_230257_G__() {
		return this.field_234198_bw_;
	}

	private float func_226511_et_() {
		return (float) this.func_233637_b_(Attributes.field_233823_f_);
	}

	/**
	 * With the attribute at 10, f is 10, so f1 = 10 / 2 + nextInt(10), which gives a whole number
	 * from 5 to 14.
	 */
	public boolean func_70652_k(Entity entityIn) {
		this.attackTimer = 10;
		this.field_70170_p.func_72960_a(this, (byte) 4);
		float f = this.func_226511_et_();
		// The (int) f > 0 guard keeps nextInt from getting a bound of zero or less, which it
		// rejects; a value below 1, such as 0.5, is used unchanged.
		float f1 = (int) f > 0 ? f / 2.0F + this.field_70146_Z.nextInt((int) f) : f;
		boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this), f1);
		// Only when func_70097_a reports the hit as applied does the target's func_213322_ci value
		// go through func_72441_c(0, 0.4, 0), followed by func_174815_a.
		if (flag) {
			entityIn.func_213317_d(
					entityIn.func_213322_ci().func_72441_c(0.0D, 0.4F, 0.0D));
			this.func_174815_a(this, entityIn);
		}

		return flag;
	}

	/**
	 * The empty body replaces the inherited func_180429_a, so a call to it does nothing for this
	 * entity.
	 */
	protected void func_180429_a(BlockPos pos, BlockState state) {
	}

}
