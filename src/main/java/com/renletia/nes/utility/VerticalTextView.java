package com.renletia.nes.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that reads bottom to top: it measures with width and height swapped and draws its
 * text turned by 90 degrees (used for the level label beside the skills-status graph).
 */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, so the text lays out along the height it is drawn
        // along.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the result back so the view takes the space the text fills once turned.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        // Set by hand because super.onDraw, which normally sets the colour, is not called.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();
        // Moves to the bottom-left corner first; the turn of -90 degrees then runs text upward
        // from there.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        // Applied after the turn, so the padding is in the text's turned axes.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
