/*
 * Drives GameHost's client frame and reads back the recorded draws. The shrieker and the vines use
 * the same block render layer. The Warden is drawn with its base texture, then its glowing and
 * dots layers, and the sonic boom's cube is turned by its yaw and pitch. The Warden's layer alphas
 * and head bone follow its heartbeat, dots, listen timer and sonic charge. Entities spawn on a
 * single floor block near z 6060, and draws are matched against host.clientCopy of the server
 * entity, since the client copy is what is drawn.
 */
package net.renverio.warden_and_sculk.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.entity.warden.WardenModel;
import net.renverio.warden_and_sculk.entity.warden.WardenRenderer;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.processor.IBone;
import standin.GameHost;

/** J19: render layers; the client's frame draws the Warden (model, layers) and the sonic boom. */
class RenderersTest {
    static final GameHost host = GameHost.boot();
    /**
     * Per-degree factor for the head bone: a 30-degree look is expected as a rotation of 30 * K.
     */
    static final double K = 0.011635529F;

    static RenderType eyes(String texture) {
        return RenderType.m_110488_(new ResourceLocation("warden_and_sculk", "textures/" + texture + ".png"));
    }

    static <T extends Entity> T spawn(EntityType<T> type, double x) {
        // A floor block at y=100 under each spawn, so the entity stands at y=101.
        host.level.m_46597_(new BlockPos(x, 100, 6060), Blocks.f_50069_.m_49966_());
        T entity = type.m_20615_(host.level);
        entity.m_6034_(x, 101, 6060.5);
        host.level.m_7967_(entity);
        host.tick(1);
        return entity;
    }

    /** What one frame drew for the entity, with the camera 10 blocks from it. */
    static List<GameHost.Draw> frame(Entity seen) {
        Entity camera = host.minecraft.f_91074_;
        Vec3 at = camera.m_20182_();
        // The camera entity is moved 10 blocks along z from the seen entity for this one render,
        // then put back, so later code finds it where it was.
        camera.m_6034_(seen.m_20185_(), seen.m_20186_(), seen.m_20189_() + 10);
        host.render(1.0F);
        camera.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        // Keeps only the draws tied to the entity passed, so callers must pass the client copy.
        return host.drawn.stream().filter(d -> d.entity() == seen).toList();
    }

    /** A frame with the Warden looking 30 degrees down and its head 20 degrees off its body. */
    static List<GameHost.Draw> look(Warden warden) {
        warden.m_19915_(0.0F, 30.0F);
        // A head yaw of 20 with a body yaw of 0 gives the 20-degree head offset, and a sniff of 0
        // keeps that pose from being changed.
        warden.f_20885_ = 20.0F;
        warden.f_20883_ = 0.0F;
        warden.setSniff(0);
        return frame(warden);
    }

    static float alpha(List<GameHost.Draw> draws, String texture) {
        // Index 6 of the first vertex of the first draw in that eyes layer is read as its alpha;
        // it throws if the layer was not drawn.
        return draws.stream().filter(d -> d.type().equals(eyes(texture))).findFirst().orElseThrow().vertices().get(0)[6];
    }

    @Test
    void clientDrawsTheWardenWithItsLayersAndTheSonicBoomTurnedByItsAngles() {
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.SCULK_SHRIEKER.get()));
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.SCULK_VINES.get()));
        Warden warden = spawn(ModEntityTypes.WARDEN.get(), 6070.5);
        Entity boom = spawn(ModEntityTypes.SONIC_BOOM.get(), 6072.5);
        Vec3 at = host.player.m_20182_();
        // Moves the server player away from both entities for the test; the finally block puts it
        // back.
        host.player.m_6034_(6071.5, 101, 6090.5);
        try {
            host.tick(1);
            // The expected order is the base texture's layer, then the glowing layer, then the
            // dots layer.
            assertEquals(List.of(RenderType.m_110473_(new ResourceLocation("warden_and_sculk:textures/warden.png")), eyes("warden_glowing"), eyes("warden_dots")),
                    host.drawn.stream().filter(d -> d.entity() == host.clientCopy(warden)).map(GameHost.Draw::type).toList());

            host.clientCopy(boom).m_19915_(120.0F, 30.0F);
            List<float[]> corners = frame(host.clientCopy(boom)).get(0).vertices();
            // The 16-pixel cube turned 30 degrees about y (yaw - 90), then 30 degrees about z (pitch).
            double[] half = {0.8415, 0.6830, 0.7745};
            for (int a = 0; a < 3; a++) {
                int axis = a;
                assertEquals(half[a] * 2, corners.stream().mapToDouble(v -> v[axis]).max().orElseThrow() - corners.stream().mapToDouble(v -> v[axis]).min().orElseThrow(), 2e-3);
            }
        } finally {
            host.player.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
            warden.m_146870_();
            boom.m_146870_();
        }
    }

    @Test
    void wardenLayersAndHeadFollowItsState() {
        Warden server = spawn(ModEntityTypes.WARDEN.get(), 6080.5);
        Warden warden = (Warden) host.clientCopy(server);
        WardenModel model = (WardenModel) ((WardenRenderer) host.entityRenderers.get(ModEntityTypes.WARDEN.get())).getGeoModelProvider();
        try {
            // Ticks for up to 60 ticks until the heartbeat is non-zero, so its alpha can be
            // compared.
            for (int i = 0; i < 60 && warden.getHeartAnimation(1.0F) == 0; i++) host.tick(1);
            List<GameHost.Draw> drawn = look(warden);
            // Heartbeat: glowing alpha follows it, dots alpha theirs, the head the look.
            assertTrue(warden.getHeartAnimation(1.0F) > 0);
            assertEquals(warden.getHeartAnimation(1.0F), alpha(drawn, "warden_glowing"));
            assertEquals(warden.getDotsAnimation(1.0F), alpha(drawn, "warden_dots"));
            IBone head = model.getAnimationProcessor().getBone("head");
            // The 30-degree pitch becomes the x rotation 30 * K, and the 20-degree head offset
            // becomes the y rotation 20 * K.
            assertEquals(30 * K, head.getRotationX(), 1e-5);
            assertEquals(20 * K, head.getRotationY(), 1e-5);
            // Listening: the ears are drawn only while 0 < listenTimer < 30.
            for (int timer : new int[] {0, 1, 29, 30}) {
                warden.setListenTimer(timer);
                assertEquals(timer > 0 && timer < 30, frame(warden).stream().anyMatch(d -> d.type().equals(eyes("warden_ears"))), "listenTimer " + timer);
            }
            // Charging: no heartbeat, and the head keeps its pose.
            server.setSonicTimer(60);
            host.tick(12);
            // While charging, the glowing alpha and both head rotations stay 0 even though look
            // poses the Warden again.
            assertEquals(List.of(0.0F, 0.0F, 0.0F), List.of(alpha(look(warden), "warden_glowing"), head.getRotationX(), head.getRotationY()));
        } finally {
            server.m_146870_();
        }
    }
}
