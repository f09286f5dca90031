/*
 * Defines a tameable mob animated through GeckoLib, and sets up its animation predicate, AI and
 * target goals, base attributes, step sound, player interaction, offspring and spawn rule. The
 * interaction handler branches first on f_46443_ and then on m_21824_. In the m_21824_ state it
 * heals with two items, lets m_21830_ players apply dyes, and otherwise may toggle m_21839_.
 * Outside that state, each KIKORIKI_ITEM used gives a chance to call m_21828_. m_142606_ yields a
 * BabyBarry that inherits any owner UUID, and init registers the spawn placement.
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
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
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
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.common.entities.animals.Catterpillar;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyBarry;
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

public class Barry extends Smesharik implements GeoEntity {
	
    /**
     * GeckoLib looks these clips up by name, so the strings must match the entity's animation
     * file. predicate checks MOVE_ANIM before SIT_ANIM.
     */
    protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.barry.move");
    protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.barry.sit");
    
	/**
	 * Per-instance GeckoLib animation state, created once with the entity and handed back by
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Holds the same two items that m_6071_ heals with, so a change to either list should be made to
	 * both.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42784_, Items.f_42787_);
	
	public Barry(EntityType<? extends Barry> type, Level worldIn) {
		super(type, worldIn);
	}

	/**
	 * Movement is checked first, so a mob that is moving while m_21825_ is true still plays
	 * MOVE_ANIM. When neither case applies, returning STOP halts the controller until a later
	 * frame matches again.
	 */
	protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
		if (event.isMoving()) {
			return event.setAndContinue(MOVE_ANIM);
		} else if (this.m_21825_()) {
			return event.setAndContinue(SIT_ANIM);
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		// A transition time of 0 ticks makes switches between the move and sit loops immediate.
		controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	protected void m_8099_() {
		// The first argument is the priority: when goals compete for the same control flags, the
		// lower number wins. Both AvoidEntityGoal entries share 9, so neither outranks the other.
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.25D, 10, 2, false));
		this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false));
		this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));		
		this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(8, new FollowTigressGoal(this, 1.0D, 3.0F, 7.0F));
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<Warden>(this, Warden.class, 10.0F, 2.0D, 2.0D));
		this.f_21345_.m_25352_(9, new AvoidEntityGoal<IronNanny>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));	
		// TemptGoal uses FOOD_ITEMS, the same items that heal in m_6071_. The false argument means
		// sudden player movement does not scare it off.
		this.f_21345_.m_25352_(10, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
		this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));
		// Target order: OwnerHurtByTargetGoal, then OwnerHurtTargetGoal, then retaliation, and
		// last Catterpillar hunting through NonTameRandomTargetGoal, which only selects targets
		// while the mob is untamed.
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(4, new NonTameRandomTargetGoal<>(this, Catterpillar.class, false, null));
	}
	
	public static AttributeSupplier.Builder createBarryAttributes()
	{
		// Starts from the Monster.m_33035_ builder, so any attribute not overridden here keeps
		// that base value.
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22284_, 2.0D)
				.m_22268_(Attributes.f_22276_, 20.0D)
				.m_22268_(Attributes.f_22281_, 2.0D);
	}
	
	@Override
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // Ignores both pos and blockIn, so every block gives the same sound with the arguments
        // 0.15F and 1.0F.
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 1.0F);
    }

	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();
		// On this branch nothing changes; it only answers CONSUME or PASS. Because && binds
		// tighter than ||, the item test applies only to the KIKORIKI_ITEM case, and that case
		// also requires m_21824_ to be false.
		if (this.m_9236_().f_46443_) {
			boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !m_21824_();
			return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
		} else if (this.m_21824_()) {
			// Heals only while m_21223_ is below m_21233_, so at full value these items fall
			// through to the dye and sit steps. The amount comes from healingOf. The stack shrinks
			// by one unless the player's m_150110_ has f_35937_ set.
			if ((item == Items.f_42784_ || item == Items.f_42787_) && this.m_21223_() < this.m_21233_()) {
				this.m_5634_(this.healingOf(itemstack));
				if (!player.m_150110_().f_35937_)
					itemstack.m_41774_(1);
				this.m_146852_(GameEvent.f_157806_, this);
				return InteractionResult.SUCCESS;
			}
			if(item instanceof DyeItem dyeitem)
            {
                if (this.m_21830_(player))
                {
                	dyeitem.m_41089_();
                    if (!player.m_150110_().f_35937_)
                    {
                        itemstack.m_41774_(1);
                    }

                    // Returns here, so the sit toggle below never runs after a dye is applied. A
                    // non-owner holding a dye falls through to the super call below instead.
                    return super.m_6071_(player, hand);
                }
            }
			InteractionResult interactionresult = super.m_6071_(player, hand);
			// Toggles m_21827_ for an m_21830_ player, either when the super call did not report
			// m_19077_ or when m_6162_ holds. It then clears f_20899_, calls m_26573_ on f_21344_
			// and clears the target with m_6710_(null) before reporting SUCCESS.
			if ((!interactionresult.m_19077_() || this.m_6162_()) && this.m_21830_(player)) {
				this.m_21839_(!this.m_21827_());
				this.f_20899_ = false;
				this.f_21344_.m_26573_();
				this.m_6710_(null);
				return InteractionResult.SUCCESS;
			} else
				return interactionresult;
		} else if (itemstack.m_150930_(KikorikiItems.KIKORIKI_ITEM.get())) {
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
		return super.m_6071_(player, hand);
	}

	@Override
	public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
		// The offspring type is fixed to BabyBarry whatever ageable is. When m_21805_ returns a
		// UUID, it is copied to the baby together with m_7105_(true); when it returns null,
		// neither is set.
		BabyBarry babyBarry = KikorikiEntities.BABY_BARRY.get().m_20615_(this.m_9236_());
		 UUID uuid = this.m_21805_();
	        if (uuid != null) {
	           babyBarry.m_21816_(uuid);
	           babyBarry.m_7105_(true);
	        }

	        return babyBarry;
	}

	/**
	 * KikorikiEntities.BARRY must already be registered, because get() runs at once. The config
	 * flag is read inside the lambda, so it is checked on every spawn attempt and is not captured
	 * at registration.
	 */
	public static void init() {
		SpawnPlacements.m_21754_(KikorikiEntities.BARRY.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, serverLevel, reason, pos, random) -> (KikorikiConfig.allowsModEntitySpawnsOverworld
						&& Smesharik.canSmesharikSpawn(entityType, serverLevel, reason, pos, random)));
	}
	
}
