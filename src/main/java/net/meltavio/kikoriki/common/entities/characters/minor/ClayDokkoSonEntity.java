/*
 * Defines a GeckoLib-animated melee mob on SmesharikEntity whose targeting combines
 * FollowDokkoGoal and DefendDokkoTargetGoal, anger-gated player attacks and attacks on
 * HostileCreatureEntity. It keeps its anger state in plain fields rather than synced data.
 * func_70652_k starts a 10-tick attack timer, broadcasts status byte 4 and rolls damage from the
 * attribute set in createClayDokkoSonAttributes; func_70636_d counts that timer down and ticks
 * anger on the server. A synced PLAYER_CREATED bit is saved as "PlayerCreated" and read back on
 * load. While func_203008_ap() holds, each func_70619_bc call deals 2 damage to the mob.
 */
package net.meltavio.kikoriki.common.entities.characters.minor;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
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
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.RangedInteger;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.TickRangeConverter;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.meltavio.kikoriki.common.entities.HostileCreatureEntity;
import net.meltavio.kikoriki.common.entities.SmesharikEntity;
import net.meltavio.kikoriki.common.entities.ai.DefendDokkoTargetGoal;
import net.meltavio.kikoriki.common.entities.ai.FollowDokkoGoal;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class ClayDokkoSonEntity extends SmesharikEntity implements IAnimatable, IAngerable {
	
	/**
	 * These are synced byte flags, of which only bit 0 is ever read or written, through
	 * isPlayerCreated and setPlayerCreated.
	 */
	protected static final DataParameter<Byte> PLAYER_CREATED = EntityDataManager.func_187226_a(ClayDokkoSonEntity.class, DataSerializers.field_187191_a);

	private AnimationFactory factory = new AnimationFactory(this);
	
	/**
	 * ticks left in the current attack
	 */
	private int attackTimer;
	
	/**
	 * This converts 20–39 seconds into 400–780 ticks, picked from at random by func_230258_H__.
	 */
	private static final RangedInteger ANGER_TIME_RANGE = TickRangeConverter.func_233037_a_(20, 39);
	/**
	 * Anger time is a plain field here, so this class does not sync it to clients through the data
	 * manager.
	 */
	private int angerTime;
	private UUID angerTarget;

	public ClayDokkoSonEntity(EntityType<? extends ClayDokkoSonEntity> type, World worldIn) {
		super(type, worldIn);
		// The value is assigned after super, so it replaces whatever the superclass constructor
		// put in field_70138_W.
		this.field_70138_W = 1.0F;
	}
	
	/**
	 * Only movement has a clip; when the mob is still, STOP lets the controller blend out over the
	 * 5-tick transition set in registerControllers.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (event.isMoving()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.clay_dokko_son.move", true));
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
	
	/**
	 * MeleeAttackGoal heads the first list, so an acquired target outranks following and
	 * wandering; in the second list DefendDokkoTargetGoal is checked before retaliation,
	 * anger-gated players and hostile creatures.
	 */
	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
		this.field_70714_bg.func_75776_a(3, new FollowDokkoGoal(this, 1.0D, 3.0F, 7.0F));
		this.field_70714_bg.func_75776_a(4, new WaterAvoidingRandomWalkingGoal(this, 0.6D));
		this.field_70714_bg.func_75776_a(5, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(6, new LookRandomlyGoal(this));
		this.field_70715_bh.func_75776_a(1, new DefendDokkoTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new HurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<PlayerEntity>(this, PlayerEntity.class, 10, true, false, this::func_233680_b_));
		// The false argument turns off the line-of-sight requirement for HostileCreatureEntity
		// targets.
		this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal<>(this, HostileCreatureEntity.class, false));
		this.field_70715_bh.func_75776_a(5, new ResetAngerGoal<>(this, false));
	}
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(PLAYER_CREATED, Byte.valueOf((byte) 0));
	}
	
	/**
	 * Starts from MonsterEntity's base builder and overrides seven attributes; field_233823_f_ at
	 * 19.0 is the value func_226511_et_ feeds into the damage roll in func_70652_k.
	 */
	public static AttributeModifierMap.MutableAttribute createClayDokkoSonAttributes() {
		return MonsterEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233818_a_, 100.0D)
				.func_233815_a_(Attributes.field_233826_i_, 6.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.25D)
				.func_233815_a_(Attributes.field_233819_b_, 32.0D)
				.func_233815_a_(Attributes.field_233820_c_, 1.5D)
				.func_233815_a_(Attributes.field_233823_f_, 19.0D)
				.func_233815_a_(Attributes.field_233824_g_, 5.0D);
	}
	
	/**
	 * Returns false for every distance and multiplier without calling super, so none of the
	 * superclass handling for this callback runs.
	 */
	@Override
	public boolean func_225503_b_(float distance, float damageMultiplier) {
		return false;
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		
		// The timer, set to 10 by func_70652_k, drops by one per call and stops at 0.
		if (this.attackTimer > 0)
			--this.attackTimer;
		
		if (!this.field_70170_p.field_72995_K)
			this.func_241359_a_((ServerWorld) this.field_70170_p, true);
	}
	
	@Override
	protected void func_70619_bc() {
		// The damage repeats on every call while func_203008_ap() holds, 2 points each time, and
		// is applied before the superclass update.
		if (this.func_203008_ap()) {
			this.func_70097_a(DamageSource.field_76369_e, 2.0F);
		}
		
		super.func_70619_bc();
	}
	
	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		// The flag is always written, true or false, so a load restores it exactly; anger data
		// follows through func_233682_c_.
		compound.func_74757_a("PlayerCreated", this.isPlayerCreated());
		this.func_233682_c_(compound);
	}

	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		this.setPlayerCreated(compound.func_74767_n("PlayerCreated"));
		// Anger is restored only when field_72995_K is false, the guard that makes the ServerWorld
		// cast valid.
		if (!this.field_70170_p.field_72995_K)
			this.func_241358_a_((ServerWorld) this.field_70170_p, compound);
	}

	@Override
	public void func_230258_H__() {
		this.func_230260_a__(ANGER_TIME_RANGE.func_233018_a_(this.field_70146_Z));
	}
	
	@Override
	public void func_230260_a__(int time) {
		this.angerTime = time;
	}

	@Override
	public int func_230256_F__() {
		return this.angerTime;
	}

	@Override
	public void func_230259_a_(@Nullable UUID target) {
		this.angerTarget = target;
	}

	@Override
	public UUID func_230257_G__() {
		return this.angerTarget;
	}
	
	private float func_226511_et_() {
		return (float) this.func_233637_b_(Attributes.field_233823_f_);
	}
	
	@Override
	public boolean func_70652_k(Entity entityIn) {
		this.attackTimer = 10;
		this.field_70170_p.func_72960_a(this, (byte) 4);
		float f = this.func_226511_et_();
		// Damage is half the attribute plus a random whole number below it: with the default 19,
		// f1 = 9.5 + nextInt(19), which gives 9.5 to 27.5.
		float f1 = f > 0.0F ? f / 2.0F + (float) this.field_70146_Z.nextInt((int) f) : 0.0F;
		boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this), f1);
		if (flag) {
			// A hit that lands adds 0.4 to the target's vertical motion and then runs
			// func_174815_a with this entity and the target; a missed hit does neither.
			entityIn.func_213317_d(entityIn.func_213322_ci().func_72441_c(0.0D, (double) 0.4F, 0.0D));
			func_174815_a(this, entityIn);
		}
		
		return flag;
	}
	
	
	@OnlyIn(Dist.CLIENT)
	   public int getAttackTimer() {
	      return this.attackTimer;
	   }

	@Override
	protected void func_180429_a(BlockPos pos, BlockState blockIn) {
		// Volume 1.0 with pitch 0.2 plays this block-position sound at full loudness and very low
		// pitch.
		this.func_184185_a(SoundEvents.field_187882_fq, 1.0F, 0.2F);
	}
	
	// Player created
	public boolean isPlayerCreated() {
		// Only bit 0 is tested; the other bits of the byte do not affect the result.
		return (this.field_70180_af.func_187225_a(PLAYER_CREATED).byteValue() & 1) != 0;
	}
	
	public void setPlayerCreated(boolean playerCreated) {
		// The read-modify-write keeps the other bits: | 1 sets bit 0 and & -2 (binary ...11111110)
		// clears it, so a byte of 5 stays 5 when set and becomes 4 when cleared.
		byte b0 = this.field_70180_af.func_187225_a(PLAYER_CREATED).byteValue();
		if (playerCreated) {
			this.field_70180_af.func_187227_b(PLAYER_CREATED, (byte) (b0 | 1));
		} else {
			this.field_70180_af.func_187227_b(PLAYER_CREATED, (byte) (b0 & -2));
		}
	}

}
