/*
 * Defines a tameable neutral character mob. It wanders and follows its owner, can be tamed with
 * the Kikoriki item, heals from sandwiches and stays angry at players for a random timer. The
 * timer is held in synced entity data and saved with the mob, and only players this mob is angry
 * at are ever picked as targets. Damage taken is sorted into Crackiness levels, and a sound plays
 * when a hit moves the mob into a new level. GeckoLib animation comes from one controller whose
 * predicate chooses the moving or sitting loop. The static init installs spawn rules and reads the
 * registered entity type, so it must run after registration.
 */
package net.meltavio.kikoriki.common.entities.characters.main.dokko;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ForgeEventFactory;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.common.entities.ai.DokkoCallGolemForHelpGoal;
import net.meltavio.kikoriki.common.entities.ai.FollowTigressGoal;
import net.meltavio.kikoriki.common.entities.characters.main.babies.BabyDokko;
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

public class Dokko extends Smesharik implements GeoEntity, NeutralMob {
	
	/**
	 * Loops are looked up by the names defined in the model's animation file, and the predicate
	 * switches between them.
	 */
	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.dokko.move");
	protected static final RawAnimation SIT_ANIM = RawAnimation.begin().thenLoop("animation.dokko.sit");
	
	/**
	 * Per-instance animation state that GeoEntity needs; getAnimatableInstanceCache hands back
	 * this same object.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    
	//Tempting food
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(KikorikiItems.SANDWICH.get());
	
	//Anger handler
	private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(Dokko.class, EntityDataSerializers.f_135028_);
	/**
	 * Anger lasts a random 20 to 39 seconds, kept in ticks as 400 to 780 and sampled again each
	 * time the anger timer starts.
	 */
	private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
	/**
	 * UUID of whoever the mob stays angry at; null when there is none, and saved and loaded
	 * together with the anger timer.
	 */
	@Nullable
	private UUID persistentAngerTarget;


	public Dokko(EntityType<? extends Dokko> type, Level worldIn) {
		super(type, worldIn);
	}
	
