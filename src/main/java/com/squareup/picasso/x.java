package com.squareup.picasso;

import androidx.annotation.NonNull;
import java.io.IOException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads the client's images through the app's OkHttp client. */
public class x implements Downloader {
    private final OkHttp3Downloader delegate;

    public x(OkHttpClient client) {
        this.delegate = new OkHttp3Downloader(client);
    }

    @NonNull
    @Override
    public Response load(@NonNull Request request) throws IOException {
        return delegate.load(request);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }
}
