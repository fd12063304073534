package com.bumptech.glide;

import android.content.Context;

// Stand-in for the image loader's request manager of one context.
public final class p_2 {
    public final c_2 d;
    public final Context e;

    p_2(c_2 glide, Context context) {
        this.d = glide;
        this.e = context;
    }
}
