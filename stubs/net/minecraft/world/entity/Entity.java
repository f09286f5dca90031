// Stand-in for Minecraft 1.20.1's Entity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Position, motion, flags, synched data, saving and removal. Motion is plain: move adds the delta,
 * stops on the top of a solid block below (on ground) and against a solid block ahead.
 */
public abstract class Entity {
    private static int nextId;
    protected static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> DATA_AIR_SUPPLY_ID = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    private final EntityType<?> type;
    private Level level;
    private final int id = ++nextId;
    private UUID uuid;
    protected final RandomSource f_19796_;
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public boolean f_19862_;
    public boolean f_19812_;
    public float f_19789_;
    public float f_146794_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private boolean wasTouchingWater;
    private int remainingFireTicks;
    private boolean silent;
    private boolean noGravity;
    private boolean invisible;
    private boolean swimming;
    @Nullable
    private Component customName;
    @Nullable
    private Entity.RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = RandomSource.m_216335_(level.f_46441_.m_188505_());
        this.uuid = new UUID(this.f_19796_.m_188505_(), this.f_19796_.m_188505_());
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(DATA_SHARED_FLAGS_ID, (byte) 0);
        this.f_19804_.m_135372_(DATA_AIR_SUPPLY_ID, this.m_6062_());
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() {
        return this.level;
    }

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public SynchedEntityData m_20088_() {
        return this.f_19804_;
    }

    public RandomSource m_217043_() {
        return this.f_19796_;
    }

    public DamageSources m_269291_() {
        return this.level.m_269111_();
    }

    // position and motion

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public double m_20227_(double scale) {
        return this.y + this.m_20206_() * scale;
    }

