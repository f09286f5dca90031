// Stand-in for Minecraft 1.20.1's DamageSources: only what this mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker);
    }

    public DamageSource m_269075_(Player attacker) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, attacker, attacker);
    }

    public DamageSource m_269425_() {
        return new DamageSource(DamageTypes.GENERIC, null, null);
    }

    public DamageSource m_269063_() {
        return new DamageSource(DamageTypes.DROWN, null, null);
    }

    public DamageSource m_268989_() {
        return new DamageSource(DamageTypes.FALL, null, null);
    }

    public DamageSource m_269548_() {
        return new DamageSource(DamageTypes.LIGHTNING_BOLT, null, null);
    }

    /**
     * With a null owner this stub keeps the fireball type; Minecraft switches to its unattributed
     * fireball type.
     */
    public DamageSource m_269453_(Entity fireball, @Nullable Entity owner) {
        return new DamageSource(DamageTypes.f_268684_, fireball, owner);
    }

    public DamageSource m_269093_(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.f_268565_, direct, causing);
    }

    public DamageSource source(ResourceKey<DamageType> type) {
        return new DamageSource(type, null, null);
    }
}
