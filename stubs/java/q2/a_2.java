package q2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

// Stand-in for the image loader's ImageView target: 0 sets a bitmap, 1 a drawable.
public final class a_2 {
    public final ImageView view;
    public final int kind;

    public a_2(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void a(Bitmap bitmap) {
        if (kind == 0) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
