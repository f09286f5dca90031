/*
 * Defines a tameable, GeckoLib-animated mob that panics when m_21188_ is non-null or m_6060_
 * holds, and that can be put on a timed conversion into a BuffedChiko. Two synced booleans,
 * panicking and converting, tie the parts together. ChikoPanicGoal sets the first; the interaction
 * handler and tag loading start the second; the animation predicate, the goal wrappers and the
 * m_6785_ check read them. On the server each tick counts the conversion timer down and replaces
 * the entity once it reaches zero and Forge allows it. Both flags and the remaining time
 * round-trip through the entity's tag.
 */
package net.meltavio.kikoriki.common.entities.characters.main.chiko;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyChiko;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.config.KikorikiConfig;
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

public class Chiko extends Smesharik implements GeoEntity {
	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.chiko.move");
	protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.chiko.sit");
	protected static final RawAnimation HIDING_ANIM = RawAnimation.begin().thenLoop("animation.chiko.shaking");
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Synced so clients can pick the shaking animation. Both accessors must be given defaults in
	 * m_8097_ before they are read.
	 */
	private static final EntityDataAccessor<Boolean> IS_PANICING = SynchedEntityData
			.m_135353_(Chiko.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> DATA_CONVERTING_ID = SynchedEntityData
			.m_135353_(Chiko.class, EntityDataSerializers.f_135035_);
	/**
	 * These same three items are checked by hand in m_6071_ for healing, so a change here must be
	 * mirrored there.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42400_, Items.f_41952_, Items.f_41953_);
	/**
	 * Remaining conversion ticks, only meaningful while the converting flag is set. It may be
	 * reset by Forge's conversion callback in m_8119_.
	 */
	private int chikoConversionTime;
	/**
	 * Stored by startConverting and written to the tag, so a reloaded conversion keeps its
	 * starter.
	 */
	@Nullable private UUID conversionStarter;

	public Chiko(EntityType<? extends Chiko> type, Level world) {
		super(type, world);
	}

	/**
	 * Checks run in priority order, so a moving Chiko shows the move loop even while sitting or
	 * panicking. Shaking plays only when it is still and not sitting, and STOP is returned
	 * otherwise.
	 */
	protected <E extends GeoEntity> PlayState predicate(final AnimationState<E> event) {
		if (event.isMoving()) return event.setAndContinue(MOVE_ANIM);
		if (m_21825_()) return event.setAndContinue(SIT_ANIM);
		if (isPanicing()) return event.setAndContinue(HIDING_ANIM);
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {
		controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

	public boolean isPanicing() {
		return this.f_19804_.m_135370_(IS_PANICING);
	}

	private void setPanicing(boolean isPanicing) {
		this.f_19804_.m_135381_(IS_PANICING, isPanicing);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(IS_PANICING, false);
		this.f_19804_.m_135372_(DATA_CONVERTING_ID, false);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128379_("IsPanicing", this.isPanicing());
		// -1 marks "not converting"; the loader only restarts conversion for values above -1.
		compound.m_128405_("ConversionTime", this.isConverting() ? this.chikoConversionTime : -1);
		if (this.conversionStarter != null) compound.m_128362_("ConversionPlayer", this.conversionStarter);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		setPanicing(compound.m_128471_("IsPanicing"));

		// Type 99 accepts any numeric tag. Restarting through startConverting also reapplies the
		// effect and re-sends event byte 16, not just the flag.
		if (compound.m_128425_("ConversionTime", 99) && compound.m_128451_("ConversionTime") > -1) {
			this.startConverting(compound.m_128403_("ConversionPlayer") ? compound.m_128342_("ConversionPlayer") : null,
					compound.m_128451_("ConversionTime"));

		}
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		if (this.isPanicing()) {
			// Only mobs touching the bounding box grown by 0.5 are hit, and the lookup repeats on
			// every call while panicking.
			List<Mob> entities = this.m_9236_().m_45976_(Mob.class, this.m_20191_().m_82400_(0.5));
			for (Mob entity : entities) {
				if (!(entity instanceof Smesharik)) {
					// Other Smesharik mobs are exempt; everything else takes 2 damage per call
					// from a source built from this Chiko.
					entity.m_6469_(this.m_269291_().m_269333_(this), 2);
				}
			}
		}
	}

	@Override
	protected void m_8099_() {
		// Lower numbers take precedence. Goals wrapped below refuse to start while converting,
		// while float, sit, panic, attack, follow-owner and avoid goals are unaffected.
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(3, new ChikoPanicGoal(this, 1.25d));
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0d, true));
		this.f_21345_.m_25352_(5, new FollowOwnerGoal(this, 1.0d, 10.0F, 2.0F, false));
		// Each anonymous override keeps the parent's start test but adds the converting check in
		// front of it.
		this.f_21345_.m_25352_(6, new OpenDoorGoal(this, false) {
			@Override
			public boolean m_8036_() {
				return !Chiko.this.isConverting() && super.m_8036_();
			}
		});
		this.f_21345_.m_25352_(7, new OpenDoorGoal(this, true) {
			@Override
			public boolean m_8036_() {
				return !Chiko.this.isConverting() && super.m_8036_();
			}
		});
		this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0D) {
			@Override
			public boolean m_8036_() {
				return !Chiko.this.isConverting() && super.m_8036_();
			}
		});
		// Two goals share priority 9, and the Warden one uses a larger radius and higher speeds
		// than the IronNanny one.
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10F, 2.0D, 2.0D));
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7F, 1.33D, 1D));
		this.f_21345_.m_25352_(10, new FollowTigressGoal(this, 1.0d, 3.0F, 7.0F) {
			@Override
			public boolean m_8036_() {
				return !Chiko.this.isConverting() && super.m_8036_();
			}
		});
		this.f_21345_.m_25352_(11, new TemptGoal(this, 1.1D, FOOD_ITEMS, false) {
			@Override
			public boolean m_8036_() {
				return !Chiko.this.isConverting() && super.m_8036_();
			}
		});
		this.f_21345_.m_25352_(12, new LookAtPlayerGoal(this, Player.class, 8.0F) {
			@Override
			public boolean m_8036_() {
				return !Chiko.this.isConverting() && super.m_8036_();
			}
		});
		this.f_21345_.m_25352_(13, new RandomLookAroundGoal(this) {
			@Override
			public boolean m_8036_() {
				return !Chiko.this.isConverting() && super.m_8036_();
			}
		});
		// Target goals run on the separate f_21346_ selector, independent of the movement goals
		// above.
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));

	}

	/**
	 * ChikoPanicGoal's stop method restores f_22278_ to 0, f_22284_ to 2 and f_22285_ to 0,
	 * matching these defaults. Change both places together.
	 */
	public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createChikoAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D)
				.m_22268_(Attributes.f_22278_, 0.0D).m_22268_(Attributes.f_22285_, 0.0D)
				.m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D);
	}

	// Chiko walks silently
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
	}

	@Override
	public void m_8119_() {
		// Runs before super so the countdown and any replacement happen first. The ServerLevel
		// cast further down relies on this side check.
		if (!this.m_9236_().f_46443_ && this.m_6084_() && this.isConverting()) {
			// Subtracts at least 1 per tick. With 450 ticks left and no nearby matching blocks,
			// conversion ends after 450 ticks.
			this.chikoConversionTime -= this.getConversionProgress();
			if (this.chikoConversionTime <= 0) {
				// If Forge refuses the conversion, its callback may write a new timer, so the
				// countdown continues instead of converting at zero.
				if (ForgeEventFactory.canLivingConvert(this, KikorikiEntities.BUFFED_CHIKO.get(),
						(timer) -> this.chikoConversionTime = timer)) {
					this.finishConversion((ServerLevel) this.m_9236_());

				}
			}

		}
		super.m_8119_();
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemStack = player.m_21120_(hand);
		Item item = itemStack.m_41720_();
		// Predicts the server's outcome on the client: CONSUME for the owner, when m_21824_ holds,
		// or for an eligible KIKORIKI_ITEM use; PASS otherwise.
		if (this.m_9236_().f_46443_) {
			boolean flag = this.m_21830_(player) || this.m_21824_()
					|| item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_() && !this.isPanicing()
							&& !this.isConverting();
			return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
		} else {
			if (this.m_21824_()) {
				if (item == Items.f_41952_ || item == Items.f_41953_ || item == Items.f_42400_) {
					// At full health food falls through to super and the sit toggle below instead
					// of being eaten.
					if(this.m_21223_() < this.m_21233_()) {
						this.m_5634_(this.healingOf(itemStack));
						if (!player.m_150110_().f_35937_) {
							itemStack.m_41774_(1);
						}
						this.m_146852_(GameEvent.f_157806_, this);
						return InteractionResult.SUCCESS;
					}
				} else if(item instanceof DyeItem dye && this.m_21830_(player)) {
					dye.m_41089_();
					if (!player.m_150110_().f_35937_) {
						itemStack.m_41774_(1);
					}
					return super.m_6071_(player, hand);
				}
				InteractionResult interactionResult = super.m_6071_(player, hand);
				// Only the owner toggles m_21827_. Navigation is stopped and the target cleared so
				// the new state takes effect at once.
				if ((!interactionResult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
					this.m_21839_(!this.m_21827_());
					this.f_20899_ = false;
					this.f_21344_.m_26573_();
					this.m_6710_(null);
					return InteractionResult.SUCCESS;
				}
				return interactionResult;
			}
			// Reached only when m_21824_ is false. Panicking or converting blocks the item, and
			// one is used up unless the player's f_35937_ ability is set.
			if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.isPanicing() && !this.isConverting()) {
				if (!player.m_150110_().f_35937_) {
					itemStack.m_41774_(1);
				}
				// A one-in-three roll, also vetoable by Forge's tame event. Success broadcasts
				// event byte 7 and failure byte 6.
				if (this.f_19796_.m_188503_(3) == 0 && !net.minecraftforge.event.ForgeEventFactory
						.onAnimalTame(this, player)) {
					this.m_21828_(player);
					this.f_21344_.m_26573_();
					this.m_6710_(null);
					this.m_21839_(true);
					this.m_9236_().m_7605_(this, (byte) 7);
				} else {
					this.m_9236_().m_7605_(this, (byte) 6);
				}

				return InteractionResult.SUCCESS;
			} else if (itemStack.m_150930_(Items.f_42455_)) {
				if (this.isPanicing() && this.m_21824_()) {
					return InteractionResult.CONSUME;
				} else {
					if (!player.m_150110_().f_35937_) {
						itemStack.m_41774_(1);
					}
					if (!this.m_9236_().f_46443_) {
						// Countdown starts between 300 and 599 ticks, and the player's held stack
						// is replaced with f_42446_.
						this.startConverting(player.m_20148_(), this.f_19796_.m_188503_(300) + 300);
						player.m_21008_(hand, Items.f_42446_.m_7968_());
					}
					return InteractionResult.SUCCESS;

				}
			}
			return super.m_6071_(player, hand);
		}
	}

	/**
	 * A converting Chiko answers false whatever the distance; otherwise true.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return !this.isConverting();

	}

	public boolean isConverting() {
		return this.m_20088_().m_135370_(DATA_CONVERTING_ID);
	}

	/**
	 * Sets the starter, timer and synced flag, applies f_19605_ for as many ticks as the timer,
	 * and broadcasts event byte 16.
	 */
	private void startConverting(@Nullable UUID conversionPlayer, int conversionTimeIn) {
		this.conversionStarter = conversionPlayer;
		this.chikoConversionTime = conversionTimeIn;
		this.m_20088_().m_135381_(DATA_CONVERTING_ID, true);
		this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, conversionTimeIn,
				Math.min(this.m_9236_().m_46791_().m_19028_() - 1, 0)));
		this.m_9236_().m_7605_(this, (byte) 16);
	}

	/**
	 * m_21406_ creates the BuffedChiko, which is then set up with MobSpawnType.CONVERSION before
	 * Forge's post-conversion event fires.
	 */
	private void finishConversion(ServerLevel serverLevel) {
		BuffedChiko buffedChiko = this.m_21406_(KikorikiEntities.BUFFED_CHIKO.get(), false);
		buffedChiko.m_6518_(serverLevel, serverLevel.m_6436_(buffedChiko.m_20183_()),
				MobSpawnType.CONVERSION, null, null);
		buffedChiko.m_21219_();
		net.minecraftforge.event.ForgeEventFactory.onLivingConvert(this, buffedChiko);
	}

	/**
	 * Applies f_19604_ for 200 ticks at amplifier 0.
	 */
	public void onConvertsBack() {
		this.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
	}

	/**
	 * Returns 1 on most ticks. With 1% chance it scans an 8×8×8 cube from position −4 to +3 on
	 * each axis, stopping after 14 matching blocks. Each match adds 1 with 30% chance, so the
	 * result ranges from 1 to 15. For example, 4 nearby beds add between 0 and 4.
	 */
	private int getConversionProgress() {
		int progress = 1;
		if (this.f_19796_.m_188501_() < 0.01F) {
			int matches = 0;
			BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

			for (int x = (int) this.m_20185_() - 4; x < (int) this.m_20185_() + 4 && matches < 14; ++x) {
				for (int y = (int) this.m_20186_() - 4; y < (int) this.m_20186_() + 4 && matches < 14; ++y) {
					for (int z = (int) this.m_20189_() - 4; z < (int) this.m_20189_() + 4 && matches < 14; ++z) {
						BlockState blockstate = this.m_9236_().m_8055_(mutablePos.m_122178_(x, y, z));
						// Either the f_50183_ block or any BedBlock counts as a match.
						if (blockstate.m_60713_(Blocks.f_50183_) || blockstate.m_60734_() instanceof BedBlock) {
							if (this.f_19796_.m_188501_() < 0.3F) {
								++progress;
							}

							++matches;
						}
					}
				}
			}
		}

		return progress;
	}

	/**
	 * The baby copies this parent's m_21805_ value, and m_7105_(true) is set only when one exists.
	 * The second parent is not consulted.
	 */
	@Override
	public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
		BabyChiko babyChiko = KikorikiEntities.BABY_CHIKO.get().m_20615_(m_9236_());
		UUID uuid = this.m_21805_();
		if (uuid != null) {
			babyChiko.m_21816_(uuid);
			babyChiko.m_7105_(true);
		}

		return babyChiko;
	}

	/**
	 * Must run after KikorikiEntities is populated because it calls get(). Spawns need the
	 * overworld config flag and canSmesharikSpawn to both pass.
	 */
	public static void init() {
		SpawnPlacements.m_21754_(KikorikiEntities.CHIKO.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, serverLevel, reason, pos, random) -> (KikorikiConfig.allowsModEntitySpawnsOverworld && canSmesharikSpawn(entityType, serverLevel, reason, pos, random)));
	}

	/**
	 * Inner class so it can reach the private setPanicing and this Chiko's attributes.
	 */
	class ChikoPanicGoal extends PanicGoal {

		ChikoPanicGoal(Chiko chiko, double speedIn) {
			super(chiko, speedIn);
		}

		@Override
		public boolean m_8036_() {
			// Panic starts whenever either check holds, or when a loaded Chiko is still marked
			// panicking, so that m_8041_ clears it; no parent condition is consulted.
			if (Chiko.this.m_21188_() != null || Chiko.this.m_6060_() || Chiko.this.isPanicing()) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Raises f_22278_, f_22284_ and f_22285_ to 100 for the duration of the panic, alongside
		 * the synced flag.
		 */
		@Override
		public void m_8056_() {
			Chiko.this.setPanicing(true);
			Chiko.this.m_21051_(Attributes.f_22278_).m_22100_(100);
			Chiko.this.m_21051_(Attributes.f_22284_).m_22100_(100);
			Chiko.this.m_21051_(Attributes.f_22285_).m_22100_(100);
		}

		/**
		 * Clears the flag and restores the values from createChikoAttributes. The tag stores only
		 * the flag, so a Chiko loaded mid-panic restarts this goal to reset them.
		 */
		@Override
		public void m_8041_() {
			Chiko.this.setPanicing(false);
			Chiko.this.m_21051_(Attributes.f_22278_).m_22100_(0);
			Chiko.this.m_21051_(Attributes.f_22284_).m_22100_(2);
			Chiko.this.m_21051_(Attributes.f_22285_).m_22100_(0);
		}

	}

}
