/*
 * Defines Rosa as a Smesharik mob with GeckoLib animation, goals, attributes, spawn rules, player
 * interaction, a child factory and a synced DATA_IS_POWERED flag. The flag is registered in
 * m_8097_, saved and loaded under the "powered" NBT key, set by a lightning strike in m_8038_, and
 * read through m_7090_ for PowerableMob. While the flag is on, a successful hit in m_7327_ also
 * applies a MobEffects.f_19597_ effect whose length grows with local difficulty. m_6071_ follows
 * the same branches as Pin's, but it heals with the three candies and Items.f_42502_.
 */
package net.meltavio.kikoriki.common.entities.characters.main;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PowerableMob;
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
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyRosa;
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

public class Rosa extends Smesharik implements GeoEntity, PowerableMob {

	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.rosa.move");
	protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.rosa.sit");

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Movement is checked first, so a moving mob plays the move loop even while m_21825_() is
	 * true; when neither holds, the controller stops.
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
		// There is one controller with a 0-tick transition, so the loops switch with no blending.
		controllerRegistrar
				.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	/**
	 * TemptGoal reacts to these four items, and the heal test in m_6071_ repeats them by hand, so
	 * the two lists must stay in step.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(KikorikiItems.CANDY1.get(), KikorikiItems.CANDY2.get(),
			KikorikiItems.CANDY3.get(), Items.f_42502_);

	public Rosa(EntityType<? extends Rosa> type, Level worldIn) {
		super(type, worldIn);
	}

	/**
	 * On f_21345_ a lower priority number runs first; f_21346_ gets only the target goals. There
	 * is no FollowTigressGoal and no Bibi goal here.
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
		// Both avoid goals share priority 8. Warden is fled from within 10 blocks at modifiers
		// 2.0/2.0, and IronNanny within 7 blocks at 1.33 walking and 1.0 sprinting.
		f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, Warden.class, 10.0F, 2.0D, 2.0D));
		f_21345_.m_25352_(8, new AvoidEntityGoal<>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
		f_21345_.m_25352_(9, new TemptGoal(this, 1.1D, FOOD_ITEMS, false)); // Встаёт на паузу при активной цели
		f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
		f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
		f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		// With no ignore list, retaliation covers any attacker.
		f_21346_.m_25352_(3, new HurtByTargetGoal(this));
	}

	public static AttributeSupplier.Builder createRosaAttributes() {
		// Starts from Monster.m_33035_() and overrides four attributes with the same values Pin
		// uses.
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22284_, 2.0D)
				.m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D);
	}

	/**
	 * Тихий звук шагов.
	 */
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(SoundEvents.f_12237_, 0.15F, 1.0F);
	}

	/**
	 * Регистрирует правила появления Розы в мире.
	 */
	public static void init() {
		// The config flag is tested first, so canSmesharikSpawn is skipped while Overworld spawns
		// are switched off.
		SpawnPlacements.m_21754_(KikorikiEntities.ROSA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> {
			return KikorikiConfig.allowsModEntitySpawnsOverworld && Smesharik.canSmesharikSpawn(entityType, world, reason, pos, random);
		});
	}

	/**
	 * Kept as synced entity data, so clients read the same value that m_7090_ returns on the
	 * server.
	 */
	private static final EntityDataAccessor<Boolean> DATA_IS_POWERED = SynchedEntityData.m_135353_(Rosa.class,
			EntityDataSerializers.f_135035_);

	/**
	 * Регистрация синхронизируемых данных.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Registering here, after super, is needed before m_135370_ or m_135381_ can use the
		// accessor; it starts out false.
		this.f_19804_.m_135372_(DATA_IS_POWERED, false);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Only a true flag is written, so a Rosa that is not powered adds no key to its save.
		if (this.f_19804_.m_135370_(DATA_IS_POWERED)) {
			compound.m_128379_("powered", true);
		}

	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// The flag is overwritten on every load, so a save without "powered" leaves it false.
		this.f_19804_.m_135381_(DATA_IS_POWERED, compound.m_128471_("powered"));
	}

	@Override
	public void m_8038_(ServerLevel level, LightningBolt lightningBolt) {
		super.m_8038_(level, lightningBolt);
		// Super runs first. In the code shown, only this method sets the flag, and nothing sets it
		// back to false, so the charge lasts across saves.
		this.f_19804_.m_135381_(DATA_IS_POWERED, true);
	}

	@Override
	public boolean m_7090_() {
		return this.f_19804_.m_135370_(DATA_IS_POWERED);
	}

	/**
	 * Заряженная Роза при ударе пустой рукой накладывает на цель эффект,
	 * длительность которого растёт со сложностью.
	 */
	@Override
	public boolean m_7327_(Entity target) {
		boolean flag = super.m_7327_(target);
		// The effect needs all three: super reporting a hit, m_21205_().m_41619_() being true, and
		// a LivingEntity target.
		if (flag && this.m_21205_().m_41619_() && target instanceof LivingEntity livingTarget) {
			if (this.m_7090_()) {
				// The value comes from the local difficulty at the block this mob stands on.
				float difficulty = this.m_9236_().m_6436_(this.m_20183_()).m_19056_();
				// The cast happens before the multiply, so the duration moves in whole steps. For
				// example, difficulty 2.6 gives 140 * 2 = 280 ticks, and any value below 1.0 gives
				// 0.
				livingTarget.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 140 * (int) difficulty), this);
			}
		}

		// Super's result is returned unchanged, whether or not the effect was added.
		return flag;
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
				// Heals only with m_21824_() true and m_21223_() below m_21233_(). Otherwise the
				// candy falls through to the dye and sit checks, and healingOf decides the amount.
				if ((item == KikorikiItems.CANDY1.get() || item == KikorikiItems.CANDY2.get()
						|| item == KikorikiItems.CANDY3.get() || item == Items.f_42502_)
						&& this.m_21223_() < this.m_21233_()) {
					this.m_5634_(this.healingOf(itemstack));
					// The stack shrinks only when the player's f_35937_ is false; the same holds
					// for dyes and KIKORIKI_ITEM below.
					if (!player.m_150110_().f_35937_) {
						itemstack.m_41774_(1);
					}

					this.m_146852_(GameEvent.f_157806_, this);
					return InteractionResult.SUCCESS;
				}

				if (item instanceof DyeItem dyeitem) {
					// A player who fails m_21830_ falls through to super and the sit toggle with
					// the dye still in hand.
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
					// Navigation and target are cleared together so that the mob stops moving and
					// attacking right after the toggle.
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
				// cancelled. It then calls m_21828_, stops the mob, drops its target, sets
				// m_21839_(true) and sends event 7; a failure sends event 6.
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
		// The ageable argument is ignored, and the child is made in this mob's own level rather
		// than in serverWorld.
		BabyRosa babyRosa = KikorikiEntities.BABY_ROSA.get().m_20615_(this.m_9236_());
		UUID uuid = this.m_21805_();
		// Only a non-null m_21805_() is copied to the child through m_21816_, together with
		// m_7105_(true).
		if (uuid != null) {
			babyRosa.m_21816_(uuid);
			babyRosa.m_7105_(true);
		}

		return babyRosa;
	}

}
