/*
 * Defines a hostile boss mob that mixes close hits with volleys of small fireballs, climbs toward
 * targets well above it and shows a purple boss bar. Each server tick m_8024_ calls m_5634_ on
 * every tenth tick, sends the health fraction to the bar, re-rolls a height offset every 100 ticks
 * and lifts the mob when a visible target is higher than that offset. The nested fireball goal,
 * registered at priority 0, runs the attack cycle and sets or clears bit 0 of the synced flag byte
 * through setCharged. Target goals take only candidates within 4 blocks of height.
 */
package net.meltavio.kikoriki.common.entities.characters.minor.boss;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.meltavio.kikoriki.common.entities.HostileCharacter;
import net.meltavio.kikoriki.common.entities.Smesharik;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Demon extends HostileCharacter implements GeoEntity {
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.demon.walk");
    protected static final RawAnimation TARGET_ANIM = RawAnimation.begin().thenLoop("animation.demon.target");
    protected static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.demon.idle");
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Built once per entity from the name m_5446_ gives at construction time, so m_6593_ has to
     * push later names to it. The value returned by m_7003_(true) is cast back to ServerBossEvent
     * so it fits this field.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);
    /**
     * Margin, in blocks, that a target's m_20188_ must exceed above this mob's before m_8024_
     * lifts it. The starting 10.0 lasts only until the first tick re-rolls it.
     */
    private float allowedHeightOffset = 10.0F;
    /**
     * Countdown to the next re-roll of allowedHeightOffset. It starts at 0, so the first m_8024_
     * call drops it to -1 and re-rolls at once; after that it is reset to 100.
     */
    private int nextHeightOffsetChangeTick;
    private int explosionPower = 10;
    /**
     * Synced byte of bit flags. Only bit 0, the charged bit, is read or written in this class,
     * through isCharged and setCharged.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(Demon.class, EntityDataSerializers.f_135027_);

    public Demon(EntityType<? extends Demon> type, Level level) {
        super(type, level);
        // Path costs: -1 keeps paths out of WATER, 8.0 lets them cross LAVA at extra cost, and the
        // two fire types add no cost.
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.LAVA, 8.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.m_21153_(this.m_21233_());
        this.f_21364_ = 50;
    }

    /**
     * Picks the looping clip each frame. Walk plays when moving with m_20096_ true, the target
     * clip plays whenever m_20096_ is false, moving or not, and a still mob with m_20096_ true
     * gets STOP and plays nothing.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving() && m_20096_()) {
            return event.setAndContinue(MOVE_ANIM);
        }
        if (!m_20096_()) {
            return event.setAndContinue(TARGET_ANIM);
        }
        return PlayState.STOP;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller with a 10-tick blend between the clips predicate picks.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win. The fireball goal at 0 claims MOVE and LOOK, so while it runs it can
        // hold off the goals at 1 to 3 that want those flags. The two look goals share priority 4.
        f_21345_.m_25352_(0, new DemonFireballAttackGoal(this));
        f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.25D, true));
        f_21345_.m_25352_(2, new MoveTowardsRestrictionGoal(this, 1.0D));
        f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(0, new HurtByTargetGoal(this, Demon.class));
        // Each target goal below accepts a candidate only when its m_20186_ is within 4.0 of this
        // mob's. For example, a player at 69 against a demon at 64 differs by 5 and is skipped.
        // Smesharik candidates must also have m_21824_ false.
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 20, true, false, d -> (Math.abs(d.m_20186_() - this.m_20186_()) <= 4.0D)));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Smesharik.class, 20, true, false, d -> (Math.abs(d.m_20186_() - this.m_20186_()) <= 4.0D) && !((Smesharik) d).m_21824_()));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, IronNanny.class, 20, true, false, d -> (Math.abs(d.m_20186_() - this.m_20186_()) <= 4.0D)));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, GiantButterfly.class, 20, true, false, d -> (Math.abs(d.m_20186_() - this.m_20186_()) <= 4.0D)));
    }


    public int getExplosionPower() {
        return this.explosionPower;
    }

    public static AttributeSupplier.Builder createDemonAttributes() {
        // f_22277_ at 32 also bounds the fireball band, through getFollowDistance.
        return Monster.m_33035_().m_22268_(Attributes.f_22281_, 60.0D).m_22268_(Attributes.f_22278_, 1.0D).m_22268_(Attributes.f_22278_, 6.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22277_, 32.0D).m_22268_(Attributes.f_22276_, 500.0D).m_22268_(Attributes.f_22284_, 100.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the flag byte with 0, so the charged bit starts clear. setCharged and
        // isCharged need this entry to exist.
        f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // True for either of the two listed damage types whatever the superclass says. For any
        // other source the superclass decides.
        return (source.m_276093_(DamageTypes.f_268684_) || source.m_276093_(DamageTypes.f_268565_) || super.m_6673_(source));
    }

    public static boolean canDemonSpawn(EntityType<Demon> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Every spawn is rejected on PEACEFUL before the shared m_217057_ check runs.
        return level.m_46791_() != Difficulty.PEACEFUL && m_217057_(type, level, spawnType, pos, random);
    }

    public boolean m_203441_(FluidState fluid) {
        return fluid.m_205070_(FluidTags.f_13132_);
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        // After super stores the new name, the bar is given m_5446_ again so its title matches.
        this.bossEvent.m_6456_(this.m_5446_());
    }

    @Override
    protected void m_8024_() {
        // m_5634_(10.0F) runs only on ticks where f_19797_ is a multiple of 10, which is twice per
        // 20 ticks.
        if (this.f_19797_ % 10 == 0) {
            this.m_5634_(10.0F);
        }
        // Bar progress is m_21223_ over m_21233_. For example, 250 over 500 shows 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        --this.nextHeightOffsetChangeTick;
        if (this.nextHeightOffsetChangeTick <= 0) {
            this.nextHeightOffsetChangeTick = 100;
            // New offset from m_216328_ with 0.5 and 6.891, kept for the next 100 ticks.
            this.allowedHeightOffset = (float)this.f_19796_.m_216328_(0.5, 6.891);
        }
        // Rise towards a target that is higher than the allowed offset
        LivingEntity livingentity = this.m_5448_();
        // Lifts only while a target exists, its m_20188_ is higher by more than the offset, and
        // m_6779_ accepts it.
        if (livingentity != null && livingentity.m_20188_() > this.m_20188_() + this.allowedHeightOffset && this.m_6779_(livingentity)) {
            Vec3 vec3 = this.m_20184_();
            // Moves vertical speed 30% of the way toward 0.3. From 0 it adds 0.09, from 0.3 it
            // adds nothing, and from -0.2 it adds 0.15.
            this.m_20256_(this.m_20184_().m_82520_(0.0D, (0.3F - vec3.f_82480_) * 0.3F, 0.0D));
            this.f_19812_ = true;
        }
        // super runs last, so it works with the motion changed above.
        super.m_8024_();
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Hands the player to the bar here, and m_6452_ below hands it to m_6539_. The bar's
        // audience therefore follows this pair of hooks.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    /**
     * Empty override, so the superclass handling for this call never runs.
     */
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    public boolean m_6060_() {
        return false;
    }

    /**
     * Tests bit 0 only and ignores the other bits.
     */
    private boolean isCharged() {
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    void setCharged(boolean charged) {
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (charged) {
            flags = (byte) (flags | 1);
        } else {
            // -2 has every bit set except bit 0, so only the charged bit clears. For example,
            // flags 3 become 2.
            flags = (byte) (flags & -2);
        }
        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }

    /**
     * Runs while the target exists, m_6084_ is true and m_6779_ accepts it. Within 2 blocks it
     * makes close hits, within follow range and in sight it fires volleys, and otherwise it
     * chases. attackTime gates both attacks, attackStep walks the charge and fire cycle, and
     * lastSeen counts ticks in a row without sight.
     */
    static class DemonFireballAttackGoal extends Goal {
        private final Demon demon;
        private int attackStep;
        private int attackTime;
        private int lastSeen;

        public DemonFireballAttackGoal(Demon demonIn) {
            this.demon = demonIn;
            // MOVE and LOOK, so goals needing either flag yield to this one while it runs.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        public boolean m_8036_() {
            LivingEntity livingentity = this.demon.m_5448_();
            return livingentity != null && livingentity.m_6084_() && this.demon.m_6779_(livingentity);
        }

        public void m_8056_() {
            // Only the step resets here. attackTime keeps any countdown left from an earlier run.
            this.attackStep = 0;
        }

        @Override
        public void m_8041_() {
            // Clears charged so a volley cut short does not leave the flag set.
            this.demon.setCharged(false);
            this.lastSeen = 0;
        }

        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            // Counts down on every tick, even out of range, so it can fall below 0. The next
            // attack then fires as soon as a band is entered.
            --this.attackTime;
            LivingEntity livingentity = this.demon.m_5448_();
            if (livingentity != null) {
                boolean canSee = this.demon.m_21574_().m_148306_(livingentity);
                if (canSee) {
                    this.lastSeen = 0;
                } else {
                    ++this.lastSeen;
                }

                // Squared units: 4.0 means 2 blocks, and with f_22277_ at 32 the ranged band ends
                // at 1024.
                double distanceSqr = this.demon.m_20280_(livingentity);
                if (distanceSqr < 4.0D) {
                    if (!canSee) {
                        // Close but unseen: the method returns before the move order and before
                        // super.m_8037_.
                        return;
                    }

                    if (this.attackTime <= 0) {
                        // Close hits are at least 10 ticks apart.
                        this.attackTime = 10;
                        this.demon.m_7327_(livingentity);
                    }

                    this.demon.m_21566_().m_6849_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_(), 1.0D);
                } else if (distanceSqr < this.getFollowDistance() * this.getFollowDistance() && canSee) {
                    double dx = livingentity.m_20185_() - this.demon.m_20185_();
                    // dy compares the mid heights (0.5) of both mobs.
                    double dy = livingentity.m_20227_(0.5D) - this.demon.m_20227_(0.5D);
                    double dz = livingentity.m_20189_() - this.demon.m_20189_();

                    if (this.attackTime <= 0) {
                        // Cycle: step 1 waits 30 and sets charged, steps 2 to 4 wait 3 each, and
                        // step 5 waits 60, resets to 0 and clears charged. Steps 2, 3 and 4 fire.
                        // Step 5 does not, because attackStep is already 0 at the check below. One
                        // cycle takes 30+3+3+3+60 = 99 ticks and fires three fireballs.
                        ++this.attackStep;
                        if (this.attackStep == 1) {
                            this.attackTime = 30;
                            this.demon.setCharged(true);
                        } else if (this.attackStep <= 4) {
                            this.attackTime = 3;
                        } else {
                            this.attackTime = 60;
                            this.attackStep = 0;
                            this.demon.setCharged(false);
                        }

                        if (this.attackStep > 1) {
                            // The fourth root of distanceSqr, halved. For example, 256 gives 2
                            // and a spread of 4.594.
                            double inaccuracy = Math.sqrt(Math.sqrt(distanceSqr)) * 0.5D;
                            if (!this.demon.m_20067_()) {
                                // Level event 1018 at this mob's position, skipped when m_20067_
                                // is true.
                                this.demon.m_9236_().m_5898_(null, 1018, this.demon.m_20183_(), 0);
                            }

                            // The loop body runs exactly once, so each firing step spawns one
                            // fireball.
                            for (int i = 0; i < 1; ++i) {
                                double spread = 2.297D * inaccuracy;
                                // Only x and z are scattered around dx and dz. The y component
                                // aims straight at the target's mid height.
                                SmallFireball smallFireball = new SmallFireball(this.demon.m_9236_(), this.demon, this.demon.m_217043_().m_216328_(dx, spread), dy, this.demon.m_217043_().m_216328_(dz, spread));
                                // Keeps the x and z set by the constructor and puts the fireball
                                // 0.5 above this mob's mid height.
                                smallFireball.m_6034_(smallFireball.m_20185_(), this.demon.m_20227_(0.5D) + 0.5D, smallFireball.m_20189_());
                                this.demon.m_9236_().m_7967_(smallFireball);
                            }
                        }
                    }

                    // Keeps facing the target on every tick in the band, whether or not a shot
                    // fires.
                    this.demon.m_21563_().m_24960_(livingentity, 10.0F, 10.0F);
                } else if (this.lastSeen < 5) {
                    this.demon.m_21566_().m_6849_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_(), 1.0D);
                }

                super.m_8037_();
            }
        }

        private double getFollowDistance() {
            // Current value of f_22277_, which createDemonAttributes sets to 32.
            return this.demon.m_21133_(Attributes.f_22277_);
        }
    }
}
