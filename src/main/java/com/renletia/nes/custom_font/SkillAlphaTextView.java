/*
 * A TextView that reads the SkillAlphaTextStyle attributes when it comes from XML and then sets
 * the shared Lato Light typeface from SkillAlphaFont. It keeps its context in a final field, which
 * each constructor assigns before any helper runs.
 */
package com.renletia.nes.custom_font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renletia.nes.R;

public class SkillAlphaTextView extends TextView {
    private final Context mContext;

    public SkillAlphaTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SkillAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setAttributeSet(attrs);
        init();
    }

    public SkillAlphaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setAttributeSet(attrs);
        init();
    }

    /**
     * Only the first SkillAlpha view created decodes the font file; later views reuse the cached
     * Typeface.
     */
    private void init() {
        SkillAlphaFont mSkillAlphaFont = SkillAlphaFont.getSkillAlphaFontInstance(mContext);
        setTypeface(mSkillAlphaFont.getSkillAlphaRegularTypeFace());
    }

    /**
     * This method reads mContext, so each constructor assigns that field before calling it.
     * recycle() sits in finally, so the TypedArray is handed back even if the read throws.
     */
    private void setAttributeSet(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.SkillAlphaTextStyle);
            try {
                a.getBoolean(0, true);
            } finally {
                a.recycle();
            }
        }
    }
}
