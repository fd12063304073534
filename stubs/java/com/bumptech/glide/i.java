package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stand-in for the image loader's context: c runs the fetches, b gives a context its request manager.
public final class i {
    public final c_2 glide;
    public final ExecutorService c = Executors.newFixedThreadPool(2);

    i(c_2 glide) {
        this.glide = glide;
    }

    public p_2 b(Context context) {
        return new p_2(glide, context);
    }
}
