/*
 * Reserves a gap of one dp, and at least one pixel, below every adapter item except the last. It
 * then paints a rectangle of that height under the bottom margin of each attached child but the
 * last, across the list's width inside its padding.
 */
package com.renletia.nes.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * A thin line under every row of a vertical list but the last. The colour may be given as a
 * colour string ("#RRGGBB"); an empty one keeps the default light grey.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = Color.parseColor("#DDDDDD");
    private final Paint paint = new Paint();
    private final int height;

    public RecyclerViewDivider(Context context) {
        this(context, "");
    }

    public RecyclerViewDivider(Context context, String color) {
        // A non-empty string must be a colour that Color.parseColor accepts; Color.parseColor
        // throws IllegalArgumentException otherwise.
        paint.setColor("".equals(color) ? DEFAULT_COLOR : Color.parseColor(color));
        // The cast truncates the pixel value of 1 dp, for example 0.75 to 0, so Math.max raises it
        // to one pixel.
        height = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position is compared with the adapter's item count, so only the adapter's last item
        // gets no gap.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops before the last attached child, which is the lowest row on screen.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
