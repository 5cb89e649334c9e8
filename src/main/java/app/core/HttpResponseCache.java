/*
 * Implements OkHttp's internal cache interface over a disk-cache owner held in cache, and also
 * passes Play services connection callbacks through when cache holds a ConnectionCallbacks.
 * Entries are keyed by a string derived from the MD5 digest of the request URL. get rebuilds a
 * response from a stored snapshot, and put writes metadata for cacheable GET responses and returns
 * a sink for the body. update rewrites the metadata of an existing snapshot, and remove evicts the
 * entry. Most IO failures are swallowed and become a miss or an uncached response.
 */
package app.core;

import android.os.Bundle;

import androidx.emoji2.text.r_2;

import com.bumptech.glide.l;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.g0_2;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.InternalCache;
import okhttp3.l0;

public final class HttpResponseCache implements BaseGmsClient.BaseConnectionCallbacks, InternalCache {
    public static HttpResponseCache instance;
    public final Object cache;

    public HttpResponseCache(Object obj) {
        this.cache = obj;
    }

    @Override
    public final Response get(Request request) {
        okhttp3.h_2 httpCache = (okhttp3.h_2) this.cache;
        // Calling getClass() throws early if the cache owner is null, before any of its fields are
        // read.
        httpCache.getClass();
        String key = okio.h_2.f(request.a.i).e("MD5").h();
        Response response2 = null;
        qz.g_2 snapshot;
        try {
            // A missing entry and a read failure both count as a cache miss.
            snapshot = httpCache.s.e(key);
            if (snapshot == null) {
                return null;
            }
        } catch (IOException unused) {
            return null;
        }
        okhttp3.g_2 entry;
        Headers varyHeaders;
        String requestMethod;
        String url;
        try {
            // The first value in the snapshot is parsed as the entry's metadata. If parsing fails,
            // pz.c_2.d is given the snapshot and null is returned.
            entry = new okhttp3.g_2(snapshot.A[0]);
            varyHeaders = entry.b;
            requestMethod = entry.c;
            url = entry.a;
        } catch (IOException unused) {
            pz.c_2.d(snapshot);
            return null;
        }
        Headers responseHeaders = entry.g;
        String contentType = responseHeaders.c("Content-Type");
        String contentLength = responseHeaders.c("Content-Length");
        // The request is rebuilt from the stored URL, method and vary headers, so the cached
        // response carries the request that produced it, not the current one.
        g0_2 requestBuilder = new g0_2();
        requestBuilder.f(url);
        requestBuilder.c(requestMethod, null);
        requestBuilder.c = varyHeaders.e();
        Request cacheRequest = requestBuilder.a();
        l0 responseBuilder = new l0();
        responseBuilder.a = cacheRequest;
        responseBuilder.b = entry.d;
        responseBuilder.c = entry.e;
        responseBuilder.d = entry.f;
        responseBuilder.f = responseHeaders.e();
        // The body is read from the snapshot and carries the stored Content-Type and
        // Content-Length.
        responseBuilder.g = new okhttp3.f(snapshot, contentType, contentLength);
        responseBuilder.e = entry.h;
        responseBuilder.k = entry.i;
        responseBuilder.l = entry.j;
        Response cachedResponse = responseBuilder.a();
        Response response = null;
        // A hit needs the same URL and method. It also needs equal values, in the stored vary
        // headers and in the new request, for each name that sz.d_2.f returns for the cached
        // response. For example, an entry varying on Accept-Language that was stored for en misses
        // a request sending fr.
        if (url.equals(request.a.i) && requestMethod.equals(request.b)) {
            // Static read kept for its class-initialisation side effect.
            int ignored = sz.d_2.a;
            boolean varyMatches;
            Iterator it = sz.d_2.f(cachedResponse.Z).iterator();
            while (true) {
                if (!it.hasNext()) {
                    varyMatches = true;
                    break;
                }
                String name = (String) it.next();
                if (!Objects.equals(varyHeaders.j(name), request.c.j(name))) {
                    varyMatches = false;
                    break;
                }
            }
            if (varyMatches) {
                response = cachedResponse;
            }
        }
        // On any mismatch, the rebuilt body (f0) is passed to pz.c_2.d and null is returned; only
        // a full match is returned.
        if (response == null) {
            pz.c_2.d(cachedResponse.f0);
        } else {
            response2 = cachedResponse;
        }
        return response2;
    }

