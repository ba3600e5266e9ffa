/*
 * A lazily created shared holder for the Lato Light typeface, used by every SkillAlpha view. The
 * getter stores the context in a static field before building the instance, because the
 * constructor reads it from there.
 */
package com.renletia.nes.custom_font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

public class SkillAlphaFont {
    private static final String PATH_DEFAULT_FONT = "font/Lato-Light.ttf";
    private static Typeface mLightTypeFace;
    @SuppressLint("StaticFieldLeak")
    private static SkillAlphaFont mSkillAlphaFont = null;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    private SkillAlphaFont() {
        mLightTypeFace = Typeface.createFromAsset(mContext.getAssets(), PATH_DEFAULT_FONT);
    }

    /**
     * Every call overwrites the stored context, but the font is read from assets only while the
     * instance is still null.
     */
    public static SkillAlphaFont getSkillAlphaFontInstance(Context mContext) {
        SkillAlphaFont.mContext = mContext;

        if (mSkillAlphaFont == null) {
            mSkillAlphaFont = new SkillAlphaFont();
        }
        return mSkillAlphaFont;
    }

    public Typeface getSkillAlphaRegularTypeFace() {
        return mLightTypeFace;
    }
}
