// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
   private Direction direction = Direction.SOUTH;
   private int rotation;

   public ItemFrame(EntityType<? extends ItemFrame> type, Level level) {
      super(type, level);
   }

   protected void m_8097_() {}

   public Direction m_6350_() { return direction; }
   protected void m_6022_(Direction d) { this.direction = d; }
   public int m_31823_() { return rotation; }
   public void m_31770_(int r) { this.rotation = r % 8; }

   /**
    * Only ItemRotation is saved; Minecraft's frame also saves its item, drop chance and facing.
    */
   protected void m_7380_(CompoundTag tag) { tag.m_128405_("ItemRotation", rotation); }
   protected void m_7378_(CompoundTag tag) { rotation = tag.m_128451_("ItemRotation"); }
}
