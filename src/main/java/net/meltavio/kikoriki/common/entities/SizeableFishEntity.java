/*
 * Adds a synced boolean titan flag to a group fish. The flag switches the base value of the
 * Attributes.field_233818_a_ attribute between 150 and 3, and it is saved under the "Titan" NBT
 * key. It is registered with default false and written in func_213281_b. It is restored in
 * func_70037_a through setTitan, so a reloaded fish also gets its attribute base set again.
 */
package net.meltavio.kikoriki.common.entities;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

public abstract class SizeableFishEntity extends KikorikiGroupFishEntity {
    /**
     * Registered in func_70088_a, and isTitan reads depend on that registration having run first.
     */
    private static final DataParameter<Boolean> TITAN = EntityDataManager.func_187226_a(SizeableFishEntity.class, DataSerializers.field_187198_h);

    protected SizeableFishEntity(EntityType<? extends SizeableFishEntity> type, World level) {
        super(type, level);
    }

    public boolean isTitan() {
        return this.field_70180_af.func_187225_a(TITAN);
    }

    public void setTitan(boolean somethingBiggerThanCakes) {
        boolean flag = this.isTitan();
        // Only a false-to-true change takes this branch, setting the base to 150 and calling
        // func_70606_j(3.0F); every other call sets the base to 3.
        if (!flag && somethingBiggerThanCakes) {
            this.func_110148_a(Attributes.field_233818_a_).func_111128_a(150.0D);
            this.func_70606_j(3.0F);
        } else {
            this.func_110148_a(Attributes.field_233818_a_).func_111128_a(3.0D);
        }

        // The flag is written after the attribute change, so the isTitan read above still saw the
        // old value.
        this.field_70180_af.func_187227_b(TITAN, somethingBiggerThanCakes);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(TITAN, false);
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74757_a("Titan", this.isTitan());
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        this.setTitan(compound.func_74767_n("Titan"));
    }
}
