// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;

public abstract class CreativeModeTab {
    public static final List<CreativeModeTab> f_40748_ = new ArrayList<>();
    /**
     * Only the search tab exists here, taking index 0; Minecraft's search tab is index 5.
     */
    public static final CreativeModeTab f_40754_ = new CreativeModeTab("search") {
        @Override
        public ItemStack m_6976_() {
            return ItemStack.f_41583_;
        }
    };
    private final int f_40768_;
    private final String f_40770_;

    public CreativeModeTab(String label) {
        this.f_40768_ = f_40748_.size();
        this.f_40770_ = label;
        f_40748_.add(this);
    }

    public abstract ItemStack m_6976_();

    public int m_40775_() {
        return f_40768_;
    }

    public String m_40783_() {
        return f_40770_;
    }

    public boolean hasSearchBar() {
        return f_40768_ == f_40754_.f_40768_;
    }

    public void m_6151_(NonNullList<ItemStack> items) {
        for (Item item : Registry.f_122827_) item.m_6787_(this, items);
    }
}
