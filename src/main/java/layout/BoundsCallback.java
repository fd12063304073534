/*
 * Gives access to a parent's children, their decorated start and end, and the end bound after
 * padding.
 */
package layout;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getChildCount();

    int getDecoratedStart(View child);

    int getDecoratedEnd(View child);

    int getEndAfterPadding();
}
