package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import p2.a_2;

// Stand-in for the image loader's request: fetches the model's URL off the main thread, decodes it
// and hands the bitmap to the target on the main thread.
public final class n_2 extends a_2 {
    public final i x;
    public final Class w;
    private Object model;

    public n_2(c_2 glide, p_2 manager, Class transcodeClass, Context context) {
        this.x = glide.h;
        this.w = transcodeClass;
    }

    public n_2 x(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Ignores options and caches nothing, and a failed fetch never reaches the target; Glide
     * applies the options, caches and reports failures to the target.
     */
    public void w(q2.a_2 target, a_2 options) {
        String url = String.valueOf(model);
        Handler main = new Handler(Looper.getMainLooper());
        x.c.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    main.post(() -> target.a(bitmap));
                }
            } catch (IOException e) {
                // the image view stays empty
            }
        });
    }
}
