/*
 * Routes Glide's network loads through OkHttp so that ProgressInterceptor can see them.
 * registerComponents maps every GlideUrl to an InputStream loaded by a client that carries the
 * interceptor, and applyOptions keeps Glide's defaults.
 */
package com.dalmelia.wsdk.tuku.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Makes Glide load through OkHttp with the ProgressInterceptor (declared in the manifest).
 */
public class ProgressGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        // Without this registration the interceptor never sees Glide's requests, and no listener
        // gets progress.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
