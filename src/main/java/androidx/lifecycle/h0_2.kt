package androidx.lifecycle

/**
 * The app's observable value holder, a MutableLiveData that its subclasses
 * (SequentialLiveData, OneShotLiveData) adjust through these entry points: [j] posts a value from
 * any thread, [m] sets it on the main thread, [f] registers an observer and [d] reads the value.
 * The LiveData methods route through them, so an override applies to both forms of a call.
 */
open class h0_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    open fun j(value: T) {
        super.postValue(value)
    }

    open fun m(value: T) {
        super.setValue(value)
    }

    open fun f(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }

    fun d(): T? = super.getValue()

    override fun postValue(value: T) = j(value)

    override fun setValue(value: T) = m(value)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = f(owner, observer)
}