    /**
     * The eye sits at a fixed 0.85 of the type's height; Minecraft lets each entity class override
     * its standing eye height.
     */
    public double m_20188_() {
        return this.y + this.m_20206_() * 0.85D;
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(this.x, this.y, this.z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_20359_(Entity other) {
        this.m_7678_(other.x, other.y, other.z, other.yRot, other.xRot);
    }

    public float m_146908_() {
        return this.yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Direction m_6374_() {
        return Direction.m_122364_(this.yRot);
    }

    public float m_20205_() {
        return this.type.m_20678_();
    }

    public float m_20206_() {
        return this.type.m_20679_();
    }

    public AABB m_20191_() {
        double half = this.m_20205_() / 2.0D;
        return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + this.m_20206_(), this.z + half);
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    /**
     * partialTicks is ignored; Minecraft interpolates between the previous and current rotation
     * when it is below 1.
     */
    public Vec3 m_20252_(float partialTicks) {
        float pitch = this.xRot * ((float) Math.PI / 180F);
        float yaw = -this.yRot * ((float) Math.PI / 180F);
        float cosYaw = Mth.m_14089_(yaw), sinYaw = Mth.m_14031_(yaw), cosPitch = Mth.m_14089_(pitch), sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public double m_20280_(Entity other) {
        return this.m_20275_(other.x, other.y, other.z);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos) {
        return this.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    public boolean m_20096_() {
        return this.onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20068_() {
        return this.noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_19920_(float speed, Vec3 input) {
        double length = input.m_82556_();
        if (length < 1.0E-7D) return;
        Vec3 move = (length > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        float sin = Mth.m_14031_(this.yRot * ((float) Math.PI / 180F)), cos = Mth.m_14089_(this.yRot * ((float) Math.PI / 180F));
        this.m_20256_(this.deltaMovement.m_82520_(move.f_82479_ * cos - move.f_82481_ * sin, move.f_82480_, move.f_82481_ * cos + move.f_82479_ * sin));
    }

    /**
     * Only the single block at the target feet position is tested, whatever the width; Minecraft
     * collides the whole bounding box with block shapes and can step up.
     */
    public void m_6478_(MoverType type, Vec3 delta) {
        double nx = this.x + delta.f_82479_, ny = this.y + delta.f_82480_, nz = this.z + delta.f_82481_;
        this.f_19862_ = false;
        if (delta.f_82479_ != 0.0D || delta.f_82481_ != 0.0D) {
            if (this.isSolid(BlockPos.m_274561_(nx, this.y, nz))) {
                this.f_19862_ = true;
                nx = this.x;
                nz = this.z;
            }
        }
        boolean landed = false;
        if (delta.f_82480_ < 0.0D) {
            BlockPos below = BlockPos.m_274561_(nx, ny, nz);
            if (this.isSolid(below)) {
                ny = below.m_123342_() + 1;
                landed = true;
            }
        } else if (delta.f_82480_ == 0.0D) {
            landed = this.isSolid(BlockPos.m_274561_(nx, ny - 0.01D, nz));
        }
        this.m_6034_(nx, ny, nz);
        this.onGround = landed;
        if (landed && delta.f_82480_ < 0.0D) {
            this.deltaMovement = new Vec3(this.deltaMovement.f_82479_, 0.0D, this.deltaMovement.f_82481_);
        }
        BlockPos pos = BlockPos.m_274561_(nx, ny - 0.2D, nz);
        this.m_7840_(ny - (this.y - delta.f_82480_), landed, this.level.m_8055_(pos), pos);
        if (delta.f_82479_ != 0.0D || delta.f_82481_ != 0.0D) {
            this.f_146794_ += (float) Math.sqrt(delta.m_82556_()) * 0.6F;
            if (this.m_142039_()) this.m_142043_();
            if (landed) this.m_7355_(pos, this.level.m_8055_(pos));
        }
    }

    private boolean isSolid(BlockPos pos) {
        return this.level.m_8055_(pos).m_280555_();
    }

    /**
     * Landing applies fall damage directly with multiplier 1; Minecraft goes through the block
     * landed on, which can reduce or cancel it.
     */
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (this.f_19789_ > 0.0F) {
                this.m_142535_(this.f_19789_, 1.0F, this.m_269291_().m_268989_());
            }
            this.f_19789_ = 0.0F;
        } else if (y < 0.0D) {
            this.f_19789_ -= (float) y;
        }
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    protected boolean m_142039_() {
        return false;
    }

    protected void m_142043_() {
    }

    // water, fire and flags

    /** Nothing here spectates: there are no game modes. */
    public boolean m_5833_() {
        return false;
    }

    /** Nothing here rides: there are no vehicles. */
    public boolean m_20159_() {
        return false;
    }

    public boolean m_20069_() {
        return this.wasTouchingWater;
    }

    public boolean m_20071_() {
        return this.m_20069_();
    }

    public boolean m_20072_() {
        return this.m_20069_();
    }

    public boolean m_5842_() {
        return this.level.m_6425_(BlockPos.m_274561_(this.x, this.m_20188_(), this.z)).m_205070_(FluidTags.f_13131_);
    }

    protected void updateInWater() {
        this.wasTouchingWater = this.level.m_6425_(this.m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    public boolean m_6063_() {
        return true;
    }

    public boolean m_6060_() {
        return this.remainingFireTicks > 0;
    }

    public void m_20254_(int seconds) {
        this.remainingFireTicks = Math.max(this.remainingFireTicks, seconds * 20);
    }

    public boolean m_20067_() {
        return this.silent;
    }

    public boolean m_20145_() {
        return this.invisible;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_6069_() {
        return this.swimming;
    }

    public int m_6062_() {
        return 300;
    }

    public int m_20146_() {
        return this.f_19804_.m_135370_(DATA_AIR_SUPPLY_ID);
    }

    public void m_20301_(int air) {
        this.f_19804_.m_135381_(DATA_AIR_SUPPLY_ID, air);
    }

    public boolean m_5843_() {
        return false;
    }

    protected void m_20076_() {
    }

    // ticking

    public void m_8119_() {
        this.m_6075_();
    }

    /**
     * Fire only counts down here; Minecraft's base tick also deals fire damage while burning and
     * handles lava and portals.
     */
    public void m_6075_() {
        this.updateInWater();
        if (this.remainingFireTicks > 0) {
            --this.remainingFireTicks;
        }
    }

    public void m_7822_(byte id) {
    }

    public void m_8038_(ServerLevel level, LightningBolt lightning) {
        this.m_20254_(8);
        this.m_6469_(this.m_269291_().m_269548_(), 5.0F);
    }

    // damage

    public boolean m_6469_(DamageSource source, float amount) {
        // Returns true unless invulnerable; Minecraft's base entity marks itself hurt and returns
        // false.
        return !this.m_6673_(source);
    }

    /**
     * Only removal counts here; Minecraft also checks the invulnerable flag and fire immunity
     * against fire damage.
     */
    public boolean m_6673_(DamageSource source) {
        return this.m_213877_();
    }

    /**
     * Empty here; Minecraft applies the attacker's and target's damage enchantments such as
     * thorns.
     */
    public void m_19970_(net.minecraft.world.entity.LivingEntity attacker, Entity target) {
    }

    // tracking

    public void m_6457_(net.minecraft.server.level.ServerPlayer player) {
    }

    public void m_6452_(net.minecraft.server.level.ServerPlayer player) {
    }

    // interaction

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // names

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    @Nullable
    public Component m_7770_() {
        return this.customName;
    }

    public boolean m_8077_() {
        return this.customName != null;
    }

    public Component m_7755_() {
        return this.customName != null ? this.customName : Component.m_237115_(this.type.m_20675_());
    }

    /**
     * Plain name only; Minecraft also adds team formatting and a hover event.
     */
    public Component m_5446_() {
        return this.m_7755_();
    }

    // sounds and events

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!this.silent) {
            this.level.m_6263_(null, this.x, this.y, this.z, sound, this.m_5720_(), volume, pitch);
        }
    }

    public void m_146852_(GameEvent event, @Nullable Entity source) {
        this.level.m_142346_(source, event, this.m_20183_());
    }

    public void m_146850_(GameEvent event) {
        this.m_146852_(event, this);
    }

    // drops

    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        return this.m_20000_(item, 0);
    }

    @Nullable
    public ItemEntity m_20000_(ItemLike item, int yOffset) {
        return this.m_19984_(new ItemStack(item), (float) yOffset);
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return this.m_19984_(stack, 0.0F);
    }

    @Nullable
    public ItemEntity m_19984_(ItemStack stack, float yOffset) {
        // The dropped item gets no pickup delay here; Minecraft gives it the default one.
        if (stack.m_41619_() || this.level.f_46443_) return null;
        ItemEntity item = new ItemEntity(this.level, this.x, this.y + yOffset, this.z, stack);
        this.level.m_7967_(item);
        return item;
    }

    // saving

    public CompoundTag m_20240_(CompoundTag tag) {
        // Keys differ from Minecraft, which writes position as a Pos list, the custom name as JSON
        // text, and also motion, rotation, air and fire, so tags do not carry over between them.
        tag.m_128362_("UUID", this.uuid);
        tag.m_128347_("X", this.x);
        tag.m_128347_("Y", this.y);
        tag.m_128347_("Z", this.z);
        tag.m_128350_("FallDistance", this.f_19789_);
        tag.m_128379_("OnGround", this.onGround);
        if (this.customName != null) tag.m_128359_("CustomName", this.customName.getString());
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128403_("UUID")) this.uuid = tag.m_128342_("UUID");
        this.m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        this.f_19789_ = tag.m_128457_("FallDistance");
        this.onGround = tag.m_128471_("OnGround");
        if (tag.m_128441_("CustomName")) this.customName = Component.m_237113_(tag.m_128461_("CustomName"));
        this.m_7378_(tag);
    }

    // removal

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean m_213877_() {
        return this.removalReason != null;
    }

    public void m_142687_(Entity.RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
    }

    public void m_146870_() {
        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[" + this.id + " at " + this.m_20182_() + "]";
    }
}
