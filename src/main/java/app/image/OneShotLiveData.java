/*
 * Wraps each observer passed to f in a OneShotObserver built with this instance. Each call to m
 * sets the shared pending flag to true before passing the value on to super.m.
 */
package app.image;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.h0_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotLiveData<T> extends h0_2<T> {

    public final AtomicBoolean pending;

    public OneShotLiveData() {
        super();
        this.pending = new AtomicBoolean(false);
    }

    @Override
    public void m(T t) {
        this.pending.set(true);
        super.m(t);
    }

    @Override
    public void f(LifecycleOwner owner, final Observer<? super T> observer) {
        super.f(owner, new OneShotObserver<>(this, observer));
    }
}
