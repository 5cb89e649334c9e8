package androidx.lifecycle;

/**
 * The app's observable value holder, a MutableLiveData that its subclasses (SequentialLiveData,
 * OneShotLiveData) adjust through these entry points: {@link #j} posts a value from any thread,
 * {@link #m} sets it on the main thread, {@link #f} registers an observer and {@link #d} reads the
 * value. The LiveData methods route through them, so an override applies to both forms of a call.
 */
public class h0_2<T> extends d0_2<T> {
    public h0_2() {
        super();
    }

    public h0_2(T value) {
        super(value);
    }

    public void j(T value) {
        super.postValue(value);
    }

    public void m(T value) {
        super.setValue(value);
    }

    public void f(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, observer);
    }

    /** Registers an observer for as long as it is not removed. */
    public void g(Observer<? super T> observer) {
        super.observeForever(observer);
    }

    public T d() {
        return super.getValue();
    }

    /** Whether anything observes the value. */
    public boolean e() {
        return hasObservers();
    }

    /** Drops the observers tied to the owner. */
    public void l(LifecycleOwner owner) {
        removeObservers(owner);
    }

    @Override
    public void postValue(T value) {
        j(value);
    }

    @Override
    public void setValue(T value) {
        m(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        f(owner, observer);
    }
}
