// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
   /**
    * Built with a factory that returns null, so creating an armor stand gives null, unlike the
    * game.
    */
   public static final EntityType<Entity> f_20529_ = m_20634_("armor_stand", Builder.m_20710_(MobCategory.MISC).m_20699_(0.5F, 1.975F).m_20702_(10));
   public static final EntityType<Player> f_20532_ = m_20634_("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32).m_20717_(2));
   public static final EntityType<Axolotl> f_147039_ = m_20634_("axolotl", Builder.m_20704_(Axolotl::new, MobCategory.AXOLOTLS).m_20699_(0.75F, 0.42F).m_20702_(10));
   public static final EntityType<ExperienceOrb> f_20570_ = m_20634_("experience_orb", Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(6).m_20717_(20));
   public static final EntityType<ItemFrame> f_20462_ = m_20634_("item_frame", Builder.<ItemFrame>m_20704_(ItemFrame::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(10).m_20717_(Integer.MAX_VALUE));
   public static final EntityType<net.minecraft.world.entity.animal.Sheep> f_20520_ = m_20634_("sheep", Builder.m_20704_(net.minecraft.world.entity.animal.Sheep::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F).m_20702_(10));
   public static final EntityType<net.minecraft.world.entity.monster.Zombie> f_20501_ = m_20634_("zombie", Builder.m_20704_(net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8));
   public static final EntityType<ItemEntity> f_20461_ = m_20634_("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20));

   /**
    * Only sets the registry name; nothing is put into the game's entity type registry.
    */
   private static <T extends Entity> EntityType<T> m_20634_(String id, Builder<T> builder) {
      EntityType<T> type = builder.m_20712_(id);
      type.setRegistryName("minecraft:" + id);
      return type;
   }

   private final EntityFactory<T> factory;
   private final MobCategory category;
   private final EntityDimensions dimensions;
   private final boolean fireImmune;
   private final int clientTrackingRange, updateInterval;
   private final boolean shouldReceiveVelocityUpdates;
   private final String descriptionId;

   public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, int clientTrackingRange, int updateInterval, boolean velocityUpdates, String id) {
      this.factory = factory;
      this.category = category;
      this.dimensions = dimensions;
      this.fireImmune = fireImmune;
      this.clientTrackingRange = clientTrackingRange;
      this.updateInterval = updateInterval;
      this.shouldReceiveVelocityUpdates = velocityUpdates;
      // The id passed in is the bare name, so "zombie" gives "entity.zombie", whereas the game
      // yields "entity.minecraft.zombie".
      this.descriptionId = "entity." + id.replace(':', '.');
   }

   @Nullable
   public T m_20615_(Level level) { return factory.m_20721_(this, level); }

   /** A spawn egg or /summon: the entity is made, placed at the block's centre, prepared by m_6518_ and added. */
   @Nullable
   public T m_20592_(net.minecraft.server.level.ServerLevel level, @Nullable net.minecraft.world.item.ItemStack stack, @Nullable Player player, net.minecraft.core.BlockPos pos, MobSpawnType reason, boolean alignToGround, boolean offsetUp) {
      T e = m_20615_(level);
      if (e == null) return null;
      e.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
      e.m_146922_(level.f_46441_.nextFloat() * 360.0F);
      e.m_146867_();
      if (e instanceof Mob mob) mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
      level.m_7967_(e);
      return e;
   }
   public EntityDimensions m_20680_() { return dimensions; }
   public boolean m_20672_() { return fireImmune; }
   public MobCategory m_20674_() { return category; }
   public String m_20675_() { return descriptionId; }
   public int m_20681_() { return clientTrackingRange; }
   public int m_20682_() { return updateInterval; }
   public boolean m_20683_() { return shouldReceiveVelocityUpdates; }

   public interface EntityFactory<T extends Entity> {
      T m_20721_(EntityType<T> type, Level level);
   }

   public static class Builder<T extends Entity> {
      private static <T extends Entity> EntityType<T> m_20634_(String id, Builder<T> builder) {
      EntityType<T> type = builder.m_20712_(id);
      type.setRegistryName("minecraft:" + id);
      return type;
   }

   private final EntityFactory<T> factory;
      private final MobCategory category;
      private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
      private boolean fireImmune;
      private int clientTrackingRange = 5, updateInterval = 3;
      private boolean velocityUpdates = true;

      private Builder(EntityFactory<T> factory, MobCategory category) {
         this.factory = factory;
         this.category = category;
      }

      public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
      public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>((type, level) -> null, category); }

      public Builder<T> m_20699_(float width, float height) { this.dimensions = EntityDimensions.m_20395_(width, height); return this; }
      public Builder<T> m_20719_() { this.fireImmune = true; return this; }
      public Builder<T> m_20702_(int range) { this.clientTrackingRange = range; return this; }
      public Builder<T> m_20717_(int interval) { this.updateInterval = interval; return this; }
      public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { this.velocityUpdates = value; return this; }
      public Builder<T> setTrackingRange(int range) { this.clientTrackingRange = range; return this; }

      public EntityType<T> m_20712_(String id) {
         return new EntityType<>(factory, category, dimensions, fireImmune, clientTrackingRange, updateInterval, velocityUpdates, id);
      }
   }
}
