/*
 * Configures Glide for the whole app. Glide calls applyOptions to set the bitmap pool, the memory
 * cache and the default options for every request, and it calls registerComponents so that URL
 * images are fetched through Volley. The @GlideModule annotation on an AppGlideModule lets Glide's
 * annotation processor find this class.
 */
package com.dravitec.supplyapply.stuff;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

@GlideModule
public class SAGlideModule extends AppGlideModule  {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Bitmap pool of 50MB
        builder.setBitmapPool(new LruBitmapPool(50*1024*1024));
        // The memory cache is sized to hold two screens' worth of bitmaps at the device's
        // resolution.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2)
                .build();
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
        builder.setDefaultRequestOptions(requestOptions());
    }
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace, rather than append, makes Volley the only loader for GlideUrl to InputStream.
        registry.replace(GlideUrl.class, InputStream.class,
                new VolleyUrlLoader.Factory(context));
    }

    private static RequestOptions requestOptions() {
        // The signature changes once a day, so cached images are refreshed daily
        return new RequestOptions()
                .signature(new ObjectKey(System.currentTimeMillis()/(24 * 60 * 60 * 1000)))
                .encodeFormat(Bitmap.CompressFormat.PNG).encodeQuality(100)
                .format(DecodeFormat.PREFER_ARGB_8888).skipMemoryCache(false);

    }
}
