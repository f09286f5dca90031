// Stand-in for Minecraft 1.20.1's LivingEntity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/** Attributes, health, hurt and death, effects, equipment, air, jumping and a plain travel step. */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new HashMap<>();
    protected boolean f_20899_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public float f_20883_;
    private float speed;
    public int f_20919_;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected boolean f_20890_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.m_21153_(this.m_21233_());
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    // attributes and health

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return this.attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH_ID, Mth.m_14036_(health, 0.0F, this.m_21233_()));
    }

    public final float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        float health = this.m_21223_();
        if (health > 0.0F) {
            this.m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    public int m_21230_() {
        return (int) Math.floor(this.m_21133_(Attributes.f_22284_));
    }

    public boolean m_6162_() {
        return false;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    // hurt and death

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Armor reduces every source and there is no hurt cooldown, knockback, shield, absorption,
        // resistance or enchantment protection; Minecraft has all of these and lets
        // armor-bypassing types skip armor.
        if (this.m_6673_(source) || this.m_9236_().f_46443_ || this.m_21224_()) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            this.m_6703_(attacker);
        }
        float armor = this.m_21230_();
        float toughness = (float) (this.m_21051_(Attributes.f_22285_) != null ? this.m_21133_(Attributes.f_22285_) : 0.0D);
        float reduction = Mth.m_14036_(armor - amount / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
        amount = amount * (1.0F - reduction / 25.0F);
        this.m_21153_(this.m_21223_() - amount);
        if (this.m_21224_()) {
            SoundEvent death = this.m_5592_();
            if (death != null) this.m_5496_(death, this.m_6121_(), this.m_6100_());
            this.m_6667_(source);
        } else {
            SoundEvent hurt = this.m_7975_(source);
            if (hurt != null) this.m_5496_(hurt, this.m_6121_(), this.m_6100_());
        }
        return true;
    }

    /**
     * Only sets the dead flag and broadcasts event 3; Minecraft also drops loot and experience and
     * credits the killer.
     */
    public void m_6667_(DamageSource source) {
        if (!this.f_20890_) {
            this.f_20890_ = true;
            this.m_9236_().m_7605_(this, (byte) 3);
        }
    }

    @Nullable
    public LivingEntity m_21188_() {
        return this.lastHurtByMob;
    }

    public int m_21213_() {
        return this.lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    /**
     * No peaceful-difficulty check; Minecraft refuses players as targets on peaceful.
     */
    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !(target instanceof net.minecraft.world.entity.player.Player player && player.m_150110_().f_35934_);
    }

    public boolean m_7327_(Entity target) {
        this.m_21335_(target);
        return false;
    }

    public void m_21335_(@Nullable Entity target) {
        this.lastHurtMob = target instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = this.f_19797_;
    }

    @Nullable
    public LivingEntity m_21214_() {
        return this.lastHurtMob;
    }

    public int m_21215_() {
        return this.lastHurtMobTimestamp;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    /**
     * Babies get no higher pitch here; Minecraft centres theirs on 1.5 instead of 1.0.
     */
    public float m_6100_() {
        return (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    // effects

    public boolean m_7292_(MobEffectInstance effect) {
        return this.m_147207_(effect, null);
    }

    /**
     * Replaces any instance of the same effect and always returns true; Minecraft first checks the
     * effect can apply, then keeps the stronger or longer one.
     */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        this.activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return this.activeEffects.get(effect);
    }

    public boolean m_21219_() {
        boolean had = !this.activeEffects.isEmpty();
        this.activeEffects.clear();
        return had;
    }

    // equipment

    public ItemStack m_6844_(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public void m_21190_(InteractionHand hand) {
    }

    // air

    public boolean m_6040_() {
        // Always false here; Minecraft lets undead mobs breathe underwater.
        return false;
    }

    protected int m_7302_(int air) {
        return air - 1;
    }

    protected int m_7305_(int air) {
        return Math.min(air + 4, this.m_6062_());
    }

    // ticking

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_8107_();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (this.m_6084_()) {
            if (this.m_5842_() && !this.m_6040_()) {
                this.m_20301_(this.m_7302_(this.m_20146_()));
                if (this.m_20146_() == -20) {
                    this.m_20301_(0);
                    this.m_6469_(this.m_269291_().m_269063_(), 2.0F);
                }
            } else if (this.m_20146_() < this.m_6062_()) {
                this.m_20301_(this.m_7305_(this.m_20146_()));
            }
        }
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.m_6084_() || this.f_19797_ - this.lastHurtByMobTimestamp > 100)) {
            this.m_6703_(null);
        }
        // Effects only count down here; Minecraft also runs each effect's per-tick action, such as
        // regeneration healing.
        for (Iterator<MobEffectInstance> it = this.activeEffects.values().iterator(); it.hasNext();) {
            if (!it.next().tick()) it.remove();
        }
        if (this.m_21224_() && ++this.f_20919_ >= 20 && !this.m_213877_()) {
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    public void m_8107_() {
        if (this.m_21515_()) {
            this.m_6140_();
        }
        // No jump cooldown; Minecraft waits ten ticks between jumps on ground.
        if (this.f_20899_) {
            FluidState fluid = this.m_9236_().m_6425_(this.m_20183_());
            if (this.m_20069_() && fluid.m_205070_(FluidTags.f_13131_)) {
                this.m_203347_(FluidTags.f_13131_);
            } else if (this.m_20096_()) {
                this.m_6135_();
            }
        }
        this.m_7023_(new Vec3(this.f_20900_, this.f_20901_, this.f_20902_));
    }

    protected void m_6140_() {
    }

    public boolean m_21515_() {
        return !this.m_9236_().f_46443_;
    }

    public void m_7023_(Vec3 input) {
        if (this.m_20069_()) {
            this.m_19920_(0.02F, input);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            Vec3 motion = this.m_20184_().m_82490_(0.8D);
            this.m_20256_(this.m_20068_() ? motion : motion.m_82520_(0.0D, -0.005D, 0.0D));
        } else {
            this.m_19920_(this.m_20096_() ? this.m_6113_() : 0.02F, input);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            Vec3 motion = this.m_20184_();
            double y = this.m_20068_() ? motion.f_82480_ : motion.f_82480_ - 0.08D;
            // Ground friction is fixed at 0.546, that is 0.6 times 0.91; Minecraft uses the
            // friction of the block underfoot, so ice slides further.
            double friction = this.m_20096_() ? 0.546D : 0.91D;
            this.m_20334_(motion.f_82479_ * friction, y * 0.98D, motion.f_82481_ * friction);
        }
    }

    public float m_6113_() {
        return this.speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_6862_(boolean jumping) {
        this.f_20899_ = jumping;
    }

    /**
     * Minecraft multiplies the 0.42 by the block's jump factor, which honey lowers; this stub does
     * not.
     */
    protected float m_6118_() {
        return 0.42F + this.m_285755_();
    }

    public float m_285755_() {
        return 0.0F;
    }

    protected void m_6135_() {
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_, this.m_6118_(), motion.f_82481_);
    }

    protected void m_203347_(TagKey<Fluid> fluid) {
        this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.04D, 0.0D));
    }

    public boolean m_203441_(FluidState fluid) {
        return false;
    }

    // saving

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", this.m_21223_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Health", 99)) {
            this.m_21153_(tag.m_128457_("Health"));
        }
    }
}
