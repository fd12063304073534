/*
 * Maps a selected category tab to a category fragment: positions 0 to 5 select All, Sports,
 * Bangla, Hindi, English and Cartoon. Each branch opens a transaction over the activity's fragment
 * manager, passes f a new fragment from MainActivity.createCategoryFragment, and calls b on the
 * transaction.
 */
package app.channels;

import androidx.fragment.app.a_2;
import androidx.fragment.app.g0_2;

import com.example.livetvpractice.MainActivity;

import tabs.CategoryTab;
import tabs.TabSelectionListener;

public final class CategorySelectListener implements TabSelectionListener {

    /**
     * Supplies the fragment manager for every transaction and the static factory for the
     * fragments.
     */
    public final MainActivity activity;

    @Override // tabs.TabSelectionListener
    public final void onCategorySelected(CategoryTab tab) {
        // Any position outside 0 to 5 matches no branch, so the current fragment is left
        // unchanged.
        int i = tab.position;
        MainActivity mainActivity = activity;
        // Each branch returns right after b, so exactly one fragment is created per selection; the
        // same steps repeat for each position, with only the category string differing.
        if (i == 0) {
            g0_2 manager = mainActivity.k();
            a_2 transaction = new a_2(manager);
            transaction.f(MainActivity.createCategoryFragment("All"));
            transaction.b();
            return;
        }
        if (i == 1) {
            g0_2 manager = mainActivity.k();
            a_2 transaction = new a_2(manager);
            transaction.f(MainActivity.createCategoryFragment("Sports"));
            transaction.b();
            return;
        }
        if (i == 2) {
            g0_2 manager = mainActivity.k();
            a_2 transaction = new a_2(manager);
            transaction.f(MainActivity.createCategoryFragment("Bangla"));
            transaction.b();
            return;
        }
        if (i == 3) {
            g0_2 manager = mainActivity.k();
            a_2 transaction = new a_2(manager);
            transaction.f(MainActivity.createCategoryFragment("Hindi"));
            transaction.b();
            return;
        }
        if (i == 4) {
            g0_2 manager = mainActivity.k();
            a_2 transaction = new a_2(manager);
            transaction.f(MainActivity.createCategoryFragment("English"));
            transaction.b();
            return;
        }
        if (i == 5) {
            g0_2 manager = mainActivity.k();
            a_2 transaction = new a_2(manager);
            transaction.f(MainActivity.createCategoryFragment("Cartoon"));
            transaction.b();
        }
    }

    /**
     * The activity is held for the listener's whole life, since every selection needs its fragment
     * manager.
     */
    public CategorySelectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
