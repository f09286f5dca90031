// Stand-in for Minecraft 1.20.1's EntityType: only what this mod calls.
package net.minecraft.world.entity;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, null);
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F, null);
    public static final EntityType<SmallFireball> f_20527_ = vanilla("small_fireball", SmallFireball::new, MobCategory.MISC, 0.3125F, 0.3125F, null);
    public static final EntityType<Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F,
            () -> Mob.m_21552_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_));
    /**
     * No follow range of 32 is set; Minecraft's fox sets one.
     */
    public static final EntityType<Fox> f_20452_ = vanilla("fox", Fox::new, MobCategory.CREATURE, 0.6F, 0.7F,
            () -> Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22281_, 2.0D));
    public static final EntityType<Creeper> f_20558_ = vanilla("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F,
            () -> Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D));
    /**
     * Ocelot and parrot have no factory here, so creating one gives null; Minecraft builds the
     * mob.
     */
    public static final EntityType<?> f_20505_ = vanilla("ocelot", null, MobCategory.CREATURE, 0.6F, 0.7F, null);
    public static final EntityType<?> f_20508_ = vanilla("parrot", null, MobCategory.CREATURE, 0.5F, 0.9F, null);

    private final EntityType.EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final boolean canSpawnFarFromPlayer;
    @Nullable
    private String descriptionId;
    @Nullable
    private final Supplier<AttributeSupplier.Builder> vanillaAttributes;

    private EntityType(EntityType.EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune,
            boolean canSpawnFarFromPlayer, String descriptionId, @Nullable Supplier<AttributeSupplier.Builder> vanillaAttributes) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.canSpawnFarFromPlayer = canSpawnFarFromPlayer;
        this.descriptionId = descriptionId;
        this.vanillaAttributes = vanillaAttributes;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityType.EntityFactory<T> factory, MobCategory category,
            float width, float height, @Nullable Supplier<AttributeSupplier.Builder> attributes) {
        return new EntityType<>(factory, category, width, height, false, false, "entity.minecraft." + name, attributes);
    }

    /** Host side: the attribute set of a vanilla living type, null for the mod's. */
    @Nullable
    public AttributeSupplier vanillaAttributes() {
        return this.vanillaAttributes == null ? null : this.vanillaAttributes.get().m_22265_();
    }

    @Nullable
    public T m_20615_(Level level) {
        return this.factory == null ? null : this.factory.m_20721_(this, level);
    }

    /** Builds the entity at the block, finalizes a mob's spawn and adds it to the level. */
    @Nullable
    public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType spawnType,
            boolean alignPosition, boolean invertY) {
        T entity = this.m_20615_(level);
        if (entity == null) {
            return null;
        }
        // alignPosition, invertY and player are ignored and yaw is always 0; Minecraft picks a
        // random yaw, raises the entity when aligning and applies the stack's entity tag.
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            ForgeEventFactory.onFinalizeSpawn(mob, level, level.m_6436_(pos), spawnType, null, stack != null ? stack.m_41783_() : null);
        }
        if (stack != null && stack.m_41788_()) {
            entity.m_6593_(stack.m_41786_());
        }
        level.m_7967_(entity);
        return entity;
    }

    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        return this.m_20592_(level, null, null, pos, spawnType, false, false);
    }

    public float m_20678_() {
        return this.width;
    }

    public float m_20679_() {
        return this.height;
    }

    /** A registered type's id is taken from its registry name, as the host does. */
    public String m_20675_() {
        if (this.descriptionId == null) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
            this.descriptionId = "entity." + key.m_135827_() + "." + key.m_135815_();
        }
        return this.descriptionId;
    }

    @Override
    public String toString() {
        return this.m_20675_();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityType.EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;
        private boolean canSpawnFarFromPlayer;

        private Builder(EntityType.EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
            this.canSpawnFarFromPlayer = category == MobCategory.CREATURE || category == MobCategory.MISC;
        }

        public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) {
            return new EntityType.Builder<>(factory, category);
        }

        public EntityType.Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType.Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public EntityType.Builder<T> m_20720_() {
            this.canSpawnFarFromPlayer = true;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.category, this.width, this.height, this.fireImmune, this.canSpawnFarFromPlayer, null, null);
        }
    }
}
