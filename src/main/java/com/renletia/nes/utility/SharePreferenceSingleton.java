package com.renletia.nes.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one SharedPreferences store. Callers call setPref(context) and setEditor1() before
 * reading or writing; both keep their values for later callers that skip them.
 */
public class SharePreferenceSingleton {

    private static final String PREF_NAME = "SkillsAlphaPref";
    /**
     * Created when the class loads, so getSingletonInstance never returns null.
     */
    private static SharePreferenceSingleton singletonInstance = new SharePreferenceSingleton();
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private SharePreferenceSingleton() {
    }

    public static SharePreferenceSingleton getSingletonInstance() {
        return singletonInstance;
    }

    public void setPref(Context context) {
        // Uses the application context, so every caller's context opens the same file.
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setEditor1() {
        // Must follow setPref; it reads pref, which stays null until then.
        editor = pref.edit();
    }

    public boolean containsKey(String key) {
        return pref.contains(key);
    }

    /** A key never written reads as "". */
    public String getValueFromPrefString(String key) {
        return pref.getString(key, "");
    }

    /**
     * Needs setEditor1 first. commit writes before returning, so a read right after sees the
     * value.
     */
    public void setValueToPrefString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /** A key never written reads as false. */
    public boolean getValueFromPrefBoolean(String key) {
        return pref.getBoolean(key, false);
    }

    public void setValueToPrefBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /** A key never written reads as an empty set. */
    public Set<String> getValueFromPrefStringSet(String key) {
        // A key never written gets a new empty set each time.
        return pref.getStringSet(key, new HashSet<String>());
    }

    public void setValueToPrefStringSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
        editor.commit();
    }
}
