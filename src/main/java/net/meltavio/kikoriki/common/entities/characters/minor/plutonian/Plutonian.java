/*
 * A pathfinding mob with two values kept in synced entity data, a variant id and a float scale.
 * The spawn override randomizes both, the data-definition override registers them with defaults,
 * and the save and load overrides write and read them under "Variant" and "PlutonianScale". A
 * static predicate limits where it may spawn. The nested enum maps ids 0 to 6 onto variants and
 * clamps ids out of range.
 */
package net.meltavio.kikoriki.common.entities.characters.minor.plutonian;

import com.mojang.serialization.Codec;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowMobGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.meltavio.kikoriki.init.KikorikiBlocks;

public class Plutonian extends PathfinderMob {

	/**
	 * Holds the variant as a plain int: setVariant stores the enum's id and getVariant maps it
	 * back through Variant.byId, so an id outside 0..6 comes back clamped rather than failing.
	 */
	private static final EntityDataAccessor<Integer> DATA_VARIANT_ID = SynchedEntityData.m_135353_(Plutonian.class, EntityDataSerializers.f_135028_);
	/**
	 * Float scale; defaults to 1F and gets its random value in the spawn override.
	 */
	private static final EntityDataAccessor<Float> ID_SIZE = SynchedEntityData.m_135353_(Plutonian.class, EntityDataSerializers.f_135029_);

	public Plutonian(EntityType<? extends Plutonian> type, Level worldIn) {
		super(type, worldIn);
	}

	@Nullable
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
		// Each of the seven variants is equally likely, drawn with the level's random source
		// rather than the entity's own.
		this.setVariant(Util.m_214670_(Variant.values(), worldIn.m_213780_()));
		// The random draw times 1.0 plus 0.65 gives the scale; a draw of 0.5 gives 1.15.
		this.setPlutonianScale(0.65F + this.f_19796_.m_188501_() * 1.0F);
		// Variant and scale are set before the super call, so they are already in place when the
		// base logic runs and returns the group data.
		return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
	}

	/**
	 * Passes only when the block under pos is the mod's grass block and the level value read at
	 * pos with 0 is below 8; the type, reason and random arguments are not read.
	 */
	public static boolean canPlutonianSpawn(EntityType<? extends Plutonian> type, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random) {
		return worldIn.m_8055_(pos.m_7495_()).m_60713_(KikorikiBlocks.GRASS_BLOCK.get()) && worldIn.m_45524_(pos, 0) < 8;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// The distance argument is ignored, so the result depends only on this level query.
		return this.m_9236_().m_46461_();
	}


	public Variant getVariant() {
		return Variant.byId(this.f_19804_.m_135370_(DATA_VARIANT_ID));
	}

	public void setVariant(Variant pVariant) {
		this.f_19804_.m_135381_(DATA_VARIANT_ID, pVariant.id);
	}

	public float getPlutonianScale() {
		return this.f_19804_.m_135370_(ID_SIZE);
	}

	public void setPlutonianScale(float plutonianScale) {
		this.f_19804_.m_135381_(ID_SIZE, plutonianScale);
	}

	@Override
	protected void m_8099_() {
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new FollowMobGoal(this, 1.0D, 3.0F, 7.0F));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
	}

	public static AttributeSupplier.Builder createPlutonianAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 20.0D);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Both keys must be defined here before any accessor reads them: variant 0 and scale 1F.
		this.f_19804_.m_135372_(DATA_VARIANT_ID, 0);
		this.f_19804_.m_135372_(ID_SIZE, 1F);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Stored as the plain id so that loading can pass it back through byId.
		compound.m_128405_("Variant", this.getVariant().getId());
		compound.m_128350_("PlutonianScale", this.getPlutonianScale());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Loading goes through byId, so with the clamp strategy a stored 9 loads as SIX and a
		// negative id loads as ZERO.
		this.setVariant(Variant.byId(compound.m_128451_("Variant")));
		this.setPlutonianScale(compound.m_128457_("PlutonianScale"));
	}

	/**
	 * Each id equals its ordinal and each name is the digit of its id; the codec works by name and
	 * BY_ID looks variants up by id.
	 */
	public static enum Variant implements StringRepresentable {
		ZERO(0, "0"),
		ONE(1, "1"),
		TWO(2, "2"),
		THREE(3, "3"),
		FOUR(4, "4"),
		FIVE(5, "5"),
		SIX(6, "6");

		public static final Codec<Variant> CODEC = StringRepresentable.m_216439_(Variant::values);
		/**
		 * Built once from values() with CLAMP, so byId returns a variant for any int.
		 */
		private static final IntFunction<Variant> BY_ID = ByIdMap.m_262839_(Variant::getId, values(), ByIdMap.OutOfBoundsStrategy.CLAMP);
		final int id;
		private final String name;

		private Variant(int pId, String pName) {
			this.id = pId;
			this.name = pName;
		}

		public int getId() {
			return this.id;
		}

		public static Variant byId(int pId) {
			return BY_ID.apply(pId);
		}

		public String m_7912_() {
			return this.name;
		}
	}
}
