package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object CommonExtensions {
    /** The changes between two lists, as [callback] compares them. */
    @JvmStatic
    fun calculateDiff(callback: androidx.recyclerview.widget.DiffUtil.Callback): androidx.recyclerview.widget.DiffUtil.DiffResult =
        androidx.recyclerview.widget.DiffUtil.calculateDiff(callback)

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

    /** The activity's instance of the view model class, made by [factory] (or the activity's default) the first time. */
    @JvmStatic
    fun getLocaleActivityViewModel(
        activity: androidx.fragment.app.FragmentActivity,
        factory: ViewModelProvider.Factory?,
        model: KClass<out ViewModel>
    ): ViewModel = ViewModelProvider(activity, factory ?: activity.defaultViewModelProviderFactory)[model.java]

    /** A short toast from the fragment; nothing while it is detached. */
    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }
}
