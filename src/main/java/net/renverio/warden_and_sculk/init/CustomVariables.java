/*
 * Keeps each player's last death position and dimension string as a Forge capability, saves it
 * with the entity and mirrors it to that player's client. A provider is attached to every Player
 * entity. On death the server fills the fields and sends a sync packet, Clone copies them onto the
 * new player object, and login, respawn and dimension change send them again. The sync message
 * carries the same compound that writeNBT produces, and its handler copies the fields into the
 * local player's capability. The common-setup handler registers the message with the packet
 * handler, and it must do so before the first send.
 */
package net.renverio.warden_and_sculk.init;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.renverio.warden_and_sculk.WardenAndSculk;

/**
 * The player's last death: position (dX, dY, dZ) and the dimension key's string, read
 * by the recovery compass.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomVariables {
    /**
     * The token only resolves the capability; the RegisterCapabilitiesEvent handler below
     * registers PlayerVariables as its type.
     */
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {});

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // Registers the encoder, decoder and handler used by syncPlayerVariables through
        // WardenAndSculk.PACKET_HANDLER.
        WardenAndSculk.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
    }

    @SubscribeEvent
    public static void init(RegisterCapabilitiesEvent event) {
        event.register(PlayerVariables.class);
    }

    @Mod.EventBusSubscriber
    public static class EventBusVariableHandlers {
        @SubscribeEvent
        public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
            // Runs only when the level flag f_46443_ is false. If the player has no capability, a
            // fresh PlayerVariables with default fields is sent instead.
            if (!event.getPlayer().f_19853_.f_46443_)
                event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getPlayer());
        }

        @SubscribeEvent
        public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
            // Same guard and fallback as the login handler; this one sends the data again after a
            // respawn.
            if (!event.getPlayer().f_19853_.f_46443_)
                event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getPlayer());
        }

        @SubscribeEvent
        public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
            // Sent again on a dimension change, with the same guard and fallback.
            if (!event.getPlayer().f_19853_.f_46443_)
                event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getPlayer());
        }

        @SubscribeEvent
        public static void onPlayerDeath(LivingDeathEvent event) {
            Entity entity = event.getEntityLiving();
            // Only players count, and only when f_46443_ is false; all other living deaths are
            // ignored.
            if (entity instanceof Player && !entity.f_19853_.f_46443_) {
                // If the capability is missing, the writes below go to a throwaway object: the
                // packet still carries them, but nothing is kept on the player.
                PlayerVariables variables = entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
                variables.dX = entity.m_20185_();
                variables.dY = entity.m_20186_();
                variables.dZ = entity.m_20189_();
                // Stores the toString form of the level's dimension key; whatever reads dimension
                // has to compare against that same form.
                variables.dimension = entity.f_19853_.m_46472_().toString();
                // The client gets the new death point at once, before any respawn handler runs its
                // own sync.
                variables.syncPlayerVariables(entity);
            }
        }

        @SubscribeEvent
        public static void clonePlayer(PlayerEvent.Clone event) {
            // The original player's capabilities are revived first so they can be read. Without
            // this step the lookup would fall back to a fresh PlayerVariables, and the clone would
            // lose the death point.
            event.getOriginal().reviveCaps();
            PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
            PlayerVariables clone = event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
            // Copied field by field into the new player's own instance; this handler sends no
            // packet.
            clone.dX = original.dX;
            clone.dY = original.dY;
            clone.dZ = original.dZ;
            clone.dimension = original.dimension;
        }
    }

    @Mod.EventBusSubscriber
    private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Attached to every Player on either side, under warden_and_sculk:player_variables,
            // which is also the key the saved data sits under.
            if (event.getObject() instanceof Player)
                event.addCapability(new ResourceLocation("warden_and_sculk", "player_variables"), new PlayerVariablesProvider());
        }

        /**
         * One PlayerVariables per provider. The capability handle and serialization share it, so
         * edits made through getCapability are what gets saved.
         */
        private final PlayerVariables playerVariables = new PlayerVariables();
        private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Any other capability gets an empty optional.
            return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
        }

        @Override
        public Tag serializeNBT() {
            return playerVariables.writeNBT();
        }

        @Override
        public void deserializeNBT(Tag nbt) {
            // readNBT casts to CompoundTag, so a saved tag of any other type throws here.
            playerVariables.readNBT(nbt);
        }
    }

    /**
     * Public mutable fields. The death, clone and message handlers write them directly.
     */
    public static class PlayerVariables {
        public double dX = 0;
        public double dY = 0;
        public double dZ = 0;
        public String dimension = "";

        public void syncPlayerVariables(Entity entity) {
            // Only a ServerPlayer can be the target. For any other entity, such as a client-side
            // player, nothing is sent.
            if (entity instanceof ServerPlayer serverPlayer)
                WardenAndSculk.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
        }

        public Tag writeNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128347_("dX", dX);
            nbt.m_128347_("dY", dY);
            nbt.m_128347_("dZ", dZ);
            // The dimension is stored under the key optional, not dimension; readNBT reads the
            // same key, so the two must change together.
            nbt.m_128359_("optional", dimension);
            return nbt;
        }

        public void readNBT(Tag tag) {
            // Throws ClassCastException if the tag is not a compound.
            CompoundTag nbt = (CompoundTag) tag;
            dX = nbt.m_128459_("dX");
            dY = nbt.m_128459_("dY");
            dZ = nbt.m_128459_("dZ");
            dimension = nbt.m_128461_("optional");
        }
    }

    public static class PlayerVariablesSyncMessage {
        public PlayerVariables data;

        public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
            this.data = new PlayerVariables();
            // Builds a new PlayerVariables from the compound read off the buffer; it is the
            // counterpart of buffer below.
            this.data.readNBT(buffer.m_130260_());
        }

        public PlayerVariablesSyncMessage(PlayerVariables data) {
            // Holds the sender's own instance, not a copy.
            this.data = data;
        }

        public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
            // The cast holds because writeNBT always returns a CompoundTag.
            buffer.m_130079_((CompoundTag) message.data.writeNBT());
        }

        public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // The update is queued onto the game's main thread rather than run on the network
            // thread.
            context.enqueueWork(() -> {
                // Applied only when the packet is received on the client; a copy that arrives on
                // the server side is dropped.
                if (!context.getDirection().getReceptionSide().isServer()) {
                    // Writes into the local player's capability. If the player has none, the
                    // values land in a throwaway object and are lost.
                    PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
                    variables.dX = message.data.dX;
                    variables.dY = message.data.dY;
                    variables.dZ = message.data.dZ;
                    variables.dimension = message.data.dimension;
                }
            });
            // Marked as handled at once, before the queued work has run.
            context.setPacketHandled(true);
        }
    }
}
