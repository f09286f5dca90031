/*
 * Defines a hostile copy of the Dokko character that shares its anger timer and move animation but
 * has no taming or sitting. It attacks players, villagers and golems, hits back at anything except
 * other clones, and between fights walks toward dropped items through an inner goal. That goal
 * reads the enclosing clone's target, last attacker, level and navigation. The remaining anger
 * time sits in synced entity data and the anger target in a plain field, and both are updated
 * through the NeutralMob methods.
 */
package net.meltavio.kikoriki.common.entities.characters.main.dokko;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.meltavio.kikoriki.common.entities.Smesharik;
import net.meltavio.kikoriki.init.KikorikiItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DokkoClone extends Smesharik implements GeoEntity, NeutralMob, Enemy {
	
	protected static final RawAnimation MOVE_ANIM = RawAnimation.begin().thenLoop("animation.dokko.move");
	
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    
	//Tempting food
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(KikorikiItems.SANDWICH.get());
	
	//Anger handler
	private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(DokkoClone.class, EntityDataSerializers.f_135028_);
	private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
	@Nullable
	private UUID persistentAngerTarget;


	protected DokkoClone(EntityType<? extends DokkoClone> type, Level worldIn) {
		super(type, worldIn);
		// Sets the experience reward to 5 and lets the clone pick up items, which the item-search
		// goal walks it toward.
		this.f_21364_ = 5;
	    this.m_21553_(true);
	}
	
	protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
	    // There is only a move loop; standing still returns STOP.
	    if (event.isMoving()) {
	        return event.setAndContinue(MOVE_ANIM);
	    }
	      return PlayState.STOP;
	}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<DokkoClone>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
    
    
    @Override
    protected void m_8099_() {
        // Floating takes priority 0. The item search ranks below tempting, so a held sandwich
        // draws the clone away from loose items.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.25D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.1D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(4, new DokkoClone.DokkoCloneSearchForItemsGoal());
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Damage from other clones is ignored when choosing whom to hit back.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, DokkoClone.class));
        // 10 is the random interval between scans. Both false flags mean a target need not be seen
        // or reachable, so any player, villager or golem within follow range can be chosen.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false, (target) -> {
        return target instanceof Player || target instanceof AbstractVillager || target instanceof AbstractGolem;
        }));
        this.f_21346_.m_25352_(3, new ResetUniversalAngerTargetGoal<>(this, true));
    }
    
    public static AttributeSupplier.Builder createDokkoCloneAttributes() {
    	// A follow range of 16 limits how far the target goals search.
    	return Monster.m_33035_()
            .m_22268_(Attributes.f_22279_, 0.25D)
            .m_22268_(Attributes.f_22277_, 16.0D)
            .m_22268_(Attributes.f_22284_, 2.0D)
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22281_, 2.0D);
    }
    
    @Override
    public SoundSource m_5720_() {
       // HOSTILE puts the clone's sounds under the hostile-creatures volume setting.
       return SoundSource.HOSTILE;
    }
    
    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {}
    
    @Override
    protected void m_8097_() {
       super.m_8097_();
       // The anger timer starts at 0 and is synced to clients.
       this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
    }
    
    //Persistent anger state
    @Override
    public int m_6784_() {
       return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    @Override
    public void m_7870_(int time) {
       this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, time);
    }

    @Override
    public void m_6825_() {
       // A new bout of anger lasts a random 400 to 780 ticks (20 to 39 seconds).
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
    
    // Walks towards dropped items nearby while it has no target
    class DokkoCloneSearchForItemsGoal extends Goal {
        /**
         * The MOVE flag stops this goal from running at the same time as another running goal that
         * also claims movement.
         */
        public DokkoCloneSearchForItemsGoal() {
           this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            // Runs only while the clone has neither a target nor a recent attacker. It must then
            // pass a random roll that succeeds only on a result of 0, and finally find at least
            // one dropped item within 8 blocks of its bounding box on each axis.
            if (DokkoClone.this.m_5448_() == null && DokkoClone.this.m_21188_() == null) {
             if (DokkoClone.this.m_217043_().m_188503_(m_186073_(10)) != 0) {
             return false;
          } else {
             // The filter accepts every item entity, so any dropped stack counts.
             List<ItemEntity> list = DokkoClone.this.m_9236_().m_6443_(ItemEntity.class, DokkoClone.this.m_20191_().m_82377_(8.0D, 8.0D, 8.0D), item -> true);
             return !list.isEmpty();
          }
       } else {
          return false;
       }
     }
        
        @Override
        public void m_8037_() {
           // Scans again every tick and re-paths toward the first entry returned; the list is
           // never sorted, so that entry is not necessarily the nearest item.
           List<ItemEntity> list = DokkoClone.this.m_9236_().m_6443_(ItemEntity.class, DokkoClone.this.m_20191_().m_82377_(8.0D, 8.0D, 8.0D), item -> true);
           DokkoClone.this.m_6844_(EquipmentSlot.MAINHAND);
           if (!list.isEmpty()) {
              // 1.2 is a multiplier on the movement speed attribute, so the clone moves faster
              // than its normal 1.0 stroll.
              DokkoClone.this.m_21573_().m_5624_(list.get(0), (double)1.2F);
           }
        }

        public void m_8056_() {
           // On start the clone heads for the first item found, at the same speed, so movement
           // begins before the first tick.
           List<ItemEntity> list = DokkoClone.this.m_9236_().m_6443_(ItemEntity.class, DokkoClone.this.m_20191_().m_82377_(8.0D, 8.0D, 8.0D), item -> true);
           if (!list.isEmpty()) {
              DokkoClone.this.m_21573_().m_5624_(list.get(0), (double)1.2F);
           }
        }
     }
}
