/*
 * Defines a strong neutral Smesharik form that hits hard, throws targets upward and turns back
 * into a regular Chiko after a fixed time alive. m_8119_ counts conversionTime up each tick while
 * alive, and the count is saved in NBT, so a reload resumes the countdown rather than restarting
 * it. Anger lives in plain fields and is updated on the server in m_8107_. It feeds a target goal
 * that picks only players the mob is angry at. m_7327_ sets attackAnimationTick, which m_8107_
 * then counts down.
 */
package net.meltavio.kikoriki.common.entities.characters.main.chiko;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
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
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.init.KikorikiEntities;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BuffedChiko extends Smesharik implements GeoEntity, NeutralMob {

    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.buffed_chicko.walk");
    protected static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.buffed_chicko.idle");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 10 on each attack and lowered by one per m_8107_ call, stopping at 0.
     */
    private int attackAnimationTick;
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    /**
     * Unlike BabyWally, anger time here is a plain field rather than synced data.
     */
    private int remainingPersistentAngerTime;
    private static final EntityDataAccessor<Boolean> DATA_CONVERTING_ID = SynchedEntityData.m_135353_(BuffedChiko.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks counted while alive, stored under the ConversionTime key; a missing key loads as 0 and
     * restarts the count.
     */
    private int conversionTime = 0;

    @Nullable
    private UUID persistentAngerTarget;

    public BuffedChiko(EntityType<? extends BuffedChiko> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Always returns a looping animation, walk when moving and idle otherwise, so this controller
     * never stops.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        } else {
            return event.setAndContinue(IDLE_ANIM);
        }
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * MeleeAttackGoal at 2 outranks moving toward the target within 32 blocks at 3, and the two
     * look goals share 6. In targeting, retaliation at 0 beats the player goal at 1, which accepts
     * only players that m_21674_ approves, with the reset goal at 2.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.25D, true));
        this.f_21345_.m_25352_(3, new MoveTowardsTargetGoal(this, 1.0D, 32.0F));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Smesharik.class, 10F, 0.01F));
        this.f_21345_.m_25352_(7, new FollowTigressGoal(this,1.0D,3F,7F));
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
        this.f_21346_.m_25352_(2, new ResetUniversalAngerTargetGoal<>(this, false));
    }

    public static AttributeSupplier.Builder createBuffedChikoAttributes() {
        // Starts from Monster.m_33035_ and overrides six attributes; f_22281_ at 10 is what
        // getAttackDamage reads, and f_22278_ at 0.5 is the resistance m_7327_ reads from living
        // targets.
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 50.0D).m_22268_(Attributes.f_22284_, 5.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22278_, 0.5D).m_22268_(Attributes.f_22281_, 10.0D).m_22268_(Attributes.f_22282_, 3.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CONVERTING_ID, false);
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("ConversionTime", this.conversionTime);
        this.m_21678_(compound);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.conversionTime = compound.m_128451_("ConversionTime");
        this.m_147285_(this.m_9236_(), compound);
    }

    /**
     * The server-only check guards the ServerLevel cast that m_21666_ needs.
     */
    public void m_8107_() {
        super.m_8107_();
        if (this.attackAnimationTick > 0) {
            --this.attackAnimationTick;
        }

        if (!this.m_9236_().f_46443_) {
            this.m_21666_((ServerLevel)this.m_9236_(), true);
        }
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        if (m_6084_()){
            // The count is raised before the strict > test, so a mob saved at 5999 converts two
            // ticks later, when the count reaches 6001.
            conversionTime++;
            // Turns back into a regular Chiko after 6000 ticks alive
            if (conversionTime > 6000){
                // The new Chiko takes this entity's position through m_20359_ and gets CONVERSION
                // spawn setup on the server only. It is then added to the level and told it has
                // converted back, and this entity is discarded in the same tick.
                Chiko chiko = KikorikiEntities.CHIKO.get().m_20615_(this.m_9236_());
                chiko.m_20359_(this);
                if (!this.m_9236_().f_46443_) {
                    chiko.m_6518_((ServerLevelAccessor) this.m_9236_(), this.m_9236_().m_6436_(this.m_20183_()), MobSpawnType.CONVERSION, null, null);
                }
                this.m_9236_().m_7967_(chiko);
                chiko.onConvertsBack();
                this.m_142687_(RemovalReason.DISCARDED);
            }
        }
    }

    public boolean m_5843_() {
        // True only when the squared value from m_165925_ of the motion vector exceeds
        // 2.5000003E-7 and a one-in-five roll hits, so a mob standing still never returns true.
        return this.m_20184_().m_165925_() > (double) 2.5000003E-7F && this.f_19796_.m_188503_(5) == 0;
    }

    public void m_6825_() {
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    public void m_7870_(int angerTime) {
        this.remainingPersistentAngerTime = angerTime;
    }

    public int m_6784_() {
        return this.remainingPersistentAngerTime;
    }

    public void m_6925_(@Nullable UUID persistentAngerTarget) {
        this.persistentAngerTarget = persistentAngerTarget;
    }

    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    private float getAttackDamage() {
        return (float)this.m_21133_(Attributes.f_22281_);
    }

    public boolean m_7327_(Entity target) {
        // Event 4 is broadcast before the damage roll. The sound at the end plays whether or not
        // the hit landed.
        this.attackAnimationTick = 10;
        this.m_9236_().m_7605_(this, (byte) 4);
        float damage = this.getAttackDamage();
        // With 10 damage the hit is 5 plus 0 to 9, so 5 to 14. Below 1 damage, damage is used as
        // is, because m_188503_ needs a positive bound.
        float dealt = (int) damage > 0 ? damage / 2.0F + this.f_19796_.m_188503_((int) damage) : damage;
        boolean flag = target.m_6469_(this.m_269291_().m_269333_(this), dealt);
        if (flag) {
            double resistance;
            if (target instanceof LivingEntity livingentity) {
                resistance = livingentity.m_21133_(Attributes.f_22278_);
            } else {
                resistance = 0.0D;
            }

            // The upward push scales with 1 minus resistance: 0.4 at resistance 0, 0.2 at 0.5, and
            // nothing at 1 or above, because max clamps negative values to 0.
            double lift = Math.max(0.0D, 1.0D - resistance);
            target.m_20256_(target.m_20184_().m_82520_(0.0D, (double) 0.4F * lift, 0.0D));
            m_19970_(this, target);
        }

        this.m_5496_(SoundEvents.f_12057_, 1.0F, 1.0F);
        return flag;
    }

    /**
     * Empty and without a super call, so walking makes no step sound.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }
}
