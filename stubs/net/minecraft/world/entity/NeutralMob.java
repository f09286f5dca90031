// Stand-in for Minecraft 1.20.1's NeutralMob: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** Anger time and the anger target, as the host keeps them for neutral mobs. */
public interface NeutralMob {
    int m_6784_();

    void m_7870_(int time);

    @Nullable
    UUID m_6120_();

    void m_6925_(@Nullable UUID target);

    void m_6825_();

    @Nullable
    LivingEntity m_5448_();

    void m_6710_(@Nullable LivingEntity target);

    void m_6703_(@Nullable LivingEntity attacker);

    default void m_21678_(CompoundTag tag) {
        tag.m_128405_("AngerTime", this.m_6784_());
        if (this.m_6120_() != null) {
            tag.m_128362_("AngryAt", this.m_6120_());
        }
    }

    default void m_147285_(Level level, CompoundTag tag) {
        this.m_7870_(tag.m_128451_("AngerTime"));
        if (level instanceof ServerLevel server) {
            if (!tag.m_128403_("AngryAt")) {
                this.m_6925_(null);
            } else {
                UUID uuid = tag.m_128342_("AngryAt");
                this.m_6925_(uuid);
                // Here the saved entity becomes the target; Minecraft instead records it as the
                // last mob or player to hurt this one.
                if (server.m_8791_(uuid) instanceof LivingEntity angryAt) {
                    this.m_6710_(angryAt);
                }
            }
        }
    }

    default void m_21666_(ServerLevel level, boolean updateAnger) {
        LivingEntity target = this.m_5448_();
        UUID uuid = this.m_6120_();
        if ((target == null || target.m_21224_()) && uuid != null && level.m_8791_(uuid) instanceof Mob) {
            this.m_21662_();
        } else {
            if (target != null && !java.util.Objects.equals(uuid, target.m_20148_())) {
                this.m_6925_(target.m_20148_());
                this.m_6825_();
            }
            if (this.m_6784_() > 0 && (target == null || !(target instanceof net.minecraft.world.entity.player.Player) || !updateAnger)) {
                this.m_7870_(this.m_6784_() - 1);
                if (this.m_6784_() == 0) {
                    this.m_21662_();
                }
            }
        }
    }

    default boolean m_21674_(LivingEntity entity) {
        // Only the UUID is compared; Minecraft also checks canAttack and universal anger toward
        // players.
        return entity.m_20148_().equals(this.m_6120_());
    }

    default boolean m_21660_() {
        return this.m_6784_() > 0;
    }

    default void m_21662_() {
        this.m_6703_(null);
        this.m_6925_(null);
        this.m_6710_(null);
        this.m_7870_(0);
    }
}
