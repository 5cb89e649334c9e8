package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object CommonExtensions {
    /**
     * The view model of the fragment's activity, so the fragments of one screen share it; made
     * by [factory] the first time.
     */
    @JvmStatic
    fun getSharedActivityViewModel(
        fragment: Fragment,
        factory: ViewModelProvider.Factory,
        model: KClass<out ViewModel>
    ): ViewModel = ViewModelProvider(fragment.requireActivity(), factory)[model.java]
}
