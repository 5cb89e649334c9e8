package viewmodels

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object ViewModelUtils {
    /** The activity's instance of the view model class, made by [factory] the first time. */
    @JvmStatic
    fun getLocaleActivityViewModel(
        activity: FragmentActivity,
        factory: ViewModelProvider.Factory,
        model: KClass<out ViewModel>
    ): ViewModel = ViewModelProvider(activity, factory)[model.java]

    /** The owner's (a fragment's or dialog's) instance of the view model class, made by [factory] the first time. */
    @JvmStatic
    fun getFragmentViewModel(
        owner: androidx.lifecycle.ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        model: KClass<out ViewModel>
    ): ViewModel = ViewModelProvider(owner, factory)[model.java]

    /** The owner's instance of a view model made from a named repository by [factory]. */
    @JvmStatic
    fun getRepositoryViewModel(
        owner: androidx.lifecycle.ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        model: KClass<out ViewModel>
    ): ViewModel = ViewModelProvider(owner, factory)[model.java]
}
