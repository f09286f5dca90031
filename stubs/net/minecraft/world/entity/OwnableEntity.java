// Stand-in for Minecraft 1.20.1's OwnableEntity: only what this mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

public interface OwnableEntity {
    @Nullable
    LivingEntity m_269323_();
}
