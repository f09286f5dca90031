/*
 * Groups fish of one class into schools led by one fish. A fish spawned in a group follows the
 * group's first fish, and a loner that leads no one searches now and then for a school with room.
 * Each follower keeps a reference to its leader. The leader's schoolSize counts itself plus its
 * followers, so every startFollowing needs a matching stopFollowing.
 */
package net.meltavio.kikoriki.common.entities;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Fish that swim in schools: fish spawned together follow the first of them, and a loner joins a
 * school nearby that has room.
 */
public abstract class KikorikiAbstractSchoolingFish extends KikorikiAbstractFish {
	@Nullable
	private KikorikiAbstractSchoolingFish leader;
	/**
	 * Counts the leader itself, so 1 means no followers and 8 means a full school.
	 */
	private int schoolSize = 1;

	protected KikorikiAbstractSchoolingFish(EntityType<? extends KikorikiAbstractSchoolingFish> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(5, new KikorikiAbstractSchoolingFish.FollowSchoolLeaderGoal(this));
	}

	public int getMaxSchoolSize() {
		return 8;
	}

	public boolean isFollower() {
		// A dead leader makes this false even though the reference is still set.
		return this.leader != null && this.leader.m_6084_();
	}

	@Nullable
	public KikorikiAbstractSchoolingFish getLeader() {
		return this.leader;
	}

	public KikorikiAbstractSchoolingFish startFollowing(KikorikiAbstractSchoolingFish leader) {
		this.leader = leader;
		// The school is counted on the leader, not on the follower.
		leader.schoolSize++;
		return leader;
	}

	public void stopFollowing() {
		// Needs a leader; with none set, this dereference throws a NullPointerException.
		this.leader.schoolSize--;
		this.leader = null;
	}

	public boolean canBeFollowed() {
		// A loner never counts here; with the maximum of 8, a leader of size 2 to 7 has room.
		return this.hasFollowers() && this.schoolSize < this.getMaxSchoolSize();
	}

	public boolean hasFollowers() {
		return this.schoolSize > 1;
	}

	public boolean inRangeOfLeader() {
		// 121 is 11 squared, so the leader must be within 11 blocks.
		return this.m_20280_(this.leader) <= 121.0D;
	}

	public void pathToLeader() {
		if (this.isFollower()) {
			this.m_21573_().m_5624_(this.leader, 1.0D);
		}
	}

	public void addFollowers(Stream<? extends KikorikiAbstractSchoolingFish> followers) {
		// The limit is applied before this fish is filtered out: with size 3, at most 5 fish are
		// taken from the stream, and each of them other than this one starts following.
		followers.limit(this.getMaxSchoolSize() - this.schoolSize).filter(fish -> fish != this).forEach(fish -> fish.startFollowing(this));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// A leader whose followers have all gone counts as alone again.
		if (this.hasFollowers() && this.m_9236_().f_46441_.m_188503_(200) == 1
				&& this.m_9236_().m_6443_(this.getClass(), this.m_20191_().m_82377_(8.0D, 8.0D, 8.0D), fish -> true).size() <= 1) {
			// The search counts this fish too, so a result of at most 1 means none of its class is
			// within 8 blocks. The check runs on about one tick in 200.
			this.schoolSize = 1;
		}
	}

	@Override
	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
		super.m_6518_(level, difficulty, reason, spawnData, tag);
		// The returned data reaches later fish of the same spawn group, so they all follow the
		// fish that created it.
		if (spawnData instanceof KikorikiAbstractSchoolingFish.SchoolSpawnGroupData school) {
			this.startFollowing(school.leader);
		} else {
			spawnData = new KikorikiAbstractSchoolingFish.SchoolSpawnGroupData(this);
		}
		return spawnData;
	}

	public static class SchoolSpawnGroupData implements SpawnGroupData {
		public final KikorikiAbstractSchoolingFish leader;

		public SchoolSpawnGroupData(KikorikiAbstractSchoolingFish leader) {
			this.leader = leader;
		}
	}

	/**
	 * A follower swims back to its leader every 10 ticks; a loner looks for a school every 200 to
	 * 219 ticks.
	 */
	static class FollowSchoolLeaderGoal extends Goal {
		private final KikorikiAbstractSchoolingFish mob;
		private int timeToRecalcPath;
		private int nextStartTick;

		FollowSchoolLeaderGoal(KikorikiAbstractSchoolingFish mob) {
			this.mob = mob;
			this.nextStartTick = this.nextStartTick(mob);
		}

		protected int nextStartTick(KikorikiAbstractSchoolingFish fish) {
			// nextInt(200) % 20 is 0 to 19, so the value passed on is 200 to 219.
			return m_186073_(200 + fish.m_217043_().m_188503_(200) % 20);
		}

		@Override
		public boolean m_8036_() {
			// A leader with followers never follows another fish.
			if (this.mob.hasFollowers()) {
				return false;
			} else if (this.mob.isFollower()) {
				return true;
			} else if (this.nextStartTick > 0) {
				--this.nextStartTick;
				return false;
			}
			// Only a loner whose countdown has run out gets here, and the countdown restarts
			// before the search.
			this.nextStartTick = this.nextStartTick(this.mob);
			List<KikorikiAbstractSchoolingFish> list = this.mob.m_9236_().m_6443_(KikorikiAbstractSchoolingFish.class,
					this.mob.m_20191_().m_82377_(8.0D, 8.0D, 8.0D), fish -> fish.getClass() == this.mob.getClass() && (fish.canBeFollowed() || !fish.isFollower()));
			// Any leader with room is chosen; with none, this fish becomes the leader and draws in
			// the loners around it, yet it returns false because it is not following.
			KikorikiAbstractSchoolingFish leader = list.stream().filter(KikorikiAbstractSchoolingFish::canBeFollowed).findAny().orElse(this.mob);
			leader.addFollowers(list.stream().filter(fish -> !fish.isFollower()));
			return this.mob.isFollower();
		}

		@Override
		public boolean m_8045_() {
			return this.mob.isFollower() && this.mob.inRangeOfLeader();
		}

		@Override
		public void m_8056_() {
			// Zero makes the first tick path to the leader at once.
			this.timeToRecalcPath = 0;
		}

		@Override
		public void m_8041_() {
			// Also runs when the leader has died, and the reference is still set then, so the
			// count is returned to it.
			this.mob.stopFollowing();
		}

		@Override
		public void m_8037_() {
			if (--this.timeToRecalcPath <= 0) {
				this.timeToRecalcPath = this.m_183277_(10);
				this.mob.pathToLeader();
			}
		}
	}
}
