/*
 * Defines a flying hostile boss with a purple boss bar, kept airborne by a flying move control, a
 * custom flying navigation and a random hover goal. Target goals run in the order IronNanny,
 * Demon, Smesharik with m_21824_ false, players through AttackPlayerGoal, then whoever hurt it.
 * Each m_8024_ call sends the health fraction to the bar, and a name set through m_6593_ or loaded
 * from a tag refreshes the bar title. init registers the spawn placement, gated on a config flag.
 */
package net.meltavio.kikoriki.common.entities.characters.minor.boss;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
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

public class GiantButterfly extends HostileCharacter implements GeoEntity, FlyingAnimal {
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.giant_butterfly.fly");
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Same bar as Demon's, but built with m_7003_(false).
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(false);

    public GiantButterfly(EntityType<? extends GiantButterfly> type, Level worldIn) {
        super(type, worldIn);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_21153_(this.m_21233_());
        // Path costs of -1 keep routes out of fire danger, water, cocoa and fences. Water borders
        // cost 16.0 extra.
        this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 16.0F);
        this.m_21441_(BlockPathTypes.COCOA, -1.0F);
        this.m_21441_(BlockPathTypes.FENCE, -1.0F);
        this.f_21364_ = 50;
    }

    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        // Plays the fly clip in every state, so no predicate branch ever stops it.
        return event.setAndContinue(MOVE_ANIM);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Blend time 0, since only one clip is ever chosen.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    public float m_5610_(BlockPos pos, LevelReader worldIn) {
        // Scores 10 where the block state's m_60795_ is true and 0 elsewhere, so positions of the
        // first kind are preferred.
        return worldIn.m_8055_(pos).m_60795_() ? 10.0F : 0.0F;
    }

    @Override
    protected void m_8099_() {
        // super runs first, so the parent's goals stay and the goals below are added to them.
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4F, true));
        this.f_21345_.m_25352_(2, new GiantButterflyMoveRandomGoal());

        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, IronNanny.class, 30, false, false, null));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Demon.class, 30, false, false, null));
        // Smesharik candidates pass only while m_21824_ is false.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Smesharik.class, 30, false, false, (entity) -> !((Smesharik) entity).m_21824_()));
        // Players are targeted at 4, behind the three mob types, and retaliation comes last at 5.
        this.f_21346_.m_25352_(4, new GiantButterfly.AttackPlayerGoal(this));
        this.f_21346_.m_25352_(5, new HurtByTargetGoal(this));

    }

    protected PathNavigation m_6037_(Level worldIn) {
        // m_6342_ is overridden to refuse any position whose block below has m_60795_ true.
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, worldIn) {
            public boolean m_6342_(BlockPos pos) {
                return !this.f_26495_.m_8055_(pos.m_7495_()).m_60795_();
            }
        };
        navigation.m_26440_(false);
        navigation.m_7008_(false);
        navigation.m_26443_(true);
        return navigation;
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // bossEvent took its title at construction, before the tag was read. Re-sending m_5446_
        // here lets a loaded name reach the bar, but only when m_8077_ is true.
        if (m_8077_()) {
            this.bossEvent.m_6456_(this.m_5446_());
        }
    }

    public static AttributeSupplier.Builder createGiantButterflyAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22280_, 0.6F)
                .m_22268_(Attributes.f_22279_, 0.3F)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
        // Zeroes f_19789_ on each call, and the superclass handling is skipped.
        this.f_19789_ = 0.0F;
    }

    protected boolean m_142039_() {
        return true;
    }

    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    protected void m_203347_(TagKey<Fluid> fluidTag) {
        // Replaces the superclass fluid response with a fixed upward push of 0.01 on each call.
        this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.01D, 0.0D));
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        this.bossEvent.m_6456_(this.m_5446_());
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is set after super. For example, 25 over 50 shows 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Hands the player to the bar. The m_6452_ hook below hands it to m_6539_, so the bar's
        // audience follows this pair of calls.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    public boolean m_29443_() {
        return true;
    }

    public static void init() {
        // Resolves GIANT_BUTTERFLY through get() when called. Spawns are placed ON_GROUND against
        // MOTION_BLOCKING_NO_LEAVES and pass only when allowsModEntitySpawnsOverworld is true and
        // m_217057_ agrees.
        SpawnPlacements.m_21754_(KikorikiEntities.GIANT_BUTTERFLY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, serverLevel, reason, pos, random) -> {
            return KikorikiConfig.allowsModEntitySpawnsOverworld && Mob.m_217057_(entityType, serverLevel, reason, pos, random);
        });
    }

    /**
     * Claims only MOVE, so the look goals stay free.
     */
    class GiantButterflyMoveRandomGoal extends Goal {
        public GiantButterflyMoveRandomGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            // Needs m_26571_ true and a roll of 0 from m_188503_(3), which gives 0, 1 or 2. That
            // is one chance in three per check.
            return GiantButterfly.this.f_21344_.m_26571_() && GiantButterfly.this.f_19796_.m_188503_(3) == 0;
        }

        public boolean m_8045_() {
            // Keeps running only while m_26572_ is true.
            return GiantButterfly.this.f_21344_.m_26572_();
        }

        public void m_8056_() {
            Vec3 pos = this.findPos();
            if (pos != null) {
                // A null position starts no path. Otherwise the path aims at the block containing
                // pos, at speed 1.0.
                GiantButterfly.this.f_21344_.m_26536_(GiantButterfly.this.f_21344_.m_7864_(BlockPos.m_274446_(pos), 1), 1.0D);
            }
        }

        // Hover position ahead of the view direction, falling back to an air/water position
        @Nullable
        private Vec3 findPos() {
            Vec3 view = GiantButterfly.this.m_20252_(0.0F);
            Vec3 hoverPos = HoverRandomPos.m_148465_(GiantButterfly.this, 8, 7, view.f_82479_, view.f_82481_, ((float) Math.PI / 2F), 3, 1);
            // Returns null when both finders return null.
            return hoverPos != null ? hoverPos : AirAndWaterRandomPos.m_148357_(GiantButterfly.this, 8, 4, -2, view.f_82479_, view.f_82481_, ((float) Math.PI / 2F));
        }
    }

    /**
     * Player target goal built with true as the third constructor argument.
     */
    static class AttackPlayerGoal extends NearestAttackableTargetGoal<Player> {
        AttackPlayerGoal(GiantButterfly butterflyIn) {
            super(butterflyIn, Player.class, true);
        }

        @Override
        public boolean m_8036_() {
            // Adds nothing and only defers to super.
            return super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            // With no current target, f_26050_ is cleared and the goal stops without asking super.
            // With a target, super decides.
            if (this.f_26135_.m_5448_() != null) {
                return super.m_8045_();
            } else {
                this.f_26050_ = null;
                return false;
            }
        }
    }
}
