/*
 * A Button whose constructors store the context, read the SkillAlphaTextStyle attributes when the
 * button comes from XML, and then set the Lato Light typeface held by SkillAlphaFont. Buttons,
 * edit texts and text views of this family all get the one Typeface object that SkillAlphaFont
 * loads on its first use.
 */
package com.renletia.nes.custom_font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.renletia.nes.R;

public class SkillAlphaButton extends Button {
    private Context mContext;

    public SkillAlphaButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SkillAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setAttributeSet(attrs);
        init();
    }

    public SkillAlphaButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setAttributeSet(attrs);
        init();
    }


    public SkillAlphaButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * SkillAlphaFont caches its typeface, so only the first view built anywhere reads the font
     * file.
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
