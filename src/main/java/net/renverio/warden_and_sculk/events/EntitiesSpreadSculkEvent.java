/*
 * Runs when a living entity drops experience on death. If sculk propagation is on in the common
 * config, it scans a cube around the entity for sculk catalyst blocks. For each catalyst it
 * matches, it sets that catalyst's CATALYST property to 2, spawns charge particles, and places
 * charged sculk at or below the block under the entity. The charge is a fraction of the dropped
 * experience, capped by the sculk_charge config value, and is taken off the original experience
 * the event drops. The handler is static, registered through the annotation, and keeps no state
 * between calls.
 */
package net.renverio.warden_and_sculk.events;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.warden_and_sculk.block.ModBlockTags;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkBlock;
import net.renverio.warden_and_sculk.block.SculkCatalyst;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.particle.ModParticleTypes;

/*M<
When an entity dies near a sculk catalyst, the catalyst is activated and part of the entity's dropped experience
charges the sculk placed below it.
Baby mobs and the Warden are skipped.
Players give 0.25 of their experience, other mobs 0.75, capped by the sculk charge config option.
If the propagation is off in config options, the event won't trigger.
 */
@Mod.EventBusSubscriber(modid = "warden_and_sculk")
public class EntitiesSpreadSculkEvent {
    @SubscribeEvent
    public static void onEntityDeath(LivingExperienceDropEvent event) {
        // The event and entity are null-checked before the config flag is read; when propagation
        // is off, the event is left untouched and experience drops as usual.
        if (event != null && event.getEntity() != null && WardenAndSculkConfig.COMMON.sculk_propagation.get()) {
            Entity entity = event.getEntity();
            double x = entity.m_20185_();
            double y = entity.m_20186_();
            double z = entity.m_20189_();
            Level world = entity.m_183503_();
            Random random = new Random();
            // The int cast truncates. A player dropping 10 gives (int)(10*0.25)=2, and a mob
            // dropping 10 gives (int)7.5=7. A mob dropping 1 gives 0, so the chargeup > 0 test
            // below fails and no catalyst is ever activated.
            int chargeup = (int) (event.getDroppedExperience() * (entity instanceof Player ? 0.25f : 0.75f));

            // Non-living entities and Wardens never pass this gate; the other condition is the
            // m_6162_ check.
            if (entity instanceof LivingEntity living && !living.m_6162_() && !(entity instanceof Warden)) {
                // With sculk_charge set to 5, a charge of 7 becomes 5; smaller charges pass
                // unchanged.
                if (chargeup > WardenAndSculkConfig.COMMON.sculk_charge.get()) {
                    chargeup = WardenAndSculkConfig.COMMON.sculk_charge.get();
                }
                // Each offset runs from -7 to 7, so the scanned box holds 15 x 15 x 15 positions
                // around the death spot.
                for (int i = -7; i < 8; i++) {
                    for (int j = -7; j < 8; j++) {
                        for (int k = -7; k < 8; k++) {
                            // The block at each of the 3375 offsets is read fresh. BlockPos floors
                            // the double coordinates, so a spot at x=3.7 with i=-7 resolves to
                            // block x=-4.
                            if (world.m_8055_(new BlockPos(x + i, y + j, z + k)).m_60734_() == ModBlocks.SCULK_CATALYST.get() && chargeup > 0) {
                                BlockPos npos = new BlockPos(x + i, y + j, z + k);
                                BlockState nstate = world.m_8055_(npos);
                                // sculkPos is tied to the entity, not the catalyst: it is always
                                // one block below the entity's y, so every matched catalyst writes
                                // to this same spot.
                                BlockPos sculkPos = new BlockPos(x, y - 1, z);
                                // A catalyst is activated only when the block under the entity is
                                // sculk or carries the SCULK_CAN_SPREAD tag; otherwise the scan
                                // moves on.
                                if (world.m_8055_(sculkPos).m_204336_(ModBlockTags.SCULK_CAN_SPREAD) || world.m_8055_(sculkPos).m_60713_(ModBlocks.SCULK.get())) {
                                    world.m_7731_(npos, nstate.m_61124_(SculkCatalyst.CATALYST, 2), 2);
                                    // Four particle spawns. The cast requires the level to be a
                                    // ServerLevel; any other Level here throws ClassCastException.
                                    for (int index = 1; index < 5; index++) {
                                        ((ServerLevel) world).m_8767_(ModParticleTypes.SCULK_CHARGE_POP.get(),
                                                x + random.nextInt(12) * 0.1 + 0.3,
                                                y + entity.m_20192_(),
                                                z + random.nextInt(12) * 0.1,
                                                0, 0, 0.1, 0, 1);
                                    }
                                    // Sculk goes on the block below the entity, or one block lower when that spot is air, a shrieker or a catalyst
                                    if (world.m_8055_(sculkPos).m_60734_() != ModBlocks.SCULK_SHRIEKER.get() &&
                                            world.m_8055_(sculkPos).m_60734_() != Blocks.f_152500_ &&
                                            world.m_8055_(sculkPos).m_60734_() != ModBlocks.SCULK_CATALYST.get() &&
                                            !world.m_8055_(sculkPos).m_60795_()) {
                                        // Sculk is placed with CHARGE equal to chargeup, and the
                                        // drop is recomputed from the original experience, not the
                                        // current one: original 10 with charge 7 leaves 3.
                                        world.m_46597_(sculkPos, ModBlocks.SCULK.get().m_49966_().m_61124_(SculkBlock.CHARGE, chargeup));
                                        event.setDroppedExperience(event.getOriginalExperience() - chargeup);
                                        break;
                                    } else {
                                        // Fallback: the charged sculk goes two blocks below the
                                        // entity when that block is not air.
                                        if (!world.m_8055_(sculkPos.m_7495_()).m_60795_()) {
                                            world.m_46597_(sculkPos.m_7495_(), ModBlocks.SCULK.get().m_49966_().m_61124_(SculkBlock.CHARGE, chargeup));
                                            event.setDroppedExperience(event.getOriginalExperience() - chargeup);
                                            break;
                                        } else {
                                            // In this branch no sculk is placed, yet all dropped
                                            // experience is removed.
                                            event.setDroppedExperience(0);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
