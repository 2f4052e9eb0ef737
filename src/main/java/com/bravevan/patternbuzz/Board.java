/*
 * Builds one level's pads and bars, then moves the player up through them each frame and scores
 * the pads against a hit box that follows the touch point. generateLevel picks a layout from the
 * static PlayScreen.level: level 0 gets a fixed tutorial layout, and higher levels get random pads
 * with bars of patterned pads placed among them. update moves tapped pads and drops pads the
 * player has passed, charging a life for each untapped one. It then turns overlaps with the touch
 * box into hits, misses, streaks and lives, reported through GameEvents, and sets gameState. On
 * level 0 the player only advances once every pad and bar below it is dealt with.
 */
package com.bravevan.patternbuzz;

import com.game.engine.framework.math.Rectangle;
import com.game.engine.framework.math.Vector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Builds a level's pads and bars, advances the player and scores pads against a hit box that
 * follows the touch point.
 */
public final class Board {
    private static final Vector gravity = new Vector(0, -17);
    /**
     * Static, so every Board shares it, and each generateLevel overwrites it: 96 on level 0, and
     * 84, 156 or 480 on other levels. update ends the level when the player's y reaches it.
     */
    private static float levelHeight = 360;
    public final List<BeatPad> steps = new ArrayList<>();
    public final List<Bar> bars = new ArrayList<>();
    public final Player player = new Player(0,0);
    public int hits;
    /**
     * Stays 0 while playing. update sets it to 1 when the player reaches levelHeight and to 2 when
     * lives reach 0; the lives check runs second, so it wins if both happen in one frame.
     */
    public int gameState;
    private BeatPad currentStep;
    private Bar currentBar;
    private int count;
    /**
     * count and index are fields shared as loop counters by generateLevel and by every loop in
     * update, so no loop may call another that uses them.
     */
    private int index;
    /**
     * lives is kept between 0 and 5, and streak goes back to 0 on the 50th straight hit. On levels
     * 0 and below, pending is 1 while the player is being held in place.
     */
    int lives, streak, pending;
    /**
     * waitTimer measures how long the tutorial player has been held; nearestDistance is the
     * running minimum in the bar-speed search above level 5.
     */
    private float waitTimer, nearestDistance;
    private Rectangle hitBox;
    private int comboCount;
    /**
     * fallSkip lets the extra hold above y 75 happen once; fastMode set to 1 gives each bar a
     * random length of 4 to 6.
     */
    private int fallSkip, fastMode;
    private GameEvents listener;
    private Random random;

    /**
     * generateLevel runs before the counters below are set, so the values assigned here replace
     * any the layout set, pending included. hitBox is 1.2 square, and update moves its lower-left
     * corner each frame.
     */
    public Board(final GameEvents listener) {
        this.listener = listener;
        this.random = new Random();
        generateLevel();
        hits = 0;
        gameState = 0;
        lives = 1;
        streak = 0;
        pending = 0;
        waitTimer = 0.0f;
        comboCount = 0;
        fallSkip = 0;
        fastMode = 0;
        hitBox = new Rectangle(0.5f, 0.5f, 1.2f, 1.2f);
    }

