/*
 * Reacts to many Forge game events by alerting Warden entities found around the entity or block
 * that caused them, and by flagging nearby sculk shriekers as annoyed when a player is involved.
 * Most handlers follow the same path: they call searchForShriekerAndPlayer on the acting entity,
 * query the level for Warden instances in a box built from that entity with 18, and pass each
 * warden to makeIfListens with a handler-specific speed. makeIfListens moves the warden one step
 * along the WardenPhases ladder. It shares state with the handlers through the warden's chasing
 * timer, listen timer and ticksUntilFollow counter. The last two act as gates: a sound, vibration
 * or follow order is issued only when its counter reads 0, after which the counter is set to 30 or
 * 50.
 */
package net.renverio.warden_and_sculk.events;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.AbstractChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.BlockPositionSource;
import net.minecraft.world.level.gameevent.vibrations.VibrationPath;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerFlyableFallEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.NoteBlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.warden_and_sculk.WardenAndSculk;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkShrieker;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.phases.ShriekerPhase;
import net.renverio.warden_and_sculk.phases.WardenPhases;
import net.renverio.warden_and_sculk.sound.ModSounds;

@Mod.EventBusSubscriber(modid = "warden_and_sculk")
public class WardenListensEvent {
    /*
    * Sends a vibration to the warden and, if it can hear the entity, moves it to the next phase
    * and makes it follow or target the entity
    * */
    public static void makeIfListens(Warden warden, Level level, LivingEntity entity, double speed){

        // This runs before any check, so even a warden that fails canListen(entity) gets its
        // chasing timer refreshed to 1500 on every call.
        warden.setChasingTimer(1500);

        // The vibration is gated only on the listen timer, not on canListen. A warden that cannot
        // hear the entity still gets a VibrationPath when its timer is 0, and a level that is not
        // a ServerLevel sends nothing.
        if (level instanceof ServerLevel serverWorld && warden.getListenTimer() == 0) {
            // The path runs from the entity's position to a BlockPositionSource at the warden's
            // position offset by 4. Its last argument comes from Mth.m_14107_ applied to the
            // square root of m_123331_, taken between the warden's position offset by 3 and the
            // entity's position.
            serverWorld.m_143283_(new VibrationPath(entity.m_20097_(), new BlockPositionSource(warden.m_20097_().m_6630_(4)), Mth.m_14107_(Math.sqrt(warden.m_20097_().m_6630_(3).m_123331_(entity.m_20097_())))));

        }

        // Each successful call moves the warden exactly one phase up: FIRST, SEARCH, INVESTIGATE,
        // HUNT, UPSET, VERY_UPSET, ANGRY, and ANGRY stays. For example, a warden in SEARCH that
        // hears three events in a row passes INVESTIGATE and HUNT and ends in UPSET.
        if(warden.canListen(entity)){
            switch (warden.getPhaseAsWardenPhase()){
                case FIRST:
                    warden.setPhase(WardenPhases.SEARCH);
                    // The sound plays and the listen timer is set to 30 only when it was 0.
                    // Repeated events while the timer is nonzero still raise the phase, but
                    // silently.
                    if(warden.getListenTimer() == 0){
                        warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 0.95F);
                        warden.setListenTimer(30);
                    }

                    // The follow order uses the same gate with ticksUntilFollow set to 50, so the
                    // warden is aimed at the entity again only once that counter is back to 0. The
                    // phase change above happens regardless.
                    if(warden.ticksUntilFollow == 0)
                    {
                        warden.m_21573_().m_5624_(entity, speed);
                        warden.ticksUntilFollow = 50;
                    }

                    break;
                case SEARCH:
                    warden.setPhase(WardenPhases.INVESTIGATE);
                    if(warden.getListenTimer() == 0){
                        warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 0.95F);
                        warden.setListenTimer(30);
                    }

                    if(warden.ticksUntilFollow == 0)
                    {
                        warden.m_21573_().m_5624_(entity, speed);
                        warden.ticksUntilFollow = 50;
                    }
                    break;
                // From INVESTIGATE onward the listening sound is played at 1.4F instead of 1.0F,
                // with 1.0F as the last argument.
                case INVESTIGATE:
                    warden.setPhase(WardenPhases.HUNT);
                    if(warden.getListenTimer() == 0){
                        warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.4F, 1.0F);
                        warden.setListenTimer(30);
                    }

