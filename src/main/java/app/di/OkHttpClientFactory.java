/*
 * Builds a new OkHttpClient on every get with a three-second read timeout, leaving the builder's
 * other settings at their defaults; in the component only the web socket factory consumes it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    public final CoreModule module;

    public OkHttpClientFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNullFromProvides(new OkHttpClient.Builder()
                .readTimeout(3L, TimeUnit.SECONDS).build());
    }
}
