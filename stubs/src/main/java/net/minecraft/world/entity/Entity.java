// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
   private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
   protected final Random f_19796_ = new Random();
   public Level f_19853_;
   private final EntityType<?> type;
   private int id = ENTITY_COUNTER.incrementAndGet();
   protected UUID uuid = UUID.randomUUID();
   public double f_19854_, f_19855_, f_19856_;
   public double f_19790_, f_19791_, f_19792_;
   public float f_19859_, f_19860_;
   public float f_19867_, f_19787_;
   private Vec3 position = new Vec3(0, 0, 0);
   private BlockPos blockPosition = new BlockPos(0, 0, 0);
   private Vec3 deltaMovement = new Vec3(0, 0, 0);
   private float yRot, xRot;
   private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
   public boolean f_19861_, f_19862_, f_19863_;
   public boolean f_19794_;
   public float f_19793_ = 0.6F;
   public int f_19797_;
   protected final SynchedEntityData f_19804_;
   private EntityDimensions dimensions;
   private float eyeHeight;
   private Pose pose = Pose.STANDING;
   private boolean removed, invulnerable, invisible, sprinting, shiftKeyDown, silent, noGravity;
   private int remainingFireTicks;
   protected boolean wasTouchingWater, inLava;
   private CompoundTag persistentData;

   public Entity(EntityType<?> type, Level level) {
      super(Entity.class);
      this.type = type;
      this.f_19853_ = level;
      this.dimensions = type.m_20680_();
      this.f_19804_ = new SynchedEntityData(this);
      this.m_8097_();
      this.m_6034_(0, 0, 0);
      this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
      this.gatherCapabilities();
   }

   protected abstract void m_8097_();
   protected abstract void m_7378_(CompoundTag tag);
   protected abstract void m_7380_(CompoundTag tag);

   public EntityType<?> m_6095_() { return type; }
   public int m_142049_() { return id; }
   public UUID m_142081_() { return uuid; }
   public SynchedEntityData m_20088_() { return f_19804_; }
   public Level m_183503_() { return f_19853_; }

   public double m_20185_() { return position.f_82479_; }
   public double m_20186_() { return position.f_82480_; }
   public double m_20189_() { return position.f_82481_; }
   public double m_20188_() { return position.f_82480_ + eyeHeight; }
   public float m_20192_() { return eyeHeight; }
   public Vec3 m_20182_() { return position; }
   public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
   public BlockPos m_142538_() { return blockPosition; }
   public BlockPos m_20097_() { return new BlockPos(Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_() - 0.2D), Mth.m_14107_(m_20189_())); }
   public AABB m_142469_() { return bb; }
   public float m_20205_() { return dimensions.f_20377_; }
   public float m_20206_() { return dimensions.f_20378_; }
   public float m_146908_() { return yRot; }
   public float m_146909_() { return xRot; }
   public void m_146922_(float y) { this.yRot = y; }
   public void m_146926_(float x) { this.xRot = x; }

   public void m_6034_(double x, double y, double z) {
      this.position = new Vec3(x, y, z);
      this.blockPosition = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
      this.bb = dimensions.m_20393_(position);
   }

   /** The absolute move a player's client sends: the previous-tick position becomes the new one; xOld stays until the next tick. */
   public void m_19890_(double x, double y, double z, float yRot, float xRot) {
      this.f_19854_ = x;
      this.f_19855_ = y;
      this.f_19856_ = z;
      m_6034_(x, y, z);
      m_19915_(yRot, xRot);
   }

   public void m_19915_(float yRot, float xRot) {
      this.yRot = yRot % 360.0F;
      this.xRot = xRot % 360.0F;
   }

   public void m_146867_() {
      this.f_19854_ = this.f_19790_ = m_20185_();
      this.f_19855_ = this.f_19791_ = m_20186_();
      this.f_19856_ = this.f_19792_ = m_20189_();
      this.f_19859_ = yRot;
      this.f_19860_ = xRot;
   }

   public Vec3 m_20184_() { return deltaMovement; }
   public void m_20256_(Vec3 v) { this.deltaMovement = v; }
   public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
   public void m_5997_(double x, double y, double z) { this.deltaMovement = deltaMovement.m_82520_(x, y, z); }

   public void m_19920_(float speed, Vec3 input) {
      double len = input.m_82556_();
      if (len < 1.0E-7D) return;
      Vec3 v = (len > 1.0D ? input.m_82541_() : input).m_82490_(speed);
      float s = Mth.m_14031_(yRot * ((float) Math.PI / 180F)), c = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
      m_20256_(deltaMovement.m_82520_(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s));
   }

   /**
    * Collision here tests whole blocks on a grid and snaps to the block top, while the game
    * resolves against each block's collision shape.
    */
   public void m_6478_(MoverType type, Vec3 delta) {
      double nx = m_20185_() + delta.f_82479_, ny = m_20186_() + delta.f_82480_, nz = m_20189_() + delta.f_82481_;
      boolean ground = false;
      if (!f_19794_ && delta.f_82480_ <= 0) {
         BlockPos below = new BlockPos(Mth.m_14107_(nx), Mth.m_14107_(ny), Mth.m_14107_(nz));
         if (isSolid(below)) {
            ny = below.m_123342_() + 1;
            ground = true;
            m_20256_(new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_));
            if (!m_6144_()) f_19853_.m_8055_(below).m_60734_().m_141947_(f_19853_, below, f_19853_.m_8055_(below), this);
         }
      }
      boolean hx = blocked(nx, ny, m_20189_()), hz = blocked(hx ? m_20185_() : nx, ny, nz);
      for (int up = 1; (hx || hz) && (ground || f_19861_) && up <= f_19793_; up++) {
         if (!blocked(nx, Math.floor(ny) + up, nz)) {
            ny = Math.floor(ny) + up;
            hx = hz = false;
         }
      }
      if (hx) nx = m_20185_();
      if (hz) nz = m_20189_();
      if (this.f_19862_ = hx || hz) m_20256_(new Vec3(hx ? 0 : deltaMovement.f_82479_, deltaMovement.f_82480_, hz ? 0 : deltaMovement.f_82481_));
      m_6034_(nx, ny, nz);
      this.f_19861_ = ground;
      if (ground && f_19789_ > 0.0F) {
         float fall = f_19789_;
         f_19789_ = 0.0F;
         m_142535_(fall, 1.0F, DamageSource.f_19315_);
      } else if (!ground && delta.f_82480_ < 0.0D) {
         f_19789_ -= delta.f_82480_;
      }
      this.f_19787_ += (float) Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_) * 0.6F;
   }

   /** Whether a box of this entity's size at that spot would run into a solid block above its feet. */
   private boolean blocked(double x, double y, double z) {
      if (f_19794_) return false;
      AABB b = dimensions.m_20393_(new Vec3(x, y, z));
      for (int i = Mth.m_14107_(b.f_82288_ + 1.0E-4D); i <= Mth.m_14107_(b.f_82291_ - 1.0E-4D); i++)
         for (int j = Mth.m_14107_(y + 1.0E-4D); j <= Mth.m_14107_(b.f_82292_ - 1.0E-4D); j++)
            for (int k = Mth.m_14107_(b.f_82290_ + 1.0E-4D); k <= Mth.m_14107_(b.f_82293_ - 1.0E-4D); k++)
               if (isSolid(new BlockPos(i, j, k))) return true;
      return false;
   }

   public float f_19789_;
   public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
   public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { return net.minecraft.world.InteractionResult.PASS; }

   protected boolean isSolid(BlockPos pos) {
      BlockState s = f_19853_.m_8055_(pos);
      return !s.m_60795_() && s.m_60819_().m_76178_();
   }

   public void m_8119_() { this.m_6075_(); }

   public void m_6075_() {
      this.f_19867_ = this.f_19787_;
      this.f_19860_ = xRot;
      this.f_19859_ = yRot;
      BlockState in = f_19853_.m_8055_(blockPosition);
      this.wasTouchingWater = !in.m_60819_().m_76178_() && !(in.m_60734_() == net.minecraft.world.level.block.Blocks.f_49991_);
      this.inLava = in.m_60734_() == net.minecraft.world.level.block.Blocks.f_49991_;
      if (wasTouchingWater) f_19789_ = 0.0F;
      // Unlike the game, water never puts fire out, lava neither ignites nor hurts, and
      // fire-immune entities burn down one tick per tick instead of four.
      if (remainingFireTicks > 0) {
         if (remainingFireTicks % 20 == 0 && !m_5825_()) m_6469_(DamageSource.f_19307_, 1.0F);
         remainingFireTicks--;
      }
   }

   /**
    * Empty in this stub; the game calls each overlapping block's inside hook here.
    */
   public void m_20101_() {}

   /**
    * Returns true for a hit that gets through, where the game's base entity returns false.
    */
   public boolean m_6469_(DamageSource source, float amount) { return !m_6673_(source) && !removed; }
   /**
    * Plain flag here, so void and creative-player damage do not bypass invulnerability as they do
    * in the game.
    */
   public boolean m_6673_(DamageSource source) { return invulnerable; }
   public boolean m_20147_() { return invulnerable; }
   public void m_20331_(boolean b) { invulnerable = b; }
   public boolean m_6084_() { return !removed; }
   public boolean m_146910_() { return removed; }
   public void m_146870_() { this.removed = true; this.invalidateCaps(); }
   public boolean m_7306_(Entity other) { return this == other; }
   @Nullable public Team team;
   @Nullable public Team m_5647_() { return team; }
   /**
    * The team comes from a public field here, not from the level's scoreboard.
    */
   public boolean m_7307_(Entity other) { return team != null && team.isAlliedTo(other.m_5647_()); }
   public boolean m_5833_() { return false; }
   public boolean m_20145_() { return invisible; }
   public void m_6842_(boolean b) { invisible = b; }
   public boolean m_20142_() { return sprinting; }
   public void m_6858_(boolean b) { sprinting = b; }
   public boolean m_6144_() { return shiftKeyDown; }
   public void m_20260_(boolean b) { shiftKeyDown = b; }
   public boolean m_6047_() { return pose == Pose.CROUCHING; }
   public Pose m_20089_() { return pose; }
   public void m_20124_(Pose p) { this.pose = p; this.m_6210_(); }
   public boolean m_20067_() { return silent; }
   public boolean m_20068_() { return noGravity; }
   public void m_20242_(boolean b) { noGravity = b; }
   public boolean m_20069_() { return wasTouchingWater; }
   public boolean m_20072_() { return wasTouchingWater; }
   public boolean m_20077_() { return inLava; }
   public boolean m_6060_() { return remainingFireTicks > 0 && !m_5825_(); }
   public boolean m_5825_() { return type.m_20672_(); }
   /**
    * No fire-protection reduction is applied here, unlike the game.
    */
   public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
   public boolean m_6094_() { return false; }
   public boolean m_6063_() { return true; }
   public boolean m_6097_() { return true; }
   public boolean m_6087_() { return false; }
   public float m_6143_() { return 0.0F; }
   public float m_6073_() { return 1.0F; }
   public boolean m_5789_() { return true; }
   protected boolean m_7341_(Entity entity) { return !shiftKeyDown; }
   @Nullable public Entity m_6688_() { return null; }
   public void m_7334_(Entity e) {
      double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_(), m = Math.max(Math.abs(dx), Math.abs(dz));
      if (m < 0.01D) return;
      m = Math.sqrt(m);
      double f = Math.min(1.0D, 1.0D / m) * 0.05D / m;
      if (m_6094_()) m_5997_(-dx * f, 0.0D, -dz * f);
      if (e.m_6094_()) e.m_5997_(dx * f, 0.0D, dz * f);
   }

   public double m_20280_(Entity e) { return m_20275_(e.m_20185_(), e.m_20186_(), e.m_20189_()); }
   public double m_20275_(double x, double y, double z) {
      double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
      return dx * dx + dy * dy + dz * dz;
   }
   public boolean m_6783_(double distSqr) {
      double d = m_142469_().m_82309_() * 64.0D;
      return distSqr < d * d;
   }

   public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
   protected float m_6380_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }
   public void m_6210_() {
      this.dimensions = m_6972_(pose);
      this.eyeHeight = m_6380_(pose, dimensions);
      this.bb = dimensions.m_20393_(position);
   }

   public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
   public void m_5496_(SoundEvent sound, float volume, float pitch) {
      if (!silent) f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
   }
   protected void m_7355_(BlockPos pos, BlockState state) {}
   public void m_7822_(byte id) {}
   public void m_5837_(ServerLevel level, LivingEntity killed) {}
   public void m_19970_(LivingEntity attacker, Entity target) {}

   @Nullable public ItemEntity m_19998_(ItemLike item) { return m_19983_(new ItemStack(item)); }
   /**
    * Unlike the game, an empty stack is not refused, no pickup delay is set and Forge drop capture
    * is bypassed.
    */
   @Nullable public ItemEntity m_19983_(ItemStack stack) {
      if (f_19853_.f_46443_) return null;
      ItemEntity e = new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), stack);
      f_19853_.m_7967_(e);
      return e;
   }

   public Packet<?> m_5654_() { return new ClientboundAddEntityPacket(this, 0); }
   /**
    * The entity keeps its own id and UUID here instead of taking them from the packet.
    */
   public void m_141965_(ClientboundAddEntityPacket packet) {
      m_6034_(packet.getX(), packet.getY(), packet.getZ());
      m_19915_(packet.getYRot(), packet.getXRot());
      m_20256_(packet.getMotion());
      m_146867_();
   }
   public void m_6001_(double x, double y, double z) { m_20334_(x, y, z); }

   public CompoundTag getPersistentData() {
      if (persistentData == null) persistentData = new CompoundTag();
      return persistentData;
   }

   protected ListTag m_20063_(double... values) {
      ListTag list = new ListTag();
      for (double d : values) list.add(DoubleTag.m_128500_(d));
      return list;
   }

   /**
    * Writes only these keys, with the UUID as a string; the game stores it as an int array and
    * saves many more fields.
    */
   public CompoundTag m_20240_(CompoundTag tag) {
      tag.m_128365_("Pos", m_20063_(m_20185_(), m_20186_(), m_20189_()));
      tag.m_128365_("Motion", m_20063_(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
      tag.m_128365_("Rotation", m_20063_(yRot, xRot));
      tag.m_128376_("Fire", (short) remainingFireTicks);
      tag.m_128379_("OnGround", f_19861_);
      tag.m_128379_("Invulnerable", invulnerable);
      tag.m_128359_("UUID", uuid.toString());
      if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
      tag.m_128365_("ForgeCaps", serializeCaps());
      m_7380_(tag);
      return tag;
   }

   public void m_20258_(CompoundTag tag) {
      ListTag pos = tag.m_128437_("Pos", 6), motion = tag.m_128437_("Motion", 6), rot = tag.m_128437_("Rotation", 6);
      if (pos.size() == 3) m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
      if (motion.size() == 3) m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
      if (rot.size() == 2) m_19915_((float) rot.m_128772_(0), (float) rot.m_128772_(1));
      m_146867_();
      remainingFireTicks = tag.m_128448_("Fire");
      f_19861_ = tag.m_128471_("OnGround");
      invulnerable = tag.m_128471_("Invulnerable");
      if (tag.m_128441_("UUID")) uuid = UUID.fromString(tag.m_128461_("UUID"));
      if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData");
      if (tag.m_128425_("ForgeCaps", 10)) deserializeCaps(tag.m_128469_("ForgeCaps"));
      m_7378_(tag);
   }
}
