// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate);

    List<? extends Player> m_6907_();

    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (Entity e : m_6249_(null, box, e -> type.isInstance(e))) {
            if (predicate.test(type.cast(e))) list.add(type.cast(e));
        }
        return list;
    }

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, EntitySelector.f_20408_);
    }

    @Nullable
    default Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) if (uuid.equals(p.m_142081_())) return p;
        return null;
    }

    @Nullable
    default Player m_45930_(Entity entity, double distance) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, false);
    }

    @Nullable
    default Player m_45924_(double x, double y, double z, double distance, boolean creativePlayers) {
        Player best = null;
        double bestDist = -1;
        for (Player p : m_6907_()) {
            if (!(creativePlayers ? EntitySelector.f_20406_ : EntitySelector.f_20408_).test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if ((distance < 0 || d < distance * distance) && (bestDist == -1 || d < bestDist)) {
                bestDist = d;
                best = p;
            }
        }
        return best;
    }

    @Nullable
    default <T extends LivingEntity> T m_45963_(Class<? extends T> type, TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z, AABB box) {
        T best = null;
        double bestDist = -1;
        for (T e : m_6443_(type, box, e -> true)) {
            if (!conditions.m_26885_(source, e)) continue;
            double d = e.m_20275_(x, y, z);
            if (bestDist == -1 || d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        return best;
    }
}
