/*
 * Defines a crab mob that walks on land and along the water bottom. It breathes underwater, paths
 * through water as cheaply as over ground, and favours water lying directly on a solid floor. In
 * water on the server side it uses its own sinking-and-jumping motion. A synced FROM_BUCKET flag,
 * saved to NBT as FromBucket, keeps a crab released from a bucket from despawning. Right-clicking
 * it with a water bucket turns the crab into a crab bucket item and removes it, while static
 * helpers supply its attributes and the rule for where it may spawn naturally.
 */
package net.meltavio.kikoriki.common.entities.animals;

import java.util.Random;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.BlockState;
import net.minecraft.block.TurtleEggBlock;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.FindWaterGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.meltavio.kikoriki.common.entities.KikorikiAnimalEntity;
import net.meltavio.kikoriki.common.entities.ai.BottomDwellingGoal;
import net.meltavio.kikoriki.common.entities.ai.WalkingAndSwimmingPathNavigator;
import net.meltavio.kikoriki.init.KikorikiItems;

public class CrabEntity extends KikorikiAnimalEntity {

    /**
     * Synced flag that is true for crabs released from a bucket; it is registered with default
     * false in func_70088_a, which must run before any get or set.
     */
    private static final DataParameter<Boolean> FROM_BUCKET = EntityDataManager.func_187226_a(CrabEntity.class, DataSerializers.field_187198_h);

    private int eatTicks;

    public CrabEntity(EntityType<? extends CrabEntity> type, World worldIn) {
        super(type, worldIn);

        // A zero penalty for water and its border lets the pathfinder route through water as
        // freely as over dry ground.
        this.func_184644_a(PathNodeType.WATER, 0.0F);
        this.func_184644_a(PathNodeType.WATER_BORDER, 0.0F);
        // Also lets the crab pick up items.
        this.func_98053_h(true);
    }

    @Override
    public boolean func_70648_aU() {
        return true;
    }

    @Override
    public int func_70641_bl() {
        // Caps natural spawns at 7 crabs per chunk.
        return 7;
    }

    @Override
    public boolean func_204209_c(int sizeIn) {
        return false;
    }

    @Override
    public float func_205022_a(BlockPos pos, IWorldReader worldIn) {
        // Scores 10 for a water block sitting directly on a fluid-free block, which is the sea
        // floor, so wandering favours the bottom; every other position keeps the parent's weight.
        return worldIn.func_204610_c(pos.func_177977_b()).func_206888_e() && worldIn.func_204610_c(pos).func_206884_a(FluidTags.field_206959_a) ? 10.0F : super.func_205022_a(pos, worldIn);
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers win: panicking and finding water outrank avoiding players within 8 blocks
        // (speed 1.0 far, 1.25 near), which outranks bottom dwelling and looking around.
        this.field_70714_bg.func_75776_a(0, new PanicGoal(this, 1.25D));
        this.field_70714_bg.func_75776_a(1, new FindWaterGoal(this));
        this.field_70714_bg.func_75776_a(2, new AvoidEntityGoal<>(this, PlayerEntity.class, 8.0F, 1.0D, 1.25D));

        this.field_70714_bg.func_75776_a(3, new BottomDwellingGoal(this, 1.0D, 10, 10));

        this.field_70714_bg.func_75776_a(4, new LookAtGoal(this, PlayerEntity.class, 6.0F));
        this.field_70714_bg.func_75776_a(5, new LookRandomlyGoal(this));
    }

    private boolean isFromBucket() {
        return this.field_70180_af.func_187225_a(FROM_BUCKET);
    }

    public void setFromBucket(boolean bucket) {
        this.field_70180_af.func_187227_b(FROM_BUCKET, bucket);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(FROM_BUCKET, false);
    }

    /**
     * Builds a fresh crab bucket and copies any custom name onto it as the item's display name.
     */
    protected ItemStack getCrabBucket() {
        ItemStack stack = new ItemStack(KikorikiItems.CRAB_BUCKET.get());
        if(this.func_145818_k_()) {
            stack.func_200302_a(this.func_200201_e());
        }
        return stack;
    }

    /**
     * Copies the custom name and makes sure the stack has a tag; unlike the fish version it stores
     * no extra data.
     */
    protected void setBucketData(ItemStack bucket) {
        if(this.func_145818_k_()) {
            bucket.func_200302_a(this.func_200201_e());
        }

        bucket.func_196082_o();
    }

