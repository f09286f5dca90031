/*
 * Defines Pin as a Smesharik mob with GeckoLib animation, a goal list, an attribute set, quiet
 * footsteps, spawn rules, a timed feather drop, player interaction and a child factory. The
 * animation controller calls predicate on each update and picks the walk or sit loop from movement
 * and m_21825_(). m_6071_ splits on m_9236_().f_46443_: one branch only answers CONSUME or PASS,
 * and the other heals, uses dyes, toggles m_21827_, or tries taming with KIKORIKI_ITEM. The
 * featherTime countdown is set when the object is built, counted down in m_8107_, and reset after
 * each drop.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyPin;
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

public class Pin extends Smesharik implements GeoEntity {

	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.pin.walk");
	protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.pin.sit");

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Movement is checked first, so a mob that moves while m_21825_() is true plays the walk loop;
	 * when neither holds, the controller stops.
	 */
	protected <E extends GeoEntity> PlayState predicate(final AnimationState<E> event) {
		if (event.isMoving())
			return event.setAndContinue(MOVE_ANIM);
		if (this.m_21825_())
			return event.setAndContinue(SIT_ANIM);
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {
		// There is one controller with a transition length of 0, so the loops switch with no
		// blending.
		controllerRegistrar
				.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	/**
	 * TemptGoal reacts to these ten items, and the heal test in m_6071_ lists the same ten by
	 * hand, so the two lists must be changed together.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42526_, Items.f_42527_, Items.f_42528_,
			Items.f_42458_, Items.f_42457_, Items.f_42459_, KikorikiItems.RAW_FISH.get(), KikorikiItems.CRAB_MEAT.get(),
			KikorikiItems.FISH_BUCKET.get(), KikorikiItems.CRAB_BUCKET.get());

	public Pin(EntityType<? extends Pin> type, Level worldIn) {
		super(type, worldIn);
	}

	/**
	 * On f_21345_ a lower priority number runs first; f_21346_ gets only the target goals.
	 */
	@Override
	protected void m_8099_() {
		// TODO активная цель вначале списка
		f_21345_.m_25352_(1, new FloatGoal(this));
		f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
		f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
		f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
		f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
		f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		f_21345_.m_25352_(8, new FollowTigressGoal(this, 1.0D, 3.0F, 7.0F));
		// The two avoid goals share priority 9. Warden is fled from within 10 blocks at modifiers
		// 2.0/2.0, and IronNanny within 7 blocks at 1.33 walking and 1.0 sprinting.
		f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
		f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
		f_21345_.m_25352_(10, new TemptGoal(this, 1.1D, FOOD_ITEMS, false)); // Встаёт на паузу при активной цели
		f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 8.0F));
		// The 0.01 chance means Pin only rarely starts looking at a Bibi, unlike the player goal
		// above, which keeps its default chance.
		f_21345_.m_25352_(12, new LookAtPlayerGoal(this, Bibi.class, 10.0F, 0.01F)); // Иногда игнорит бибику
		f_21345_.m_25352_(13, new RandomLookAroundGoal(this));
		f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		// Passing Bibi.class makes retaliation skip damage that a Bibi deals.
		f_21346_.m_25352_(3, new HurtByTargetGoal(this, Bibi.class));
	}

	/**
	 * Starts from Monster.m_33035_() and overrides four attributes; Rosa uses the same four
	 * values.
	 */
	public static AttributeSupplier.Builder createPinAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D)
				.m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D);
	}

	/**
	 * Тихий звук шагов.
	 */
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
	}

	/**
	 * Регистрирует правила появления Пина в мире.
	 */
	public static void init() {
		// Spawns are placed on the ground against the MOTION_BLOCKING_NO_LEAVES heightmap. The
		// config flag is tested first, so canSmesharikSpawn is never called while Overworld spawns
		// are switched off.
		SpawnPlacements.m_21754_(KikorikiEntities.PIN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> {
			return KikorikiConfig.allowsModEntitySpawnsOverworld && Smesharik.canSmesharikSpawn(entityType, world, reason, pos, random);
		});
	}

	/**
	 * Тики до следующего выпадения пера.
	 */
	public int featherTime = this.f_19796_.m_188503_(6000) + 6000;

	@Override
	public void m_8107_() {
		super.m_8107_();
		// The count runs only while f_46443_ is false, m_6084_() holds and m_21827_() is false, so
		// a mob with m_21827_ set pauses its timer. Because of the pre-decrement, the drop happens
		// on the tick the count reaches 0.
		if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_21827_() && --this.featherTime <= 0) {
			// The pitch is 1.0, shifted by 0.2 times the difference of two random floats.
			this.m_5496_(SoundEvents.f_11752_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
			this.m_19998_(KikorikiItems.PIN_FEATHER.get());
			this.m_146850_(GameEvent.f_157810_);
			// The wait is rerolled with the same formula the field initializer uses.
			this.featherTime = this.f_19796_.m_188503_(6000) + 6000;
		}

	}

	/**
	 * Кормление, покраска, команда сидеть и приручение.
	 */
	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();
		if (m_9236_().f_46443_) {
			// Answers CONSUME when m_21830_(player) holds, when m_21824_() is true, or when the
			// hand holds KIKORIKI_ITEM; nothing changes in this branch.
			boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_();
			return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
		} else {
			if (this.m_21824_()) {
				// Heals only with m_21824_() true and m_21223_() below m_21233_(). At a full value
				// the food falls through to the dye and sit checks, and healingOf in Smesharik
				// decides the amount.
				if ((item == Items.f_42526_ || item == Items.f_42527_ || item == Items.f_42528_ || item == Items.f_42458_
						|| item == Items.f_42457_ || item == Items.f_42459_ || item == KikorikiItems.RAW_FISH.get()
						|| item == KikorikiItems.CRAB_MEAT.get() || item == KikorikiItems.FISH_BUCKET.get()
						|| item == KikorikiItems.CRAB_BUCKET.get()) && this.m_21223_() < this.m_21233_()) {
					this.m_5634_(this.healingOf(itemstack));
					// The stack shrinks only when the player's f_35937_ is false; dyes and
					// KIKORIKI_ITEM follow the same rule.
					if (!player.m_150110_().f_35937_) {
						itemstack.m_41774_(1);
					}

					this.m_146852_(GameEvent.f_157806_, this);
					return InteractionResult.SUCCESS;
				}

				// Only a player passing m_21830_ uses the dye here; for anyone else it falls
				// through to super and the sit toggle.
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
				// The toggle runs when super did not report m_19077_() or when m_6162_() is true,
				// and only for a player passing m_21830_.
				if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
					this.m_21839_(!this.m_21827_());
					this.f_20899_ = false;
					// Navigation and target are both cleared so that the mob stops walking and
					// attacking as soon as m_21827_ flips.
					this.f_21344_.m_26573_();
					this.m_6710_(null);
					return InteractionResult.SUCCESS;
				}

				return interactionresult;
			} else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
				if (!player.m_150110_().f_35937_) {
					itemstack.m_41774_(1);
				}

				// Success needs m_188503_(3) to return 0 and the Forge tame event not to be
				// cancelled. The world is then sent entity event 7 on success and 6 on failure.
				if (this.f_19796_.m_188503_(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
					this.m_21828_(player);
					this.f_21344_.m_26573_();
					this.m_6710_(null);
					this.m_21839_(true);
					this.m_9236_().m_7605_(this, (byte) 7);
				} else {
					this.m_9236_().m_7605_(this, (byte) 6);
				}

				return InteractionResult.SUCCESS;
			} else {
				// No branch above matched, so Smesharik handles the interaction.
				return super.m_6071_(player, hand);
			}
		}
	}

	@Override
	public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
		// The ageable argument is ignored, and the child is created in this mob's own level rather
		// than in serverWorld.
		BabyPin babyPin = KikorikiEntities.BABY_PIN.get().m_20615_(this.m_9236_());
		UUID uuid = this.m_21805_();
		// When m_21805_() gives a UUID, the child gets it through m_21816_ and is set with
		// m_7105_(true); on null it gets neither.
		if (uuid != null) {
			babyPin.m_21816_(uuid);
			babyPin.m_7105_(true);
		}

		return babyPin;
	}

}
