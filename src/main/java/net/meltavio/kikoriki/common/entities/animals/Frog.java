/*
 * Defines a ground animal entity that plays one looping GeckoLib animation while it moves and
 * stops animating when still. Its AI is a fixed list of six goals, its attributes build on the
 * Monster base builder, m_6040_ returns true, and m_7840_ is left empty. init registers a ground
 * spawn rule gated on a config flag, a block tag and a value from m_45524_.
 */
package net.meltavio.kikoriki.common.entities.animals;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.meltavio.kikoriki.common.entities.KikorikiAnimal;
import net.meltavio.kikoriki.common.entities.ai.RandomLeapGoal;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiSoundEvents;
import net.meltavio.kikoriki.init.KikorikiTags;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Frog extends KikorikiAnimal implements GeoEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The single loop, named "move", which predicate plays whenever GeckoLib reports the entity
     * moving.
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("move");

    public Frog(EntityType<? extends Frog> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Returns STOP when event.isMoving() is false, so the move loop halts while the frog stands
     * still; there is no separate idle animation.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {

        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        }

        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 starts and stops the move loop with no blending.
        controllerRegistrar.add(new AnimationController<>(
                this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * Returns true unconditionally, with no state or surroundings checked.
     */
    @Override
    public boolean m_6040_() {
        return true;
    }

    /**
     * No super call, so only these six goals are registered, each at its own priority from 1 to 6;
     * lower numbers take precedence, putting FloatGoal and PanicGoal ahead of strolling, leaping
     * and looking.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 2.0D));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1));
        this.f_21345_.m_25352_(4, new RandomLeapGoal(this, 30, 7));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    /**
     * Empty override: the inherited handling for this call is replaced, so none of it runs for
     * frogs.
     */
    @Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
    }

    /**
     * f_22279_ is 0.25 and f_22276_ is 8.0; every other attribute keeps the Monster base builder's
     * value.
     */
    public static AttributeSupplier.Builder createFrogAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22276_, 8.0D);
    }

    /**
     * Each sound getter resolves its registered event through get() at call time.
     */
    protected SoundEvent m_7515_() {
        return KikorikiSoundEvents.FROG_IDLE.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return KikorikiSoundEvents.FROG_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return KikorikiSoundEvents.FROG_DEATH.get();
    }

    public static void init() {
        // Spawning needs three things: the config flag, the block below pos in
        // KIKORIKI_ANIMALS_CAN_SPAWNS, and m_45524_(pos, 0) strictly above 8. A value of exactly 8
        // is rejected.
        SpawnPlacements.m_21754_(KikorikiEntities.FROG.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entity, level, type, pos, random) -> KikorikiConfig.allowsModEntitySpawnsOverworld
                        && level.m_8055_(pos.m_7495_()).m_204336_(KikorikiTags.KIKORIKI_ANIMALS_CAN_SPAWNS)
                        && level.m_45524_(pos, 0) > 8);
    }

}