    /**
     * A crab released from a bucket is kept from despawning, on top of whatever the parent already
     * protects.
     */
    @Override
    public boolean func_213392_I() {
        return super.func_213392_I() || this.isFromBucket();
    }

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        ItemStack itemstack = player.func_184586_b(hand);
        // Only a living crab can be scooped, and only with a water bucket; any other item falls
        // through to the parent's handling.
        if (itemstack.func_77973_b() == Items.field_151131_as && this.func_70089_S()) {
            this.func_184185_a(SoundEvents.field_203814_aa, 1.0F, 1.0F);
            // One water bucket is used up first. A stack of 1 becomes empty and is swapped for the
            // crab bucket in the same hand, while a larger stack keeps the rest and the crab
            // bucket goes to the inventory or, if that is full, is dropped.
            itemstack.func_190918_g(1);

            ItemStack itemstack1 = getCrabBucket();
            this.setBucketData(itemstack1);

            // The advancement trigger needs a server player, so it fires only on the server side
            // where the cast holds.
            if (!this.field_70170_p.field_72995_K) {
                CriteriaTriggers.field_204813_j.func_204817_a((ServerPlayerEntity)player, itemstack1);
            }

            if (itemstack.func_190926_b()) {
                player.func_184611_a(hand, itemstack1);
            } else if (!player.field_71071_by.func_70441_a(itemstack1)) {
                player.func_71019_a(itemstack1, false);
            }

            // Removing the crab once the bucket is handed out keeps it from existing both as an
            // entity and as an item.
            this.func_70106_y();
            // Reports success, marked client-side or server-side by the world's remote flag.
            return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
        }

        return super.func_230254_b_(player, hand);
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74757_a("FromBucket", this.isFromBucket());
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // An absent key reads as false, so saves without it load as not from a bucket.
        this.setFromBucket(compound.func_74767_n("FromBucket"));
    }

    @Override
    protected void func_180429_a(BlockPos pos, BlockState blockIn) { }

    protected void updateAir(int air) { }

    public static AttributeModifierMap.MutableAttribute createCrabAttributes() {
        // Starts from the monster base set, then sets movement speed to 0.25 and max health to 6.
        return MonsterEntity.func_233666_p_().func_233815_a_(Attributes.field_233821_d_, (double)0.25F).func_233815_a_(Attributes.field_233818_a_, 6.0D);
    }

    public CreatureAttribute func_70668_bt() {
        // Arthropod type, so damage that targets arthropods also hits the crab.
        return CreatureAttribute.field_223224_c_;
    }

    @Override
    public boolean func_205019_a(IWorldReader worldIn) {
        // Only collisions with other entities are checked, so a spawn spot full of water still
        // passes.
        return worldIn.func_226668_i_(this);
    }

    @Override
    public void func_213352_e(Vector3d travelVector) {
        // The custom motion applies only on the server side and only in water; on land or on the
        // client the parent's travel runs.
        if (this.func_70613_aW() && this.func_70090_H()) {
            this.func_213309_a(this.func_70689_ay(), travelVector);
            this.func_213315_a(MoverType.SELF, this.func_213322_ci());
            // Motion is reshaped after the move for the next tick. While jumping it is scaled by
            // 1.4 and given 0.72 upward, so a crab at rest rises 0.72. Otherwise it is damped to
            // 40% and pulled down by 0.08, so a horizontal speed of 0.5 drops to 0.2 and a resting
            // crab sinks 0.08.
            if (this.field_70703_bu) {
                this.func_213317_d(this.func_213322_ci().func_186678_a(1.4D));
                this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, 0.72D, 0.0D));
            } else {
                this.func_213317_d(this.func_213322_ci().func_186678_a(0.4D));
                this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.08D, 0.0D));
            }
        } else {
            super.func_213352_e(travelVector);
        }
    }

    public static boolean canCrabSpawn(EntityType<CrabEntity> type, IWorld world, SpawnReason spawnReason, BlockPos pos, Random random) {
        // Needs a Y below sea level plus 4 (below 67 at sea level 63), a pass from the turtle-egg
        // habitat check at pos, and a light level above 8.
        return pos.func_177956_o() < (world.func_181545_F() + 4) && TurtleEggBlock.func_203168_a(world, pos) && world.func_226659_b_(pos, 0) > 8;
    }

    @Override
    protected PathNavigator func_175447_b(World worldIn) {
        // The anonymous override counts a position as standable only when it holds no fluid, so
        // water spaces are never picked as spots to stand on.
        WalkingAndSwimmingPathNavigator flyingpathnavigator = new WalkingAndSwimmingPathNavigator(this, worldIn) {
            @Override
            public boolean func_188555_b(BlockPos pos) {
                return this.field_75513_b.func_180495_p(pos).func_204520_s().func_206888_e();
            }
        };

        return flyingpathnavigator;
    }
}
