/*
 * Stores two app settings, an Arabic flag and a sound flag, as booleans in one private
 * SharedPreferences file, and writes each change synchronously with commit.
 */
package com.torlavex.yanglish.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    private final static String PREFNAME = "AppPreferences";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private final static String IS_ARABIC = "isArabic";
    private final static String HAS_SOUND = "hasSound";

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
        // One editor is created here and kept for the object's life, and both setters reuse it.
        editor = pref.edit();

    }

    public void setIsArabic(boolean trueFlase) {
        editor.putBoolean(IS_ARABIC, trueFlase);
        editor.commit();
    }

    public boolean isArabic() {
        // Returns false until setIsArabic has saved a value.
        return pref.getBoolean(IS_ARABIC, false);
    }

    public void setHasSound(boolean trueFlase) {
        editor.putBoolean(HAS_SOUND, trueFlase);
        editor.commit();
    }

    public boolean hasSound() {
        // Sound is on by default: true is returned while no value has been saved.
        return pref.getBoolean(HAS_SOUND, true);
    }
}
