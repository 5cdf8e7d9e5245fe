// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.NoteBlockEvent;

public class NoteBlock extends Block {
   public NoteBlock(Properties properties) {
      super(properties);
   }

   /** A right-click plays the note: only with air above, and Forge's play event may cancel it. */
   public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
      if (!level.f_46443_ && level.m_8055_(pos.m_7494_()).m_60795_() && !MinecraftForge.EVENT_BUS.post(new NoteBlockEvent.Play(level, pos, state, 0)))
         level.m_5594_(null, pos, SoundEvents.f_12215_, SoundSource.RECORDS, 3.0F, 0.5F);
      return InteractionResult.SUCCESS;
   }
}
