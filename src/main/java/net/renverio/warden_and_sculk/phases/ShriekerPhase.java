/*
 * Four shrieker phases, each holding a fixed lowercase name that both toString and the
 * StringRepresentable method m_7912_ return unchanged.
 */
package net.renverio.warden_and_sculk.phases;

import net.minecraft.util.StringRepresentable;

public enum ShriekerPhase implements StringRepresentable {
    CHILL("chill"),
    LITTLE_MOVEMENT("little_movement"),
    NERVOUS("nervous"),
    ANGRY("angry");

    private final String name;

    ShriekerPhase(String name){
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
