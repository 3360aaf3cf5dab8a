/*
 * Draws a vertical divider to the right of every item but the last in a horizontal RecyclerView.
 * getItemOffsets reserves mSize pixels on the right, and onDraw paints that gap from the parent's
 * top to its bottom, less padding and margins. Colour, size and margins are set through Builder.
 */
package com.alsavo.baseui.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private int mSize;
    private int mMarginTop, mMarginBottom;

    /**
     * Uses the state's item count, so the last adapter position gets no divider; with 5 items,
     * positions 0–3 get one.
     */
    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        return parent.getChildAdapterPosition(view) < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, hasDivider(view, parent, state) ? mSize : 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent, state)) {
                // The divider starts after the child's right margin, so it fills exactly the
                // reserved offset.
                int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
                // For example, a parent height of 200 with no padding and margins 10/10 draws from
                // y 10 to 190.
                c.drawRect(left, parent.getPaddingTop() + mMarginTop, left + mSize,
                        parent.getHeight() - parent.getPaddingBottom() - mMarginBottom, mPaint);
            }
        }
    }

    /**
     * The builder changes one instance and build returns that same object, so setters called after
     * build still affect it.
     */
    public static class Builder {
        private final VerticalDividerItemDecoration mDecoration = new VerticalDividerItemDecoration();

        public Builder(Context context) {
        }

        public Builder color(int color) {
            mDecoration.mPaint.setColor(color);
            return this;
        }

        public Builder size(int size) {
            mDecoration.mSize = size;
            return this;
        }

        public Builder margin(int top, int bottom) {
            mDecoration.mMarginTop = top;
            mDecoration.mMarginBottom = bottom;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return mDecoration;
        }
    }
}
