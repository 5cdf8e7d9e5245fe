/*
 * Declares an empty class with no fields or methods, so nothing here runs.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.features;

public class ModConfiguredFeatures {

}
