/*
 * Adapts calls for methods whose declared return type is CompletableFuture. The method a inspects
 * that type and picks an adapter: a_2 when the future's value type is anything but n_2, and c_3
 * when it is n_2 of some type. Each adapter creates a b_2 future around the call and registers a
 * callback on the call that writes into that same future. It then returns the future, so results
 * and cancellation meet in one object.
 */
package external.sdk.pendo.io.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
final class c_2 extends external.sdk.pendo.io.retrofit2.b_2.a_2 {
    static final external.sdk.pendo.io.retrofit2.b_2.a_2 a = new c_2();

    public c_2() {
    }

    @IgnoreJRERequirement
    public static final class b_2<T> extends CompletableFuture<T> {
        private final sdk.pendo.io.m6.a_2<?> f;

        public b_2(sdk.pendo.io.m6.a_2<?> call) {
            this.f = call;
        }

        /**
         * Only cancel(true) reaches the call: f.cancel() runs first, then the future itself is
         * cancelled. cancel(false) doesn't touch the call.
         */
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            if (mayInterruptIfRunning) {
                this.f.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * Example: CompletableFuture<Foo> yields a_2 with Foo, and CompletableFuture<n_2<Foo>> yields
     * c_3 with Foo. A raw CompletableFuture, or a raw n_2 value type, throws
     * IllegalStateException. Any other return type gets null.
     */
    @Override
    @Nullable
    public external.sdk.pendo.io.retrofit2.b_2<?, ?> a(Type returnType, Annotation[] annotations, o_2 retrofit) {
        if (external.sdk.pendo.io.retrofit2.b_2.a_2.a(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        Type valueType = external.sdk.pendo.io.retrofit2.b_2.a_2.a(0, (ParameterizedType) returnType);
        if (external.sdk.pendo.io.retrofit2.b_2.a_2.a(valueType) != n_2.class) {
            return new a_2<>(valueType);
        }
        if (valueType instanceof ParameterizedType) {
            return new c_3<>(external.sdk.pendo.io.retrofit2.b_2.a_2.a(0, (ParameterizedType) valueType));
        }
        throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
    }

    @IgnoreJRERequirement
    public static final class a_2<R> implements external.sdk.pendo.io.retrofit2.b_2<R, CompletableFuture<R>> {
        private final Type a;

        @IgnoreJRERequirement
        public class a_3 implements sdk.pendo.io.m6.b_2<R> {
            private final CompletableFuture<R> f;

            public a_3(CompletableFuture<R> future) {
                this.f = future;
            }

            @Override
            public void a(sdk.pendo.io.m6.a_2<R> call, n_2<R> response) {
                // d() chooses the path: when it is true, helper q gets the future and
                // response.a(); otherwise helper s gets the future and an m6.c_2 built from the
                // response.
                if (response.d()) {
                    com.google.android.material.timepicker.a_2.q(f, response.a());
                } else {
                    com.google.android.material.timepicker.a_2.s(f, new sdk.pendo.io.m6.c_2(response));
                }
            }

            /**
             * Throwables reported by the call go to helper r with the same future.
             */
            @Override
            public void a(sdk.pendo.io.m6.a_2<R> call, Throwable t) {
                com.google.android.material.timepicker.a_2.r(f, t);
            }
        }

        public a_2(Type responseType) {
            this.a = responseType;
        }

        @Override
        public Type a() {
            return this.a;
        }

        @Override
        public CompletableFuture<R> a(sdk.pendo.io.m6.a_2<R> call) {
            // The future is built from the call so that cancel(true) can reach it. It is handed to
            // the callback before it is returned, so the caller holds the object the callback
            // writes into.
            CompletableFuture<R> future = new b_2<>(call);
            call.a(new a_3(future));
            return future;
        }
    }

    @IgnoreJRERequirement
    public static final class c_3<R> implements external.sdk.pendo.io.retrofit2.b_2<R, CompletableFuture<n_2<R>>> {
        private final Type a;

        @IgnoreJRERequirement
        public class a_2 implements sdk.pendo.io.m6.b_2<R> {
            private final CompletableFuture<n_2<R>> f;

            public a_2(CompletableFuture<n_2<R>> future) {
                this.f = future;
            }

            /**
             * Unlike a_3, this passes the whole response to q whatever d() returns, leaving
             * callers to inspect the n_2 themselves.
             */
            @Override
            public void a(sdk.pendo.io.m6.a_2<R> call, n_2<R> response) {
                com.google.android.material.timepicker.a_2.q(f, response);
            }

            @Override
            public void a(sdk.pendo.io.m6.a_2<R> call, Throwable t) {
                com.google.android.material.timepicker.a_2.r(f, t);
            }
        }

        public c_3(Type responseType) {
            this.a = responseType;
        }

        @Override
        public Type a() {
            return this.a;
        }

        @Override
        public CompletableFuture<n_2<R>> a(sdk.pendo.io.m6.a_2<R> call) {
            CompletableFuture<n_2<R>> future = new b_2<>(call);
            call.a(new c_3.a_2(future));
            return future;
        }
    }
}
