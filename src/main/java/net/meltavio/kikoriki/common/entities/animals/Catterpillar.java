/*
 * Defines a crop-eating ground mob, animated through GeckoLib, that raids potatoes, carrots and
 * beetroots growing on top of Blocks.f_50093_. Three nested MoveToBlockGoal subclasses share state
 * with the entity. Each one reads its crop's cooldown counter through a wants method before
 * searching, and writes 40 to that counter after a bite, while m_8024_ counts all three counters
 * back toward zero. Inside a goal, m_8036_ samples the wish and the parent search accepts a target
 * through m_6465_, which sets canRaid. m_8045_ keeps the goal alive only while canRaid holds, and
 * m_8037_ eats on arrival and then resets the goal. init registers the spawn rule apart from
 * construction.
 */
package net.meltavio.kikoriki.common.entities.animals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarrotBlock;
import net.minecraft.world.level.block.PotatoBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.KikorikiAnimal;
import net.meltavio.kikoriki.common.entities.characters.main.Barry;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBarry;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiTags;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Catterpillar extends KikorikiAnimal implements GeoEntity {

    /**
     * The only clip is one looping "move" animation; predicate starts it while the entity moves.
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("move");
    /**
     * Built once per entity from this and always returned by getAnimatableInstanceCache, so
     * GeckoLib keeps this mob's animation state in a single cache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * These are per-crop cooldowns counted in calls of m_8024_, and a value of zero or below lets
     * the matching goal search again. A raid sets 40, so a caterpillar that just ate a potato
     * skips potatoes for the next 40 decrements but can still go for carrots or beetroots.
     */
    int morePotatoTicks;
    int moreCarrotTicks;
    int moreBeetrootTicks;

    public Catterpillar(EntityType<? extends Catterpillar> type, Level worldIn) {
        super(type, worldIn);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Each crop's cooldown runs down by one a tick until it reaches zero.
        if (this.morePotatoTicks > 0) {
            --this.morePotatoTicks;
        }
        if (this.moreCarrotTicks > 0) {
            --this.moreCarrotTicks;
        }
        if (this.moreBeetrootTicks > 0) {
            --this.moreBeetrootTicks;
        }
    }

    /**
     * Returning STOP when still halts the controller until movement resumes, when setAndContinue
     * restarts the loop.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 switches between moving and stopped with no blending ticks.
        controllerRegistrar
                .add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win in the goal selector. Floating and panicking preempt everything, and
        // both avoid goals share priority 3. Crops are tried in the order potato, then carrot,
        // then beetroot, all ahead of wandering and the two look goals.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 1.0D));
        // Flees BabyBarry and Barry within 7.0F, using 1.33 for both speed arguments.
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<BabyBarry>(this, BabyBarry.class, 7.0F, 1.33D, 1.33D));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<Barry>(this, Barry.class, 7.0F, 1.33D, 1.33D));
        this.f_21345_.m_25352_(4, new Catterpillar.CatterpillarRaidPotatoGoal(this));
        this.f_21345_.m_25352_(5, new Catterpillar.CatterpillarRaidCarrotGoal(this));
        this.f_21345_.m_25352_(6, new Catterpillar.CatterpillarRaidBeetrootFarmGoal(this));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    public static AttributeSupplier.Builder createCatterpillarAttributes() {
        // Starts from Monster.m_33035_() and sets two attributes, to 0.25 and 3.
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22276_, 3);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    /**
     * Each wants method is true only once its counter has been run down by m_8024_. The goals read
     * them only when their own f_25600_ has reached zero or below.
     */
    boolean wantsMorePotato() {
        return this.morePotatoTicks <= 0;
    }

    boolean wantsMoreCarrot() {
        return this.moreCarrotTicks <= 0;
    }

    boolean wantsMoreBeetroot() {
        return this.moreBeetrootTicks <= 0;
    }

    /**
     * Potato raid: the searched position is the block under the crop, looked for within 16 of the
     * mob and approached at speed 1.0D.
     */
    static class CatterpillarRaidPotatoGoal extends MoveToBlockGoal {

        private final Catterpillar catterpillar;
        /**
         * wantsToRaid holds the cooldown answer from the last re-sample. canRaid is true only
         * between m_6465_ accepting a position and the arrival handling in m_8037_.
         */
        private boolean wantsToRaid;
        private boolean canRaid;

        public CatterpillarRaidPotatoGoal(Catterpillar entity) {
            super(entity, 1.0D, 16);
            this.catterpillar = entity;
        }

        @Override
        public boolean m_8036_() {
            // The mob-griefing event and the cooldown are sampled only while f_25600_ is at or
            // below zero; otherwise both flags keep their last values and super.m_8036_ decides
            // alone. Clearing canRaid here lets m_6465_ accept a fresh target during the parent's
            // search.
            if (this.f_25600_ <= 0) {
                if (!ForgeEventFactory.getMobGriefingEvent(this.catterpillar.m_9236_(), this.catterpillar)) {
                    return false;
                }
                this.canRaid = false;
                this.wantsToRaid = this.catterpillar.wantsMorePotato();
            }

            return super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            // Once m_8037_ clears canRaid on arrival, this returns false and the goal ends even if
            // the parent would carry on.
            return this.canRaid && super.m_8045_();
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // Keeps the head turned to the centre of the crop block, one above the target. For a
            // target at (10, 64, -3) it looks at (10.5, 65, -2.5).
            this.catterpillar.m_21563_().m_24950_(this.f_25602_.m_123341_() + 0.5D, this.f_25602_.m_123342_() + 1, this.f_25602_.m_123343_() + 0.5D, 10.0F, this.catterpillar.m_8132_());
            // Arrival is handled once. Both paths below end by clearing canRaid and writing 10 to
            // f_25600_, so m_8045_ fails on its next check and the next re-sample waits for that
            // count.
            if (this.m_25625_()) {
                Level level = this.catterpillar.m_9236_();
                BlockPos abovePos = this.f_25602_.m_7494_();
                BlockState state = level.m_8055_(abovePos);
                Block block = state.m_60734_();
                // The crop is re-read at arrival because the block above may have changed during
                // the walk, and canRaid must still be set for a bite to happen.
                if (this.canRaid && block instanceof PotatoBlock) {
                    int age = state.m_61143_(PotatoBlock.f_52244_);
                    // Eating lowers the growth stage by one: age 3 becomes 2, with event 2001
                    // played at the crop. Age 0 has no stage left, so the crop is replaced by
                    // Blocks.f_50016_'s default state and m_46953_ is called on that spot.
                    if (age == 0) {
                        level.m_7731_(abovePos, Blocks.f_50016_.m_49966_(), 2);
                        level.m_46953_(abovePos, true, this.catterpillar);
                    } else {
                        level.m_7731_(abovePos, state.m_61124_(PotatoBlock.f_52244_, age - 1), 2);
                        level.m_46796_(2001, abovePos, Block.m_49956_(state));
                    }

                    // The cooldown is set only when a crop was eaten. An arrival that finds no
                    // potato leaves the counter as it was, so the goal may search again after the
                    // 10 written below.
                    this.catterpillar.morePotatoTicks = 40;
                }

                this.canRaid = false;
                this.f_25600_ = 10;
            }

        }

        protected boolean m_6465_(LevelReader level, BlockPos pos) {
            BlockState state = level.m_8055_(pos);
            // Accepts pos only if it is Blocks.f_50093_, the last sample allowed raiding, and no
            // target is held. The crop checked is the block above pos, and it must pass
            // PotatoBlock's m_52307_. Setting canRaid here makes every later candidate fail until
            // m_8036_ or m_8037_ clears it.
            if (state.m_60713_(Blocks.f_50093_) && this.wantsToRaid && !this.canRaid) {
                state = level.m_8055_(pos.m_7494_());
                if (state.m_60734_() instanceof PotatoBlock && ((PotatoBlock) state.m_60734_()).m_52307_(state)) {
                    this.canRaid = true;
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Same flow as the potato goal, using CarrotBlock and moreCarrotTicks, at priority 5.
     */
    static class CatterpillarRaidCarrotGoal extends MoveToBlockGoal {

        private final Catterpillar catterpillar;
        private boolean wantsToRaid;
        private boolean canRaid;

        public CatterpillarRaidCarrotGoal(Catterpillar entity) {
            super(entity, 1.0D, 16);
            this.catterpillar = entity;
        }

        @Override
        public boolean m_8036_() {
            if (this.f_25600_ <= 0) {
                if (!ForgeEventFactory.getMobGriefingEvent(this.catterpillar.m_9236_(), this.catterpillar)) {
                    return false;
                }
                this.canRaid = false;
                this.wantsToRaid = this.catterpillar.wantsMoreCarrot();
            }

            return super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.canRaid && super.m_8045_();
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            this.catterpillar.m_21563_().m_24950_(this.f_25602_.m_123341_() + 0.5D, this.f_25602_.m_123342_() + 1, this.f_25602_.m_123343_() + 0.5D, 10.0F, this.catterpillar.m_8132_());
            if (this.m_25625_()) {
                Level level = this.catterpillar.m_9236_();
                BlockPos abovePos = this.f_25602_.m_7494_();
                BlockState state = level.m_8055_(abovePos);
                Block block = state.m_60734_();
                if (this.canRaid && block instanceof CarrotBlock) {
                    int age = state.m_61143_(CarrotBlock.f_52244_);
                    if (age == 0) {
                        level.m_7731_(abovePos, Blocks.f_50016_.m_49966_(), 2);
                        level.m_46953_(abovePos, true, this.catterpillar);
                    } else {
                        level.m_7731_(abovePos, state.m_61124_(CarrotBlock.f_52244_, age - 1), 2);
                        level.m_46796_(2001, abovePos, Block.m_49956_(state));
                    }

                    // Only the carrot counter is set, so a potato or beetroot raid can still start
                    // on the next re-sample.
                    this.catterpillar.moreCarrotTicks = 40;
                }

                this.canRaid = false;
                this.f_25600_ = 10;
            }

        }

        protected boolean m_6465_(LevelReader level, BlockPos pos) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60713_(Blocks.f_50093_) && this.wantsToRaid && !this.canRaid) {
                state = level.m_8055_(pos.m_7494_());
                if (state.m_60734_() instanceof CarrotBlock && ((CarrotBlock) state.m_60734_()).m_52307_(state)) {
                    this.canRaid = true;
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Same flow as the potato goal for BeetrootBlock at priority 6. Its age property is
     * BeetrootBlock.f_49657_ rather than the f_52244_ used for potato and carrot.
     */
    static class CatterpillarRaidBeetrootFarmGoal extends MoveToBlockGoal {

        private final Catterpillar catterpillar;
        private boolean wantsToRaid;
        private boolean canRaid;

        public CatterpillarRaidBeetrootFarmGoal(Catterpillar entity) {
            super(entity, 1.0D, 16);
            this.catterpillar = entity;
        }

        @Override
        public boolean m_8036_() {
            if (this.f_25600_ <= 0) {
                if (!ForgeEventFactory.getMobGriefingEvent(this.catterpillar.m_9236_(), this.catterpillar)) {
                    return false;
                }
                this.canRaid = false;
                this.wantsToRaid = this.catterpillar.wantsMoreBeetroot();
            }

            return super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.canRaid && super.m_8045_();
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            this.catterpillar.m_21563_().m_24950_(this.f_25602_.m_123341_() + 0.5D, this.f_25602_.m_123342_() + 1, this.f_25602_.m_123343_() + 0.5D, 10.0F, this.catterpillar.m_8132_());
            if (this.m_25625_()) {
                Level level = this.catterpillar.m_9236_();
                BlockPos abovePos = this.f_25602_.m_7494_();
                BlockState state = level.m_8055_(abovePos);
                Block block = state.m_60734_();
                if (this.canRaid && block instanceof BeetrootBlock) {
                    int age = state.m_61143_(BeetrootBlock.f_49657_);
                    if (age == 0) {
                        level.m_7731_(abovePos, Blocks.f_50016_.m_49966_(), 2);
                        level.m_46953_(abovePos, true, this.catterpillar);
                    } else {
                        level.m_7731_(abovePos, state.m_61124_(BeetrootBlock.f_49657_, age - 1), 2);
                        level.m_46796_(2001, abovePos, Block.m_49956_(state));
                    }

                    // Only the beetroot counter is set here, blocking beetroot raids for 40
                    // decrements of m_8024_.
                    this.catterpillar.moreBeetrootTicks = 40;
                }

                this.canRaid = false;
                this.f_25600_ = 10;
            }

        }

        protected boolean m_6465_(LevelReader level, BlockPos pos) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60713_(Blocks.f_50093_) && this.wantsToRaid && !this.canRaid) {
                state = level.m_8055_(pos.m_7494_());
                if (state.m_60734_() instanceof BeetrootBlock && ((BeetrootBlock) state.m_60734_()).m_52307_(state)) {
                    this.canRaid = true;
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Registers the test as an ON_GROUND placement using the MOTION_BLOCKING_NO_LEAVES heightmap.
     * The config flag is read each time the lambda runs rather than at registration, so changing
     * it later still takes effect.
     */
    public static void init() {
        // A spawn needs three things: the config switch on, the block below pos in
        // KIKORIKI_ANIMALS_CAN_SPAWNS, and m_45524_(pos, 0) strictly above 8. A value of exactly 8
        // blocks the spawn.
        SpawnPlacements.m_21754_(KikorikiEntities.CATTERPILLAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, serverLevel, reason, pos, random) -> {
            return KikorikiConfig.allowsModEntitySpawnsOverworld && serverLevel.m_8055_(pos.m_7495_()).m_204336_(KikorikiTags.KIKORIKI_ANIMALS_CAN_SPAWNS) && serverLevel.m_45524_(pos, 0) > 8;
        });
    }
}
