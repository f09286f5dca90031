/*
 * A hopping mob whose custom jump and move controls turn walking into repeated short jumps. While
 * it rests on the ground its speed is held at zero, and it is restored from the last positive
 * requested speed once a jump is wanted. Each AI step counts down a landing delay, then starts a
 * jump toward a close target, the next path point or the move target, and re-arms the jump control
 * after landing. A separate per-tick method advances the jump counter that getJumpCompletion
 * reads, and now and then plays the sound mapped to a nearby Plutonian's type. One static
 * type-to-sound map drives both that nearby-mob filter and the rare ambient sound.
 */
package net.meltavio.kikoriki.common.entities.characters.minor.plutonian;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.meltavio.kikoriki.init.KikorikiEntities;

public class Translator extends PathfinderMob {

    // Translating
    private static final Predicate<Mob> CAN_TRANSLATE = new Predicate<Mob>() {
       public boolean test(@Nullable Mob mob) {
          // A mob qualifies only if its type has an entry in TRANSLATE_SOUND_EVENTS, so the map
          // also serves as the list of types that can be translated.
          return mob != null && Translator.TRANSLATE_SOUND_EVENTS.containsKey(mob.m_6095_());
       }
    };
    /**
     * Filled once at class load with a single PLUTONIAN entry; each type added here becomes both
     * detectable nearby and a candidate for the ambient sound.
     */
    private static final Map<EntityType<?>, SoundEvent> TRANSLATE_SOUND_EVENTS = Util.m_137469_(Maps.newHashMap(), (map) -> {
       map.put(KikorikiEntities.PLUTONIAN.get(), SoundEvents.f_12503_);
    });

	/**
	 * jumpTicks counts up toward jumpDuration while a jump runs; both are zero when no jump is
	 * running.
	 */
	private int jumpTicks;
	private int jumpDuration;

	private boolean wasOnGround;
	/**
	 * Ticks left before another jump may start after landing; set by setLandingDelay.
	 */
	private int jumpDelayTicks;

	public Translator(EntityType<? extends Translator> type, Level worldIn) {
		super(type, worldIn);
		this.f_21343_ = new TranslatorJumpControl(this);
		this.f_21342_ = new TranslatorMoveControl(this);
		// The controls are swapped in first because setSpeedModifier goes through the new move
		// control; with speed 0 that control leaves nextJumpSpeed unset, so the mob starts out at
		// rest.
		this.setSpeedModifier(0.0D);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
	}

	/**
	 * Base value 0.3, raised to 0.5 when f_19862_ is set or the move target or next path point is
	 * more than half a block above. It is cut to 0.2 whenever the move speed is at most 0.6, which
	 * overrides both; a climb at speed 0.5 still yields 0.2. The inherited m_285755_ value is
	 * added on top.
	 */
	protected float m_6118_() {
		float factor = 0.3F;

		if (this.f_19862_ || this.f_21342_.m_24995_() && (this.f_21342_.m_25001_() > this.m_20186_() + 0.5D)) {
			factor = 0.5F;
		}

		// The next path point is checked too, so a rise along the path raises the value even when
		// the move target itself is level.
		Path path = this.f_21344_.m_26570_();
		if (path != null && !path.m_77392_()) {
			Vec3 vec3 = path.m_77380_(this);
			if (vec3.f_82480_ > this.m_20186_() + 0.5D) {
				factor = 0.5F;
			}
		}

		if (this.f_21342_.m_24999_() <= 0.6D) {
			factor = 0.2F;
		}

		return factor + m_285755_();
	}

	protected void m_6135_() {
		super.m_6135_();
		double speed = this.f_21342_.m_24999_();
		// With a positive speed but horizontal speed under 0.01, the call with 0.1 and the unit z
		// vector adds input so the hop does not stay on one spot.
		if (speed > 0.0D) {
			double horizontalSpeed = this.m_20184_().m_165925_();
			if (horizontalSpeed < 0.01D) {
				this.m_19920_(0.1F, new Vec3(0.0D, 0.0D, 1.0D));
			}
		}

		// Event byte 1 is broadcast only when f_46443_ is false; m_7822_ handles it by restarting
		// the 10-tick jump timing.
		if (!this.m_9236_().f_46443_) {
			this.m_9236_().m_7605_(this, (byte) 1);
		}

	}

