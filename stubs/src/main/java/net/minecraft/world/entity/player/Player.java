// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerFlyableFallEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
   private final Abilities f_36077_ = new Abilities();
   protected int shieldCooldown;

   public Player(Level level, BlockPos pos, float yRot) {
      super(EntityType.f_20532_, level);
      this.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
      this.m_19915_(yRot, 0.0F);
   }

   public static AttributeSupplier.Builder m_36340_() {
      return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
   }

   public Abilities m_150110_() { return f_36077_; }
   public boolean m_7500_() { return f_36077_.f_35937_; }
   public boolean m_7578_() { return false; }

   /**
    * Efficiency is ignored here, though in Minecraft it adds 0.05 per level to the chance, and the
    * 100-tick cooldown is kept in a field, not in the item cooldowns.
    */
   public void m_36384_(boolean becauseOfAxe) {
      if (f_19796_.nextFloat() < 0.25F + (becauseOfAxe ? 0.75F : 0.0F)) {
         shieldCooldown = 100;
         m_5810_();
         f_19853_.m_7605_(this, (byte) 30);
      }
   }

   public int f_36078_;
   /**
    * The keepInventory game rule is not checked here; in Minecraft it makes the reward 0.
    */
   protected int m_6552_(Player player) { return m_5833_() ? 0 : Math.min(f_36078_ * 7, 100); }
   protected boolean m_6124_() { return true; }

   /** A player who may fly takes no fall damage; Forge tells of the landing instead. */
   public boolean m_142535_(float distance, float multiplier, DamageSource source) {
      if (!f_36077_.f_35936_) return super.m_142535_(distance, multiplier, source);
      MinecraftForge.EVENT_BUS.post(new PlayerFlyableFallEvent(this, distance, multiplier));
      return false;
   }

   /** Right-click on an entity: Forge's event, the entity's interaction, then the broken-item event if the held item wore out. */
   public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
      if (m_5833_() || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity))) return InteractionResult.PASS;
      ItemStack stack = m_21120_(hand), copy = stack.m_41777_();
      InteractionResult result = entity.m_6096_(this, hand);
      if (stack.m_41619_() && !copy.m_41619_()) MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(this, copy, hand));
      return result;
   }

   public void m_8107_() {
      for (EquipmentSlot slot : EquipmentSlot.values()) m_6844_(slot).m_41666_(f_19853_, this, slot.m_20749_(), slot == EquipmentSlot.MAINHAND);
      super.m_8107_();
   }

   public EntityDimensions m_6972_(Pose pose) {
      return pose == Pose.CROUCHING ? EntityDimensions.m_20395_(0.6F, 1.5F) : super.m_6972_(pose);
   }

   public void m_8119_() {
      MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
      if (shieldCooldown > 0) --shieldCooldown;
      super.m_8119_();
      if (!m_21224_()) m_20124_(m_6144_() && !f_36077_.f_35935_ ? Pose.CROUCHING : Pose.STANDING);
      MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
   }
}
