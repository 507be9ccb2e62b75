// Stand-in for ProgressManager (me.jessyan.progressmanager.ProgressManager), which is not served
// by the registry. Written from this app's callers only: it adds no progress tracking.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the builder back unchanged.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
