package com.jalvitra.foodworld.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options type of the typed Glide API; GlideRequests stores default options as this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
