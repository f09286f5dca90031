// Stand-in for Minecraft 1.20.1's Level: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * Blocks by position (air elsewhere), entities, brightness, difficulty, game rules and time. Sounds,
 * game events, level events and entity events are recorded, not played.
 */
public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final DamageSources damageSources = new DamageSources();
    private Difficulty difficulty = Difficulty.NORMAL;
    private int rawBrightness = 15;
    private long dayTime;
    /** What was played or signalled, in order. */
    public final List<Object> events = new ArrayList<>();

    public record Sound(@Nullable Entity entity, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public record EntityEvent(Entity entity, byte id) {}

    public record GameEventAt(@Nullable Entity entity, GameEvent event, BlockPos pos) {}

    public record LevelEvent(int type, BlockPos pos, int data) {}

    protected Level(boolean clientSide, long seed) {
        this.f_46443_ = clientSide;
        // Seeded from the given value, so two levels made with one seed roll the same numbers;
        // Minecraft's level random is not seeded from an argument.
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    // blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return this.blocks.getOrDefault(pos.m_7949_(), Blocks.f_50016_.m_49966_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return this.m_8055_(pos).m_60819_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.m_7949_();
        // Flags are ignored, no neighbours are updated and true comes back even when nothing
        // changed, whereas Minecraft returns false for an unchanged state.
        if (state.m_60795_()) {
            this.blocks.remove(key);
        } else {
            this.blocks.put(key, state);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return this.m_7731_(pos, state, 3);
    }

    public boolean m_46953_(BlockPos pos, boolean dropBlock, @Nullable Entity breaker) {
        BlockState state = this.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        this.m_46796_(2001, pos, Block.m_49956_(state));
        // Only one item of the block itself drops here, not the block's loot-table drops as in
        // Minecraft, and no game event is emitted.
        if (dropBlock && !this.f_46443_ && state.m_60734_().m_5456_() != net.minecraft.world.item.Items.f_41852_) {
            this.m_7967_(new net.minecraft.world.entity.item.ItemEntity(this, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D,
                    new net.minecraft.world.item.ItemStack(state.m_60734_())));
        }
        return this.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // light, time, difficulty, rules

    @Override
    public int m_45524_(BlockPos pos, int darkening) {
        return Math.max(0, this.rawBrightness - darkening);
    }

    /** Host side: the raw brightness everywhere in this level. */
    public void setRawBrightness(int brightness) {
        this.rawBrightness = brightness;
    }

    @Override
    public int m_5736_() {
        return 63;
    }

    public boolean m_46461_() {
        // Day here is the first half of each 24000-tick cycle, so dayTime 30000 gives 6000 and
        // counts as day; Minecraft instead checks the sky darkening derived from the time.
        return this.dayTime % 24000L < 12000L;
    }

    public void m_104752_(long dayTime) {
        this.dayTime = dayTime;
    }

    @Override
    public Difficulty m_46791_() {
        return this.difficulty;
    }

    /** Host side: the level's difficulty. */
    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Only the difficulty goes in; Minecraft also weighs the level time, the moon phase and
        // the chunk's inhabited time.
        return new DifficultyInstance(this.difficulty);
    }

    public GameRules m_46469_() {
        return this.gameRules;
    }

    @Override
    public RandomSource m_213780_() {
        return this.f_46441_;
    }

    public DamageSources m_269111_() {
        return this.damageSources;
    }

    // entities

    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || this.entities.contains(entity)) {
            return false;
        }
        this.entities.add(entity);
        // The join event is posted after the entity is already added and its outcome is not read,
        // whereas in Forge a cancelled join keeps the entity out.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity));
        return true;
    }

    /** Host side: every entity in the level that is not removed. */
    public List<Entity> entities() {
        this.entities.removeIf(Entity::m_213877_);
        return new ArrayList<>(this.entities);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (!entity.m_213877_() && type.isInstance(entity) && entity.m_20191_().m_82381_(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return this.m_6443_(type, box, entity -> true);
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        return this.m_6443_(Entity.class, box, entity -> entity != except && predicate.test(entity));
    }

    /** No block that stops motion overlaps the box; blocks count as full cubes here. */
    public boolean m_45756_(@Nullable Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    if (this.m_8055_(new BlockPos(x, y, z)).m_280555_()) return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean m_45784_(Entity entity) {
        return this.m_6249_(entity, entity.m_20191_(), other -> !(other instanceof net.minecraft.world.entity.item.ItemEntity)).isEmpty();
    }

    public List<? extends Player> m_6907_() {
        return this.m_6443_(Player.class, new AABB(-3.0E7D, -3.0E7D, -3.0E7D, 3.0E7D, 3.0E7D, 3.0E7D), player -> true);
    }

    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player player : this.m_6907_()) {
            if (player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }

    @Nullable
    public Player m_45930_(Entity entity, double maxDistance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : this.m_6907_()) {
            double distance = player.m_20280_(entity);
            if ((maxDistance < 0.0D || distance < maxDistance * maxDistance) && distance < best) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }

    /** Host side: one tick of the world: despawn checks, then every entity, in order of arrival. */
    public void tick() {
        ++this.dayTime;
        for (Entity entity : this.entities()) {
            if (entity instanceof net.minecraft.world.entity.Mob mob) {
                mob.m_6043_();
            }
            if (!entity.m_213877_()) {
                ++entity.f_19797_;
                entity.m_8119_();
            }
        }
        this.entities.removeIf(Entity::m_213877_);
    }

    // recorded effects

    public void m_7605_(Entity entity, byte id) {
        this.events.add(new EntityEvent(entity, id));
        // The entity handles the event at once here; a Minecraft server only sends it to clients,
        // which handle it.
        entity.m_7822_(id);
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.events.add(new Sound(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch));
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.events.add(new Sound(null, x, y, z, sound, source, volume, pitch));
    }

    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
        this.events.add(new GameEventAt(entity, event, pos));
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        this.m_5898_(null, type, pos, data);
    }

    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
        this.events.add(new LevelEvent(type, pos, data));
    }

    /** Host side: the recorded events of one kind, in order. */
    public <T> List<T> recorded(Class<T> kind) {
        return this.events.stream().filter(kind::isInstance).map(kind::cast).toList();
    }
}
