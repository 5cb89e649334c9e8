package injection

import androidx.lifecycle.ViewModel
import app.feed3.AppComponentBuilder
import app.feed3.DraleLorComponent
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The recognition hub component, written by hand in Dagger's form: each built component hands its
 * targets one view-model factory over the network component's view-model providers.
 */
class DaggerRecognitionHubComponent private constructor() : DraleLorComponent {

    @Suppress("UNCHECKED_CAST")
    private val viewModelFactory: ViewModelFactory by lazy {
        val providers = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        ViewModelFactory(providers, 0)
    }

    override fun inject(activity: BaseActivity) {
        activity.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: BaseFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    class Builder {
        fun build(): DraleLorComponent = DaggerRecognitionHubComponent()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
