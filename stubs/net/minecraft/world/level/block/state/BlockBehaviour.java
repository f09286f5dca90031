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

    /**
     * Only the settings that the stand-in acts on are kept: hardness, collision, whether the block
     * blocks sight, and where a mob may spawn on it; the others are taken and dropped.
     */
    public static class Properties {
        public float destroyTime;
        public boolean canOcclude = true;
        public boolean hasCollision = true;
        /**
         * The default here only asks that the block be solid; Minecraft's default needs a sturdy
         * top face and light emission below 14.
         */
        public BlockBehaviour.StateArgumentPredicate<EntityType<?>> isValidSpawn = (state, level, pos, type) -> state.m_280555_();

        public static BlockBehaviour.Properties m_284310_() {
            return new BlockBehaviour.Properties();
        }

        /**
         * Copies only hardness, collision and occlusion, leaving the spawn rule at its default;
         * Minecraft's copy also carries resistance, sound, friction and more.
         */
        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) {
            BlockBehaviour.Properties from = block.f_60439_, copy = new BlockBehaviour.Properties();
            copy.destroyTime = from.destroyTime;
            copy.canOcclude = from.canOcclude;
            copy.hasCollision = from.hasCollision;
            return copy;
        }

        public BlockBehaviour.Properties m_284180_(MapColor color) { return this; }
        public BlockBehaviour.Properties m_60978_(float strength) { return this.m_60913_(strength, strength); }
        public BlockBehaviour.Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; return this; }
        public BlockBehaviour.Properties m_60966_() { return this.m_60978_(0.0F); }
        public BlockBehaviour.Properties m_60918_(SoundType sound) { return this; }
        public BlockBehaviour.Properties m_278183_() { return this; }
        public BlockBehaviour.Properties m_278166_(PushReaction reaction) { return this; }
        public BlockBehaviour.Properties m_60977_() { return this; }
        public BlockBehaviour.Properties m_60955_() { this.canOcclude = false; return this; }
        public BlockBehaviour.Properties m_60910_() { this.hasCollision = false; this.canOcclude = false; return this; }
        public BlockBehaviour.Properties m_60911_(float friction) { return this; }
        public BlockBehaviour.Properties m_60999_() { return this; }
        public BlockBehaviour.Properties m_280170_() { return this; }
        public BlockBehaviour.Properties m_280574_() { return this; }
        public BlockBehaviour.Properties m_280606_() { return this; }
        public BlockBehaviour.Properties m_280658_(NoteBlockInstrument instrument) { return this; }
        public BlockBehaviour.Properties m_60924_(BlockBehaviour.StatePredicate predicate) { return this; }
        public BlockBehaviour.Properties m_60960_(BlockBehaviour.StatePredicate predicate) { return this; }
        public BlockBehaviour.Properties m_60971_(BlockBehaviour.StatePredicate predicate) { return this; }
        public BlockBehaviour.Properties m_60922_(BlockBehaviour.StateArgumentPredicate<EntityType<?>> predicate) { this.isValidSpawn = predicate; return this; }
        public BlockBehaviour.Properties m_246843_(FeatureFlag... flags) { return this; }
    }
}