	// Move animation, or sit animation when sitting
	protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
	    // Moving is checked first, so a sitting mob that gets pushed plays the move loop; STOP
	    // leaves no loop running when neither case applies.
	    if (event.isMoving()) {
	        return event.setAndContinue(MOVE_ANIM);
	    } else if (this.m_21825_()) {
	        return event.setAndContinue(SIT_ANIM);
	    }
	      return PlayState.STOP;
	}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 makes the switch between the move and sit loops instant.
        controllerRegistrar.add(new AnimationController<Dokko>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
    
    
    @Override
    protected void m_8099_() {
        // When goals compete for the same controls the lower number wins, so floating and obeying
        // a sit order come before attacking and following; the four avoid goals share priority 9.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.25D, true));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new OpenDoorGoal(this, false)); //false: leaves the door open
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true)); //true: closes the door afterwards
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new FollowTigressGoal(this, 1.0D, 3.0F, 7.0F));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<Warden>(this, Warden.class, 10.0F, 2.0D, 2.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<IronNanny>(this, IronNanny.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<DokkoClone>(this, DokkoClone.class, 7.0F, 1.33D, 1.0D));
        this.f_21345_.m_25352_(9, new AvoidEntityGoal<DokkoGolem>(this, DokkoGolem.class, 7.0F, 1.33D, 1.0D));
        // Only the sandwich tempts, the same item that heals this mob in the interaction handler.
        this.f_21345_.m_25352_(10, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));
        // Target goals: defending and helping the owner come first, then calling golems and
        // retaliating, and only then picking players.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        // The help goal is given DokkoGolem as the class to alert.
        this.f_21346_.m_25352_(3, new DokkoCallGolemForHelpGoal(this).m_26044_(DokkoGolem.class));
        // Damage from a DokkoClone is ignored when choosing whom to hit back, so clones never draw
        // this mob into a fight this way.
        this.f_21346_.m_25352_(4, new HurtByTargetGoal(this, DokkoClone.class));
        // The filter lets through only players this mob is angry at, so a player who has not
        // provoked it is never chosen, even in plain view.
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<Player>(this, Player.class, 10, true, false, this::m_21674_));
        // Clears anger once the target is gone; true extends the reset to nearby mobs of the same
        // type.
        this.f_21346_.m_25352_(6, new ResetUniversalAngerTargetGoal<>(this, true));
    }

    public static AttributeSupplier.Builder createDokkoAttributes() {
    	// Starts from the base monster attributes and sets speed 0.25, armor 2, max health 20 and
    	// attack damage 2; the attack damage value also sets how hard the attack method hits.
    	return Monster.m_33035_()
            .m_22268_(Attributes.f_22279_, 0.25D)
            .m_22268_(Attributes.f_22284_, 2.0D)
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22281_, 2.0D);
    }
    
    /**
     * Empty body: walking makes no step sound.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {}
    
    @Override
    protected void m_8097_() {
       super.m_8097_();
       // The anger timer starts at 0, which means calm, and entity data syncs it to clients.
       this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
    }
    
    @Override
    public void m_7380_(CompoundTag compound) {
       // Anger time and target are written after the parent's data so they survive a reload.
       super.m_7380_(compound);
       this.m_21678_(compound);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
       super.m_7378_(compound);
       // Reads back the anger fields after the parent's data, in the same order the save method
       // wrote them.
       this.m_147285_(this.m_9236_(), compound);

    }

    @Override
    public void m_8107_() {
       super.m_8107_();
       // Anger is updated only on the server, which is why casting the level to ServerLevel inside
       // this branch is valid.
       if (!this.m_9236_().f_46443_) {
          this.m_21666_((ServerLevel)this.m_9236_(), true);
       }
    }
    
    @Override
	public boolean m_7327_(Entity target) {
		// Damage is the attack damage attribute cut down to an int, so 2.0 deals 2 and 2.7 would
		// also deal 2; the follow-up hit effects run only if the target actually took the damage.
		boolean flag = target.m_6469_(this.m_269291_().m_269333_(this), (int) this.m_21133_(Attributes.f_22281_));
		if (flag) {
			m_19970_(this, target);
		}
		return flag;
	}
    
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
       ItemStack itemstack = player.m_21120_(hand);
       Item item = itemstack.m_41720_();
       // The client only predicts the result. It consumes the click for the owner, for a tame mob,
       // or for a calm untamed mob offered the taming item, matching the server branches so the
       // hand swing agrees.
       if (this.m_9236_().f_46443_) {
          boolean flag = this.m_21830_(player) || this.m_21824_() || item == KikorikiItems.KIKORIKI_ITEM.get() && !this.m_21824_() && !this.m_21660_();
          return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
       } else if (this.m_21824_()) {
          // A sandwich heals only when health is below max; at full health the click falls through
          // to the dye and sit handling below.
          if (item == KikorikiItems.SANDWICH.get()) {
             if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(this.healingOf(itemstack));
                    // Players in creative mode keep the item.
                    if (!player.m_150110_().f_35937_) {
                       itemstack.m_41774_(1);
                    }
                 this.m_146852_(GameEvent.f_157806_, this);
                 return InteractionResult.SUCCESS;
             }
          }
          // Only the owner can use dye on the mob; one dye is used up and the parent class handles
          // the rest of the click.
          if (item instanceof DyeItem dyeitem && this.m_21830_(player)) {
             dyeitem.m_41089_();
             if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
             }
             return super.m_6071_(player, hand);
          }
          InteractionResult interactionresult = super.m_6071_(player, hand);
          // When the parent class took no action, or the mob is a baby, a click from the owner
          // toggles sitting and cancels jumping, the current path and the target so the order
          // takes effect at once.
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

          // Taming works on one roll in three (nextInt(3) == 0), and only if the Forge tame event
          // is not cancelled. On success the mob is bound to the player, stops, drops its target,
          // sits and broadcasts entity event 7; on failure it broadcasts event 6.
          if (this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
             this.m_21828_(player);
             this.f_21344_.m_26573_();
             this.m_6710_(null);
             this.m_21839_(true);
             this.m_9236_().m_7605_(this, (byte)7);
          } else {
             this.m_9236_().m_7605_(this, (byte)6);
          }

          // Returns SUCCESS whether or not taming worked, because the item was spent on the
          // attempt.
          return InteractionResult.SUCCESS;
       } else {
          return super.m_6071_(player, hand);
       }
    }
    
    //Persistent anger state
    @Override
    public int m_6784_() {
       // Anger time lives in synced data, not in a field, so clients read the same value as the
       // server.
       return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    @Override
    public void m_7870_(int time) {
       this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, time);
    }

    @Override
    public void m_6825_() {
       // Restarts anger with a fresh random length of 400 to 780 ticks.
       this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    @Nullable
	@Override
	public UUID m_6120_() {
		return this.persistentAngerTarget;
	}

    @Override
	public void m_6925_(@Nullable UUID target) {
		this.persistentAngerTarget = target;
	}
   
    // Handles damage
   public Crackiness getCrackiness() {
       // The health fraction picks the level; for example 12 of 20 health gives 0.6, which falls
       // in LOW.
       return Crackiness.byFraction(this.m_21223_() / this.m_21233_());
   }
   
   @Override
   public boolean m_6469_(DamageSource source, float amount) {
      // The level is read before the damage is applied so it can be compared after the hit. For
      // example, 16/20 health (NONE) hit for 2 drops to 14/20 (LOW) and plays the sound, while a
      // hit from 14 to 12 stays in LOW and makes no sound.
      Crackiness crackiness = this.getCrackiness();
      boolean flag = super.m_6469_(source, amount);
      if (flag && this.getCrackiness() != crackiness) {
         this.m_5496_(SoundEvents.f_12058_, 1.0F, 1.0F);
      }

      return flag;
   }
   
   //Breeding
    @Override
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        // The offspring is always a BabyDokko, whatever the partner. If this parent has an owner
        // UUID, the baby gets that owner and is marked tame; otherwise it stays wild.
        BabyDokko babyDokko = KikorikiEntities.BABY_DOKKO.get().m_20615_(this.m_9236_());
        UUID uuid = this.m_21805_();
        if (uuid != null) {
        	babyDokko.m_21816_(uuid);
        	babyDokko.m_7105_(true);
        }
        return babyDokko;
    }
    
    //Handles spawning
    public static void init() {
	    // Spawns on the ground at the topmost motion-blocking block that is not leaves, and only
	    // while the overworld spawn config flag is on and the shared Smesharik spawn check passes.
	    SpawnPlacements.m_21754_(KikorikiEntities.DOKKO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
	    		(entityType,serverLevel,reason,pos,random) -> KikorikiConfig.allowsModEntitySpawnsOverworld && Smesharik.canSmesharikSpawn(entityType, serverLevel, reason, pos, random));
    }
   
    /**
     * Damage levels, each keyed by the health fraction below which it applies.
     */
    public static enum Crackiness {
        NONE(1.0F),
        LOW(0.75F),
        MEDIUM(0.5F),
        HIGH(0.25F);

        /**
         * Sorted from lowest to highest fraction: HIGH 0.25, MEDIUM 0.5, LOW 0.75, NONE 1.0. The
         * first match in byFraction is therefore the most damaged level that fits.
         */
        private static final List<Crackiness> BY_DAMAGE = Stream.of(values())
           .sorted(Comparator.comparingDouble((crackiness) -> crackiness.fraction))
           .collect(ImmutableList.toImmutableList());
        private final float fraction;

        private Crackiness(float fraction) {
           this.fraction = fraction;
        }

        public static Crackiness byFraction(float fraction) {
           for(Crackiness crack : BY_DAMAGE) {
              // The check is strictly less-than: exactly 0.5 gives LOW, 0.2 gives HIGH, and 0
              // health gives HIGH.
              if (fraction < crack.fraction) {
                 return crack;
              }
           }
            // Reached only for fractions of 1.0 or more, meaning full health.
            return NONE;
        }
     }
}
