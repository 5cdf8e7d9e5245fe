// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
   private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
   private final List<Particle> particles = new ArrayList<>();
   protected ClientLevel f_107287_;

   public void m_107342_(@Nullable ClientLevel level) {
      this.f_107287_ = level;
      this.particles.clear();
   }

   public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
      // Reads the sprite list from the classpath as soon as the type is registered, whereas the
      // game fills sprite sets on resource reload from the stitched particle atlas.
      this.providers.put(type, registration.m_107419_(new MutableSpriteSet(loadTextures(type.getRegistryName()))));
   }

   private static List<TextureAtlasSprite> loadTextures(ResourceLocation id) {
      List<TextureAtlasSprite> list = new ArrayList<>();
      String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
      try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
         if (in == null) throw new IllegalStateException("Missing particle description " + path + " for a particle with a sprite provider");
         JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
         for (JsonElement e : json.getAsJsonArray("textures")) {
            ResourceLocation tex = new ResourceLocation(e.getAsString());
            list.add(new TextureAtlasSprite(new ResourceLocation(tex.m_135827_(), "particle/" + tex.m_135815_())));
         }
      } catch (java.io.IOException e) {
         throw new IllegalStateException("Bad particle description " + path, e);
      }
      return list;
   }

   @Nullable
   public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      Particle particle = this.makeParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
      if (particle != null) this.m_107344_(particle);
      return particle;
   }

   @SuppressWarnings("unchecked")
   @Nullable
   private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      ParticleProvider<T> provider = (ParticleProvider<T>) this.providers.get(options.m_6012_());
      return provider == null ? null : provider.m_6966_(options, this.f_107287_, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public void m_107344_(Particle particle) {
      // Adds at once to one uncapped list, while the game queues new particles until the next tick
      // and caps each render type's count.
      this.particles.add(particle);
   }

   public void m_107388_() {
      for (Particle p : new ArrayList<>(this.particles)) {
         p.m_5989_();
         if (!p.m_107276_()) this.particles.remove(p);
      }
   }

   public List<Particle> getParticles() {
      return this.particles;
   }

   // What the last frame showed: each live particle at its place between ticks, with its size, sprite and alpha.
   public final List<Drawn> drawn = new ArrayList<>();

   public record Drawn(Particle particle, double x, double y, double z, float size, @Nullable ResourceLocation sprite, float alpha) {
   }

   /**
    * Records places instead of drawing, and reads the raw quad size, so a subclass overriding the
    * game's per-frame quad size is not seen here.
    */
   public void render(float partialTicks) {
      this.drawn.clear();
      for (Particle p : this.particles) {
         TextureSheetParticle sheet = p instanceof TextureSheetParticle s ? s : null;
         this.drawn.add(new Drawn(p, p.f_107209_ + (p.f_107212_ - p.f_107209_) * partialTicks, p.f_107210_ + (p.f_107213_ - p.f_107210_) * partialTicks, p.f_107211_ + (p.f_107214_ - p.f_107211_) * partialTicks,
               sheet == null ? 0.0F : sheet.f_107663_, sheet == null || sheet.f_108321_ == null ? null : sheet.f_108321_.m_118413_(), p.f_107230_));
      }
   }

   @FunctionalInterface
   public interface SpriteParticleRegistration<T extends ParticleOptions> {
      ParticleProvider<T> m_107419_(SpriteSet sprites);
   }

   static class MutableSpriteSet implements SpriteSet {
      private final List<TextureAtlasSprite> sprites;

      MutableSpriteSet(List<TextureAtlasSprite> sprites) {
         this.sprites = sprites;
      }

      public TextureAtlasSprite m_5819_(int age, int lifetime) {
         return this.sprites.get(age * (this.sprites.size() - 1) / lifetime);
      }

      public TextureAtlasSprite m_7102_(Random random) {
         return this.sprites.get(random.nextInt(this.sprites.size()));
      }
   }
}
