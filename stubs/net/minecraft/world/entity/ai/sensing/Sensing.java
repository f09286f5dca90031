// Stand-in for Minecraft 1.20.1's Sensing: only what this mod calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Line of sight: no solid block between the two eyes; answers are kept for the tick. */
public class Sensing {
    private final Mob mob;
    private final Map<Entity, Boolean> seen = new HashMap<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public void m_26789_() {
        this.seen.clear();
    }

    public boolean m_148306_(Entity entity) {
        return this.seen.computeIfAbsent(entity, this::look);
    }

    private boolean look(Entity entity) {
        Vec3 from = new Vec3(this.mob.m_20185_(), this.mob.m_20188_(), this.mob.m_20189_());
        Vec3 to = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        double length = Math.sqrt(from.m_82557_(to));
        // This stub samples every half block for an occluding block with no fluid in it, while
        // Minecraft ray-traces collision shapes and reports no sight past 128 blocks.
        for (double d = 0.5D; d < length; d += 0.5D) {
            Vec3 at = from.m_82549_(to.m_82546_(from).m_82490_(d / length));
            BlockState state = this.mob.m_9236_().m_8055_(BlockPos.m_274446_(at));
            if (!state.m_60795_() && state.m_60819_().m_76178_() && state.m_60734_().properties().canOcclude) {
                return false;
            }
        }
        return true;
    }
}
