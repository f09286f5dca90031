/*
 * Builds Munya, which shares Mulya's walk/sit animation predicate, two-day New Year spawn window
 * and m_6071_ flow of food, dye, sit toggle and taming, but has no anger state. Its target
 * selector holds only OwnerHurtByTargetGoal and OwnerHurtTargetGoal, so targets come only through
 * those two goals. canMunyaSpawn asks isNearNewYear first and checks the ground block and m_45524_
 * only inside that window.
 */
package net.meltavio.kikoriki.common.entities.characters.minor;

import java.time.LocalDate;
import java.time.temporal.ChronoField;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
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

public class Munya extends Smesharik implements GeoEntity {

	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.munya.walk");
	protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.munya.sit");
	/**
	 * One GeckoLib cache per entity, returned unchanged by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * The same item heals this mob in m_6071_, so the food that tempts it also restores health
	 * once it is tamed.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42405_);

	public Munya(EntityType<? extends Munya> type, Level worldIn) {
		super(type, worldIn);
	}


	/**
	 * Moving is checked before m_21825_(), so a moving entity shows the walk loop even when that
	 * flag is set; otherwise STOP.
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
		// Zero transition ticks mean walk and sit switch without blending.
		controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

    /**
     * For example, on 1 January, with KikorikiBlocks.GRASS_BLOCK at pos.m_7495_() and
     * m_45524_(pos, 0) returning 12, it returns true; on 2 January it returns false without any
     * world lookup.
     */
    public static boolean canMunyaSpawn(EntityType<? extends Mob> type, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random) {
		if (isNearNewYear()) {
			return worldIn.m_8055_(pos.m_7495_()).m_60713_(KikorikiBlocks.GRASS_BLOCK.get()) && worldIn.m_45524_(pos, 0) > 8;
		}
		return false;
    }

	/**
	 * Uses the JVM's default clock and zone; true only on 31 December and 1 January.
	 */
	private static boolean isNearNewYear() {
		LocalDate today = LocalDate.now();
		int dayOfMonth = today.get(ChronoField.DAY_OF_MONTH);
		int month = today.get(ChronoField.MONTH_OF_YEAR);
		return month == 12 && dayOfMonth >= 31 || month == 1 && dayOfMonth <= 1;
	}


	@Override
	protected void m_8099_() {
		// Same order as Mulya, but MeleeAttackGoal gets speed 1.0D instead of 1.5D.
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
		this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
		this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(8, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.00D));
		this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 6.0F));
		// Munya and Mulya each look toward the other with the low 0.01F argument.
		this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Mulya.class, 6.0F, 0.01F));
		this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));

		//Target goals
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
	}

	public static AttributeSupplier.Builder createMunyaAttributes() {
		// Overrides four attributes, fewer than Mulya; the f_22281_ value here is 2.0D.
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22284_, 2.0D)
				.m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
		// Plays the same sound with fixed 0.15F and 1.0F for every step, whatever the block.
		this.m_5496_(SoundEvents.f_11834_, 0.15F, 1.0F);
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();

		// Predicts the server's answer without changing state; unlike Mulya there is no m_21660_()
		// check, matching the taming branch below.
		if (this.m_9236_().f_46443_) {
			boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_();
			return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
		} else if (this.m_21824_()) {
			// Needs the food item and health below m_21233_(); at full health the item falls
			// through to the later handling.
			if (item == Items.f_42405_ && this.m_21223_() < this.m_21233_()) {
				this.m_5634_(this.healingOf(itemstack));
				if (!player.m_150110_().f_35937_) {
					itemstack.m_41774_(1);
				}

				this.m_146852_(GameEvent.f_157806_, this);
				return InteractionResult.SUCCESS;
			}

			// A dye is spent only for the owner; others fall through to the generic handling.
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
			// Only the owner toggles the m_21827_ flag, and only when the parent's result fails
			// m_19077_() or m_6162_() holds; navigation and target are cleared with it.
			if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
				this.m_21839_(!this.m_21827_());
				this.f_20899_ = false;
				this.f_21344_.m_26573_();
				this.m_6710_(null);
				return InteractionResult.SUCCESS;
			}

			return interactionresult;
		} else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
			if (!player.m_150110_().f_35937_) {
				itemstack.m_41774_(1);
			}

			// Taming needs m_188503_(3) to return 0 and the Forge tame event to be uncancelled;
			// status byte 7 reports success and 6 reports failure.
			if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
				this.m_21828_(player);
				this.f_21344_.m_26573_();
				this.m_6710_(null);
				this.m_21839_(true);
				this.m_9236_().m_7605_(this, (byte)7);
			} else {
				this.m_9236_().m_7605_(this, (byte)6);
			}

			return InteractionResult.SUCCESS;
		}

		// Reached on the server when the mob fails m_21824_() and the held item is not
		// KIKORIKI_ITEM.
		return super.m_6071_(player, hand);
	}
}
