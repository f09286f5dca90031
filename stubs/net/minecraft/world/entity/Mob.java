// Stand-in for Minecraft 1.20.1's Mob: only what this mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/** Goals and targets by priority, navigation and controls, interaction, spawning, conversion and despawning. */
public abstract class Mob extends LivingEntity {
    private static final EntityDataAccessor<Byte> DATA_MOB_FLAGS_ID = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135027_);
    public int f_21363_;
    protected int f_21364_;
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected JumpControl f_21343_;
    protected PathNavigation f_21344_;
    public final GoalSelector f_21345_;
    public final GoalSelector f_21346_;
    @Nullable
    private LivingEntity target;
    private final Sensing sensing;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new HashMap<>();
    private boolean canPickUpLoot;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = this.m_6037_(level);
        this.sensing = new Sensing(this);
        if (!level.f_46443_) {
            this.m_8099_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MOB_FLAGS_ID, (byte) 0);
    }

    protected void m_8099_() {
    }

    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_).m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return this.f_21344_;
    }

    public LookControl m_21563_() {
        return this.f_21365_;
    }

    /** The speed is also the forward input, which the move controls leave to it. */
    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        this.f_20902_ = speed;
    }

    public MoveControl m_21566_() {
        return this.f_21342_;
    }

    public JumpControl m_21569_() {
        return this.f_21343_;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    public float m_21439_(BlockPathTypes type) {
        return this.pathfindingMalus.getOrDefault(type, type.m_77124_());
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    // target

    @Nullable
    public LivingEntity m_5448_() {
        return this.target;
    }

    /**
     * Sets the target directly; Forge's Mob first fires a change-target event that listeners can
     * cancel or redirect.
     */
    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    // ticking

    @Override
    protected final void m_6140_() {
        this.sensing.m_26789_();
        if (this.f_19797_ % 2 != 0 && this.f_19797_ > 1) {
            this.f_21346_.m_186081_(false);
            this.f_21345_.m_186081_(false);
        } else {
            this.f_21346_.m_25373_();
            this.f_21345_.m_25373_();
        }
        this.f_21344_.m_7638_();
        this.m_8024_();
        this.f_21342_.m_8126_();
        // The look control is never ticked here, unlike Minecraft, which ticks it between the move
        // and jump controls.
        this.f_21343_.m_8124_();
    }

    protected void m_8024_() {
    }

    /** A mob that can pick up loot takes an item lying beside it into its empty main hand, while mob griefing is on. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        // Pickup delay and the mob's item preferences are not checked here, unlike Minecraft.
        if (!this.m_9236_().f_46443_ && this.canPickUpLoot && this.m_6084_() && net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
            for (net.minecraft.world.entity.item.ItemEntity item : this.m_9236_().m_45976_(net.minecraft.world.entity.item.ItemEntity.class, this.m_20191_().m_82377_(1.0D, 0.0D, 1.0D))) {
                if (this.m_21205_().m_41619_() && !item.m_32055_().m_41619_()) {
                    this.m_21008_(InteractionHand.MAIN_HAND, item.m_32055_());
                    item.m_146870_();
                }
            }
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.f_21363_++) {
            this.f_21363_ = -this.m_8100_();
            this.m_8032_();
        }
    }

    public int m_8100_() {
        return 80;
    }

    public void m_8032_() {
        SoundEvent sound = this.m_7515_();
        if (sound != null) {
            this.m_5496_(sound, this.m_6121_(), this.m_6100_());
        }
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public int m_8132_() {
        return 40;
    }

    public int m_8085_() {
        return 75;
    }

    // combat

    @Override
    public boolean m_7327_(Entity target) {
        // Only the attack-damage attribute counts; Minecraft also adds weapon enchantment damage,
        // knockback and fire aspect.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hurt) {
            this.m_19970_(this, target);
            this.m_21335_(target);
        }
        return hurt;
    }

    public int m_213860_() {
        // A flat reward; Minecraft adds a random bonus per equipped item when the base is above
        // zero.
        return this.f_21364_;
    }

    // interaction

    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!this.m_6084_()) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41720_() instanceof SpawnEggItem egg) {
            if (!(this.m_9236_() instanceof ServerLevel level)) {
                return InteractionResult.CONSUME;
            }
            // An egg that spawns nothing falls through to m_6071_; Minecraft returns PASS then,
            // and handles leads before eggs.
            if (egg.m_43215_(player, this, (EntityType<? extends Mob>) this.m_6095_(), level, this.m_20182_(), stack).isPresent()) {
                return InteractionResult.SUCCESS;
            }
        }
        return this.m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_6863_(boolean baby) {
    }

    public boolean m_21523_() {
        return false;
    }

    public boolean m_6573_(Player player) {
        return !this.m_21523_() && !(this instanceof net.minecraft.world.entity.monster.Enemy);
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    // spawning

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // Returns the data unchanged; Minecraft also randomizes the follow-range bonus and
        // left-handedness here.
        return spawnData;
    }

    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockPos below = pos.m_7495_();
        return spawnType == MobSpawnType.SPAWNER || level.m_8055_(below).m_60643_(level, below, type);
    }

    public boolean m_6914_(LevelReader level) {
        return level.m_45784_(this);
    }

    public int m_5792_() {
        return 4;
    }

    public boolean m_7296_(int size) {
        return false;
    }

    // persistence

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public boolean m_8023_() {
        // Always false here; Minecraft returns true while the mob is a passenger.
        return false;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    protected boolean m_8028_() {
        return false;
    }

    public void m_6043_() {
        if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL && this.m_8028_()) {
            this.m_146870_();
        } else if (!this.persistenceRequired && !this.m_8023_()) {
            Player nearest = this.m_9236_().m_45930_(this, -1.0D);
            // Uses a fixed 128-block limit; Minecraft reads the limit from the mob category and
            // also despawns idle mobs at random beyond a nearer limit.
            if (nearest != null && nearest.m_20280_(this) > 128 * 128 && this.m_6785_(nearest.m_20280_(this))) {
                this.m_146870_();
            }
        }
    }

    // conversion

    @Nullable
    public <T extends Mob> T m_21406_(EntityType<T> type, boolean keepEquipment) {
        if (this.m_213877_()) {
            return null;
        }
        // keepEquipment is ignored; Minecraft copies equipment when it is set, along with baby,
        // no-AI and silent states.
        T converted = type.m_20615_(this.m_9236_());
        if (converted == null) {
            return null;
        }
        converted.m_20359_(this);
        if (this.m_8077_()) converted.m_6593_(this.m_7770_());
        if (this.persistenceRequired) converted.m_21530_();
        this.m_9236_().m_7967_(converted);
        this.m_146870_();
        return converted;
    }

    // saving

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("CanPickUpLoot", this.canPickUpLoot);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