    @Override
    public final CacheRequest put(Response response) {
        okhttp3.h_2 httpCache = (okhttp3.h_2) this.cache;
        httpCache.getClass();
        String method = response.f.b;
        // Methods that g00.a_2.s flags remove the URL's entry through the same call remove() uses,
        // instead of storing anything; an error during that removal is ignored.
        boolean invalidatesCache = g00.a_2.s(method);
        r_2 cacheRequest = null;
        Request request = response.f;
        if (invalidatesCache) {
            try {
                httpCache.b(request);
            } catch (IOException ignored) {
            }
        } else if (method.equals("GET")) {
            // Static read kept for its class-initialisation side effect.
            int ignored = sz.d_2.a;
            // Only GET responses reach this point, and a vary list containing * prevents storing,
            // since no later request could be matched against it.
            if (!sz.d_2.f(response.Z).contains("*")) {
                okhttp3.g_2 entry = new okhttp3.g_2(response);
                l editor = null;
                try {
                    // A null editor leaves cacheRequest null, so the caller gets no body sink and
                    // the response is not cached.
                    editor = httpCache.s.d(-1L, okio.h_2.f(request.a.i).e("MD5").h());
                    if (editor != null) {
                        // Metadata is written first; the returned r_2 then receives the body
                        // through the same editor.
                        entry.c(editor);
                        cacheRequest = new r_2(httpCache, editor);
                    }
                } catch (IOException e) {
                    // If writing fails after an editor was opened, a() is called on it and any
                    // error from that call is ignored; the method then returns null.
                    if (editor != null) {
                        try {
                            // a() may throw IOException without declaring it.
                            if (false) {
                                throw (IOException) null;
                            }
                            editor.a();
                        } catch (IOException abortFailure) {
                        }
                    }
                }
            }
        }
        return cacheRequest;
    }

    /**
     * Connection callbacks pass straight through to the ConnectionCallbacks held in cache.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        ((ConnectionCallbacks) this.cache).onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ((ConnectionCallbacks) this.cache).onConnectionSuspended(cause);
    }

    /**
     * Unlike put, which ignores removal errors, this lets an IOException reach the caller.
     */
    @Override
    public final void remove(Request request) throws IOException {
        ((okhttp3.h_2) this.cache).b(request);
    }

    @Override
    public final void trackConditionalCacheHit() {
        okhttp3.h_2 httpCache = (okhttp3.h_2) this.cache;
        synchronized (httpCache) {
        }
    }

    @Override
    public final void trackResponse(qz.c_2 strategy) {
        okhttp3.h_2 httpCache = (okhttp3.h_2) this.cache;
        synchronized (httpCache) {
            if (strategy.a == null) {
                Response response = strategy.b;
            }
        }
    }

    @Override
    public final void update(Response response, Response response2) {
        okhttp3.h_2 httpCache = (okhttp3.h_2) this.cache;
        httpCache.getClass();
        // The metadata comes from the new response, but the editor is opened with the old
        // response's snapshot key and sequence number, so the edit targets that exact snapshot.
        okhttp3.g_2 entry = new okhttp3.g_2(response2);
        qz.g_2 snapshot = ((okhttp3.f) response.f0).f;
        l editor = null;
        try {
            String key = snapshot.f;
            long sequenceNumber = snapshot.s;
            // A null editor skips the update. Otherwise b() is called only after the metadata is
            // written, a() is called on the IOException path, and any error from a() is ignored.
            editor = snapshot.X.d(sequenceNumber, key);
            if (editor != null) {
                entry.c(editor);
                editor.b();
            }
        } catch (IOException unused) {
            if (editor != null) {
                try {
                    // a() may throw IOException without declaring it.
                    if (false) {
                        throw (IOException) null;
                    }
                    editor.a();
                } catch (IOException unused2) {
                }
            }
        }
    }

    public HttpResponseCache() {
        this.cache = PublishSubject.create();
    }
}
