/*
 * Spawns a fixed entity type from a bucket stack into a server world and marks it as bucket-born;
 * for the mod's fish type it also restores the variant and scale saved in the stack's tag.
 */
package net.meltavio.kikoriki.common.items;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.BucketItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.meltavio.kikoriki.common.entities.animals.CrabEntity;
import net.meltavio.kikoriki.common.entities.animals.FishEntity;
import net.meltavio.kikoriki.init.KikorikiEntities;

public class KikorikiFishBucketItem extends BucketItem {
	private final EntityType<?> fishType;
	/**
	 * Wraps the same constructor argument, so getFishType and the fishType field always hand back
	 * the same instance.
	 */
	private final Supplier<? extends EntityType<?>> fishTypeSupplier;

	public KikorikiFishBucketItem(EntityType<?> fishTypeIn, Fluid fluid, Item.Properties builder) {
		super(fluid, builder);
		this.fishType = fishTypeIn;
		this.fishTypeSupplier = () -> fishTypeIn;
	}

	/**
	 * Nothing is spawned unless the world is a ServerWorld, so calls with any other world do
	 * nothing.
	 */
	public void func_203792_a(World worldIn, ItemStack stack, BlockPos pos) {
		if (worldIn instanceof ServerWorld) {
			this.placeFish((ServerWorld) worldIn, stack, pos);
		}

	}

	/**
	 * Plays the sound at pos in the neutral category at volume and pitch 1; player may be null.
	 */
	protected void func_203791_b(@Nullable PlayerEntity player, IWorld worldIn, BlockPos pos) {
		worldIn.func_184133_a(player, pos, SoundEvents.field_203819_X, SoundCategory.NEUTRAL, 1.0F, 1.0F);
	}

	private void placeFish(ServerWorld worldIn, ItemStack stack, BlockPos pos) {
		Entity entity = this.fishType.func_220331_a(worldIn, stack, (PlayerEntity) null, pos, SpawnReason.BUCKET, true, false);
		// Reference comparison against the registered fish type; every other type skips the tag
		// restore.
		if (this.fishType == KikorikiEntities.FISH_ENTITY) {
			((FishEntity) entity).setFromBucket(true);
			CompoundNBT compoundnbt = stack.func_196082_o();
			// Type id 3 is the NBT int type, so a variant stored under any other tag type is
			// ignored and the fish keeps its default.
			if (compoundnbt.func_150297_b("BucketVariantTag", 3)) {
				int i = compoundnbt.func_74762_e("BucketVariantTag");
				((FishEntity) entity).setVariant(i);
			}
			// Only the key's presence is checked here, not its tag type.
			if (compoundnbt.func_74764_b("BucketScale")) {
				((FishEntity) entity).setFishScale(compoundnbt.func_74760_g("BucketScale"));
			}
		}
		// Crabs are matched by class rather than by type, and they get only the bucket flag, with
		// no tag data copied.
		if (entity instanceof CrabEntity) {
			((CrabEntity) entity).setFromBucket(true);
		}
	}

	protected EntityType<?> getFishType() {
		return this.fishTypeSupplier.get();
	}
}
