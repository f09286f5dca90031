// Stand-in for Minecraft 1.20.1's AbstractHurtingProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Starts at the shooter, flies on its power each tick and hits the first living entity other than its owner. */
public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double x, double y, double z, Level level) {
        this(type, level);
        this.m_5602_(shooter);
        this.m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        Vec3 power = new Vec3(x, y, z).m_82541_().m_82490_(0.1D);
        this.f_36813_ = power.f_82479_;
        this.f_36814_ = power.f_82480_;
        this.f_36815_ = power.f_82481_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Minecraft scales the motion by an inertia, 0.95 by default, after adding the power; here
        // speed keeps growing without that drag.
        this.m_20256_(this.m_20184_().m_82520_(this.f_36813_, this.f_36814_, this.f_36815_));
        this.m_6478_(MoverType.SELF, this.m_20184_());
        // Unlike Minecraft, blocks are never hit here.
        for (LivingEntity hit : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_(), entity -> entity != this.m_19749_())) {
            this.onHitEntity(hit);
            this.m_146870_();
            return;
        }
    }

    protected abstract void onHitEntity(Entity target);
}
