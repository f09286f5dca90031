/*
 * Defines a baby entity that animates through GeckoLib, keeps a synced panicking flag, and reacts
 * to player use by taming, healing, dyeing or toggling sitting. The flag gets its starting value
 * in m_8097_, is saved and loaded as "IsPanicing", and is set when BabyChikoPanicGoal starts and
 * cleared when it stops. It is read by the animation predicate, by the f_46443_ branch of m_6071_,
 * and by m_8107_, which hits nearby mobs while it is set. In m_6071_ the f_46443_ side only
 * answers CONSUME or PASS, and the other side makes the changes.
 */
package net.meltavio.kikoriki.common.entities.characters.main.babies;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Baby;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.characters.minor.boss.IronNanny;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BabyChiko extends Baby implements GeoEntity {

	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.baby_chicko.walk");
	protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.baby_chicko.sit");
	/**
	 * Played only when the entity is neither moving nor m_21825_, because predicate checks those
	 * first.
	 */
	protected static final RawAnimation HIDING_ANIM = RawAnimation.begin().thenLoop("animation.baby_chiko.shaking");

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Used only by the TemptGoal; m_6071_ compares the held item against the same three items one
	 * by one to decide on healing.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42400_, Items.f_41952_, Items.f_41953_);
	/**
	 * The key is registered against BabyChiko.class, and its starting value false is set in
	 * m_8097_ after the parent's entries.
	 */
	private static final EntityDataAccessor<Boolean> IS_PANICING = SynchedEntityData.m_135353_(BabyChiko.class,
			EntityDataSerializers.f_135035_);

	public BabyChiko(EntityType<? extends BabyChiko> type, Level worldIn) {
		super(type, worldIn);
	}

	/**
	 * The checks run in order, so moving beats sitting and sitting beats panicking. For example, a
	 * panicking baby that is walking shows MOVE_ANIM, and with none of the three the controller
	 * stops.
	 */
	protected <E extends GeoEntity> PlayState predicate(final AnimationState<E> event) {
		if (event.isMoving()) {
			return event.setAndContinue(MOVE_ANIM);
		}

		if (this.m_21825_()) {
			return event.setAndContinue(SIT_ANIM);
		}

		if (this.isPanicing()) {
			return event.setAndContinue(HIDING_ANIM);
		}

		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		// One controller with a transition length of 0, so the clips chosen by predicate switch
		// with no blending.
		controllerRegistrar
				.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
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
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128379_("IsPanicing", this.isPanicing());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Restores the flag so that a loaded baby still marked as panicking lets
		// BabyChikoPanicGoal start, and its m_8041_ can then clear the flag.
		this.setPanicing(compound.m_128471_("IsPanicing"));
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// Only while panicking: each Mob found in the box from m_20191_ passed through
		// m_82400_(0.5d), unless it is a Smesharik, gets m_6469_ with 1.0f and a source built from
		// this entity.
		if (this.isPanicing()) {
			for (Mob entity : this.m_9236_().m_45976_(Mob.class, m_20191_().m_82400_(0.5d))) {
				if (!(entity instanceof Smesharik)) {
					entity.m_6469_(m_269291_().m_269333_(this), 1.0f);
				}
			}
		}
	}

	@Override
	protected void m_8099_() {
		// When goals share flags, the lower number wins. Panic at 3 therefore outranks following
		// the owner at 4. Both AvoidEntityGoals share 7, above strolling at 8 and tempting at 9.
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(3, new BabyChikoPanicGoal(this, 1.25D));
		this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
		this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
		this.f_21345_.m_25352_(7, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
		this.f_21345_.m_25352_(7, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
		this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(9, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
		this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
		this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
	}

	/**
	 * Empty override, so m_7355_ does nothing for any position or block.
	 */
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();
		// Nothing changes on this side. It answers CONSUME when m_21830_ holds for the player,
		// when m_21824_ holds, or when the item is KIKORIKI_ITEM and the baby is neither m_21824_
		// nor panicking.
		if (this.m_9236_().f_46443_) {
			boolean interacts = this.m_21830_(player) || this.m_21824_()
					|| item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_() && !this.isPanicing();
			return interacts ? InteractionResult.CONSUME : InteractionResult.PASS;
		} else {
			if (this.m_21824_()) {
				// Any item other than the three foods, or a food when m_21223_ already reaches
				// m_21233_, takes the dye and sit path. For example, a food item at full value
				// does not heal.
				if (item != Items.f_41952_ && item != Items.f_41953_ && item != Items.f_42400_
						|| this.m_21223_() >= this.m_21233_()) {
					// A dye from the m_21830_ player goes through m_41089_ and is used up unless
					// f_35937_ is set. A dye from anyone else falls through to the toggle below.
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
					// The sit toggle happens only for the m_21830_ player, and only when super's
					// result fails m_19077_ or m_6162_ holds. A successful super result on a baby
					// where m_6162_ is false is therefore returned unchanged.
					if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
						this.m_21839_(!this.m_21827_());
						this.f_20899_ = false;
						this.f_21344_.m_26573_();
						this.m_6710_(null);
						return InteractionResult.SUCCESS;
					}

					return interactionresult;
				} else {
					// Food path: it heals, one item is taken unless f_35937_ is set, a game event is
					// emitted, and SUCCESS is returned.
					this.m_5634_(this.healingOf(itemstack));
					if (!player.m_150110_().f_35937_) {
						itemstack.m_41774_(1);
					}

					this.m_146852_(GameEvent.f_157806_, this);
					return InteractionResult.SUCCESS;
				}
			} else if (item == KikorikiItems.KIKORIKI_ITEM.get() && !this.isPanicing()) {
				if (!player.m_150110_().f_35937_) {
					itemstack.m_41774_(1);
				}

				if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
					this.m_21828_(player);
					this.f_21344_.m_26573_();
					this.m_6710_(null);
					this.m_21839_(true);
					this.m_9236_().m_7605_(this, (byte) 7);
				} else {
					this.m_9236_().m_7605_(this, (byte) 6);
				}

				return InteractionResult.SUCCESS;
			}

			// Panicking babies, and any other item on an untamed baby, go to super.
			return super.m_6071_(player, hand);
		}
	}

	/**
	 * Inner class so it can call the private setPanicing and change the enclosing entity's
	 * attributes for the length of one panic.
	 */
	class BabyChikoPanicGoal extends PanicGoal {
		BabyChikoPanicGoal(BabyChiko babyChiko, double speedIn) {
			super(babyChiko, speedIn);
		}

		public boolean m_8036_() {
			// True when m_21188_ is non-null or m_6060_ holds, or when a loaded baby is still
			// marked panicking, so that m_8041_ clears it.
			return BabyChiko.this.m_21188_() != null || BabyChiko.this.m_6060_() || BabyChiko.this.isPanicing();
		}

		public void m_8056_() {
			// Setting the synced flag drives HIDING_ANIM through predicate and turns on the
			// contact damage in m_8107_.
			BabyChiko.this.setPanicing(true);
			// The three attributes are set to 100 while panicking. m_8041_ puts them back.
			BabyChiko.this.m_21051_(Attributes.f_22278_).m_22100_(100.0);
			BabyChiko.this.m_21051_(Attributes.f_22284_).m_22100_(100.0);
			BabyChiko.this.m_21051_(Attributes.f_22285_).m_22100_(100.0);

		}

		/**
		 * Runs when the goal ends; together with m_8056_ it brackets one panic, and it always
		 * writes the same fixed values.
		 */
		public void m_8041_() {
			BabyChiko.this.setPanicing(false);
			// Restores 0, 2 and 0, replacing the 100s from m_8056_.
			BabyChiko.this.m_21051_(Attributes.f_22278_).m_22100_(0.0);
			BabyChiko.this.m_21051_(Attributes.f_22284_).m_22100_(2.0);
			BabyChiko.this.m_21051_(Attributes.f_22285_).m_22100_(0.0);
		}
	}
}
