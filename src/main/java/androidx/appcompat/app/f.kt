package androidx.appcompat.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** The screens' view-model provider: each class's instance is made once per store and kept there. */
class f private constructor(private val provider: ViewModelProvider) {
    constructor(owner: ViewModelStoreOwner) : this(ViewModelProvider(owner))
    /** A screen whose injected factory is not there yet makes its view models with the default factory. */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?) : this(if (factory != null) ViewModelProvider(owner, factory) else ViewModelProvider(owner))
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(ViewModelProvider(store, factory))

    /** The store's view model of [modelClass], made by the factory on first request. */
    fun <T : ViewModel> B(modelClass: Class<T>): T = provider.get(modelClass)
}
