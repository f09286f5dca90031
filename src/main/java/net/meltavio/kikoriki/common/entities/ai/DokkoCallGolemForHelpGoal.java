package net.meltavio.kikoriki.common.entities.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.phys.AABB;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.Dokko;
import net.meltavio.kikoriki.common.entities.characters.main.dokko.DokkoGolem;

/**
 * Dokko's answer to being hurt: it targets the attacker and, once alerting is switched on, calls
 * the Dokko Golems around it onto the attacker. It holds only the TARGET flag.
 */
public class DokkoCallGolemForHelpGoal extends HurtByTargetGoal {
    private final Dokko dokko;

    public DokkoCallGolemForHelpGoal(Dokko dokko) {
        super(dokko);
        this.dokko = dokko;
    }

    /**
     * Alerts the golems rather than Dokko's own kind.
     */
    @Override
    protected void m_26047_() {
        LivingEntity attacker = this.dokko.m_21188_();
        // Searches Dokko's box grown by 10 blocks horizontally and 8 vertically. Golems that
        // already have a target keep it.
        AABB searchBox = this.dokko.m_20191_().m_82377_(10.0D, 8.0D, 10.0D);
        for (DokkoGolem golem : this.dokko.m_9236_().m_6443_(DokkoGolem.class, searchBox, golem -> golem.m_5448_() == null)) {
            this.m_5766_(golem, attacker);
        }
    }
}
