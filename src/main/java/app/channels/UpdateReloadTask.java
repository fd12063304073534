/*
 * Runnable that ends an update: it hides the given card, puts the update label back on the button,
 * and hands a new ChannelsFragment for the current category to a transaction built on the
 * activity's k() object.
 */
package app.channels;

import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.g0_2;

import com.example.livetvpractice.MainActivity;
import com.example.livetvpractice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class UpdateReloadTask implements Runnable {
    public final MainActivity activity;
    public final MaterialCardView dialog;
    public final MaterialButton button;

    public UpdateReloadTask(MainActivity activity, MaterialCardView dialog, MaterialButton button, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void run() {
        dialog.setVisibility(View.GONE);
        button.setText(R.string.update);
        // a new fragment for the category in view requests its list again
        g0_2 manager = activity.k();
        a_2 transaction = new a_2(manager);
        // The fragment in manager.shown must be a ChannelsFragment, or the cast throws
        // ClassCastException. Its selectedCategory carries over to the new fragment.
        transaction.f(MainActivity.createCategoryFragment(((ChannelsFragment) manager.shown).selectedCategory));
        transaction.b();
    }
}
