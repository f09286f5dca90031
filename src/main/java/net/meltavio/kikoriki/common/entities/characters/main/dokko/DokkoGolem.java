/*
 * Defines a neutral GeckoLib-animated golem whose anger countdown lives in synced entity data and
 * whose anger target is a UUID field; both are written and read by the NeutralMob save helpers.
 * Each server AI step updates that anger and, when the config switch, a collision and the
 * mob-griefing check all allow it, breaks blocks around the golem's box. Its goals attack players
 * it is angry at, its attackers and hostile characters, and its melee hit rolls random damage and
 * lifts the target.
 */
package net.meltavio.kikoriki.common.entities.characters.main.dokko;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.HostileCharacter;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.config.KikorikiConfig;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Dokko's clay golem: a big neutral character with heavy hits. Water and rain hurt it, falls do
 * not. Its anger is synced, so the client can draw the angry look. With the config switch on and
 * mob griefing allowed, it breaks the blocks it walks into.
 */
public class DokkoGolem extends Smesharik implements GeoEntity, NeutralMob {

	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.dokko_golem.move");

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Remaining anger ticks, kept as synced data so client and server read the same countdown; its
	 * default must be defined in m_8097_ before any get or set.
	 */
	private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(DokkoGolem.class, EntityDataSerializers.f_135028_);
	/**
	 * Anger lengths are given in seconds and become ticks, so each m_6825_ call picks 400 to 780
	 * ticks.
	 */
	private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
	/**
	 * The anger target is kept by UUID rather than as an entity; null means no target. It is saved
	 * and loaded together with the anger time.
	 */
	@Nullable
	private UUID persistentAngerTarget;

	public DokkoGolem(EntityType<? extends DokkoGolem> type, Level worldIn) {
		super(type, worldIn);
	}

	/**
	 * While moving, the move loop plays; otherwise the controller stops, so a standing golem plays
	 * no animation.
	 */
	protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
		if (event.isMoving()) {
			return event.setAndContinue(MOVE_ANIM);
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		// A transition length of 0 switches animations at once.
		controllerRegistrar.add(new AnimationController<DokkoGolem>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	/**
	 * Dokko's DokkoCallGolemForHelpGoal hands nearby golems its attacker as their target.
	 */
	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
		this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.6D));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 6.0F));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		// Players are attacked only while the golem is angry at them.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
		// Hostile characters are targeted without the anger check used for players.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, HostileCharacter.class, false));
		this.f_21346_.m_25352_(5, new ResetUniversalAngerTargetGoal<>(this, false));
	}

	public static AttributeSupplier.Builder createDokkoGolemAttributes() {
		// The 19 attack damage is the value m_7327_ reads; changing it shifts the random hit
		// range.
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 100.0D)
				.m_22268_(Attributes.f_22284_, 6.0D)
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22277_, 32.0D)
				.m_22268_(Attributes.f_22278_, 1.5D)
				.m_22268_(Attributes.f_22281_, 19.0D)
				.m_22268_(Attributes.f_22282_, 5.0D);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Starts at 0, which means not angry.
		this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Anger time and target UUID are written after the parent's data.
		this.m_21678_(compound);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Anger is read back after the parent's data, with the current level passed to the helper.
		this.m_147285_(this.m_9236_(), compound);
	}

	@Override
	public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
		// Returning false cancels fall damage from any height.
		return false;
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// Anger and block breaking run only on the server; the client sees anger through the
		// synced value.
		if (!this.m_9236_().f_46443_) {
			this.m_21666_((ServerLevel) this.m_9236_(), true);
			// All three checks must pass, and the mob-griefing event is only asked once the config
			// switch and the collision flag are both set.
			if (KikorikiConfig.allowsDokkoGolemBreakingBlocks && this.f_19862_ && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
				this.breakBlocksInTheWay();
			}
		}
	}

	/**
	 * Breaks every solid block that touches the golem's box, grown by 0.2 to the sides, from its
	 * feet up. Unbreakable blocks stay.
	 */
	private void breakBlocksInTheWay() {
		// Example: a box spanning x 0.3 to 1.7 grows to 0.1 to 1.9, so flooring gives columns 0
		// and 1; y spans the blocks from the feet to the top of the unchanged height.
		AABB box = this.m_20191_().m_82377_(0.2D, 0.0D, 0.2D);
		for (int x = Mth.m_14107_(box.f_82288_); x <= Mth.m_14107_(box.f_82291_); ++x) {
			for (int y = Mth.m_14107_(box.f_82289_); y <= Mth.m_14107_(box.f_82292_); ++y) {
				for (int z = Mth.m_14107_(box.f_82290_); z <= Mth.m_14107_(box.f_82293_); ++z) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockState state = this.m_9236_().m_8055_(pos);
					// Skips air and any block holding a fluid; a negative destroy speed marks an
					// unbreakable block, which stays.
					if (!state.m_60795_() && state.m_60819_().m_76178_() && state.m_60800_(this.m_9236_(), pos) >= 0.0F) {
						// The block drops its items, with the golem named as the breaker.
						this.m_9236_().m_46953_(pos, true, this);
					}
				}
			}
		}
	}

	/**
	 * Water and rain hurt the golem by 2 each server step.
	 */
	@Override
	protected void m_8024_() {
		if (this.m_20071_()) {
			this.m_6469_(this.m_269291_().m_269063_(), 2.0F);
		}
		super.m_8024_();
	}

	/**
	 * Deals half the attack damage plus a random part below the whole, and throws the target up.
	 * With 19 that is 9.5 to 27.5.
	 */
	@Override
	public boolean m_7327_(Entity target) {
		// Event 4 is broadcast before damage is tried, so it is sent even when the hit fails.
		this.m_9236_().m_7605_(this, (byte) 4);
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		// The int cast drops any fraction of the attack damage before the roll, so 19 gives 9.5
		// plus 0 to 18.
		float dealt = damage > 0.0F ? damage / 2.0F + this.f_19796_.m_188503_((int) damage) : 0.0F;
		boolean flag = target.m_6469_(this.m_269291_().m_269333_(this), dealt);
		if (flag) {
			// The 0.4 upward push is added to the target's current motion, and only after a hit
			// lands.
			target.m_20256_(target.m_20184_().m_82520_(0.0D, 0.4D, 0.0D));
			this.m_19970_(this, target);
		}
		return flag;
	}

	@Override
	public int m_6784_() {
		return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
	}

	@Override
	public void m_7870_(int time) {
		this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, time);
	}

	@Override
	public void m_6825_() {
		// Each call draws a new random length, so repeated provocation can shorten or lengthen the
		// current anger.
		this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
	}

	@Nullable
	@Override
	public UUID m_6120_() {
		return this.persistentAngerTarget;
	}

	@Override
	public void m_6925_(@Nullable UUID target) {
		this.persistentAngerTarget = target;
	}
}
