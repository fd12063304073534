package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import z0.q0_2;
import z0.w;

// Stand-in for the support library's RecyclerView: a grid with one child per adapter position.
public class RecyclerView extends GridLayout {
    private w adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(w adapter) {
        this.adapter = adapter;
        adapter.a.observer = this::rebuild;
        rebuild();
    }

    public w getAdapter() {
        return adapter;
    }

    public int D(q0_2 holder) {
        return holder.q == this ? indexOfChild(holder.a) : -1;
    }

    /**
     * Binds every position into a new holder on each change; RecyclerView itself binds only
     * visible rows and reuses holders.
     */
    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            q0_2 holder = adapter.c(this);
            holder.q = this;
            holder.r = adapter;
            adapter.b(holder, i);
            addView(holder.a);
        }
    }
}
