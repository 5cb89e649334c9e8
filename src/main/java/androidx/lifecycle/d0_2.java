package androidx.lifecycle;

/**
 * The base of the app's observable value holders ({@link h0_2}) as the screens name it when they
 * only post: {@link #j} posts a value from any thread.
 */
public abstract class d0_2<T> extends MutableLiveData<T> {
    public d0_2() {
        super();
    }

    public d0_2(T value) {
        super(value);
    }

    public abstract void j(T value);
}
