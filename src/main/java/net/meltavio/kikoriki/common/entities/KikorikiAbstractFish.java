/*
 * Gives the mod's fish a shared base built on WaterAnimal and Bucketable. A synced FROM_BUCKET
 * flag is defined in m_8097_, read and written through m_27487_ and m_27497_, saved and loaded
 * under "FromBucket", and handed to Bucketable's static helpers; m_8023_ and m_6785_ both check
 * it. The constructor installs FishMoveControl, which turns the wanted position into yaw, speed
 * and the fields f_20902_ and f_20901_, and m_7023_ then applies movement while m_21515_ and
 * m_20069_ both hold. Subclasses only supply getFlopSound.
 */
package net.meltavio.kikoriki.common.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

/**
 * Base of the mod's fish: a water mob that a water bucket picks up, that swims, flops on land and
 * runs out of air there.
 */
public abstract class KikorikiAbstractFish extends WaterAnimal implements Bucketable {
	/**
	 * Synced boolean, registered as false in m_8097_ and saved under "FromBucket".
	 */
	private static final EntityDataAccessor<Boolean> FROM_BUCKET = SynchedEntityData.m_135353_(KikorikiAbstractFish.class, EntityDataSerializers.f_135035_);

	protected KikorikiAbstractFish(EntityType<? extends KikorikiAbstractFish> type, Level level) {
		super(type, level);
		this.m_21441_(BlockPathTypes.WATER, 0.0F);
		this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
		// Replaced after super returns, so FishMoveControl, not the parent's control, drives this
		// entity.
		this.f_21342_ = new KikorikiAbstractFish.FishMoveControl(this);
	}

	@Override
	public boolean m_8023_() {
		// A fish released from a bucket returns true here even when the parent's own rule would
		// say false.
		return super.m_8023_() || this.m_27487_();
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// The distance is never read: the result is false whenever the fish came from a bucket or
		// m_8077_ holds, and true otherwise.
		return !this.m_27487_() && !this.m_8077_();
	}

	@Override
	public int m_5792_() {
		return 8;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defines the default of false; every later read or write of FROM_BUCKET relies on this
		// define having run first.
		this.f_19804_.m_135372_(FROM_BUCKET, false);
	}

	@Override
	public boolean m_27487_() {
		return this.f_19804_.m_135370_(FROM_BUCKET);
	}

