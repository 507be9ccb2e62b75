/*
 * Registers the app's Glide configuration: manifest module lookup is turned off and the disk cache
 * is placed in the app's internal cache directory with a fixed byte cap.
 */
package com.jalvitra.foodworld.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.jalvitra.foodworld.MyApplication;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    /**
     * Evaluated when the class is loaded, so MyApplication.mContext must already be set; the path
     * is a subfolder of the app-specific external Pictures directory.
     */
    public static final String GLIDE_CACHE = MyApplication.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/footworld" + "/imageCache";

    // 不需要解析AndroidManifest中的Glide标签了
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    /**
     * The size argument is a byte count; the cache evicts least recently used entries once it
     * passes that size.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        // 设置磁盘缓存(缓存在应用内部基本不需要申请权限)
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1895825408)); // 1808MB
    }

}
