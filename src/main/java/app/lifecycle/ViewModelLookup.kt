package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/** The view models of screens, made by the given factory when the owner's store lacks them. */
object ViewModelLookup {

    /** The view model kept by owner (a fragment or an activity). */
    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: KClass<T>): T =
        ViewModelProvider(owner, factory).get(modelClass.java)

    /** The view model kept by an activity. */
    @JvmStatic
    fun <T : ViewModel> getActivityViewModel(activity: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: KClass<T>): T =
        ViewModelProvider(activity, factory).get(modelClass.java)

    /** The view model that a fragment shares with the other fragments of its activity. */
    @JvmStatic
    fun <T : ViewModel> getSharedViewModel(fragment: Fragment, factory: ViewModelProvider.Factory, modelClass: KClass<T>): T =
        ViewModelProvider(fragment.requireActivity(), factory).get(modelClass.java)
}