	public float getJumpCompletion(float partialTicks) {
		// Includes partial ticks: jumpTicks 4 and partialTicks 0.5 over a duration of 10 give
		// 0.45; a zero duration returns 0 instead of dividing.
		return this.jumpDuration == 0 ? 0.0F : (this.jumpTicks + partialTicks) / this.jumpDuration;
	}

	/**
	 * Sets the navigation speed, then re-issues the move control's current target coordinates with
	 * the new speed, so the target is kept and only the speed changes.
	 */
	public void setSpeedModifier(double speed) {
		this.m_21573_().m_26517_(speed);
		this.f_21342_.m_6849_(this.f_21342_.m_25000_(), this.f_21342_.m_25001_(), this.f_21342_.m_25002_(), speed);
	}

	public void m_6862_(boolean jumping) {
		super.m_6862_(jumping);
	}

	/**
	 * Fixed 10-tick duration; m_8107_ counts up to it, then resets both counters and clears the
	 * jumping flag.
	 */
	public void startJumping() {
		this.m_6862_(true);
		this.jumpDuration = 10;
		this.jumpTicks = 0;
	}

	public void m_8024_() {
		// The delay counts down every tick, on the ground or not.
		if (this.jumpDelayTicks > 0) {
			--this.jumpDelayTicks;
		}

		if (this.m_20096_()) {
			// On the first grounded tick after being airborne, it ends the jump, sets the landing
			// delay and disables the jump control.
			if (!this.wasOnGround) {
				this.m_6862_(false);
				this.checkLandingDelay();
			}

			if (this.jumpDelayTicks == 0) {
				LivingEntity target = this.m_5448_();
				// Only a target for which m_20280_ is below 16.0 triggers a direct jump at its
				// position, at the move control's current speed.
				if ((target != null) && (this.m_20280_(target) < 16.0D)) {
					this.facePoint(target.m_20185_(), target.m_20189_());
					this.f_21342_.m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), this.f_21342_.m_24999_());
					this.startJumping();
					this.wasOnGround = true;
				}
			}

