// Stand-in for Minecraft 1.20.1's BlockBehaviour: only what this mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties f_60439_;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.f_60439_ = properties;
    }

    public BlockBehaviour.Properties properties() {
        return this.f_60439_;
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean m_61030_(BlockState state, BlockGetter level, BlockPos pos, A argument);
    }

    /** The settings are kept as given; the stand-in acts on none of them beyond keeping them. */
    public static class Properties {
        public MapColor mapColor = MapColor.f_283808_;
        public float destroyTime;
        public float explosionResistance;
        public float friction = 0.6F;
        public SoundType soundType = SoundType.f_56742_;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        public boolean ignitedByLava;
        public boolean randomTicks;
        public boolean canOcclude = true;
        public boolean hasCollision = true;
        public boolean requiresCorrectToolForDrops;
        public boolean replaceable;
        public boolean forceSolidOn;
        public boolean forceSolidOff;
        public BlockBehaviour.StatePredicate isRedstoneConductor = (state, level, pos) -> true;
        public BlockBehaviour.StatePredicate isSuffocating = (state, level, pos) -> true;
        public BlockBehaviour.StatePredicate isViewBlocking = (state, level, pos) -> true;
        public BlockBehaviour.StateArgumentPredicate<EntityType<?>> isValidSpawn = (state, level, pos, type) -> state.m_280555_();
        public FeatureFlag[] requiredFeatures = new FeatureFlag[0];

        public static BlockBehaviour.Properties m_284310_() {
            return new BlockBehaviour.Properties();
        }

        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) {
            BlockBehaviour.Properties from = block.f_60439_, copy = new BlockBehaviour.Properties();
            copy.mapColor = from.mapColor;
            copy.destroyTime = from.destroyTime;
            copy.explosionResistance = from.explosionResistance;
            copy.friction = from.friction;
            copy.soundType = from.soundType;
            copy.pushReaction = from.pushReaction;
            copy.instrument = from.instrument;
            copy.ignitedByLava = from.ignitedByLava;
            copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            return copy;
        }

        public BlockBehaviour.Properties m_284180_(MapColor color) { this.mapColor = color; return this; }
        public BlockBehaviour.Properties m_60978_(float strength) { return this.m_60913_(strength, strength); }
        public BlockBehaviour.Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; this.explosionResistance = resistance; return this; }
        public BlockBehaviour.Properties m_60966_() { return this.m_60978_(0.0F); }
        public BlockBehaviour.Properties m_60918_(SoundType sound) { this.soundType = sound; return this; }
        public BlockBehaviour.Properties m_278183_() { this.ignitedByLava = true; return this; }
        public BlockBehaviour.Properties m_278166_(PushReaction reaction) { this.pushReaction = reaction; return this; }
        public BlockBehaviour.Properties m_60977_() { this.randomTicks = true; return this; }
        public BlockBehaviour.Properties m_60955_() { this.canOcclude = false; return this; }
        public BlockBehaviour.Properties m_60910_() { this.hasCollision = false; this.canOcclude = false; return this; }
        public BlockBehaviour.Properties m_60911_(float friction) { this.friction = friction; return this; }
        public BlockBehaviour.Properties m_60999_() { this.requiresCorrectToolForDrops = true; return this; }
        public BlockBehaviour.Properties m_280170_() { this.replaceable = true; return this; }
        public BlockBehaviour.Properties m_280574_() { this.forceSolidOff = true; return this; }
        public BlockBehaviour.Properties m_280606_() { this.forceSolidOn = true; return this; }
        public BlockBehaviour.Properties m_280658_(NoteBlockInstrument instrument) { this.instrument = instrument; return this; }
        public BlockBehaviour.Properties m_60924_(BlockBehaviour.StatePredicate predicate) { this.isRedstoneConductor = predicate; return this; }
        public BlockBehaviour.Properties m_60960_(BlockBehaviour.StatePredicate predicate) { this.isSuffocating = predicate; return this; }
        public BlockBehaviour.Properties m_60971_(BlockBehaviour.StatePredicate predicate) { this.isViewBlocking = predicate; return this; }
        public BlockBehaviour.Properties m_60922_(BlockBehaviour.StateArgumentPredicate<EntityType<?>> predicate) { this.isValidSpawn = predicate; return this; }
        public BlockBehaviour.Properties m_246843_(FeatureFlag... flags) { this.requiredFeatures = flags; return this; }
    }
}
