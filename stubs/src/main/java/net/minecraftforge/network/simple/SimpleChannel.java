// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
   private final ResourceLocation name;
   private final Supplier<String> version;
   private final Predicate<String> clientAccepted;
   private final Predicate<String> serverAccepted;
   private final Map<Integer, MessageType<?>> byId = new HashMap<>();
   private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();

   private record MessageType<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
   }

   public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
      this.name = name;
      this.version = version;
      this.clientAccepted = clientAccepted;
      this.serverAccepted = serverAccepted;
   }

   public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
      if (index < 0 || index > 255) throw new IllegalArgumentException("Invalid discriminator " + index);
      MessageType<M> t = new MessageType<>(index, messageType, encoder, decoder, messageConsumer);
      if (byId.putIfAbsent(index, t) != null) throw new IllegalArgumentException("Duplicate discriminator " + index + " on " + name);
      byClass.put(messageType, t);
   }

   public <M> void send(PacketDistributor.PacketTarget target, M message) {
      // The target's player is ignored, and the message is handled locally with a null sender.
      deliver(message, target.direction(), null);
   }

   public <M> void sendToServer(M message) {
      deliver(message, NetworkDirection.PLAY_TO_SERVER, null);
   }

   public boolean isRemotePresent(NetworkDirection direction) {
      // This only tests the local version against the predicate; Forge's version takes a
      // connection and checks whether the other side has the channel.
      return (direction == NetworkDirection.PLAY_TO_CLIENT ? clientAccepted : serverAccepted).test(version.get());
   }

   @SuppressWarnings("unchecked")
   private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
      MessageType<M> out = (MessageType<M>) byClass.get(message.getClass());
      if (out == null) throw new IllegalArgumentException("Unregistered message type " + message.getClass().getName() + " on " + name);
      if (!isRemotePresent(direction)) return;
      FriendlyByteBuf buf = new FriendlyByteBuf();
      buf.writeByte(out.id());
      out.encoder().accept(message, buf);
      FriendlyByteBuf in = new FriendlyByteBuf(buf.toByteArray());
      MessageType<Object> type = (MessageType<Object>) byId.get(in.readByte() & 0xFF);
      Object decoded = type.decoder().apply(in);
      NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
      // The handler runs at once in this process on the bytes just written, with no network in
      // between; in Forge the receiving side decodes the message, and on the server getSender
      // gives the player.
      type.consumer().accept(decoded, () -> context);
   }
}