			TranslatorJumpControl jumpControl = (TranslatorJumpControl) this.f_21343_;
			// With no jump requested and the delay over, it aims at the next path point if a path
			// exists and is not done; otherwise it aims at the move control's target.
			if (!jumpControl.wantJump()) {
				if (this.f_21342_.m_24995_() && this.jumpDelayTicks == 0) {
					Path path = this.f_21344_.m_26570_();
					Vec3 vec3 = new Vec3(this.f_21342_.m_25000_(), this.f_21342_.m_25001_(), this.f_21342_.m_25002_());
					if ((path != null) && (!path.m_77392_())) {
						vec3 = path.m_77380_(this);
					}

					this.facePoint(vec3.f_82479_, vec3.f_82481_);
					this.startJumping();
				}
			} else if (!jumpControl.canJump()) {
				// A pending request while canJump is false, as it is after landing, sets canJump
				// back to true.
				this.enableJumpControl();
			}
		}

		// Recorded after the checks so that the next tick can detect a landing.
		this.wasOnGround = this.m_20096_();
	}

	public boolean m_5843_() {
		return false;
	}

	private void facePoint(double x, double z) {
		// Turns the z and x offsets into an angle in degrees and subtracts 90 to get the yaw.
		this.m_146922_((float) (Mth.m_14136_(z - this.m_20189_(), x - this.m_20185_()) * (180F / (float) Math.PI)) - 90.0F);
	}

	private void enableJumpControl() {
		((TranslatorJumpControl) this.f_21343_).setCanJump(true);
	}

	private void disableJumpControl() {
		((TranslatorJumpControl) this.f_21343_).setCanJump(false);
	}

	private void setLandingDelay() {
		// Below speed 2.2 it waits 10 ticks between hops; at 2.2 or more it waits 1 tick.
		if (this.f_21342_.m_24999_() < 2.2D) {
			this.jumpDelayTicks = 10;
		} else {
			this.jumpDelayTicks = 1;
		}

	}

	private void checkLandingDelay() {
		this.setLandingDelay();
		this.disableJumpControl();
	}

	public void m_8107_() {
		super.m_8107_();
		// One tick in 400 it tries to voice a Plutonian nearby.
		if (this.m_9236_().f_46441_.m_188503_(400) == 0) {
			translateNearbyMobs(this.m_9236_(), this);
		}
		// Advances jumpTicks until it equals jumpDuration, then on the next tick resets both to
		// zero and clears jumping; with both at zero it does nothing.
		if (this.jumpTicks != this.jumpDuration) {
			this.jumpTicks++;
		} else if (this.jumpDuration != 0) {
			this.jumpTicks = 0;
			this.jumpDuration = 0;
			this.m_6862_(false);
		}
	}

	public static AttributeSupplier.Builder createTranslatorAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.3F).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 10.0D);
	}

    public static boolean translateNearbyMobs(Level worldIn, Entity entity) {
       // Returns false with no sound unless m_6084_ holds, m_20067_ does not, and a 1-in-2 roll
       // passes; with the caller's 1-in-400 roll that averages one attempt per 800 ticks.
       if (entity.m_6084_() && !entity.m_20067_() && worldIn.f_46441_.m_188503_(2) == 0) {
          // Searches the entity's box grown by 20 on each side and keeps only mobs with a map
          // entry.
          List<Mob> list = worldIn.m_6443_(Mob.class, entity.m_20191_().m_82400_(20.0D), CAN_TRANSLATE);
          if (!list.isEmpty()) {
             // Picks one match uniformly; the sound plays at the translator's own position, not
             // the matched mob's, with 0.7 and 1.0 as the last two arguments.
             Mob mob = list.get(worldIn.f_46441_.m_188503_(list.size()));
             SoundEvent soundEvent = getTranslate(mob.m_6095_());
             worldIn.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), soundEvent, entity.m_5720_(), 0.7F, 1.0F);
             return true;
          } else {
             return false;
          }
       } else {
          return false;
       }
    }

    private static SoundEvent getTranslate(EntityType<?> type) {
       // Null when the type has no entry; both callers pass only types filtered by or taken from
       // the map.
       return TRANSLATE_SOUND_EVENTS.getOrDefault(type, null);
    }

    protected SoundEvent m_7515_() {
       // On a 1-in-1000 roll it returns the sound of a random mapped type; otherwise it returns
       // null.
       if (this.f_19796_.m_188503_(1000) == 0) {
          List<EntityType<?>> list = Lists.newArrayList(TRANSLATE_SOUND_EVENTS.keySet());
          return getTranslate(list.get(this.f_19796_.m_188503_(list.size())));
       } else {
          return null;
       }
    }

	public void m_7822_(byte id) {
		// Byte 1 is the id sent from m_6135_; any other id goes to the base handler.
		if (id == 1) {
			this.m_20076_();
			this.jumpDuration = 10;
			this.jumpTicks = 0;
		} else {
			super.m_7822_(id);
		}

	}

	/**
	 * Keeps its own canJump flag beside the base's f_24897_ request flag; m_8124_ turns a pending
	 * request into startJumping and clears it.
	 */
	public class TranslatorJumpControl extends JumpControl {
		private final Translator translator;
		private boolean canJump;

		public TranslatorJumpControl(Translator translator) {
			super(translator);
			this.translator = translator;
		}

		public boolean wantJump() {
			return this.f_24897_;
		}

		public boolean canJump() {
			return this.canJump;
		}

		public void setCanJump(boolean canJump) {
			this.canJump = canJump;
		}

		public void m_8124_() {
			if (this.f_24897_) {
				this.translator.startJumping();
				this.f_24897_ = false;
			}

		}
	}

	static class TranslatorMoveControl extends MoveControl {
		private final Translator translator;
		private double nextJumpSpeed;

		public TranslatorMoveControl(Translator translator) {
			super(translator);
			this.translator = translator;
		}

		public void m_8126_() {
			// While grounded, f_20899_ is false and no jump is requested, speed is held at 0 so
			// the mob rests between hops; otherwise, if m_24995_ holds, the remembered jump speed
			// is restored.
			if (this.translator.m_20096_() && !this.translator.f_20899_ && !((TranslatorJumpControl) this.translator.f_21343_).wantJump()) {
				this.translator.setSpeedModifier(0.0D);
			} else if (this.m_24995_()) {
				this.translator.setSpeedModifier(this.nextJumpSpeed);
			}

			super.m_8126_();
		}

		public void m_6849_(double x, double y, double z, double speed) {
			// When m_20069_ holds, the requested speed is replaced by 1.5.
			if (this.translator.m_20069_()) {
				speed = 1.5D;
			}

			super.m_6849_(x, y, z, speed);
			// Only positive speeds are remembered, so the zero passed while resting does not erase
			// the speed used for the next hop.
			if (speed > 0.0D) {
				this.nextJumpSpeed = speed;
			}

		}
	}

}
