/*
 * Each board event becomes one static call with its own constant, and the constructor ignores the
 * screen it is given.
 */
package com.bravevan.patternbuzz;

import com.google.android.gms.a_2;

public class GameEvents {


    GameEvents(final PlayScreen s)
    {
    }

    public void onStepHit() {
        a_2.a(a_2.C);
    }

    public void onStepMiss() {
        a_2.a(a_2.D);
    }

    public void onLevelComplete(){
        a_2.a(a_2.E);
    }
    public void onLifeGained(){a_2.a(a_2.F);}
    public void onStreak(){
        a_2.a(a_2.G);
    }
    public void onSpecialHit(){
        a_2.a(a_2.H);
    }


}
