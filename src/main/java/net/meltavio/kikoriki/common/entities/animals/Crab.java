/*
 * Defines a water-edge mob that can be caught in a bucket, uses a BottomDwellingGoal, and spawns
 * only within a few blocks of m_5736_(). Its constructor zeroes the path malus for water, its
 * navigation judges positions by their fluid state alone, and m_7023_ replaces the inherited
 * travel step in water with its own damped sink or boost. The from-bucket flag lives in synced
 * entity data, defaults to false, and is saved and loaded under "FromBucket". The bucket
 * interaction itself is handed to Bucketable's static helpers.
 */
package net.meltavio.kikoriki.common.entities.animals;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.TurtleEggBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.meltavio.kikoriki.common.entities.KikorikiAnimal;
import net.meltavio.kikoriki.common.entities.ai.BottomDwellingGoal;
import net.meltavio.kikoriki.common.entities.ai.WalkingAndSwimmingPathNavigation;
import net.meltavio.kikoriki.config.KikorikiConfig;
import net.meltavio.kikoriki.init.KikorikiEntities;
import net.meltavio.kikoriki.init.KikorikiItems;

public class Crab extends KikorikiAnimal implements Bucketable {

    /**
     * Held in synced data, and the Bucketable helpers reach it through m_27487_ and m_27497_.
     */
    private static final EntityDataAccessor<Boolean> FROM_BUCKET = SynchedEntityData.m_135353_(Crab.class, EntityDataSerializers.f_135035_);

    public Crab(EntityType<? extends Crab> type, Level worldIn) {
        super(type, worldIn);
        // A malus of 0.0F makes water and water-border nodes cost the same as open ground, so
        // paths can run through water instead of around it.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
        this.m_21553_(true);
    }

    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public int m_5792_() {
        return 7;
    }

    @Override
    public boolean m_7296_(int sizeIn) {
        return false;
    }

    @Override
    public float m_5610_(BlockPos pos, LevelReader level) {
        // Scores 10.0F where the fluid at pos is tagged FluidTags.f_13131_ and the fluid state
        // below passes m_76178_; every other position gets the parent's score.
        return level.m_6425_(pos.m_7495_()).m_76178_() && level.m_6425_(pos).m_205070_(FluidTags.f_13131_) ? 10.0F : super.m_5610_(pos, level);
    }

    @Override
    protected void m_8099_() {
        // A panic at priority 0 beats all other goals. AvoidEntityGoal flees players within 8.0f
        // at 1 when walking and 1.25 when sprinting, and BottomDwellingGoal gets speed 1 and two
        // arguments of 10.
        f_21345_.m_25352_(0, new PanicGoal(this, 1.25));
        this.f_21345_.m_25352_(1, new TryFindWaterGoal(this));
        f_21345_.m_25352_(2, new AvoidEntityGoal<Player>(this, Player.class, 8.0f, 1, 1.25));
        f_21345_.m_25352_(3, new BottomDwellingGoal(this, 1, 10, 10));
        f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0f));
        f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    public boolean m_27487_() {
        return this.f_19804_.m_135370_(FROM_BUCKET);
    }

    public void m_27497_(boolean fromBucket) {
        this.f_19804_.m_135381_(FROM_BUCKET, fromBucket);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starts as false, so a newly created crab reports false until m_7378_ or m_27497_ changes
        // it.
        this.f_19804_.m_135372_(FROM_BUCKET, false);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Uses the Bucketable helper's result when one is present, and otherwise returns the
        // parent's interaction result.
        return Bucketable.m_148828_(player, hand, this).orElse(super.m_6071_(player, hand));
    }

    @Override
    public void m_6872_(ItemStack bucket) {
        Bucketable.m_148822_(this, bucket);
    }

    @Override
    public void m_142278_(CompoundTag tag) {
        Bucketable.m_148825_(this, tag);
    }

    @Override
    public ItemStack m_28282_() {
        return new ItemStack(KikorikiItems.CRAB_BUCKET.get());
    }

    @Override
    public SoundEvent m_142623_() {
        return SoundEvents.f_11782_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Written under the same key that m_7378_ reads back, so the bucket flag survives a save
        // and reload.
        tag.m_128379_("FromBucket", this.m_27487_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_27497_(tag.m_128471_("FromBucket"));
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {}

    public static AttributeSupplier.Builder createCrabAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22276_, 6);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    @Override
    public boolean m_6914_(LevelReader level) {
        return level.m_45784_(this);
    }

    @Override
    public int m_8100_() {
        return 120;
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Custom movement applies only while both m_21515_ and m_20069_ hold; otherwise the
        // inherited travel runs. After moving by the current velocity, the velocity is rescaled
        // before the vertical push, so the push is not scaled in the same tick. With f_20899_ set,
        // (0.1, 0, 0) becomes (0.14, 0.72, 0); without it, it becomes (0.04, -0.08, 0).
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            if (this.f_20899_) {
                this.m_20256_(this.m_20184_().m_82490_(1.4));
                this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.72D, 0.0D));
            } else {
                this.m_20256_(this.m_20184_().m_82490_(0.4));
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.08D, 0.0D));
            }

        } else {
            super.m_7023_(travelVector);
        }
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // An anonymous subclass whose m_6342_ is decided only by the fluid state at pos through
        // m_76178_, without looking at the block's shape.
        return new WalkingAndSwimmingPathNavigation(this, level) {
            @Override
            public boolean m_6342_(BlockPos pos) {
                return this.f_26495_.m_8055_(pos).m_60819_().m_76178_();
            }
        };
    }

    @Override
    public int m_213860_() {
        // Draws from the level's f_46441_ on every call and adds a base of 1.
        return 1 + this.m_9236_().f_46441_.m_188503_(3);
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    public static void init() {
        SpawnPlacements.m_21754_(KikorikiEntities.CRAB.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, serverLevel, reason, pos, random) -> {
            // All three checks are required. The config flag is read at check time, and pos.y must
            // be strictly below m_5736_() + 4: if that returns 63, y up to 66 passes and 67 fails.
            // TurtleEggBlock.m_57762_ must also accept the level and pos.
            return KikorikiConfig.allowsModEntitySpawnsOverworld && pos.m_123342_() < serverLevel.m_5736_() + 4 && TurtleEggBlock.m_57762_(serverLevel, pos);
        });
    }
}
