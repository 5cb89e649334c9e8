/*
 * One holder class serves two unrelated jobs, depending on what it holds. As a Play services
 * RemoteCall holding a k_2 value, accept writes that value into a parcel, sends it to the client's
 * binder, and completes the task. As a reflection Factory holding a ConcurrentHashMap (kind 2),
 * get reuses one instance per class through soft references, so the garbage collector may drop an
 * instance and a fresh one is built. getInstance lazily creates one shared instance holding a
 * PublishSubject.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;

import io.gsonfire.util.reflection.Factory;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import n3.k_2;

public final class ServiceInstanceCache implements RemoteCall, Factory {
    public static ServiceInstanceCache instance;
    public static ServiceInstanceCache otherInstance;
    public final Object cache;

    public ServiceInstanceCache(int kind) {
        if (kind != 2) {
            this.cache = PublishSubject.create();
        } else {
            this.cache = new ConcurrentHashMap();
        }
    }

    public static ServiceInstanceCache getInstance() {
        if (instance == null) {
            synchronized (ServiceInstanceCache.class) {
                if (instance == null) {
                    instance = new ServiceInstanceCache(0);
                }
            }
        }
        return instance;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            k_2 data = (k_2) this.cache;
            n3.b_2 client = (p3.d_2) obj;
            com.google.android.gms.tasks.d_2 completionSource = (com.google.android.gms.tasks.d_2) obj2;
            // The client's h() is cast to its proxy type, which supplies the interface token (c)
            // and the binder (b).
            v3.a_2 proxy = (p3.a_2) client.h();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.c);
            // Static read kept for its class-initialisation side effect.
            int ignored = v3.b_2.a;
            // Parcelable convention: a leading 0 marks a null value, and a 1 is followed by the
            // value's fields, so the receiver can tell the two apart.
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) returns without waiting, so
                // no reply parcel is used. The request parcel is recycled even if transact throws.
                proxy.b.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The task is completed with null right after sending, without any result from the
            // service.
            completionSource.b(null);
        } catch (Throwable throwable) {
            // Checked exceptions such as RemoteException from transact are rethrown unchanged
            // through sneakyThrow, even though accept does not declare them.
            throw sneakyThrow(throwable);
        }
    }

    public void sync() {
        synchronized (this.cache) {
            return;
        }
    }

    @Override
    public Object get(Class cls) {
        Object obj = this.cache;
        // An absent entry and a cleared soft reference both count as a miss.
        SoftReference softReference = (SoftReference) ((ConcurrentMap) obj).get(cls);
        if (softReference != null) {
            Object cached = softReference.get();
            if (cached != null) {
                return cached;
            }
        }
        try {
            // newInstance needs an accessible no-argument constructor, and its failures are
            // wrapped in RuntimeException. If two threads race, putIfAbsent keeps the first stored
            // reference, but each caller still gets the instance it built.
            Object newInstance = cls.newInstance();
            ((ConcurrentMap) obj).putIfAbsent(cls, new SoftReference(newInstance));
            return newInstance;
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public ServiceInstanceCache() {
        // This form holds a plain Object and builds a main-looper Handler whose callback receives
        // this instance; the handler is not kept.
        this.cache = new Object();
        new Handler(Looper.getMainLooper(), new com.google.android.material.snackbar.b_2(this));
    }

    public ServiceInstanceCache(k_2 data) {
        this.cache = data;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to an inferred T lets the original throwable escape unwrapped. The
        // declared return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
