package net.meltavio.kikoriki.common.entities;

import java.util.Random;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.Pose;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.DolphinLookController;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.RandomSwimmingGoal;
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
import net.minecraft.pathfinding.SwimmerPathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

/**
 * Abstract swimming mob built on the animal base: a custom movement controller and swimmer
 * navigator steer it, an inherited travel step damps its velocity, it hops with a random push and
 * a flop sound when func_70090_H is false and two inherited flags are set, and it loses air each
 * tick unless func_203008_ap holds. A synced FROM_BUCKET flag, saved under "FromBucket", blocks
 * func_213397_c and forces func_213392_I. Interacting while holding one particular item turns the
 * mob into the bucket stack supplied by the subclass.
 */
public abstract class KikorikiFishEntity extends KikorikiAnimalEntity {
	/**
	 * Synced boolean; it must be registered in func_70088_a before any read or write through the
	 * data manager.
	 */
	private static final DataParameter<Boolean> FROM_BUCKET = EntityDataManager.func_187226_a(KikorikiFishEntity.class, DataSerializers.field_187198_h);

	protected KikorikiFishEntity(EntityType<? extends KikorikiFishEntity> type, World level) {
		super((EntityType<? extends KikorikiAnimalEntity>) type, level);
		// Sets the path weight of water and water-border node types to 0 for this mob's
		// navigation.
		this.func_184644_a(PathNodeType.WATER, 0.0F);
		this.func_184644_a(PathNodeType.WATER_BORDER, 0.0F);
		// Uses the default land speed factor of 0.1 from the one-argument constructor.
		this.field_70765_h = new KikorikiFishEntity.MoveHelperController(this);
		this.field_70749_g = new DolphinLookController(this, 10);
	}

	public void func_203004_j(boolean downwards) {
	}

	public void func_203002_i(boolean downwards) {
	}

	/**
	 * Returns 20% of the size's field_220316_b, so 0.5 gives 0.1.
	 */
	protected float func_213348_b(Pose pose, EntitySize size) {
		return size.field_220316_b * 0.2F;
	}

	/**
	 * True whenever the superclass says so, and also for any mob flagged as from a bucket.
	 */
	public boolean func_213392_I() {
		return super.func_213392_I() || this.isFromBucket();
	}

	/**
	 * Needs the same Blocks entry both at pos and one block above, so a one-block-deep pocket
	 * fails.
	 */
	public static boolean checkFishSpawnRules(EntityType<? extends KikorikiFishEntity> type, IWorld worldIn, SpawnReason reason, BlockPos pos, Random random) {
		return worldIn.func_180495_p(pos).func_203425_a(Blocks.field_150355_j) && worldIn.func_180495_p(pos.func_177984_a()).func_203425_a(Blocks.field_150355_j);
	}

	/**
	 * True only when the mob is not from a bucket and func_145818_k_ is false.
	 */
	public boolean func_213397_c(double distanceToClosestPlayer) {
		return !this.isFromBucket() && !this.func_145818_k_();
	}

	public int func_70641_bl() {
		return 8;
	}

	protected void func_70088_a() {
		super.func_70088_a();
		// Default false, so only setFromBucket or a saved "FromBucket" tag set the flag.
		this.field_70180_af.func_187214_a(FROM_BUCKET, false);
	}

	private boolean isFromBucket() {
		return (Boolean) this.field_70180_af.func_187225_a(FROM_BUCKET);
	}

	public void setFromBucket(boolean fromBucket) {
		this.field_70180_af.func_187227_b(FROM_BUCKET, fromBucket);
	}

	public void func_213281_b(CompoundNBT nbt) {
		super.func_213281_b(nbt);
		nbt.func_74757_a("FromBucket", this.isFromBucket());
	}

	/**
	 * A missing "FromBucket" tag reads as false, which keeps older saves unflagged.
	 */
	public void func_70037_a(CompoundNBT nbt) {
		super.func_70037_a(nbt);
		this.setFromBucket(nbt.func_74767_n("FromBucket"));
	}

	public boolean func_70648_aU() {
		return true;
	}

	protected void func_184651_r() {
		super.func_184651_r();
		// Random swimming at priority 4, with speed 1.0 and interval argument 10.
		this.field_70714_bg.func_75776_a(4, new RandomSwimmingGoal(this, 1.0D, 10));
	}

	protected PathNavigator func_175447_b(World world) {
		return new SwimmerPathNavigator(this, world);
	}

	public CreatureAttribute func_70668_bt() {
		return CreatureAttribute.field_203100_e;
	}

