package app.image;

import androidx.lifecycle.Observer;

/**
 * The wrapper OneShotLiveData registers in place of each observer: a value reaches the wrapped
 * observer only while the live data's pending flag is up, and delivering it lowers the flag, so a
 * value set once is handled once (not again after a configuration change re-observes).
 */
final class OneShotObserver<T> implements Observer<T> {
    private final OneShotLiveData<T> liveData;
    private final Observer<? super T> observer;

    OneShotObserver(OneShotLiveData<T> liveData, Observer<? super T> observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
