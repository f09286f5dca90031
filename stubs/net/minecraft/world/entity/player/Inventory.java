// Stand-in for Minecraft 1.20.1's Inventory: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** 36 slots; the selected one is the main hand. */
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>();
    public int f_35977_;

    public Inventory() {
        for (int i = 0; i < 36; i++) {
            this.f_35974_.add(ItemStack.f_41583_);
        }
    }

    public ItemStack m_36056_() {
        return this.f_35974_.get(this.f_35977_);
    }

    public int m_18947_(net.minecraft.world.item.Item item) {
        return this.f_35974_.stream().filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /** Adds the whole stack into matching stacks, then empty slots; false when some is left over. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (ItemStack slot : this.f_35974_) {
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) return true;
            }
        }
        for (int i = 0; i < this.f_35974_.size(); i++) {
            if (this.f_35974_.get(i).m_41619_()) {
                this.f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }
}
