/*
 * Target goal for a ClayDokkoSonEntity: when a nearby DokkoEntity has an entity in func_70643_av,
 * that entity becomes this mob's target. func_75250_a finds and stores the aggressor, and
 * func_75249_e hands it to func_70624_b before the base start logic runs.
 */
package net.meltavio.kikoriki.common.entities.ai;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.entity.EntityPredicate;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.TargetGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.meltavio.kikoriki.common.entities.characters.main.DokkoEntity;
import net.meltavio.kikoriki.common.entities.characters.minor.ClayDokkoSonEntity;

public class DefendDokkoTargetGoal extends TargetGoal {
    private final ClayDokkoSonEntity clayDokkoSon;
    private LivingEntity dokkoAgressorTarget;
    /**
     * Limits matches to 64 blocks, though the search box below is the tighter bound.
     */
    private final EntityPredicate dokkoPredicate = (new EntityPredicate()).func_221013_a(64.0);

    public DefendDokkoTargetGoal(ClayDokkoSonEntity clayDokkoSonIn) {
        super(clayDokkoSonIn, false, true);
        this.clayDokkoSon = clayDokkoSonIn;
        this.func_220684_a(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean func_75250_a() {
        // The mob's own bounding box, grown by 10 blocks on x and z and by 8 on y.
        AxisAlignedBB searchBox = this.clayDokkoSon.func_174813_aQ().func_72314_b(10.0D, 8.0D, 10.0D);
        List<LivingEntity> list = this.clayDokkoSon.field_70170_p.func_217374_a(DokkoEntity.class, this.dokkoPredicate, clayDokkoSon, searchBox);
        this.clayDokkoSon.field_70170_p.func_217373_a(this.dokkoPredicate, this.clayDokkoSon, searchBox);

        // With several Dokkos, the last one in list order with a non-null aggressor wins. A Dokko
        // with none leaves the earlier choice in place, including a value kept from a previous
        // call.
        for(LivingEntity living : list) {
            DokkoEntity dokko = (DokkoEntity) living;
            if (dokko.func_70643_av() != null) {
                this.dokkoAgressorTarget = dokko.func_70643_av();
            }
        }

        if (this.dokkoAgressorTarget == null) {
            return false;
        } else {
            // Non-player aggressors always qualify; a player qualifies only if neither
            // func_175149_v nor func_184812_l_ holds.
            return !(this.dokkoAgressorTarget instanceof PlayerEntity) || (!this.dokkoAgressorTarget.func_175149_v() && !((PlayerEntity)this.dokkoAgressorTarget).func_184812_l_());
        }
    }

    @Override
    public void func_75249_e() {
        this.clayDokkoSon.func_70624_b(this.dokkoAgressorTarget);
        super.func_75249_e();
    }
}
