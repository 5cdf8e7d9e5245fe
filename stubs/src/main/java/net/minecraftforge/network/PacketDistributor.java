// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Only PLAYER, ALL and SERVER exist here, and a target is just a direction and player record;
 * Forge has more distributors.
 */
public class PacketDistributor<T> {
   public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> new PacketTarget(NetworkDirection.PLAY_TO_CLIENT, s.get()));
   public static final PacketDistributor<Void> ALL = new PacketDistributor<>(s -> new PacketTarget(NetworkDirection.PLAY_TO_CLIENT, null));
   public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(s -> new PacketTarget(NetworkDirection.PLAY_TO_SERVER, null));
   private final Function<Supplier<T>, PacketTarget> targeter;

   private PacketDistributor(Function<Supplier<T>, PacketTarget> targeter) {
      this.targeter = targeter;
   }

   public PacketTarget with(Supplier<T> input) {
      return targeter.apply(input);
   }

   public PacketTarget noArg() {
      return targeter.apply(() -> null);
   }

   public record PacketTarget(NetworkDirection direction, ServerPlayer player) {
   }
}
