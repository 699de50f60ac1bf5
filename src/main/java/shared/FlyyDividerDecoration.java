/*
 * getItemOffsets reserves the drawable's intrinsic height below each row. onDraw paints the
 * drawable into that gap under each visible row except the last. Each divider spans the list's
 * width minus its padding and the inset.
 */
package shared;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the rows of a list, inset by the given pixels on both sides.
 */
public class FlyyDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int inset;

    public FlyyDividerDecoration(Context context, int drawableRes, int inset) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last included, gets this bottom space, though onDraw paints no divider
        // under the last.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // With 5 visible children it draws 4 dividers, under children 0 to 3; with one child or
        // none it draws nothing.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            int top = parent.getChildAt(i).getBottom();
            divider.setBounds(parent.getPaddingLeft() + inset, top,
                    parent.getWidth() - parent.getPaddingRight() - inset, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
