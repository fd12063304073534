package com.bumptech.glide;

import android.content.Context;

// Stand-in for the image loader's entry point: one instance for the process.
public final class c_2 {
    private static c_2 instance;
    public final i h = new i(this);

    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }
}
