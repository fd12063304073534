/*
 * Adapts a target object to BoundsCallback. The target is cast to ItemLayout for child access and
 * sizes, and to ScrollTarget for scrolling. Child start and end include the decoration insets and
 * margins from ItemLayoutParams and are measured vertically.
 */
package app.util.lru;

import android.graphics.Rect;
import android.view.View;

import layout.BoundsCallback;
import layout.ItemLayout;
import layout.ItemLayoutParams;

import scroll.ScrollTarget;

public final class LayoutHelper implements BoundsCallback {
    /**
     * Cast on every call, so a target of the wrong type fails with ClassCastException only when a
     * method is used; the no-argument constructor leaves it null.
     */
    public Object target;

    public LayoutHelper(Object target) {
        this.target = target;
    }

    @Override // layout.BoundsCallback
    public View getChildAt(int index) {
        return ((ItemLayout) target).getChildAt(index);
    }

    @Override // layout.BoundsCallback
    public int getChildCount() {
        return ((ItemLayout) target).getChildCount();
    }

    public void scrollToPosition(int position, boolean scroll) {
        if (scroll) {
            ((ScrollTarget) target).scrollTo(position);
            return;
        }
        ((ScrollTarget) target).getClass();
    }

    @Override // layout.BoundsCallback
    public int getDecoratedStart(View childView) {
        ItemLayoutParams params = (ItemLayoutParams) childView.getLayoutParams();
        Rect insets = params.insets;
        // Start is the top edge minus the top inset and top margin: top 100, inset 8 and margin 4
        // give 88.
        int top = childView.getTop() - insets.top;
        return top - params.topMargin;
    }

    @Override // layout.BoundsCallback
    public int getDecoratedEnd(View childView) {
        ItemLayoutParams params = (ItemLayoutParams) childView.getLayoutParams();
        Rect insets = params.insets;
        // End is the bottom edge plus the bottom inset and bottom margin: bottom 300, inset 8 and
        // margin 4 give 312.
        int bottom = insets.bottom + childView.getBottom();
        return bottom + params.bottomMargin;
    }

    @Override // layout.BoundsCallback
    public int getEndAfterPadding() {
        ItemLayout target = (ItemLayout) this.target;
        // The stored height minus the bottom padding: height 800 with padding 16 gives 784.
        return target.height - target.getPaddingBottom();
    }

    public LayoutHelper() {}
}
