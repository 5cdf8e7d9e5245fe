/*
 * Registers MirroringSingleJigsawPiece's codec as a jigsaw piece deserializer under a namespaced
 * id and keeps the result in a static field.
 */
package net.renverio.warden_and_sculk.generation.structures.pieces;

import net.minecraft.world.gen.feature.jigsaw.IJigsawDeserializer;

public final class StructurePieces {

    public static IJigsawDeserializer<MirroringSingleJigsawPiece> MIRROR_SINGLE;

    private StructurePieces() { }

    public static void registerStructurePieces() {
        // MIRROR_SINGLE stays null until this method runs, so readers must wait for it.
        MIRROR_SINGLE =
                IJigsawDeserializer.func_236851_a_(
                        "warden_and_sculk:mirroring_single_pool_element",
                        MirroringSingleJigsawPiece.CODEC);
    }
}