    private void generateLevel() {

        // Tutorial: seven pads of types 1 to 7 in order, 2.4 apart from y 4 to 18.4, switching
        // between x 2 and x 6.
        if (PlayScreen.level == 0) {
            Board.levelHeight = 96;
            player.position.y = 4;
            pending = 1;
            currentStep = new BeatPad(2 ,4,1);
            steps.add(currentStep);
            currentStep = new BeatPad(6 ,6.4f,2);
            steps.add(currentStep);
            currentStep = new BeatPad(2 ,8.8f,3);
            steps.add(currentStep);
            currentStep = new BeatPad(6 ,11.200001f,4);
            steps.add(currentStep);
            currentStep = new BeatPad(2 ,13.6f,5);
            steps.add(currentStep);
            currentStep = new BeatPad(6 ,16f,6);
            steps.add(currentStep);
            currentStep = new BeatPad(2 ,18.4f,7);
            steps.add(currentStep);
            currentBar = new Bar(2, 26.8f, 4,0,1);
            bars.add(currentBar);
            // Bar pads start 8 above the bar. patternLength is the bar's pattern length, the combo
            // length that fires onStreak.
            float y = 34.8f;
            int side=6;
            for (index = 0; index < 4; ++index) {
                currentStep = new BeatPad(side, y, currentBar.pattern[index]);
                currentStep.patternLength = 4;
                steps.add(currentStep);
                y += 2.4f;
                if (side == 2)
                    side = 6;
                else
                    side = 2;
            }
            // After the four pads above, y is 44.4, so this bar sits at 50.4, and y += 14 starts
            // its pads at 58.4, again 8 above the bar.
            currentBar = new Bar(2, y + 6, 4,1,1);
            bars.add(currentBar);
            y += 14f;
            // Rotated bar: pads follow the pattern from split to the end, then from 0 up to split.
            // A split of 1 gives indices 1, 2, 3, 0.
            for (index = currentBar.split; index < 4; ++index) {
                currentStep = new BeatPad(side, y, currentBar.pattern[index]);
                currentStep.patternLength = 4;
                steps.add(currentStep);
                y += 2.4f;
                if (side == 2)
                    side = 6;
                else
                    side = 2;
            }
            for (index = 0; index < currentBar.split; ++index) {
                currentStep = new BeatPad(side, y, currentBar.pattern[index]);
                currentStep.patternLength = 4;
                steps.add(currentStep);
                y += 2.4f;
                if (side == 2)
                    side = 6;
                else
                    side = 2;
            }
        }

        else {
            // length is the pad count per bar: 4, then 5 above level 3 and 6 above level 4. The
            // height is 84 for levels up to 2, 156 up to 5, and 480 beyond that.
            int length = 4;
            int side = 6;
            if (PlayScreen.level <= 2)
                Board.levelHeight = 84;
            else if (PlayScreen.level <= 5)
                Board.levelHeight = 156;
            else
                Board.levelHeight = 480;

            int rotate = 0;
            if (PlayScreen.level > 1)
                rotate = 1;
            if (PlayScreen.level > 3)
                length = 5;
            if (PlayScreen.level > 4)
                length = 6;
            if (PlayScreen.level > 5)
                fastMode = 1;

            float y=4f;

            if(PlayScreen.level==1){

                // Only on level 1: a high score above 150 starts the player at 5, and one from 101
                // to 150 starts it at 4.5; other scores leave the velocity as it is.
                if (SettingsStore.highScore < 30) { y = 4f; side=6; }
                else if (SettingsStore.highScore > 150) { y = 4f; side=6;  player.velocity.y = 5f; }
                else if (SettingsStore.highScore > 100) { y = 4f; side=6;  player.velocity.y = 4.5f; }

            }

            // Pads stop 4 short of the top. nextInt(8)+1 gives 1 to 8, and 8 is clamped to 7, so
            // type 7 comes up with odds 2 in 8.
            while (y < Board.levelHeight-4) {
                int type = random.nextInt(8) + 1;

                if (side == 2)
                    side = 6;
                else
                    side = 2;
                if (type >= 8)
                    type = 7;
                currentStep = new BeatPad(side, y, type);
                steps.add(currentStep);

                // For example, the first pad at y 4 gives 4 % 50 = 4, so a bar follows at 10 and
                // its pads start at 16, as long as 29 is below levelHeight - 4.
                if ((y%50)>0 && (y%50)<5 && y+25 < Board.levelHeight-4) {//a bar roughly every 50 units, not too close to the end
                    if(fastMode == 1)
                        length = random.nextInt(3) + 4;

                    // From level 2 the rotation alternates per bar; rotate starts at 1, so the
                    // first bar is unrotated.
                    if (PlayScreen.level > 1) {
                        if (rotate == 1)
                            rotate = 0;
                        else
                            rotate = 1;
                    }

                    // Six-pad bars get 1.4 as the first Bar argument instead of 2; fastMode never
                    // makes a length above 6.
                    if (length <= 5)
                        currentBar = new Bar(2, y+6, length,rotate,0);
                    else if (length == 6)
                        currentBar = new Bar(1.4f,y+6, length,rotate,0);
                    else
                        currentBar = new Bar(0.9f, y+6, length,rotate,0);

                    this.bars.add(currentBar);
                    // The bar sits 6 above the pad just placed, and its pads start 6 above the
                    // bar.
                    y = y + 12;
                    if (rotate == 0) {
                        for (index = 0; index < length; ++index) {
                            currentStep = new BeatPad(side, y, currentBar.pattern[index]);
                            currentStep.patternLength = length;
                            steps.add(currentStep);
                            y += 2.4f;
                            if (side == 2)
                                side = 6;
                            else
                                side = 2;
                        }
                    } else {
                        for (index = currentBar.split; index < length; ++index) {
                            currentStep = new BeatPad(side, y, currentBar.pattern[index]);
                            currentStep.patternLength = length;
                            steps.add(currentStep);
                            y += 2.4f;
                            if (side == 2)
                                side = 6;
                            else
                                side = 2;
                        }
                        for (index = 0; index < currentBar.split; ++index) {
                            currentStep = new BeatPad(side, y, currentBar.pattern[index]);
                            currentStep.patternLength = length;
                            steps.add(currentStep);
                            y += 2.4f;
                            if (side == 2)
                                side = 6;
                            else
                                side = 2;
                        }
                    }
                }else{
                    y = y+2.4f;
                }
            }
        }
    }

