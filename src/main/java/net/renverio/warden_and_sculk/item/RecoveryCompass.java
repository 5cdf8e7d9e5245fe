/*
 * The item's m_6883_ callback runs only when f_46443_ is false. It copies the holder's death
 * coordinates and dimension string from the PlayerVariables capability into the stack's NBT under
 * LastDeathPos, OnDeathDimension and RecoveryTracked. canLocateLastDeath and getLastDeathDimension
 * read those tags back. addRecoveryTags is the only writer, and it overwrites them on each call.
 */
package net.renverio.warden_and_sculk.item;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.renverio.warden_and_sculk.init.CustomVariables;

import org.slf4j.Logger;

/*M<
This class/file makes the compass track the holder's last death position instead of lodestones.
The death position and dimension come from the player's PlayerVariables capability and are stored in the item's NBT.
 */

public class RecoveryCompass extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final String TAG_RECOVERY_POS = "LastDeathPos";
    public static final String TAG_RECOVERY_DIMENSION = "OnDeathDimension";
    public static final String TAG_RECOVERY_TRACKED = "RecoveryTracked";

    public RecoveryCompass(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Returns true when the stack has a tag holding either key, so a stack that has only a
     * dimension still counts as locatable.
     */
    public static boolean canLocateLastDeath(ItemStack pStack) {
        CompoundTag compoundtag = pStack.m_41783_();
        return compoundtag != null && (compoundtag.m_128441_(TAG_RECOVERY_POS) || compoundtag.m_128441_(TAG_RECOVERY_DIMENSION));
    }

    /**
     * Parses the dimension tag with the Level resource-key codec; the Optional is empty when
     * parsing fails.
     */
    public static Optional<ResourceKey<Level>> getLastDeathDimension(CompoundTag pCompoundTag) {
        return Level.f_46427_.parse(NbtOps.f_128958_, pCompoundTag.m_128423_(TAG_RECOVERY_DIMENSION)).result();
    }

    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pItemSlot, boolean pIsSelected) {
        if (!pLevel.f_46443_) {
            double dx, dy, dz;
            // Each read falls back to a fresh PlayerVariables when the entity lacks the
            // capability, so an entity without one yields that object's default coordinates and
            // dimension.
            dx = pEntity.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomVariables.PlayerVariables()).dX;
            dy = pEntity.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomVariables.PlayerVariables()).dY;
            dz = pEntity.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomVariables.PlayerVariables()).dZ;
            // BlockPos floors the doubles, so -0.5 becomes block -1.
            BlockPos pos = new BlockPos(dx, dy, dz);
            CompoundTag compoundtag = pStack.m_41784_();
            getLastDeathDimension(compoundtag);
            String dimension = pEntity.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomVariables.PlayerVariables()).dimension;
            // pos is never null at this point, so writing the tags depends only on the dimension
            // string being non-null.
            if (pos != null && dimension != null) {
                addRecoveryTags(dimension, pos, compoundtag);
            }
            NbtUtils.m_129239_(compoundtag.m_128469_(TAG_RECOVERY_POS));
            if (canLocateLastDeath(pStack) && compoundtag.m_128441_(TAG_RECOVERY_TRACKED) &&
                    !compoundtag.m_128471_(TAG_RECOVERY_TRACKED)) {
                return;
            }
        }

    }

    /**
     * This overwrites earlier values and marks the stack as tracked.
     */
    public void addRecoveryTags(String dimension, BlockPos pDeathPos, CompoundTag pCompoundTag) {
        // The position is stored as a compound built by NbtUtils.m_129224_, and the dimension as a
        // plain string that getLastDeathDimension later parses.
        pCompoundTag.m_128365_(TAG_RECOVERY_POS, NbtUtils.m_129224_(pDeathPos));
        pCompoundTag.m_128359_(TAG_RECOVERY_DIMENSION, dimension);
        pCompoundTag.m_128379_(TAG_RECOVERY_TRACKED, true);
    }

}
