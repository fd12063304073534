package z0;

import android.view.ViewGroup;

// Stand-in for the support library's RecyclerView adapter: a tells the view that the data changed.
public abstract class w {
    public final Changes a = new Changes();

    public abstract int a();

    public abstract void b(q0_2 holder, int position);

    public abstract q0_2 c(ViewGroup parent);

    public static final class Changes {
        public Runnable observer;

        public void a() {
            if (observer != null) {
                observer.run();
            }
        }
    }
}
