package com.renletia.nes.custom_font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that always draws its text in the bundled Lato regular face, whichever constructor is
 * used.
 */
public class LATO_REGULAR extends TextView {
    /**
     * Calls init after super returns, so the regular face replaces any typeface the XML attributes
     * set.
     */
    public LATO_REGULAR(Context context) {
        super(context);
        init();
    }

    public LATO_REGULAR(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LATO_REGULAR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each call loads the font file from assets again.
     */
    public void init() {
        // The asset path must match the file name under assets exactly, case included.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/Lato-Regular.ttf");
        setTypeface(tf);
    }
}
