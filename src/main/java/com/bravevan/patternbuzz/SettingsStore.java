/*
 * Holds the sound, music, tutorial, stage and high score values in static fields, stored in that
 * order as the five lines of "settings". loadSettings fills every field and then advances stage.
 * saveSettings writes only when the score is not below highScore, while saveHighScore always
 * writes. loadHighScore reads only the fifth line. Each method ignores I/O and number errors,
 * keeps whatever it read before the failure, and closes its stream in finally.
 */
package com.bravevan.patternbuzz;

import com.game.engine.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Utility class for storing and retrieving the game settings and the
 * high score, kept line by line in the "settings" file.
 */
public final class SettingsStore {

    public static boolean soundOn = true;
    public static boolean musicOn = true;
    public static boolean tutorialPending = true;
    public static int stage;
    /**
     * After a failed load this is -1, which loadHighScore reports as 0.
     */
    public static int highScore;

    /**
     * Loads the settings from the "settings" file.
     *
     * @param saveFileHandle file access used to read the settings.
     */
    public static void loadSettings(FileIO saveFileHandle) {
        BufferedReader reader = null;
        // These defaults stay if the file or a number line fails. Boolean.parseBoolean on a
        // missing line gives false, and Integer.parseInt on one throws, so a short file leaves the
        // number fields at the values set here.
        stage = 0;
        highScore = -1;
        try {
            reader = new BufferedReader(new InputStreamReader(saveFileHandle.readFile("settings")));
            soundOn = Boolean.parseBoolean(reader.readLine());
            musicOn = Boolean.parseBoolean(reader.readLine());
            tutorialPending = Boolean.parseBoolean(reader.readLine());
            stage = Integer.parseInt(reader.readLine());
            highScore = Integer.parseInt(reader.readLine());
        } catch (IOException e) {
        } catch (NumberFormatException nfe) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        // stage goes up by one on every load until it passes 7: a missing file gives 1, a stored 7
        // loads as 8, and a stored 8 stays 8.
        if (stage <= 7) {
            stage++;
        }
    }

    /**
     * Saves the settings to the "settings" file if the given score is at
     * least the current high score.
     *
     * @param scoreFileHandle file access used to write the settings.
     * @param score           score that becomes the new high score.
     */
    public static void saveSettings(FileIO scoreFileHandle, int score) {
        // An equal score also writes, and after a failed load highScore is -1, so any score of -1
        // or more saves.
        if (score >= highScore) {
            highScore = score;
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new OutputStreamWriter(scoreFileHandle.writeFile("settings")));
                writer.write(Boolean.toString(soundOn));
                writer.write("\n");
                writer.write(Boolean.toString(musicOn));
                writer.write("\n");
                writer.write(Boolean.toString(tutorialPending));
                writer.write("\n");
                writer.write(Integer.toString(stage));
                writer.write("\n");
                // The last line has no trailing newline; readLine still returns it when the file
                // is read back.
                writer.write(Integer.toString(highScore));
            } catch (IOException e) {
            } finally {
                try {
                    if (writer != null)
                        writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    //retrieves the stored high score, 0 if there is none
    public static int loadHighScore(FileIO highFileHandle) {
        int score = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(highFileHandle.readFile("settings")));
            // The first four lines are skipped, so only the score is parsed and the static fields
            // stay unchanged.
            reader.readLine();
            reader.readLine();
            reader.readLine();
            reader.readLine();
            int savedScore = Integer.parseInt(reader.readLine());
            // A stored -1 means no score, which keeps the result at 0.
            if(savedScore!=-1){score=savedScore;}
        } catch (IOException e) {
        } catch (NumberFormatException nfe) {
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
            }
        }
        return score;
    }

    /**
     * Unlike saveSettings, this writes even when the score is lower than the stored one.
     */
    public static void saveHighScore(FileIO highscoreFileHandle, int score) {
        BufferedWriter writer = null;
        highScore = score;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(highscoreFileHandle.writeFile("settings")));
            writer.write(Boolean.toString(soundOn));
            writer.write("\n");
            writer.write(Boolean.toString(musicOn));
            writer.write("\n");
            writer.write(Boolean.toString(tutorialPending));
            writer.write("\n");
            writer.write(Integer.toString(stage));
            writer.write("\n");
            writer.write(Integer.toString(score));
        } catch (IOException e) {
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (IOException e) {
            }
        }
    }

}