                    if(warden.ticksUntilFollow == 0)
                    {
                        warden.m_21573_().m_5624_(entity, speed);
                        warden.ticksUntilFollow = 50;
                    }
                    break;
                case HUNT:
                    warden.setPhase(WardenPhases.UPSET);
                    if(warden.getListenTimer() == 0){
                        warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.4F, 1.0F);
                        warden.setListenTimer(30);
                    }

                    if(warden.ticksUntilFollow == 0)
                    {
                        warden.m_21573_().m_5624_(entity, speed);
                        warden.ticksUntilFollow = 50;
                    }
                    break;
                // UPSET and VERY_UPSET switch to WARDEN_LISTENING_ANGRY as the warden nears ANGRY.
                case UPSET:
                    warden.setPhase(WardenPhases.VERY_UPSET);
                    if(warden.getListenTimer() == 0){
                        warden.m_5496_(ModSounds.WARDEN_LISTENING_ANGRY.get(), 1.4F, 1.0F);
                        warden.setListenTimer(30);
                    }

                    if(warden.ticksUntilFollow == 0)
                    {
                        warden.m_21573_().m_5624_(entity, speed);
                        warden.ticksUntilFollow = 50;
                    }
                    break;
                // Reaching ANGRY issues no follow order. Instead, m_6710_ is called with the
                // entity only if m_5448_ returns null, so a warden that already has a value there
                // keeps it.
                case VERY_UPSET:
                    warden.setPhase(WardenPhases.ANGRY);
                    if(warden.m_5448_() == null)
                    {
                        warden.m_6710_(entity);
                        WardenAndSculk.LOGGER.info("From WardenListens");
                    }
                    if(warden.getListenTimer() == 0){
                        warden.m_5496_(ModSounds.WARDEN_LISTENING_ANGRY.get(), 1.5F, 1.0F);
                        warden.setListenTimer(30);
                    }
                    break;
                // An ANGRY warden stays ANGRY. Only a warden whose m_5448_ is null takes the
                // entity, and only in that case can the angry sound play, at 1.0F.
                case ANGRY:
                    if(warden.m_5448_() == null)
                    {
                        warden.m_6710_(entity);
                        WardenAndSculk.LOGGER.info("From WardenListens");

                        if(warden.getListenTimer() == 0){
                            warden.m_5496_(ModSounds.WARDEN_LISTENING_ANGRY.get(), 1.0F, 1.0F);
                            warden.setListenTimer(30);
                        }
                    }
                    break;
            }}
    }


    /**
     * This acts only when the entity is a Player. For any other entity, such as a falling or
     * jumping mob passed in by the handlers below, nothing is read or written.
     */
    public static void searchForShriekerAndPlayer(Level world, BlockPos pos, Entity entity)
    {

        // The coordinates of pos are read once, and every probed position is built by adding the
        // three loop offsets to them.
        int X = pos.m_123341_();
        int Y = pos.m_123342_();
        int Z = pos.m_123343_();

        if(entity instanceof Player)
        {
            // Each axis runs from offset -9 through 18, which is 28 values. One call therefore
            // reads 28 × 28 × 28 = 21952 block states around pos, and the cube reaches further in
            // the positive direction than the negative.
            for(int i = -9; i < 19; i++)
            {
                for(int i2 = -9; i2 < 19; i2++)
                {
                    for(int i3 = -9; i3 < 19; i3++)
                    {
                        BlockPos nPos = new BlockPos(X + i, Y+ i2, Z + i3);

                        BlockState nState = world.m_8055_(nPos);

                        // A shrieker is flagged only when it is not yet PLAYER_ANNOYED, its PHASE
                        // is not ANGRY, it is not GENERATED and its TIMER is 0. Already-flagged
                        // shriekers are skipped, so repeated events do not write their state
                        // again.
                        if(nState.m_60734_() == ModBlocks.SCULK_SHRIEKER.get() && !nState.m_61143_(SculkShrieker.PLAYER_ANNOYED) && nState.m_61143_(SculkShrieker.PHASE) != ShriekerPhase.ANGRY && !nState.m_61143_(SculkShrieker.GENERATED) && nState.m_61143_(SculkShrieker.TIMER) == 0)
                        {
                            // The state is written back with PLAYER_ANNOYED set to true, and
                            // PHASE, GENERATED and TIMER keep the values just read.
                            world.m_46597_(nPos, nState.m_61124_(SculkShrieker.PLAYER_ANNOYED, true));
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensHurtEvent(final net.minecraftforge.event.entity.living.LivingHurtEvent event) {
        if(event != null)
        {
            final LivingEntity entity = (LivingEntity) event.getEntity();

            // The handler ignores damage to wardens, damage whose source's m_7640_ is a Warden,
            // victims whose m_6336_ is MobType.f_21641_, and victims whose m_21223_ is 1.0 or
            // less. A value of 0.5, for example, skips both the wardens and the shrieker search.
            if(!(entity instanceof Warden) && entity != null && !(event.getSource().m_7640_() instanceof Warden) && entity.m_6336_() != MobType.f_21641_ && entity.m_21223_() > 1.0f)
            {
                List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

                for(Warden warden : wardens)
                {
                    // Wardens react to the hurt entity, not to the attacker, at speed 1.0.
                    makeIfListens(warden, entity.f_19853_, entity, 1.0);
                }

                Entity living;

                // Prefer the player involved in the damage as the source of the shrieker search
                if(event.getSource().m_7639_() instanceof Player)
                    living = event.getSource().m_7639_();
                else if(event.getSource().m_7640_() instanceof Player)
                    living = event.getSource().m_7640_();
                else
                    living = event.getEntityLiving();

                // When neither source entity is a player, the search falls back to the hurt
                // entity, which flags shriekers only if that entity is itself a player.
                searchForShriekerAndPlayer(living.m_183503_(), living.m_20097_(), living);
            }
        }
    }

    @SubscribeEvent
    public static void listensProjectiles(ProjectileImpactEvent event)
    {
        if(event != null && event.getProjectile() != null)
        {
            // A projectile for which m_20072_ holds is dropped before any shrieker search or
            // warden reaction.
            if(event.getProjectile().m_20072_())
                return;
            Projectile entity = event.getProjectile();
            // This stays null when m_37282_ gives no LivingEntity. In that case the shrieker
            // search still runs, but no warden reacts.
            LivingEntity entityLiving = null;
            if(entity.m_37282_() instanceof LivingEntity)
                entityLiving = (LivingEntity) entity.m_37282_();

            Entity living;

            // Prefer the player who shot the projectile as the source of the shrieker search
            if((entityLiving instanceof Player))
                living = entityLiving;
            else if((event.getProjectile().m_37282_() instanceof Player))
                living = event.getProjectile().m_37282_();
            else
                living = event.getEntity();

            // With no player owner, the search uses event.getEntity(), which flags shriekers only
            // if that entity is a player.
            searchForShriekerAndPlayer(living.m_183503_(), living.m_20097_(), living);

            // The warden reaction also needs m_20077_ to be false for the projectile.
            if(!entity.m_20077_() && entityLiving!= null) {
                List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

                for(Warden warden : wardens)
                {
                    // Wardens in the first phase, or in search with canListen() true, are steered
                    // to the projectile's own coordinates rather than to the shooter. Every other
                    // warden goes through makeIfListens toward the shooter at 1.0.
                    if(warden.getPhase() == "first" || (warden.getPhase() == "search" && warden.canListen()))
                    {
                        if(warden.ticksUntilFollow == 0)
                        {
                            // Only this path order stays gated by ticksUntilFollow; the timers,
                            // vibration, phase and sound below are applied unconditionally.
                            warden.m_21573_().m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.2d);
                            warden.ticksUntilFollow = 50;
                        }
                        warden.setChasingTimer(1500);

                        // Unlike makeIfListens, this branch sets the listen timer to 30 and plays
                        // the sound every time without checking for 0. It also sends the vibration
                        // regardless of the timer.
                        warden.setListenTimer(30);

                        if(warden.f_19853_ instanceof ServerLevel serverWorld) {
                            serverWorld.m_143283_(new VibrationPath(entity.m_20097_(), new BlockPositionSource(warden.m_20097_().m_6630_(4)), Mth.m_14107_(Math.sqrt(warden.m_20097_().m_6630_(3).m_123331_(entity.m_20097_())))));

                        }

                        // A SEARCH warden moves to INVESTIGATE, so this branch never raises a
                        // warden past INVESTIGATE.
                        if(warden.getPhaseAsWardenPhase() == WardenPhases.FIRST)
                        {
                            warden.setPhase(WardenPhases.SEARCH);
                        }
                        else
                        {
                            warden.setPhase(WardenPhases.INVESTIGATE);
                        }

                        warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 1.0F);
                    }
                    else
                    {
                        // The null check on entityLiving above guarantees a living target here.
                        makeIfListens(warden, warden.f_19853_, entityLiving, 1.0);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensBlockDestroyedEvent(final net.minecraftforge.event.entity.living.LivingDestroyBlockEvent event)
    {
        if(event != null && event.getEntityLiving() != null) {

            final LivingEntity entity = (LivingEntity) event.getEntity();

            if(!(entity instanceof Warden) && entity != null)
            {
                Entity living = event.getEntityLiving();

                searchForShriekerAndPlayer(living.m_183503_(), living.m_20097_(), living);

                List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

                for(Warden warden : wardens) {
                    // A warden that is already busy is left alone. To react it needs a sonic timer
                    // of 0, must not be digging in, digging out or screaming, and must have no
                    // m_5448_ value.
                    if (warden.getSonicTimer() == 0 && !warden.isDiggingIn() && !warden.isDiggingOut() && warden.m_5448_() == null && !warden.isScreaming()) {
                        warden.setChasingTimer(1500);

                        // The first two phases are raised here with speed 1.0 and without any
                        // canListen check. Any later phase goes through makeIfListens at 1.2,
                        // where canListen(entity) decides.
                        if(warden.getPhase() == "first")
                        {
                            warden.setPhase(WardenPhases.SEARCH);
                            if(warden.getListenTimer() == 0){
                                warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 1.0F);
                                warden.setListenTimer(30);
                            }

                            if(warden.ticksUntilFollow == 0)
                            {
                                warden.m_21573_().m_5624_(entity, 1.0d);
                                warden.ticksUntilFollow = 50;
                            }
                        }
                        else if(warden.getPhase() == "search")
                        {
                            warden.setPhase(WardenPhases.INVESTIGATE);

                            if(warden.getListenTimer() == 0){
                                warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 1.0F);
                                warden.setListenTimer(30);
                            }

                            if(warden.ticksUntilFollow == 0)
                            {
                                warden.m_21573_().m_5624_(entity, 1.0d);
                                warden.ticksUntilFollow = 50;
                            }

                        }
                        else
                        {
                            makeIfListens(warden, warden.f_19853_, entity, 1.2);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensEntityFallsEvent(final net.minecraftforge.event.entity.living.LivingFallEvent event)
    {
        // A fall is ignored when the block at the entity's position shifted by m_7495_ carries the
        // BlockTags.f_144272_ tag; then neither the shrieker search nor any warden reaction
        // happens.
        if(event != null && event.getEntityLiving() != null && !event.getEntityLiving().m_183503_().m_8055_(event.getEntityLiving().m_20097_().m_7495_()).m_204336_(BlockTags.f_144272_)) {

            final LivingEntity entity = (LivingEntity) event.getEntity();

            if(!(entity instanceof Warden) && entity != null) {

                Entity living = event.getEntityLiving();

                searchForShriekerAndPlayer(living.m_183503_(), living.m_20097_(), living);

                List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

                for (Warden warden : wardens) {
                    // Unlike the block-destroy handler, canListen(entity) is checked before the
                    // first two phase steps. Wardens with an m_5448_ value or a nonzero sonic
                    // timer are skipped.
                    if (warden.getSonicTimer() == 0 && warden.m_5448_() == null && warden.canListen(entity)) {
                        if(warden.getPhase() == "first")
                        {
                            warden.setPhase(WardenPhases.SEARCH);
                            if(warden.getListenTimer() == 0){
                                warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 1.0F);
                                warden.setListenTimer(30);
                            }

                            if(warden.ticksUntilFollow == 0)
                            {
                                // A FIRST warden follows a falling entity at 0.9, slower than the
                                // 1.0 used from SEARCH.
                                warden.m_21573_().m_5624_(entity, 0.9);
                                warden.ticksUntilFollow = 50;
                            }
                        }
                        else if(warden.getPhase() == "search")
                        {
                            warden.setPhase(WardenPhases.INVESTIGATE);
                            if(warden.getListenTimer() == 0){
                                warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 1.0F);
                                warden.setListenTimer(30);
                            }

                            if(warden.ticksUntilFollow == 0)
                            {
                                warden.m_21573_().m_5624_(entity, 1.0d);
                                warden.ticksUntilFollow = 50;
                            }

                        }
                        else
                        {
                            makeIfListens(warden, warden.f_19853_, entity, 1.2);
                        }

                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensEntityJumpsEvent(final net.minecraftforge.event.entity.living.LivingEvent.LivingJumpEvent event)
    {
        if(event != null && event.getEntityLiving() != null) {

            final LivingEntity entity = (LivingEntity) event.getEntity();

            if(!(entity instanceof Warden) && entity != null) {

                Entity living = event.getEntityLiving();

                searchForShriekerAndPlayer(living.m_183503_(), living.m_20097_(), living);

                List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

                for (Warden warden : wardens) {
                    // Every jump by a non-warden living entity reaches makeIfListens at 1.2. A
                    // warden that can hear it therefore climbs one phase per jump.
                    makeIfListens(warden, entity.m_183503_(), entity, 1.2);
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensBlockBreakEvent(final net.minecraftforge.event.world.BlockEvent.BreakEvent event)
    {

        if(event != null) {


            Player entity = event.getPlayer();

            if(entity != null) {

                // Only the breaking player is used. Shrieker search and warden reaction both
                // center on the player's position, not on the broken block.
                searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);

                List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

                for (Warden warden : wardens) {
                    makeIfListens(warden, entity.m_183503_(), entity, 1.2);
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensEntityPlacesBlockEvent(final net.minecraftforge.event.world.BlockEvent.EntityPlaceEvent event)
    {
        // Placing a block that carries the BlockTags.f_144272_ tag triggers nothing.
        if(event != null && !event.getPlacedBlock().m_204336_(BlockTags.f_144272_)) {

            final LivingEntity entity = (LivingEntity) event.getEntity();

            // The Warden check keeps a warden's own placement from alerting wardens.
            if(!(entity instanceof Warden) && entity != null) {
                searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);
                List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

                for (Warden warden : wardens) {
                    makeIfListens(warden, entity.m_183503_(), entity, 1.2);
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensItemDestroyedEvent(final net.minecraftforge.event.entity.player.PlayerDestroyItemEvent event)
    {
        // The handler runs whenever the event carries a phase. The player's position drives both
        // the shrieker search and the wardens' reaction at 1.2.
        if(event != null && event.getPhase() != null) {

            final Player entity = event.getPlayer();

            searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);

            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

            for (Warden warden : wardens) {
                makeIfListens(warden, entity.m_183503_(), entity, 1.2);
            }
        }
    }

    @SubscribeEvent
    public static void listensPlayerInteractionWithChestsEvent(final net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock event)
    {
        // The handler reacts only when the clicked block's m_60734_ is an AbstractChestBlock;
        // other block clicks are ignored.
        if(event != null && event.getPlayer() != null && event.getWorld().m_8055_(event.getPos()).m_60734_() instanceof AbstractChestBlock) {

            final Player entity = event.getPlayer();
            final Level level = event.getWorld();
            searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);

            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));
            for (Warden warden : wardens) {

                // As in makeIfListens, the chasing timer and vibration are applied before
                // canListen() is checked. The vibration starts at the player's position, not at
                // the chest.
                warden.setChasingTimer(1500);

                if(level instanceof ServerLevel serverWorld && warden.getListenTimer() == 0) {
                    serverWorld.m_143283_(new VibrationPath(entity.m_20097_(), new BlockPositionSource(warden.m_20097_().m_6630_(4)), Mth.m_14107_(Math.sqrt(warden.m_20097_().m_6630_(3).m_123331_(entity.m_20097_())))));

                }

                // Chest use escalates faster: SEARCH jumps straight to HUNT and HUNT to UPSET,
                // with the warden steered to the chest position at 1.0 and 1.2. Any other phase,
                // FIRST included, falls to makeIfListens toward the player at 1.3.
                if(warden.canListen()){
                    switch (warden.getPhaseAsWardenPhase()){
                        case SEARCH:
                            warden.setPhase(WardenPhases.HUNT);
                            if(warden.getListenTimer() == 0){
                                warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 1.0F);
                                warden.setListenTimer(30);
                            }

                            if(warden.ticksUntilFollow == 0)
                            {
                                warden.m_21573_().m_26519_(event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), 1.0);
                                warden.ticksUntilFollow = 50;
                            }

                            break;
                        case HUNT:
                            warden.setPhase(WardenPhases.UPSET);
                            if(warden.getListenTimer() == 0){
                                warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.0F, 1.0F);
                                warden.setListenTimer(30);
                            }

                            if(warden.ticksUntilFollow == 0)
                            {
                                warden.m_21573_().m_26519_(event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), 1.2);
                                warden.ticksUntilFollow = 50;
                            }
                            break;
                        default:
                            makeIfListens(warden, warden.f_19853_, entity, 1.3);
                            break;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensInteractionWithEntitiesEvent(final net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract event)
    {
        if(event != null && event.getPlayer() != null) {

            final Entity entityInteract = event.getTarget();
            final Player entity = event.getPlayer();
            final Level level = event.getWorld();
            // The shrieker search runs for every entity interaction, but wardens react only to a
            // Sheep interacted with while holding Items.f_42574_.
            searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);

            ItemStack stack = event.getItemStack();
            if((entityInteract instanceof Sheep) && (stack.m_41720_() == Items.f_42574_))
            {
                List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));
                for (Warden warden : wardens) {

                    makeIfListens(warden, level, entity, 1.2);

                }


            }
        }
    }

    @SubscribeEvent
    public static void listensEntityTeleportEvent(final net.minecraftforge.event.entity.EntityTeleportEvent event)
    {

        final Entity entity = event.getEntity();
        // Only living entities count. Teleports trigger no shrieker search, only makeIfListens at
        // 1.2.
        if(entity != null && event != null && entity instanceof LivingEntity){


            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));
            for (Warden warden : wardens) {
                makeIfListens(warden, entity.f_19853_, (LivingEntity) entity, 1.2);


            }
        }
    }



    @SubscribeEvent
    public static void listensPlayerFly(PlayerFlyableFallEvent event)
    {
        final Player entity = event.getPlayer();
        searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);
        // Players for whom m_7500_ or m_5833_ holds do not alert wardens. The shrieker search
        // above still runs for them, because it comes before this check.
        if(entity != null && event != null && !entity.m_7500_() && !entity.m_5833_())
        {
            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));
            for(Warden warden : wardens)
            {
                // Flyable falls use 1.4, the highest speed in this class, which is shared with
                // baby spawns.
                makeIfListens(warden, entity.f_19853_, entity, 1.4);
            }
        }
    }

    @SubscribeEvent
    public static void listensBabySpawnEvent(final net.minecraftforge.event.entity.living.BabyEntitySpawnEvent event)
    {
        final LivingEntity entity = event.getChild();
        // The child is the source, so wardens are steered toward it, and no shrieker search is run
        // here.
        if(event != null && entity != null){

            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

            for(Warden warden : wardens)
            {
                makeIfListens(warden, entity.f_19853_, entity, 1.4);
            }
        }
    }

    @SubscribeEvent
    public static void listensEntityConversion(final net.minecraftforge.event.entity.living.LivingConversionEvent event)
    {
        final LivingEntity entity = event.getEntityLiving();
        if(event != null && entity != null)
        {
            // Conversions, and deaths below, only alert wardens at 1.2 and never flag shriekers.
            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

            for(Warden warden : wardens)
            {
                makeIfListens(warden, entity.f_19853_, entity, 1.2);
            }
        }
    }

    @SubscribeEvent
    public static void listensEntityDeathEvent(final net.minecraftforge.event.entity.living.LivingDeathEvent event)
    {
        final LivingEntity entity = event.getEntityLiving();
        if(event != null && entity != null) {

            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

            for (Warden warden : wardens) {
                makeIfListens(warden, entity.f_19853_, entity, 1.2);
            }
        }
    }

    @SubscribeEvent
    public static void listensExplosionEvent(final net.minecraftforge.event.world.ExplosionEvent event)
    {
        // The source is whatever the explosion's m_46079_ returns, and a null result skips both
        // the search and the wardens.
        final LivingEntity entity = (LivingEntity) event.getExplosion().m_46079_();
        if(event != null && entity != null) {

            searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);

            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));
            for (Warden warden : wardens) {
                makeIfListens(warden, entity.f_19853_, entity, 1.2);
            }
        }
    }

    @SubscribeEvent
    public static void listensItemFishedEvent(final net.minecraftforge.event.entity.player.ItemFishedEvent event)
    {
        final LivingEntity entity = event.getEntityLiving();
        if(event != null && entity != null) {

            // The fishing player's position drives both the shrieker search and the warden
            // reaction at 1.2.
            searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);

            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

            for (Warden warden : wardens) {
                makeIfListens(warden, entity.f_19853_, entity, 1.2);
            }
        }
    }

    @SubscribeEvent
    public static void listensEquipmentChangeEvent(final net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent event)
    {
        final LivingEntity entity = event.getEntityLiving();
        if(entity != null) {
            // The shrieker search runs for any slot change, while wardens hear only the four armor
            // slots. Swapping the item in EquipmentSlot.MAINHAND, for example, can flag shriekers
            // but moves no warden.
            searchForShriekerAndPlayer(entity.m_183503_(), entity.m_20097_(), entity);
        }
        if(event != null && entity != null &&
                 (event.getSlot() == EquipmentSlot.CHEST ||
                         event.getSlot() == EquipmentSlot.FEET ||
                        event.getSlot() == EquipmentSlot.LEGS ||
                        event.getSlot() == EquipmentSlot.HEAD)) {

            List<Warden> wardens = entity.f_19853_.m_45976_(Warden.class, entity.m_142469_().m_82400_(18d));

            for (Warden warden : wardens) {
                makeIfListens(warden, entity.f_19853_, entity, 1.2);
            }
        }
    }

    @SubscribeEvent
    public static void listensNoteBlockTouch(final NoteBlockEvent event)
    {
        final LevelAccessor world = event.getWorld();
        // This fires only when the block above the note block lacks the BlockTags.f_144272_ tag.
        // Wardens walk to the note block at 0.8, and their phase is left as it is.
        if(event != null && !world.m_8055_(event.getPos().m_7494_()).m_204336_(BlockTags.f_144272_))
        {
            // The search box is built from the note block's shape through m_83215_, placed with
            // m_82338_ at the block position and widened with m_82400_ by 15. Entity handlers use
            // 18 instead.
            List<Warden> wardens = event.getWorld().m_45976_(Warden.class, event.getState().m_60808_(event.getWorld(), event.getPos()).m_83215_().m_82338_(event.getPos()).m_82400_(15D));
            for (Warden warden : wardens) {
                // No sound or vibration comes from this handler. The listen timer set to 30 still
                // keeps makeIfListens from playing the listening sound or sending a vibration
                // until the timer is back to 0.
                if (warden.canListen() && warden.ticksUntilFollow == 0) {
                    warden.m_21573_().m_26519_(event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), 0.8);
                    warden.ticksUntilFollow = 50;
                    warden.setListenTimer(30);
                    warden.setChasingTimer(1500);
                }
            }
        }
    }

    @SubscribeEvent
    public static void listensEntityPlacesFluidEvent(final BlockEvent.FluidPlaceBlockEvent event)
    {
        // Unlike the note block handler, the tag is checked on the placed fluid state itself, not
        // on the block above. The reaction is otherwise the same: the warden walks to the position
        // at 0.8 and its phase is unchanged.
        if(event != null && !event.getNewState().m_204336_(BlockTags.f_144272_)) {

            List<Warden> wardens = event.getWorld().m_45976_(Warden.class, event.getNewState().m_60808_(event.getWorld(), event.getPos()).m_83215_().m_82338_(event.getPos()).m_82400_(15D));
            for (Warden warden : wardens) {
                if (warden.canListen() && warden.ticksUntilFollow == 0) {
                    // Only wardens with canListen() true and ticksUntilFollow at 0 respond. Each
                    // one gets the follow counter, listen timer and chasing timer reset, just as
                    // for note blocks.
                    warden.ticksUntilFollow = 50;
                    warden.m_21573_().m_26519_(event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), 0.8);
                    warden.setListenTimer(30);
                    warden.setChasingTimer(1500);
                }
            }
        }
    }
}
