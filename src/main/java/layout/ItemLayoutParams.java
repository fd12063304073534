/*
 * Margin layout parameters plus an insets Rect. ItemLayout adds the insets to the top, left and
 * bottom margins.
 */
package layout;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect insets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
