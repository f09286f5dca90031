/*
 * Defines a hostile boss that GeckoLib animates, that hunts and melees its targets, and that
 * mirrors its health and name on a purple boss bar. The bossEvent field is the state the overrides
 * share: loading and renaming copy the display name into it, each AI step feeds it a health
 * fraction, and the two per-player overrides pass each ServerPlayer they receive on to it. init
 * registers the natural-spawn rule and reads the registered entity type, so it can only run once
 * entity registration has filled IRON_NANNY.
 */
package net.meltavio.kikoriki.common.entities.characters.minor.boss;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.meltavio.kikoriki.common.entities.HostileCharacter;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A walking boss with a boss bar and a heavy melee. It hunts players and untamed characters; every
 * character flees it, and the Demon and the Giant Butterfly hunt it.
 */
public class IronNanny extends HostileCharacter implements GeoEntity {
    /**
     * The only clip the predicate ever picks, so a standing Iron Nanny plays nothing.
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.iron_nanny.walk");
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Built while the entity is constructed, so it takes the display name known at that moment;
     * the load and rename overrides below refresh it once a custom name exists.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(false);

    public IronNanny(EntityType<? extends IronNanny> type, Level worldIn) {
        super(type, worldIn);
        // Fills current health up to the maximum that the attributes give.
        this.m_21153_(this.m_21233_());
        this.f_21364_ = 50;
    }

    /**
     * Asked on each animation step: while moving, the walk loop is set and kept playing; otherwise
     * STOP halts the controller.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        }
        return PlayState.STOP;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The name "controller" is the key CharactersTest looks up, and 0 means no blend ticks
        // between clips.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence, so floating comes first, and the melee chase, at 1.3
        // times speed and kept up even without sight of the target, outranks strolling and looking
        // around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.3D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        // Damage from another Iron Nanny does not turn it on that one.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, IronNanny.class));
        // Players outrank characters, and both kinds must be seen to be picked.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // A tamed character is never picked.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Smesharik.class, 25, true, false, (entity) -> !((Smesharik) entity).m_21824_()));
    }

    /**
     * Between the Giant Butterfly and the Demon: 200 health, hits for 20, armour 10.
     */
    public static AttributeSupplier.Builder createIronNannyAttributes() {
        // Each m_22268_ overrides one value on top of the Monster base builder; any attribute not
        // listed keeps that builder's value.
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22281_, 20.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // When m_8077_ holds after the saved data is read, the bar takes m_5446_() again, since it
        // was built before that data existed.
        if (m_8077_()) {
            this.bossEvent.m_6456_(this.m_5446_());
        }
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        // Reads m_5446_() back rather than using the argument, so a null argument still leaves the
        // bar with whatever m_5446_() then returns.
        this.bossEvent.m_6456_(this.m_5446_());
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The bar gets a fraction, not a raw value: 150 of 200 gives 0.75, and full health gives
        // 1.0.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Runs after super and passes the same player on to the bar; the removal override below
        // mirrors this.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    /**
     * Spawns only when the config allows mod spawns in the overworld, never on peaceful.
     */
    public static void init() {
        // The && chain stops at the first false, so with the config flag off or on peaceful
        // Mob.m_217057_ is never consulted; CharactersTest checks the flag case through
        // SpawnPlacements.
        SpawnPlacements.m_21754_(KikorikiEntities.IRON_NANNY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, serverLevel, reason, pos, random) -> {
            return KikorikiConfig.allowsModEntitySpawnsOverworld && serverLevel.m_46791_() != Difficulty.PEACEFUL && Mob.m_217057_(entityType, serverLevel, reason, pos, random);
        });
    }
}
