package androidx.lifecycle

/** The app's mutable live value: m sets it on the main thread, j posts it from any thread. */
open class h0_2<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    open fun m(value: T) {
        super.setValue(value)
    }

    open fun j(value: T) {
        super.postValue(value)
    }

    open fun f(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }

    /** The current value, or null before one is set. */
    fun d(): T? = super.getValue()
}
