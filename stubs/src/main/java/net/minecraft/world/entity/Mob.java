// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
   protected int f_21364_;
   protected LookControl f_21365_;
   protected MoveControl f_21342_;
   protected PathNavigation f_21344_;
   public final GoalSelector f_21345_ = new GoalSelector();
   public final GoalSelector f_21346_ = new GoalSelector();
   @Nullable private LivingEntity target;
   private final Sensing sensing;
   private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
   private boolean persistenceRequired, aggressive;
   public int f_21363_ = -80;

   protected Mob(EntityType<? extends Mob> type, Level level) {
      super(type, level);
      this.f_21365_ = new LookControl(this);
      this.f_21342_ = new MoveControl(this);
      this.f_21344_ = this.m_6037_(level);
      this.sensing = new Sensing(this);
      if (level != null && !level.f_46443_) this.m_8099_();
   }

   public static AttributeSupplier.Builder m_21552_() {
      return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
   }

   protected void m_8099_() {}
   protected void m_8024_() {}
   protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

   public PathNavigation m_21573_() { return f_21344_; }
   public LookControl m_21563_() { return f_21365_; }
   public MoveControl m_21566_() { return f_21342_; }
   public Sensing m_21574_() { return sensing; }

   @Nullable public LivingEntity m_5448_() { return target; }
   public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

   public float m_21439_(BlockPathTypes type) {
      Float f = pathfindingMalus.get(type);
      return f == null ? type.m_77124_() : f;
   }
   public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }

   public void m_7910_(float speed) {
      super.m_7910_(speed);
      m_21564_(speed);
   }

   public boolean m_21532_() { return persistenceRequired; }
   public void m_21530_() { persistenceRequired = true; }
   public boolean m_5912_() { return aggressive; }
   public void m_21561_(boolean b) { aggressive = b; }
   public boolean m_6785_(double distanceToClosestPlayer) { return true; }
   public int m_8100_() { return 80; }

   @Nullable
   public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
      return spawnData;
   }

   protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
   public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS; }
   /**
    * This gives the base value alone; when it is above zero, Minecraft adds 1 to 3 for each worn
    * or held item.
    */
   protected int m_6552_(@Nullable Player player) { return f_21364_; }

   @Nullable protected SoundEvent m_7515_() { return null; }
   public void m_8032_() {
      SoundEvent s = m_7515_();
      if (s != null) m_5496_(s, m_6121_(), m_6100_());
   }

   public void m_6075_() {
      super.m_6075_();
      if (m_6084_() && f_19796_.nextInt(1000) < f_21363_++) {
         f_21363_ = -m_8100_();
         m_8032_();
      }
   }

   protected void m_6140_() {
      ++f_20891_;
      m_6862_(false);
      sensing.m_26789_();
      if (f_19797_ % 2 != 0 && f_19797_ > 1) {
         f_21346_.m_186081_(false);
         f_21345_.m_186081_(false);
      } else {
         f_21346_.m_25373_();
         f_21345_.m_25373_();
      }
      f_21344_.m_7638_();
      m_8024_();
      f_21342_.m_8126_();
      f_21365_.m_8128_();
   }

   public boolean m_7327_(Entity target) {
      // Held-item enchantment damage, knockback and fire aspect are not applied, and no player
      // shield is disabled, unlike Minecraft.
      float damage = (float) m_21133_(Attributes.f_22281_);
      float knock = (float) m_21133_(Attributes.f_22282_);
      boolean hit = target.m_6469_(DamageSource.m_19370_(this), damage);
      if (hit) {
         if (knock > 0.0F && target instanceof LivingEntity le) {
            float r = m_146908_() * ((float) Math.PI / 180F);
            le.m_147240_(knock * 0.5F, Mth.m_14031_(r), -Mth.m_14089_(r));
            m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
         }
         m_19970_(this, target);
         m_21335_(target);
      }
      return hit;
   }

   public void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      // Only the persistence flag is added; Minecraft also saves equipment, drop chances, loot
      // settings, leash and NoAI.
      tag.m_128379_("PersistenceRequired", persistenceRequired);
   }

   public void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      persistenceRequired = tag.m_128471_("PersistenceRequired");
   }
}
