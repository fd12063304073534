package z0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Stand-in for the support library's view holder: a the item view, q its RecyclerView, r its adapter.
public class q0_2 {
    public final View a;
    public RecyclerView q;
    public w r;

    public q0_2(View itemView) {
        this.a = itemView;
    }
}
