/*
 * Builds Mulya's animation, spawn rule, goals, attributes, anger state and player interaction on
 * top of Smesharik. GeckoLib's controller calls predicate to choose a walk or sit loop.
 * canMulyaSpawn allows spawns only on 31 December and 1 January, which it checks through
 * isNearNewYear. Anger is held as a synced integer counter plus a plain UUID field, both reached
 * through the NeutralMob accessors, written to and read from the CompoundTag, and refreshed in
 * m_8107_ on the server side only. m_6071_ splits first on the client flag and then on m_21824_():
 * one branch handles food, dye and the sit toggle, the other handles taming with KIKORIKI_ITEM.
 */
package net.meltavio.kikoriki.common.entities.characters.minor;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.init.KikorikiBlocks;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Mulya extends Smesharik implements GeoEntity, NeutralMob {

	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.mulya.walk");
	protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.mulya.sit");
	/**
	 * One cache per entity instance, returned unchanged by getAnimatableInstanceCache so GeckoLib
	 * keeps this entity's animation state in one place.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * The same item that m_6071_ accepts for healing, so the item that lures this mob through
	 * TemptGoal also heals it once m_21824_() holds.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42405_);

	
	/**
	 * Synced integer behind m_6784_ and m_7870_; m_8097_ defines it with 0, so a fresh entity
	 * starts with no remaining anger time.
	 */
	private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(Mulya.class, EntityDataSerializers.f_135028_);
	/**
	 * Range used by m_6825_, which draws one value from it with the entity's own random source on
	 * each call.
	 */
	private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
	/**
	 * Null means no persistent anger target; only m_6925_ changes it and m_6120_ returns it as is.
	 */
	@Nullable
	private UUID persistentAngerTarget;

	public Mulya(EntityType<? extends Mulya> type, Level worldIn) {
		super(type, worldIn);
	}


	/**
	 * Checks run in order, so moving beats sitting: an entity that is both moving and m_21825_()
	 * shows the walk loop, and with neither, STOP halts this controller.
	 */
	protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
		if (event.isMoving()) {
			return event.setAndContinue(MOVE_ANIM);
		}
		if (this.m_21825_()) {
			return event.setAndContinue(SIT_ANIM);
		}

		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		// Zero transition ticks make the switch between walk and sit immediate, with no blend.
		controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

	/**
	 * For example, on 31 December, with KikorikiBlocks.GRASS_BLOCK at pos.m_7495_() and
	 * m_45524_(pos, 0) returning 9, the spawn is allowed; a value of 8 is refused because the
	 * check is strictly greater. Outside the date window the method returns false before touching
	 * the world.
	 */
	public static boolean canMulyaSpawn(EntityType<? extends Mob> type, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random) {
		if (isNearNewYear()) {
			return worldIn.m_8055_(pos.m_7495_()).m_60713_(KikorikiBlocks.GRASS_BLOCK.get()) && worldIn.m_45524_(pos, 0) > 8;
		}
		return false;
	}

	/**
	 * LocalDate.now() uses the JVM's default clock and time zone. The result is true on exactly
	 * two days, 31 December (month 12, day >= 31) and 1 January (month 1, day <= 1), and false on
	 * 30 December or 2 January.
	 */
	private static boolean isNearNewYear() {
		LocalDate today = LocalDate.now();
		int dayOfMonth = today.get(ChronoField.DAY_OF_MONTH);
		int month = today.get(ChronoField.MONTH_OF_YEAR);
		return month == 12 && dayOfMonth >= 31 || month == 1 && dayOfMonth <= 1;
	}

	@Override
	protected void m_8099_() {
		// The first argument orders the goals, and both avoid goals share 9. The target goals
		// below go into the separate selector f_21346_, which has its own numbering.
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
		// 1.5D is higher than the 1.0D that Munya passes to its MeleeAttackGoal.
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.5D, true));
		this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
		this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
		this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(8, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.00D));
		this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
		this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Munya.class, 6.0F, 0.01F));
		this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));

		//Target goals
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, Mulya.class));
		// Players become targets only when the NeutralMob check m_21674_ accepts them, so
		// closeness alone does not start an attack.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
		this.f_21346_.m_25352_(5, new ResetUniversalAngerTargetGoal<>(this, true));
	}

	public static AttributeSupplier.Builder createMulyaAttributes() {
		// Starts from Monster.m_33035_() and overrides six attributes; the 8.0D given to f_22281_
		// is the value m_7327_ casts to an int when hitting.
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22277_, 16.0D)
				.m_22268_(Attributes.f_22284_, 2.0D)
				.m_22268_(Attributes.f_22276_, 20.0D)
				.m_22268_(Attributes.f_22281_, 8.0D)
				.m_22268_(Attributes.f_22282_, 0.8D);
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
		// Ignores pos and blockIn, so every step plays the same sound with the fixed arguments
		// 0.15F and 1.0F.
		this.m_5496_(SoundEvents.f_11834_, 0.15F, 1.0F);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Follows super.m_8097_() so the parent's synced entries exist first; defining the anger
		// entry here lets m_6784_ read it before anything writes to it.
		this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Adds the NeutralMob data after the parent's fields in the same tag; m_147285_ in m_7378_
		// reads it back.
		this.m_21678_(compound);
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Unlike the write side, this read also needs the level, passed as m_9236_().
		this.m_147285_(this.m_9236_(), compound);
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// The cast to ServerLevel holds only when f_46443_ is false, so m_21666_ runs on the
		// server side alone.
		if (!this.m_9236_().f_46443_) {
			this.m_21666_((ServerLevel)this.m_9236_(), true);
		}
	}

	@Override
	public boolean m_7327_(Entity attacker) {
		// Despite its name, attacker is the entity being hit. Damage is the f_22281_ attribute
		// cast to int, so 8.0 gives 8 and a modified 8.9 would also give 8.
		boolean flag = attacker.m_6469_(this.m_269291_().m_269333_(this), (int)this.m_21133_(Attributes.f_22281_));
		if (flag) {
			// Runs only when m_6469_ reported that the damage landed.
			this.m_19970_(this, attacker);
		}

		return flag;
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();

		// Nothing changes on the client. The flag only chooses CONSUME or PASS, and it repeats the
		// server's taming condition, including !m_21660_().
		if (this.m_9236_().f_46443_) {
			boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_() && !this.m_21660_();
			return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
		} else if (this.m_21824_()) {
			// Healing needs the food item and m_21223_() below m_21233_(); at full health the item
			// falls through to the dye and sit handling.
			if (item == Items.f_42405_ && this.m_21223_() < this.m_21233_()) {
				this.m_5634_(this.healingOf(itemstack));
				// Players with the ability flag f_35937_ keep the item; anyone else loses one from
				// the stack.
				if (!player.m_150110_().f_35937_) {
					itemstack.m_41774_(1);
				}

				this.m_146852_(GameEvent.f_157806_, this);
				return InteractionResult.SUCCESS;
			}

			// Only an owner who passes m_21830_ reaches this block; a non-owner holding dye drops
			// to the generic handling below.
			if (item instanceof DyeItem dyeitem) {
				if (this.m_21830_(player)) {
					dyeitem.m_41089_();
					if (!player.m_150110_().f_35937_) {
						itemstack.m_41774_(1);
					}

					return super.m_6071_(player, hand);
				}
			}

			InteractionResult interactionresult = super.m_6071_(player, hand);
			// The toggle happens only for the owner, and only if the parent's result fails
			// m_19077_() or m_6162_() holds. It flips the flag that m_21827_ reads, clears
			// f_20899_, calls m_26573_ on f_21344_ and drops the target.
			if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
				this.m_21839_(!this.m_21827_());
				this.f_20899_ = false;
				this.f_21344_.m_26573_();
				this.m_6710_(null);
				return InteractionResult.SUCCESS;
			}

			return interactionresult;
		} else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get()) && !this.m_21660_()) {
			if (!player.m_150110_().f_35937_) {
				itemstack.m_41774_(1);
			}

			// Succeeds only when m_188503_(3) returns 0 and the Forge tame event is not cancelled.
			// The player is then passed to m_21828_, f_21344_ and the target are cleared, and the
			// m_21839_ flag is set to true.
			if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
				this.m_21828_(player);
				this.f_21344_.m_26573_();
				this.m_6710_(null);
				this.m_21839_(true);
				// Status byte 7 marks success and byte 6 marks failure, so the two outcomes are
				// broadcast differently.
				this.m_9236_().m_7605_(this, (byte)7);
			} else {
				this.m_9236_().m_7605_(this, (byte)6);
			}

			return InteractionResult.SUCCESS;
		}

		// Reached on the server when m_21824_() is false and the held item is not an accepted
		// KIKORIKI_ITEM, which includes holding it while m_21660_() is true.
		return super.m_6071_(player, hand);
	}

	@Override
	public int m_6784_() {
		return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
	}

	@Override
	public void m_7870_(int remainingPersistentAngerTime) {
		this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, remainingPersistentAngerTime);
	}

	@Override
	public void m_6825_() {
		// Each call writes a fresh draw from PERSISTENT_ANGER_TIME through m_7870_, replacing any
		// remaining time instead of adding to it.
		this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
	}

	@Nullable
	@Override
	public UUID m_6120_() {
		return this.persistentAngerTarget;
	}

	@Override
	public void m_6925_(@Nullable UUID uuid) {
		this.persistentAngerTarget = uuid;
	}
}
