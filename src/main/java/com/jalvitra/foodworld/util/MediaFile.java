/*
 * The three public checks share getExtension, which reduces a path to a lower-case extension and
 * looks it up in a fixed set. A path with no extension gives "", which no set holds, so all three
 * checks return false.
 */
package com.jalvitra.foodworld.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Decides a file's kind from the extension of its path or URL (case-insensitive; a ?query or
 * #fragment is ignored).
 */
public class MediaFile {
    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList("mp4", "m4v", "3gp", "3gpp", "mov", "avi", "mkv", "wmv", "flv", "webm", "ts"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList("mp3", "m4a", "wav", "amr", "aac", "ogg", "flac", "wma"));

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(getExtension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(getExtension(path));
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(getExtension(path));
    }

    private static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        // A '#' ends the name only when it comes before any '?'.
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String name = path.substring(0, end);
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder or host, as in "/dir.v2/file", so that
        // path has no extension.
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
