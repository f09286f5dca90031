/*
 * Defines a tameable mob with GeckoLib animations that can be charged by lightning, sheared for
 * wool and made angry. Its state lives in three synced data entries (powered, remaining anger
 * time, shearable) plus an in-memory anger target UUID, and the two flags are saved under the tag
 * keys "powered" and "IsShearable". The interaction handler answers on the client from a quick
 * check and does the real work on the server: uncharging, healing with candy, dyeing, toggling and
 * taming. Lightning sets the powered flag, which blocks shearing until an interaction clears it.
 * Both shearing paths clear the shearable flag and yield one to three wool.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.IForgeShearable;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyWally;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Wally extends Smesharik implements GeoEntity, PowerableMob, NeutralMob, Shearable, IForgeShearable {
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.wally.move");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.wally.sit");

    /**
     * Created once from this entity and handed back unchanged by getAnimatableInstanceCache for
     * every GeckoLib lookup.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The same four items are tested again one by one in the healing branch of m_6071_, so a
     * change to this list must be made there too.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(), KikorikiItems.CANDY3.get(), Items.f_42502_);
    /**
     * Each accessor defined here must get its default in m_8097_; the powered and shearable values
     * are also written to and read from the save tag.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_POWERED = SynchedEntityData.m_135353_(Wally.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(Wally.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> SHEARABLE = SynchedEntityData.m_135353_(Wally.class, EntityDataSerializers.f_135035_);
    /**
     * m_6825_ draws a random value from this provider and stores it as the remaining anger time.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);

    /**
     * Not synced and not written in m_7380_ directly; it is read and set only through m_6120_ and
     * m_6925_, and null means no target.
     */
    @Nullable
    private UUID persistentAngerTarget;

    public Wally(EntityType<? extends Wally> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Movement is checked first, so an entity that is moving while m_21825_ is true plays the move
     * loop, not the sit loop; with neither case the controller stops.
     */
    protected <E extends GeoEntity> PlayState predicate(final AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(MOVE_ANIM);
        } else if (this.m_21825_()) {
            return event.setAndContinue(SIT_ANIM);
        }
        return PlayState.STOP;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The transition length of 0 ticks makes the controller switch between the move and sit
        // loops at once.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.25D, true));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.25D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new FollowTigressGoal(this, 1D, 3.0F, 7.0F));
        // Both avoidance goals take the number 9: the Warden is fled from 10 blocks away and the
        // IronNanny from 7 blocks.
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1D));
        this.f_21345_.m_25352_(10, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));
        // Target goals go into f_21346_, separate from the movement goals above.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(4, new ResetUniversalAngerTargetGoal<>(this, true));
    }

    /**
     * Starts from the Monster.m_33035_ builder and overrides five attributes; the value set for
     * f_22281_ is read back in m_7327_ as the damage dealt.
     */
    public static AttributeSupplier.Builder createWallyAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22282_, 5.0D);
    }

    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // The step sound is played at volume 0.15 and normal pitch.
        this.m_5496_(SoundEvents.f_12345_, 0.15F, 1.0F);
    }

    @Override
    protected void m_8097_() {
        // The parent's entries are defined first, then this class's three with their starting
        // values: unpowered, no anger time, shearable.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_POWERED, false);
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
        this.f_19804_.m_135372_(SHEARABLE, true);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The "powered" key is written only when true, so the load in m_7378_ relies on an absent
        // key reading back as false.
        if (this.f_19804_.m_135370_(DATA_IS_POWERED)) {
            compound.m_128379_("powered", true);
        }
        compound.m_128379_("IsShearable", this.f_19804_.m_135370_(SHEARABLE));
        // Anger data is written by m_21678_ and read back in m_7378_ by m_147285_.
        this.m_21678_(compound);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.f_19804_.m_135381_(DATA_IS_POWERED, compound.m_128471_("powered"));
        this.setShearable(compound.m_128471_("IsShearable"));
        this.m_147285_(this.m_9236_(), compound);
    }


    @Override
    public void m_8038_(ServerLevel world, LightningBolt lightningbolt) {
        super.m_8038_(world, lightningbolt);
        // Runs after the parent's lightning handling; once powered, isShearable returns false
        // until m_6071_ clears the charge.
        this.f_19804_.m_135381_(DATA_IS_POWERED, true);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The cast to ServerLevel happens only in the non-client branch guarded by f_46443_.
        if (!this.m_9236_().f_46443_) {
            this.m_21666_((ServerLevel) this.m_9236_(), true);
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Damage is the attribute value cast to int, so 2.0 gives 2 and a fractional value such as
        // 2.7 would also give 2; m_19970_ runs only when the hit lands.
        boolean flag = target.m_6469_(m_269291_().m_269333_(this), (int) this.m_21133_(Attributes.f_22281_));
        if (flag) {
            this.m_19970_(this, target);
        }
        return flag;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // The client only predicts the outcome and changes nothing. Because && binds tighter than
        // ||, the third term needs the KIKORIKI_ITEM, m_21824_ false and m_21660_ false together.
        if (this.m_9236_().f_46443_) {
            boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_() && !this.m_21660_();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            // Using this item on a powered Wally removes the charge
            if (itemstack.m_41720_() == Items.f_41903_ && this.m_7090_()) {
                // No return follows, so the same click still goes on to the branches below, and
                // the item is not used up here.
                this.setPowered(false);
                this.m_5496_(SoundEvents.f_11781_, this.m_6121_(), this.m_6100_());
            }
            if (this.m_21824_()) {
                if (item == KikorikiItems.CANDY1.get() || item == KikorikiItems.CANDY2.get() || item == KikorikiItems.CANDY3.get() || item == Items.f_42502_) {
                    // At full health the candy is not eaten and the interaction falls through to
                    // the dye and toggle checks.
                    if (this.m_21223_() < this.m_21233_()) {
                        this.m_5634_(this.healingOf(itemstack));
                        // The stack shrinks by one unless the player's f_35937_ ability flag is
                        // set.
                        if (!player.m_150110_().f_35937_)
                            itemstack.m_41774_(1);
                        this.m_146852_(GameEvent.f_157806_, this);
                        return InteractionResult.SUCCESS;
                    }
                }
                if (item instanceof DyeItem dyeitem && this.m_21830_(player)) {
                    // The stack is reduced before the parent handler takes over the rest of the
                    // dye interaction.
                    dyeitem.m_41089_();
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }
                    return super.m_6071_(player, hand);
                }
                InteractionResult interactionresult = super.m_6071_(player, hand);
                // Evaluated as (consumes action and not m_6162_) or not owner; only an owner whose
                // parent result did not end the interaction reaches the else branch.
                if (interactionresult.m_19077_() && !this.m_6162_() || !this.m_21830_(player)) {
                    return interactionresult;
                } else {
                    // Flips m_21839_ to the opposite of m_21827_, then clears f_20899_, calls
                    // m_26573_ on f_21344_ and clears the target, so the mob drops whatever it was
                    // doing.
                    this.m_21839_(!this.m_21827_());
                    this.f_20899_ = false;
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    return InteractionResult.SUCCESS;
                }
            } else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get()) && !this.m_21660_()) {
                // One item is spent on every attempt, successful or not, apart from the f_35937_
                // case.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                // Taming needs m_188503_(3) to return 0 and ForgeEventFactory.onAnimalTame to
                // return false, that is, a tame event that was not cancelled.
                if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    // Byte 7 is broadcast on success and byte 6 on failure, so clients can show
                    // the matching effect.
                    this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                }
                return InteractionResult.SUCCESS;
            }
            return super.m_6071_(player, hand);
        }
    }

    public int m_6784_() {
        return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    public void m_7870_(int time) {
        // Stored in synced data rather than a field, so clients read the same countdown that the
        // server sets.
        this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, time);
    }

    public void m_6825_() {
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    public void m_6925_(@Nullable UUID target) {
        this.persistentAngerTarget = target;
    }

    /**
     * A charged or shorn Wally is never shearable.
     */
    public boolean isShearable() {
        return this.m_6084_() && !this.m_7090_() && this.f_19804_.m_135370_(SHEARABLE);
    }

    public boolean m_6220_() {
        // Adds the condition that m_21827_ is false on top of isShearable.
        return this.isShearable() && !this.m_21827_();
    }

    public void setShearable(boolean isShearable) {
        this.f_19804_.m_135381_(SHEARABLE, isShearable);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        // The ageable argument is not read; the baby is always created from the BABY_WALLY type in
        // this entity's level.
        BabyWally babyWally = KikorikiEntities.BABY_WALLY.get().m_20615_(this.m_9236_());
        UUID uuid = this.m_21805_();
        // Only when this parent has an owner UUID is it copied to the baby and m_7105_(true)
        // called; otherwise the baby keeps its defaults.
        if (uuid != null) {
            babyWally.m_21816_(uuid);
            babyWally.m_7105_(true);
        }
        return babyWally;
    }

    public boolean m_7090_() {
        return this.f_19804_.m_135370_(DATA_IS_POWERED);
    }

    public void setPowered(boolean powered) {
        this.f_19804_.m_135381_(DATA_IS_POWERED, powered);
    }

    @Override
    public boolean isShearable(@Nonnull ItemStack item, Level world, BlockPos pos) {
        // The Forge path ignores the tool, world and position and applies the same living,
        // uncharged and flag checks.
        return this.isShearable();
    }

    public void m_5851_(SoundSource source) {
        // The sound plays before the flag is cleared, at full volume and normal pitch.
        this.m_9236_().m_6269_(null, this, SoundEvents.f_12344_,
                source, 1.0F, 1.0F);
        this.setShearable(false);
        // One plus a random value below 3: if m_188503_(3) gives 2, three wool items drop.
        int count = 1 + this.f_19796_.m_188503_(3);
        for (int j = 0; j < count; ++j) {
            ItemEntity itementity = this.m_20000_(KikorikiBlocks.WALLY_WOOL.get(), 1);
            if (itementity != null) {
                // Each drop gets a small push; subtracting two random floats lets the sideways
                // push go either way, for example (0.7 minus 0.2) times 0.1 gives 0.05, while the
                // upward push is one float times 0.05.
                itementity.m_20256_(itementity.m_20184_().m_82520_(((this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.1F), (this.f_19796_.m_188501_() * 0.05F), ((this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.1F)));
            }
        }
    }

    @Nonnull
    @Override
    public List<ItemStack> onSheared(@Nullable Player player, @Nonnull ItemStack item, Level world, BlockPos pos, int fortune) {
        // The sound plays on both sides, under BLOCKS when no player is given and PLAYERS
        // otherwise.
        world.m_6269_(null, this, SoundEvents.f_12344_,
                player == null ? SoundSource.BLOCKS : SoundSource.PLAYERS, 1.0F, 1.0F);
        // Only the server clears the flag and builds the wool list of one to three single-item
        // stacks; the client gets an empty list.
        if (!world.f_46443_) {
            this.setShearable(false);
            int count = 1 + this.f_19796_.m_188503_(3);
            List<ItemStack> items = new ArrayList<>();
            for (int j = 0; j < count; ++j) {
                items.add(new ItemStack(KikorikiBlocks.WALLY_WOOL.get()));
            }
            return items;
        }
        return Collections.emptyList();
    }

    public static void init() {
        // Reads KikorikiEntities.WALLY through get(), so that entity type must already be
        // registered. The config flag is checked first, so Smesharik.canSmesharikSpawn is not
        // called when overworld spawns are turned off.
        SpawnPlacements.m_21754_(KikorikiEntities.WALLY.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ((entityType, serverLevel, reason, pos, random) ->
                        KikorikiConfig.allowsModEntitySpawnsOverworld &&
                                Smesharik.canSmesharikSpawn(entityType, serverLevel, reason, pos, random)));
    }
}
