// Stand-in for Minecraft 1.20.1's DamageSource: only what this mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public boolean m_276093_(ResourceKey<DamageType> type) {
        return this.type.equals(type);
    }

    @Nullable
    public Entity m_7639_() {
        return this.causingEntity;
    }

    @Override
    public String toString() {
        // Shows the key, where Minecraft shows the damage type's message id.
        return "DamageSource (" + this.type + ")";
    }
}