    /**
     * A hitType of 0 skips all hit tests, and 1 skips scoring. A hitType of -1 counts overlapping
     * frames on types 1 and 2; any other value is compared with the type of pads 3 to 7.
     */
    public final void update(final float deltaTime, final int hitType, final Vector touchPoint) {
        count = steps.size();

        // The hit box is 1.2 square and centred on the touch point.
        hitBox.lowerLeft.x = touchPoint.x - .6f;
        hitBox.lowerLeft.y = touchPoint.y - .6f;


        /********* evaluate steps *********/


        for (index = 0; index < count; index++) {
            currentStep = steps.get(index);


            //move steps that have already been tapped
            if(currentStep.scored  ==1) {
                // Tapped pads fly off by type: 3 up, 4 down, 5 left, 6 right. Types 1, 2 and 7
                // stay put.
                if (currentStep.type == 3) {
                    // Each move recomputes the bounds as the position less 0.6 on each axis, so
                    // the bounds stay centred on the moved pad.
                    currentStep.position.add(0, currentStep.velocity.y * deltaTime);
                    currentStep.bounds.lowerLeft.set(currentStep.position).sub(0.6f, 0.6f);
                }
                if (currentStep.type == 4) {
                    currentStep.position.add(0, -1 * currentStep.velocity.y * deltaTime);
                    currentStep.bounds.lowerLeft.set(currentStep.position).sub(0.6f, 0.6f);
                }
                if (currentStep.type == 5) {
                    currentStep.position.add(-1 * currentStep.velocity.x * deltaTime, 0);
                    currentStep.bounds.lowerLeft.set(currentStep.position).sub(0.6f, 0.6f);
                }
                if (currentStep.type == 6) {
                    currentStep.position.add(currentStep.velocity.x * deltaTime, 0);
                    currentStep.bounds.lowerLeft.set(currentStep.position).sub(0.6f, 0.6f);
                }
            }

            currentStep.elapsed += deltaTime;

            /****MISSED  ****/

            //remove step once it's off screen
            if (player.position.y > currentStep.position.y + 6) {

                //an untapped step that isn't special was missed
                if (currentStep.type != 7&&currentStep.scored  !=1) {

                    streak = 0;
                    lives= lives -1;
                    if (lives < 0)
                        lives = 0;
                    if (currentStep.patternLength != 0)
                        comboCount = 0;
                }

                // Stepping index back keeps the pad that slides into this slot from being skipped,
                // and count is refreshed to match the shorter list.
                steps.remove(index--);
                count = steps.size();
            }

            /****HIT ****/
            else if (hitType != 0) {
                boolean heightOverlap = false;
                boolean widthOverlap = false;
                //if step is within sweeping detector bounds

                if (currentStep.bounds.lowerLeft.x < hitBox.lowerLeft.x + hitBox.width
                        && currentStep.bounds.lowerLeft.x + currentStep.bounds.width > hitBox.lowerLeft.x)
                    widthOverlap = true;

                // Both overlap tests use strict comparisons, so a box that only touches an edge
                // does not count.
                if (currentStep.bounds.lowerLeft.y < hitBox.lowerLeft.y + hitBox.height
                        && currentStep.bounds.lowerLeft.y + currentStep.bounds.height > hitBox.lowerLeft.y)
                    heightOverlap = true;

                //need to know which way you're getting hit and by what type
                if (heightOverlap && widthOverlap && hitType != 1) {
                    // With hitType -1, types 1 and 2 count overlapping frames. Any other value of 2
                    // or more is taken as the type tried for types above 2.
                    if (hitType == -1 && currentStep.type <= 2) {
                        // Type 1 scores on its first overlapping frame. On type 2, the first frame
                        // leaves hitCount at 1, which falls through to onSpecialHit with no
                        // penalty, and the second frame scores.
                        ++currentStep.hitCount;
                    } else if (currentStep.type > 2) {
                        // Example: a hitType of 4 on a type 4 pad scores, while a hitType of 3 on
                        // it costs a life.
                        currentStep.hitCount = hitType;
                    }

                    //hits
                    if (currentStep.hitCount == currentStep.type && currentStep.type != 7) {
                        ++streak;
                        // Every 50th straight hit gives a life. At the cap of 5 the life is
                        // dropped and onLifeGained is not sent.
                        if (streak == 50) {
                            streak = 0;
                            ++lives;
                            if (lives > 5)
                                lives = 5;
                            else
                                listener.onLifeGained();
                        }
                        // comboCount counts straight bar-pad hits and resets on a non-bar hit.
                        // Reaching the bar's pattern length fires onStreak.
                        if (currentStep.patternLength != 0)
                            comboCount++;
                        else
                            comboCount = 0;
                        // A bar pad has patternLength 4 to 6, so that many straight bar-pad hits
                        // send onStreak. The non-zero check stops ordinary pads, where both values
                        // are 0, from firing it.
                        if (comboCount == currentStep.patternLength && comboCount != 0) {
                            listener.onStreak();
                            comboCount = 0;
                        }

                        listener.onStepHit();
                        currentStep.scored = 1;
                        ++hits;

                    }
                    //misses
                    else if (currentStep.type != 7) {//not on special step

                        //a miss resets the streak and costs a life
                        if (currentStep.hitCount == -1) {
                            streak = 0;
                            lives  = lives - 1;
                            if (lives < 0)
                                lives = 0;
                        } else if ((currentStep.hitCount != currentStep.type) && currentStep.type != 2) {
                            streak = 0;
                            lives = lives - 1;
                            if (lives < 0)
                                lives = 0;
                        } else if (((currentStep.hitCount > currentStep.type) || hitType > 1) && currentStep.type == 2) {
                            streak = 0;
                            lives = lives - 1;
                            if (lives < 0)
                                lives = 0;
                        }

                        if(currentStep.hitCount==1&&currentStep.type==2)
                            listener.onSpecialHit();
                        else
                            listener.onStepMiss();

                    } else if (currentStep.type == 7) {//special step
                        // Touching a type 7 pad costs no life, but it breaks the streak and takes
                        // back one hit, never going below 0.
                        streak = 0;
                        listener.onStepMiss();
                        --hits;
                        if (hits < 0)
                            hits = 0;

                    }
                }
            }


        }

        if (player.position.y >= Board.levelHeight) {
            listener.onLevelComplete();
            gameState = 1;
        }

        if (lives == 0) {
            gameState = 2;
        }


        // On levels 0 and below the player is held while any untapped pad that is not type 7 sits
        // at or below it. The first held frame resets that pad's elapsed time and starts waitTimer
        // at 1.
        if (PlayScreen.level <= 0)//don't want tutorial levels falling until they say so
        {
            count = steps.size();
            pending = 0;
            for (index = 0; index < count; index++) {
                currentStep = steps.get(index);

                if (
                        currentStep.scored != 1
                                && currentStep.type != 7
                                && currentStep.position.y <= player.position.y) {
                    pending = 1;
                    if (waitTimer == 0f) {
                        currentStep.elapsed = 0;
                        waitTimer = 1.0f;
                    }
                }
            }


            if (pending == 0) {
                count = bars.size();
                pending = 0;
                for (index = 0; index < count; index++) {
                    currentBar = bars.get(index);

                    // This reads as (waitTimer > 2 && touch) || already cleared, so a bar that has
                    // been reached clears on a touch once waitTimer passes 2 and then stays
                    // cleared.
                    if (waitTimer > 2 && hitType != 0 || currentBar.cleared==1) {
                        if (currentBar.position.y <= player.position.y)
                            currentBar.cleared=1;
                    } else {
                        if (currentBar.position.y <= player.position.y) {
                            pending = 1;
                        }
                    }
                }
                if (pending == 0) {
                    // Above y 75 there is one more hold. It ends on a touch after waitTimer passes
                    // 2, and fallSkip keeps it from coming back; returning skips the player's move
                    // this frame.
                    if (player.position.y > 75 && fallSkip == 0) {
                        pending = 1;
                        if (hitType != 0 && waitTimer > 2) {

                            fallSkip = 1;
                            pending = 0;
                        }
                        if (pending == 1)
                            waitTimer = waitTimer + deltaTime;
                        return;
                    }
                    // Nothing is holding the player, so it advances and the hold timer starts
                    // again from 0.
                    player.update(deltaTime);
                    waitTimer = 0;
                }else{waitTimer = waitTimer + deltaTime;}
            }
        }

        else{
            if (PlayScreen.level > 5)
            {
                count = bars.size();
                nearestDistance = 10000;

                // Above level 5, speed follows the bar with the smallest signed distance among
                // bars no more than 15 below: 4 pads give 6.5, 5 give 5.75 and 6 give 5. A bar 10
                // behind therefore beats one 5 ahead.
                for (index = 0; index < count; index++) {
                    currentBar = bars.get(index);


                    // Above level 5, speed follows the lowest bar from 15 below upward: 4 pads
                    // give 6.5, 5 pads 5.75, 6 pads 5. Distance is signed, so a bar 10 behind
                    // beats one 5 ahead.
                    if (currentBar.position.y > player.position.y- 15 &&
                            currentBar.position.y - player.position.y < nearestDistance) {
                        nearestDistance = currentBar.position.y - player.position.y;

                        if (currentBar.pattern.length == 4)
                            player.velocity.y=6.5f;
                        else if(currentBar.pattern.length == 5)
                            player.velocity.y=5.75f;
                        else if(currentBar.pattern.length == 6)
                            player.velocity.y=5f;
                    }
                }
            }
            player.update(deltaTime);
        }
    }

}