	@Override
	public void m_27497_(boolean fromBucket) {
		this.f_19804_.m_135381_(FROM_BUCKET, fromBucket);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Uses the same key that m_7378_ reads back, so renaming one side breaks the round trip.
		tag.m_128379_("FromBucket", this.m_27487_());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.m_27497_(tag.m_128471_("FromBucket"));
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
	public SoundEvent m_142623_() {
		return SoundEvents.f_11782_;
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Added at priority 4, speed 1.0 and interval 10, after the parent's goals are registered.
		this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.0D, 10));
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		// WaterBoundPathNavigation goes with the 0.0 path malus set for WATER and WATER_BORDER in
		// the constructor.
		return new WaterBoundPathNavigation(this, level);
	}

	@Override
	public void m_7023_(Vec3 travelVector) {
		// The custom movement runs only when both checks pass; in any other case the parent's
		// m_7023_ moves the fish.
		if (this.m_21515_() && this.m_20069_()) {
			this.m_19920_(this.m_6113_(), travelVector);
			this.m_6478_(MoverType.SELF, this.m_20184_());
			// Velocity is scaled by 0.9 on each call, so 1.0 becomes 0.9 and then 0.81 across two
			// calls.
			this.m_20256_(this.m_20184_().m_82490_(0.9D));
			// With no m_5448_ target the fish gets a -0.005 vertical nudge, the opposite of the
			// +0.005 that FishMoveControl adds while m_20069_ holds.
			if (this.m_5448_() == null) {
				this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
			}
		} else {
			super.m_7023_(travelVector);
		}
	}

	@Override
	public void m_8107_() {
		// On land it flops: a small random hop with the flop sound each time it is on the ground.
		if (!this.m_20069_() && this.m_20096_()) {
			// Each horizontal part is (r × 2 − 1) × 0.05, so a draw of 0.75 gives 0.025 and 0.0
			// gives -0.05; the vertical part is always 0.4.
			this.m_20256_(this.m_20184_().m_82520_((this.f_19796_.m_188501_() * 2.0F - 1.0F) * 0.05F, 0.4F, (this.f_19796_.m_188501_() * 2.0F - 1.0F) * 0.05F));
			this.m_6853_(false);
			this.f_19812_ = true;
			this.m_5496_(this.getFlopSound(), this.m_6121_(), this.m_6100_());
		}
		// The parent step runs after the hop, so it sees the new velocity.
		super.m_8107_();
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		return Bucketable.m_148828_(player, hand, this).orElse(super.m_6071_(player, hand));
	}

	@Override
	public int m_8100_() {
		return 120;
	}

	@Override
	public int m_213860_() {
		return 1 + this.m_9236_().f_46441_.m_188503_(3);
	}

	@Override
	public boolean m_6063_() {
		return false;
	}

	@Override
	public boolean m_6573_(Player player) {
		return false;
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
	}

	/**
	 * Names the sound that m_8107_ plays on each flop on land.
	 */
	protected abstract SoundEvent getFlopSound();

	/**
	 * In water it swims toward the wanted position, pitching up or down; on land it barely moves.
	 */
	static class FishMoveControl extends MoveControl {
		private final KikorikiAbstractFish fish;

		FishMoveControl(KikorikiAbstractFish fish) {
			super(fish);
			this.fish = fish;
		}

		@Override
		public void m_8126_() {
			if (this.fish.m_20069_()) {
				// Adds 0.005 upward on every call while m_20069_ holds, before any steering and
				// whether or not a target is set.
				this.fish.m_20256_(this.fish.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
			}
			// Steers only in MOVE_TO while m_26571_ is false; otherwise the else branch sets the
			// speed and all three movement fields to zero.
			if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.fish.m_21573_().m_26571_()) {
				double deltaX = this.f_24975_ - this.fish.m_20185_();
				double deltaY = this.f_24976_ - this.fish.m_20186_();
				double deltaZ = this.f_24977_ - this.fish.m_20189_();
				// A squared distance below 2.5E-7, which means closer than 0.0005, counts as
				// arrived: only f_20902_ is zeroed and yaw stays as it was.
				if (deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ < 2.5E-7D) {
					this.fish.f_20902_ = 0.0F;
					return;
				}
				// The m_14136_ result for (deltaZ, deltaX) is multiplied by 180/π to give degrees,
				// then shifted by -90.
				this.fish.m_146922_((float) (Mth.m_14136_(deltaZ, deltaX) * (180F / Math.PI)) - 90.0F);
				// f_24978_ times the f_22279_ attribute, so for example 1.0 × 0.5 gives 0.5.
				float speed = (float) (this.f_24978_ * this.fish.m_21133_(Attributes.f_22279_));
				if (this.fish.m_20069_()) {
					// In water the speed becomes 2% of that value, so 0.5 turns into 0.01.
					this.fish.m_7910_(speed * 0.02F);
					// cos and sin of the vertical angle split the speed between f_20902_ and
					// f_20901_: a level target puts it all in f_20902_, and one straight above
					// puts it all in f_20901_.
					double pitch = Math.atan2(deltaY, Math.sqrt(deltaX * deltaX + deltaZ * deltaZ));
					this.fish.f_20902_ = (float) Math.cos(pitch) * speed;
					this.fish.f_20901_ = (float) Math.sin(pitch) * speed;
				} else {
					// Out of water the speed becomes 10%, so 0.5 turns into 0.05, and the fields
					// are not split.
					this.fish.m_7910_(speed * 0.1F);
				}
			} else {
				this.fish.m_7910_(0.0F);
				this.fish.f_20900_ = 0.0F;
				this.fish.f_20901_ = 0.0F;
				this.fish.f_20902_ = 0.0F;
			}
		}
	}
}
