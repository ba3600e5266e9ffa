/*
 * A TextView that applies the Lato light typeface from the app's assets in init(), which each of
 * the three constructors calls after super() so that views built in code and views inflated from
 * layouts look the same.
 */
package com.renletia.nes.custom_font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class LATO_LIGHT extends TextView {
    public LATO_LIGHT(Context context) {
        super(context);
        init();
    }

    public LATO_LIGHT(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LATO_LIGHT(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * This runs after super(), so getContext() is already set. If the font file is absent,
     * createFromAsset throws.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/Lato-Light.ttf");
        setTypeface(tf);
    }
}
