/*
 * Wraps one private SharedPreferences file, named by prefsName, behind static getters and setters.
 * Getters return a fixed default when a key is missing (false, 0, "" or the caller's value), and
 * each setter commits one value at once. It also holds a few app-wide static flags.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

        public static String defaultLanguage = "en";
        public static String onValue = "on";

        public static String answerSoundKey = "on1";

        public static boolean splshAdisCalled = true;
        public static boolean soundEnabled = true;
        public static boolean answerSoundEnabled = true;

        /**
         * Every accessor opens the file through getPrefs with this name. Changing it reads and
         * writes a different file, where earlier saved progress is not found.
         */
        public static String prefsName = "math_games";


        /**
         * Lets callers tell an absent key from a stored false, which getBooleanPreference cannot
         * do.
         */
        public static boolean hasPreference(Context context, String key) {
            SharedPreferences sharedPreferences = getPrefs(context);
            return sharedPreferences.contains(key);
        }

        public static boolean getBooleanPreference(Context context, String key) {
            SharedPreferences sharedPreferences = getPrefs(context);
            return sharedPreferences.getBoolean(key, false);
        }

        /**
         * A missing int reads as 0, which lets a first level completion pass the unlock checks.
         */
        public static int getIntPreference(Context context, String key) {
            SharedPreferences sharedPreferences = getPrefs(context);
            return sharedPreferences.getInt(key, 0);
        }

        /**
         * Same lookup, but with a caller-chosen default for a missing key.
         */
        public static int getIntPreferenceOr(Context context, String key, int orValue) {
            SharedPreferences sharedPreferences = getPrefs(context);
            return sharedPreferences.getInt(key, orValue);
        }

        private static SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        /**
         * A missing string reads as "", which the point total treats as no total yet.
         */
        public static String getStringPreference(Context context, String key) {
            SharedPreferences sharedPreferences = getPrefs(context);
            return sharedPreferences.getString(key, "");
        }

        public static void putIntPreference(Context context, String key, int value) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            // commit writes synchronously before returning, so a value saved in a click handler
            // can be read back right after.
            editor.putInt(key, value).commit();
        }

        public static void putStringPreference(Context context, String key, String value) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putString(key, value).commit();
        }

        public static void putBooleanPreference(Context context, String key, boolean value) {

            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putBoolean(key, value).commit();
        }
}
