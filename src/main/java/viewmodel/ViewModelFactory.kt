/*
 * Creates view models in one of two modes. When built from a provider map with classId 0 or 1,
 * create(Class) takes the view model from the map. In that mode the extras overload falls back to
 * the interface default, which calls create(Class). When built from initializers, classId is 2 and
 * only the extras overload builds a model. In that mode create(Class) reaches the interface
 * default, which throws UnsupportedOperationException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import javax.inject.Provider

class ViewModelFactory : ViewModelProvider.Factory {

    // 0 and 1 look view models up in a provider map, 2 runs the given initializers
    val classId: Int

    /**
     * Holds either the provider map or the initializer array, depending on the constructor. The
     * casts in create assume that classId matches the stored type.
     */
    val assistedViewModelFactoryCreator: Any

    constructor(
        assistedViewModelFactoryCreator: Map<Class<out ViewModel>, Provider<ViewModel>>,
        classId: Int
    ) {
        this.classId = classId
        this.assistedViewModelFactoryCreator = assistedViewModelFactoryCreator
    }

    constructor(
        initializers: Array<out ViewModelInitializer<*>>
    ) {
        this.classId = 2
        this.assistedViewModelFactoryCreator = initializers
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (classId) {
            0 -> {
                // A class with no provider, or a provider that returns null, ends in a
                // NullPointerException.
                val provider = (assistedViewModelFactoryCreator as Map<*, *>)[modelClass] as Provider<*>?
                val viewModel = provider?.get() as ViewModel?
                    ?: throw NullPointerException("null cannot be cast to non-null type T of com.oblalin.aurora.commons.di.ViewModelFactory.create")
                return viewModel as T
            }

            1 -> {
                val provider = (assistedViewModelFactoryCreator as Map<*, *>)[modelClass] as Provider<*>?
                val viewModel = provider?.get() as ViewModel?
                    ?: throw NullPointerException("null cannot be cast to non-null type T of com.oblalin.aurora.zeus.di.ViewModelFactory.create")
                return viewModel as T
            }

            else -> return super.create(modelClass)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (classId) {
            0 -> return super.create(modelClass, extras)
            1 -> return super.create(modelClass, extras)
            else -> {
                var viewModel: ViewModel? = null
                // the last matching initializer wins
                for (initializer in assistedViewModelFactoryCreator as Array<ViewModelInitializer<*>>) {
                    if (initializer.clazz == modelClass) {
                        // as? yields null for a result that is not a ViewModel, so that
                        // initializer counts as no match unless a later one replaces it.
                        viewModel = initializer.initializer.invoke(extras) as? ViewModel
                    }
                }

                // Throws IllegalArgumentException when no initializer matched or the matching one
                // produced no ViewModel.
                require(viewModel != null) { "No initializer set for given class ${modelClass.name}" }

                return viewModel as T
            }
        }
    }
}
