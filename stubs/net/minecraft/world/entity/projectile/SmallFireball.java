// Stand-in for Minecraft 1.20.1's SmallFireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Minecraft may set fire where a small fireball hits a block; this stub never hits blocks.
 */
public class SmallFireball extends Fireball {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    public SmallFireball(Level level, LivingEntity shooter, double x, double y, double z) {
        super(EntityType.f_20527_, shooter, x, y, z, level);
    }

    @Override
    protected void onHitEntity(Entity target) {
        if (target.m_6469_(this.m_269291_().m_269453_(this, this.m_19749_()), 5.0F)) {
            target.m_20254_(5);
        }
    }
}
