/*
 * Measures each child with the parent's own specs, then sizes itself from those specs alone, so
 * its own size does not follow its children.
 */
package layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Stacks its children from the top, each inside its margins and insets.
public class ItemLayout extends ViewGroup {
    public int height;

    public ItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        height = b - t;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child must carry ItemLayoutParams, or this cast throws ClassCastException.
            ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
            // Example: with a top padding of 8, a child with topMargin 4 and a measured height of
            // 20 spans 12 to 32. The next child starts after that child's insets.bottom and
            // bottomMargin.
            y += params.topMargin + params.insets.top;
            int x = getPaddingLeft() + params.leftMargin + params.insets.left;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + params.insets.bottom + params.bottomMargin;
        }
    }
}
