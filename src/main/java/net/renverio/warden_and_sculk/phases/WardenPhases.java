/*
 * Seven warden phases, each carrying a fixed lowercase name returned by both toString and m_7912_,
 * so printed text and the StringRepresentable name always match.
 */
package net.renverio.warden_and_sculk.phases;

import net.minecraft.util.StringRepresentable;

public enum WardenPhases implements StringRepresentable {
    ANGRY("angry"),
    VERY_UPSET("very_upset"),
    UPSET("upset"),
    HUNT("hunt"),
    INVESTIGATE("investigate"),
    SEARCH("search"),
    FIRST("first");

    private final String name;

    WardenPhases(String name){
        this.name = name;
    }

    public String toString(){
        return this.name;
    }

    @Override
    public String m_7912_() {
        return this.name;
    }
}
