/*
 * Checks that a LayoutHelper built over an ItemLayout reports the layout's children and their
 * vertical extents, including the end inside the padding, and passes scroll requests on to a
 * layout that implements ScrollTarget. Two equal children are measured and laid out at 200 by 300
 * before the helper is made, so every expected number comes from a finished layout pass.
 */
package app.util.lru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import layout.ItemLayout;
import layout.ItemLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scroll.ScrollTarget;

@RunWith(RobolectricTestRunner.class)
public class LayoutHelperTest {
    static class ScrollingLayout extends ItemLayout implements ScrollTarget {
        /**
         * Last position handed to scrollTo; -1 means no request has reached the layout.
         */
        int scrolledTo = -1;

        ScrollingLayout() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void scrollTo(int position) {
            scrolledTo = position;
        }
    }

    @Test
    public void answersTheLaidOutBoundsAndScrollsItsTarget() {
        ScrollingLayout layout = new ScrollingLayout();
        // Only the bottom padding matters to the asserted end: 300 - 10 = 290. The right padding
        // of 5 changes nothing checked here.
        layout.setPadding(0, 0, 5, 10);
        for (int i = 0; i < 2; i++) {
            // Each child spans 50 + 3 + 4 (margins) + 1 + 2 (insets) = 60, hence the expected
            // bounds 0 to 60 and 60 to 120.
            ItemLayoutParams params = new ItemLayoutParams(100, 50);
            params.setMargins(0, 3, 0, 4);
            params.insets.set(0, 1, 0, 2);
            layout.addView(new View(layout.getContext()), params);
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 300);
        LayoutHelper helper = new LayoutHelper(layout);
        assertEquals(2, helper.getChildCount());
        assertSame(layout.getChildAt(1), helper.getChildAt(1));
        assertEquals(0, helper.getDecoratedStart(helper.getChildAt(0)));
        assertEquals(60, helper.getDecoratedEnd(helper.getChildAt(0)));
        assertEquals(60, helper.getDecoratedStart(helper.getChildAt(1)));
        assertEquals(120, helper.getDecoratedEnd(helper.getChildAt(1)));
        assertEquals(290, helper.getEndAfterPadding());
        // Only the call with true is expected to reach scrollTo, so scrolledTo must still read 3
        // after the call with false.
        helper.scrollToPosition(3, true);
        helper.scrollToPosition(5, false);
        assertEquals(3, layout.scrolledTo);
    }
}
