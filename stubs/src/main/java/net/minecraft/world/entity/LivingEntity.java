// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
   private final AttributeMap attributes;
   private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
   private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
   private float health;
   protected boolean dead;
   public int f_20919_, f_20916_, f_20891_;
   public int f_19802_;
   protected float lastHurt;
   public float f_20883_, f_20885_;
   public float f_20923_, f_20924_, f_20925_;
   public float f_20900_, f_20901_, f_20902_;
   protected boolean f_20899_;
   private int noJumpDelay;
   private float speed;
   public boolean f_20911_;
   public InteractionHand f_20912_;
   @Nullable private LivingEntity lastHurtByMob;
   private int lastHurtByMobTimestamp;
   @Nullable private Entity lastHurtMob;

   protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
      super(type, level);
      AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
      this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
      this.health = this.m_21233_();
   }

   public static AttributeSupplier.Builder m_21183_() {
      return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
   }

   protected void m_8097_() {}

   public AttributeMap m_21204_() { return attributes; }
   @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
   public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

   public float m_21223_() { return health; }
   public void m_21153_(float h) { this.health = Mth.m_14036_(h, 0.0F, m_21233_()); }
   public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
   public boolean m_21224_() { return health <= 0.0F; }
   public boolean m_6084_() { return !m_146910_() && health > 0.0F; }
   public boolean m_6162_() { return false; }
   public boolean m_6094_() { return m_6084_() && !m_5833_(); }
   public boolean m_6087_() { return !m_146910_(); }
   public MobType m_6336_() { return MobType.f_21640_; }
   public Random m_21187_() { return f_19796_; }
   public boolean m_142066_() { return !m_20147_() && !m_5833_() && m_6084_(); }
   public boolean m_6779_(LivingEntity target) { return target.m_142066_(); }
   protected boolean m_6107_() { return m_21224_(); }
   public boolean m_203441_(FluidState state) { return false; }
   public boolean m_21515_() { return !f_19853_.f_46443_; }

   public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
   @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
   public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
   /**
    * Every effect is accepted here; in Minecraft, undead entities refuse regeneration and poison.
    */
   public boolean m_7301_(MobEffectInstance inst) { return true; }
   public boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); }

   public boolean m_147207_(MobEffectInstance inst, @Nullable Entity source) {
      if (!m_7301_(inst)) return false;
      MobEffectInstance old = activeEffects.get(inst.m_19544_());
      if (old == null) {
         activeEffects.put(inst.m_19544_(), inst);
         m_142540_(inst, source);
         return true;
      }
      if (old.m_19558_(inst)) {
         m_141973_(old, true, source);
         return true;
      }
      return false;
   }

   public boolean m_21195_(MobEffect effect) {
      MobEffectInstance inst = activeEffects.remove(effect);
      if (inst == null) return false;
      m_7285_(inst);
      return true;
   }

   protected void m_142540_(MobEffectInstance inst, @Nullable Entity source) {
      if (!f_19853_.f_46443_) inst.m_19544_().m_6385_(this, attributes, inst.m_19564_());
   }

   protected void m_141973_(MobEffectInstance inst, boolean reapply, @Nullable Entity source) {
      if (reapply && !f_19853_.f_46443_) {
         inst.m_19544_().m_6386_(this, attributes, inst.m_19564_());
         inst.m_19544_().m_6385_(this, attributes, inst.m_19564_());
      }
   }

   protected void m_7285_(MobEffectInstance inst) {
      if (!f_19853_.f_46443_) inst.m_19544_().m_6386_(this, attributes, inst.m_19564_());
   }

   protected void m_21217_() {
      Iterator<MobEffect> it = activeEffects.keySet().iterator();
      while (it.hasNext()) {
         MobEffectInstance inst = activeEffects.get(it.next());
         if (!inst.m_19552_(this, () -> m_141973_(inst, true, null)) && !f_19853_.f_46443_) {
            it.remove();
            m_7285_(inst);
         }
      }
   }

   public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
   public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
   public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
   private ItemStack useItem = ItemStack.f_41583_;
   private int useStart;
   public void m_6672_(InteractionHand hand) {
      if (m_6117_() || m_21120_(hand).m_41619_()) return;
      useItem = m_21120_(hand);
      useStart = f_19797_;
   }
   public void m_5810_() { useItem = ItemStack.f_41583_; }
   public boolean m_6117_() { return !useItem.m_41619_(); }
   public ItemStack m_21211_() { return useItem; }
   public int m_21252_() { return m_6117_() ? f_19797_ - useStart : 0; }
   public boolean m_21254_() { return m_6117_() && useItem.m_41720_().m_6164_(useItem) == net.minecraft.world.item.UseAnim.BLOCK && m_21252_() >= 5; }
   /** A raised shield stops armour-respecting damage whose direct source stands in front. */
   public boolean m_21275_(DamageSource source) {
      Entity d = source.m_7640_();
      if (!m_21254_() || d == null || source.m_19376_()) return false;
      double yr = m_146908_() * Math.PI / 180.0D;
      return (m_20185_() - d.m_20185_()) * -Math.sin(yr) + (m_20189_() - d.m_20189_()) * Math.cos(yr) < 0.0D;
   }

   public void m_6674_(InteractionHand hand) {
      this.f_20911_ = true;
      this.f_20912_ = hand;
   }

   @Nullable public LivingEntity m_142581_() { return lastHurtByMob; }
   public int m_21213_() { return lastHurtByMobTimestamp; }
   public void m_6703_(@Nullable LivingEntity mob) {
      this.lastHurtByMob = mob;
      this.lastHurtByMobTimestamp = this.f_19797_;
   }
   public void m_21335_(Entity e) { this.lastHurtMob = e; }
   public int m_21216_() { return f_20891_; }

   public boolean m_6469_(DamageSource source, float amount) {
      // No Forge attack event is posted before these checks, unlike Forge, which posts
      // LivingAttackEvent first and returns false when it is cancelled.
      if (m_6673_(source) || f_19853_.f_46443_ || m_21224_() || amount > 0.0F && m_21275_(source)) return false;
      f_20891_ = 0;
      if (f_19802_ > 10) {
         if (amount <= lastHurt) return false;
         m_6475_(source, amount - lastHurt);
         lastHurt = amount;
      } else {
         lastHurt = amount;
         f_19802_ = 20;
         m_6475_(source, amount);
         f_20916_ = 10;
      }
      Entity attacker = source.m_7639_();
      if (attacker instanceof LivingEntity le) m_6703_(le);
      if (attacker instanceof net.minecraft.world.entity.player.Player p) {
         f_20888_ = p;
         f_20889_ = 100;
      }
      Entity direct = source.m_7640_();
      if (direct != null) {
         double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_();
         m_147240_(0.4D, dx, dz);
      }
      if (m_21224_()) m_6667_(source);
      return true;
   }

   /** Forge's hurt event may change or cancel the damage; then armour absorbs it unless the source bypasses armour. */
   protected void m_6475_(DamageSource source, float amount) {
      if (m_6673_(source)) return;
      LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
      if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return;
      amount = event.getAmount();
      float armor = (float) m_21133_(Attributes.f_22284_);
      // Armour toughness counts as zero here, and no resistance effect, enchantment, absorption or
      // Forge damage event changes the amount, unlike Minecraft with Forge.
      if (!source.m_19376_()) amount *= 1.0F - Mth.m_14036_(armor - amount / 2.0F, armor * 0.2F, 20.0F) / 25.0F;
      m_21153_(m_21223_() - amount);
   }

   public void m_147240_(double strength, double x, double z) {
      strength *= 1.0D - m_21133_(Attributes.f_22278_);
      // No Forge knockback event is posted, unlike Forge, where LivingKnockBackEvent can change or
      // cancel the push.
      if (strength <= 0.0D || x * x + z * z < 1.0E-5D) return;
      Vec3 v = m_20184_(), d = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
      m_20334_(v.f_82479_ / 2.0D - d.f_82479_, f_19861_ ? Math.min(0.4D, v.f_82480_ / 2.0D + strength) : v.f_82480_, v.f_82481_ / 2.0D - d.f_82481_);
   }

   public void m_6667_(DamageSource source) {
      if (m_146910_() || dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
      Entity killer = source.m_7639_();
      this.dead = true;
      if (f_19853_ instanceof ServerLevel level) {
         if (killer != null) killer.m_5837_(level, this);
         m_6668_(source);
      }
      f_19853_.m_7605_(this, (byte) 3);
      m_20124_(Pose.DYING);
   }

   @Nullable protected net.minecraft.world.entity.player.Player f_20888_;
   protected int f_20889_;
   protected void m_6668_(DamageSource source) {
      // Only the equipment and experience drops run here; Minecraft also rolls the loot table, and
      // Forge posts LivingDropsEvent.
      m_5907_();
      m_21226_();
   }
   /** Experience from a death: posted through Forge's experience drop event, then spawned as orbs. */
   protected void m_21226_() {
      // The mob-loot game rule is not read, unlike Minecraft, which skips the player-kill branch
      // when that rule is off.
      if (f_19853_ instanceof ServerLevel level && (m_6124_() || f_20889_ > 0 && m_6149_())) {
         LivingExperienceDropEvent event = new LivingExperienceDropEvent(this, f_20888_, m_6552_(f_20888_));
         if (!MinecraftForge.EVENT_BUS.post(event)) ExperienceOrb.m_147082_(level, m_20182_(), event.getDroppedExperience());
      }
   }
   protected int m_6552_(@Nullable net.minecraft.world.entity.player.Player player) { return 0; }
   protected boolean m_6124_() { return false; }
   protected boolean m_6149_() { return !m_6162_(); }
   /** A fall: Forge's fall event may change or cancel it; the rest is damage beyond the first three blocks. */
   public boolean m_142535_(float distance, float multiplier, DamageSource source) {
      LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
      if (MinecraftForge.EVENT_BUS.post(event)) return false;
      int damage = m_5639_(event.getDistance(), event.getDamageMultiplier());
      return damage > 0 && m_6469_(source, damage);
   }
   protected void m_5907_() {}
   protected void m_6153_() {
      if (++f_20919_ >= 20 && !m_146910_()) m_146870_();
   }

   public boolean m_7327_(Entity target) {
      m_21335_(target);
      return false;
   }

   protected int m_5639_(float distance, float multiplier) {
      // Jump boost is not subtracted, unlike Minecraft; a 5-block fall with multiplier 1 gives
      // ceil(2.0) = 2.
      return (int) Math.ceil((distance - 3.0F) * multiplier);
   }

   @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
   @Nullable protected SoundEvent m_5592_() { return null; }
   protected float m_6121_() { return 1.0F; }
   public float m_6100_() { return (f_19796_.nextFloat() - f_19796_.nextFloat()) * 0.2F + 1.0F; }
   /**
    * A fixed 0.42: Minecraft scales jump power by the jump factor of the block underfoot and adds
    * jump boost.
    */
   protected float m_6118_() { return 0.42F; }
   protected void m_6135_() {
      MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
      Vec3 v = m_20184_();
      m_20334_(v.f_82479_, m_6118_(), v.f_82481_);
      if (m_20142_()) {
         float r = m_146908_() * ((float) Math.PI / 180F);
         m_20256_(m_20184_().m_82520_(-Mth.m_14031_(r) * 0.2F, 0.0D, Mth.m_14089_(r) * 0.2F));
      }
   }
   public void m_6862_(boolean b) { f_20899_ = b; }
   public float m_6113_() { return speed; }
   public void m_7910_(float s) { speed = s; }
   public void m_21564_(float z) { f_20902_ = z; }
   public void m_21567_(float y) { f_20901_ = y; }
   public void m_21570_(float x) { f_20900_ = x; }

   public void m_6075_() {
      super.m_6075_();
      if (m_21224_()) m_6153_();
      if (f_19802_ > 0) --f_19802_;
      if (f_20916_ > 0) --f_20916_;
      if (f_20889_ > 0) --f_20889_;
      else f_20888_ = null;
      m_21217_();
   }

   public void m_8119_() {
      super.m_8119_();
      m_8107_();
      this.f_20883_ = m_146908_();
   }

   protected void m_6140_() {}

   public void m_8107_() {
      if (noJumpDelay > 0) --noJumpDelay;
      Vec3 v = m_20184_();
      m_20334_(Math.abs(v.f_82479_) < 0.003D ? 0 : v.f_82479_, Math.abs(v.f_82480_) < 0.003D ? 0 : v.f_82480_, Math.abs(v.f_82481_) < 0.003D ? 0 : v.f_82481_);
      if (m_6107_()) {
         f_20899_ = false;
         f_20900_ = f_20902_ = 0.0F;
      } else if (m_21515_()) {
         m_6140_();
      }
      if (f_20899_ && (f_19861_ || m_20069_()) && noJumpDelay == 0) {
         m_6135_();
         noJumpDelay = 10;
      }
      // Strafe and forward inputs are not multiplied by 0.98 each tick, unlike Minecraft, so here
      // they stay until they are set again.
      m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
      m_6138_();
   }

   public void m_7023_(Vec3 input) {
      if (m_20069_() || m_20077_()) {
         m_19920_(0.02F, input);
         m_6478_(MoverType.SELF, m_20184_());
         Vec3 v = m_20184_().m_82490_(m_20069_() ? 0.8D : 0.5D);
         m_20334_(v.f_82479_, m_20068_() ? v.f_82480_ : v.f_82480_ - 0.02D, v.f_82481_);
      } else {
         // Block friction is fixed at 0.6, and ground speed is used as is; Minecraft reads the
         // block below and scales the speed by 0.216 / friction³, which is about 1.33 on 0.6
         // ground.
         float friction = f_19861_ ? 0.6F * 0.91F : 0.91F;
         m_19920_(f_19861_ ? m_6113_() : 0.02F, input);
         m_6478_(MoverType.SELF, m_20184_());
         Vec3 v = m_20184_();
         m_20334_(v.f_82479_ * friction, (m_20068_() ? v.f_82480_ : v.f_82480_ - 0.08D) * 0.98D, v.f_82481_ * friction);
      }
   }

   protected void m_6138_() {
      for (Entity e : f_19853_.m_6443_(Entity.class, m_142469_(), e -> e != this && e.m_6094_())) m_7324_(e);
   }

   protected void m_7324_(Entity entity) { entity.m_7334_(this); }

   public void m_7380_(CompoundTag tag) {
      // Only health and death time are saved and loaded; Minecraft also keeps effects, attributes,
      // hurt time and absorption.
      tag.m_128365_("Health", FloatTag.m_128566_(health));
      tag.m_128376_("DeathTime", (short) f_20919_);
   }

   public void m_7378_(CompoundTag tag) {
      if (tag.m_128423_("Health") instanceof NumericTag n) this.health = n.getAsNumber().floatValue();
      this.f_20919_ = tag.m_128448_("DeathTime");
   }
}
