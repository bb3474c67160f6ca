/*
 * Reserves height px under every item in getItemOffsets and paints that strip in onDraw. onDraw
 * runs before the items are drawn, so both methods must use the same height.
 */
package com.lanvelix.middleschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvelix.middleschool.R;

/**
 * A divider of the given height (px) in the divider colour below each item.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public DividerDecoration(Context context, int height) {
        this.height = height;
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets a strip too, because the position is never checked.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are visited, so rows that are off screen are not painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the list's inner width, with padding excluded, from the child's bottom down by
            // height px, e.g. a child ending at 120 with height 2 fills 120 to 122.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
