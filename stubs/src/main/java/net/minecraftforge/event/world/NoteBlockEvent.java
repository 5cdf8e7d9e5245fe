// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;

public class NoteBlockEvent extends BlockEvent {
   private int noteId;

   protected NoteBlockEvent(Level world, BlockPos pos, BlockState state, int note) {
      super(world, pos, state);
      this.noteId = note;
   }

   public int getVanillaNoteId() {
      return noteId;
   }

   protected void setNoteId(int noteId) {
      this.noteId = noteId;
   }

   @Cancelable
   public static class Play extends NoteBlockEvent {
      /**
       * Forge's Play also takes and exposes the instrument; this stub has none.
       */
      public Play(Level world, BlockPos pos, BlockState state, int note) {
         super(world, pos, state, note);
      }
   }
}
