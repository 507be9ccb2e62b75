package com.jalvitra.foodworld.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point of the typed Glide API for MyGlideModule. The casts hold because
 * com.bumptech.glide.GeneratedAppGlideModuleImpl makes Glide build every request manager as a
 * GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