	/**
	 * The custom branch needs both func_70613_aW and func_70090_H; in any other case the
	 * superclass travel step runs.
	 */
	public void func_213352_e(Vector3d travelVector) {
		if (this.func_70613_aW() && this.func_70090_H()) {
			this.func_213309_a(this.func_70689_ay(), travelVector);
			this.func_213315_a(MoverType.SELF, this.func_213322_ci());
			// Keeps 90% of velocity per tick, so a speed of 1.0 becomes 0.9 and then 0.81 if
			// nothing adds to it.
			this.func_213317_d(this.func_213322_ci().func_186678_a(0.9D));
			// Without a func_70638_az target, a 0.005 downward pull is added each tick.
			if (this.func_70638_az() == null) {
				this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.005D, 0.0D));
			}
		} else {
			super.func_213352_e(travelVector);
		}
	}

	public void func_70636_d() {
		if (!this.func_70090_H() && this.field_70122_E && this.field_70124_G) {
			// Each horizontal component is (nextFloat*2-1)*0.05, in [-0.05, 0.05); a draw of 0.75
			// gives 0.025. The upward push is about 0.4.
			this.func_213317_d(this.func_213322_ci().func_72441_c((double) ((this.field_70146_Z.nextFloat() * 2.0F - 1.0F) * 0.05F), 0.4000000059604645D, (double) ((this.field_70146_Z.nextFloat() * 2.0F - 1.0F) * 0.05F)));
			// Both flags are updated so the hop counts as airborne until it lands again.
			this.field_70122_E = false;
			this.field_70160_al = true;
			this.func_184185_a(this.getFlopSound(), this.func_70599_aP(), this.func_70647_i());
		}

		// Runs every tick, whether or not the hop fired.
		super.func_70636_d();
	}

	public boolean func_205019_a(IWorldReader worldReader) {
		return worldReader.func_226668_i_(this);
	}

	public int func_70627_aG() {
		return 120;
	}

	/**
	 * nextInt(3) is 0 to 2, so the result is 1, 2 or 3.
	 */
	protected int func_70693_a(PlayerEntity player) {
		return 1 + this.field_70170_p.field_73012_v.nextInt(3);
	}

	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		ItemStack heldItem = player.func_184586_b(hand);

		// The bucket path needs both the matching held item and func_70089_S; otherwise the
		// superclass handles the interaction.
		if (heldItem.func_77973_b() == Items.field_151131_as && this.func_70089_S()) {
			func_184185_a(SoundEvents.field_203814_aa, 1.0F, 1.0F);

			// The stack shrinks before the emptiness check, so a single held item is replaced in
			// place by the bucket stack.
			heldItem.func_190918_g(1);
			ItemStack bucket = this.getFishBucket();
			this.setBucketData(bucket);
			// Cast is done only when field_72995_K is false, where the player is a
			// ServerPlayerEntity.
			if (!this.field_70170_p.field_72995_K) {
				CriteriaTriggers.field_204813_j.func_204817_a((ServerPlayerEntity) player, bucket);
			}

			if (heldItem.func_190926_b()) {
				player.func_184611_a(hand, bucket);
			} else if (!player.field_71071_by.func_70441_a(bucket)) {
				player.func_71019_a(bucket, false);
			}

			// The mob is removed after the bucket is handed over, on both sides.
			this.func_70106_y();
			return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
		}
		return super.func_230254_b_(player, hand);
	}

	/**
	 * Copies func_200201_e onto the stack only when func_145818_k_ is true; subclasses override to
	 * add more data.
	 */
	protected void setBucketData(ItemStack stack) {
		if (this.func_145818_k_()) {
			stack.func_200302_a(this.func_200201_e());
		}
	}

	/**
	 * Takes the air value from before the base tick. When func_70089_S is true and func_203008_ap
	 * false, air drops by one per call; starting at 300 it reaches -20 after 320 ticks, then deals
	 * 2.0 damage and resets to 0, so damage repeats every 20 ticks. In any other state air is set
	 * back to 300.
	 */
	protected void updateAir(int air) {
		if (this.func_70089_S() && !this.func_203008_ap()) {
			this.func_70050_g(air - 1);
			if (this.func_70086_ai() == -20) {
				this.func_70050_g(0);
				this.func_70097_a(DamageSource.field_76369_e, 2.0F);
			}
		} else {
			this.func_70050_g(300);
		}
	}

	public void func_70030_z() {
		int i = this.func_70086_ai();
		// Air is read before the superclass tick so any change it makes is overwritten by
		// updateAir.
		super.func_70030_z();
		updateAir(i);
	}

	public boolean func_96092_aw() {
		return false;
	}

	public boolean func_184652_a(PlayerEntity player) {
		return false;
	}

	/**
	 * Played by the hop in func_70636_d.
	 */
	protected abstract SoundEvent getFlopSound();

	protected SoundEvent func_184184_Z() {
		return SoundEvents.field_203817_bZ;
	}

	protected void func_180429_a(BlockPos pos, BlockState state) {
	}

	/**
	 * Called once per bucket interaction; setBucketData then writes onto the returned stack.
	 */
	protected abstract ItemStack getFishBucket();

	protected boolean func_212800_dy() {
		return true;
	}

	static class MoveHelperController extends MovementController {
		private final KikorikiFishEntity entity;
		/**
		 * Multiplies speed when func_70090_H is false; 0.1 unless given in the two-argument
		 * constructor.
		 */
		private final float landMoveFactor;

		public MoveHelperController(KikorikiFishEntity entity) {
			super(entity);
			this.entity = entity;
			this.landMoveFactor = 0.1F;
		}

		public MoveHelperController(KikorikiFishEntity entity, float landMoveFactor) {
			super(entity);
			this.entity = entity;
			this.landMoveFactor = landMoveFactor;
		}

		public void func_75641_c() {
			// Adds 0.0045 upward velocity on every update while func_70090_H is true, before any
			// steering.
			if (this.entity.func_70090_H()) {
				this.entity.func_213317_d(this.entity.func_213322_ci().func_72441_c(0.0D, 0.0045D, 0.0D));
			}

			// Steering runs only for a MOVE_TO action while the navigator's func_75500_f is false;
			// in any other case all movement inputs are zeroed.
			if (this.field_188491_h == MovementController.Action.MOVE_TO && !this.entity.func_70661_as().func_75500_f()) {
				double deltaX = this.func_179917_d() - this.entity.func_226277_ct_();
				double deltaY = this.func_179919_e() - this.entity.func_226278_cu_();
				double deltaZ = this.func_179918_f() - this.entity.func_226281_cx_();
				double f = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
				// A squared distance under 2.5e-7, about 0.0005 blocks, counts as arrived and
				// zeroes forward input.
				if (f < 2.500000277905201E-7D) {
					this.field_75648_a.func_191989_p(0.0F);
				} else {
					// atan2 of the offsets converted from radians to degrees, then shifted by 90;
					// a target straight along +x gives 0 - 90 = -90.
					float f1 = (float) (MathHelper.func_181159_b(deltaZ, deltaX) * 57.2957763671875D) - 90.0F;
					// Yaw turns at most 10 degrees per update, and the two other rotation fields
					// copy it.
					this.entity.field_70177_z = this.func_75639_a(this.entity.field_70177_z, f1, 10.0F);
					this.entity.field_70761_aq = this.entity.field_70177_z;
					this.entity.field_70759_as = this.entity.field_70177_z;
					// Speed is the controller's field_75645_e times the entity's value for that
					// attribute.
					float f2 = (float) (this.field_75645_e * this.entity.func_110148_a(Attributes.field_233821_d_).func_111126_e());
					if (this.entity.func_70090_H()) {
						this.entity.func_70659_e(f2 * 0.02F);
						// Pitch comes from the vertical offset against horizontal distance and is
						// negated. It is then wrapped and clamped to [-85, 85] and turned at most
						// 5 degrees per update.
						float f3 = -((float) (MathHelper.func_181159_b(deltaY, MathHelper.func_76133_a(deltaX * deltaX + deltaZ * deltaZ)) * 57.2957763671875D));
						f3 = MathHelper.func_76131_a(MathHelper.func_76142_g(f3), -85.0F, 85.0F);
						this.entity.field_70125_A = this.func_75639_a(this.entity.field_70125_A, f3, 5.0F);
						float f4 = MathHelper.func_76134_b(this.entity.field_70125_A * ((float) Math.PI / 180F));
						float f5 = MathHelper.func_76126_a(this.entity.field_70125_A * ((float) Math.PI / 180F));
						// Splits the speed by pitch: cosine goes to forward input and negative
						// sine goes to vertical input.
						this.entity.field_191988_bg = f4 * f2;
						this.entity.field_70701_bs = -f5 * f2;
					} else {
						// With no water check, only speed is set, scaled by landMoveFactor, so 1.0
						// becomes 0.1 by default.
						this.entity.func_70659_e(f2 * this.landMoveFactor);
					}
				}
			} else {
				this.entity.func_70659_e(0.0F);
				this.entity.func_184646_p(0.0F);
				this.entity.func_70657_f(0.0F);
				this.entity.func_191989_p(0.0F);
			}
		}
	}
}
