package injection

import androidx.lifecycle.ViewModel
import app.home.LocalDataRepository
import com.oblalin.aurora.survey.base.BaseFragment
import com.oblalin.aurora.survey.di.SurveyComponent
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import io.SurveyAlertPresenter
import javax.inject.Provider
import survey.SurveyViewModel
import viewmodel.ViewModelFactory

/**
 * The survey component, written by hand in Dagger's form: each built component hands its targets
 * one view-model factory, which makes the survey view model over the AWS REST service.
 */
class DaggerSurveyComponent private constructor() : SurveyComponent {

    private val viewModelFactory: ViewModelFactory by lazy {
        val providers: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
            SurveyViewModel::class.java to Provider<ViewModel> {
                SurveyViewModel(LocalDataRepository().externalRestServiceAws)
            }
        )
        ViewModelFactory(providers, 0)
    }

    override fun inject(baseFragment: BaseFragment) {
        baseFragment.viewModelFactory = viewModelFactory
    }

    override fun inject(pulseSurveyActivity: PulseSurveyActivity) {
        pulseSurveyActivity.viewModelFactory = viewModelFactory
    }

    override fun inject(surveyAlertUtils: SurveyAlertPresenter) {
        surveyAlertUtils.viewModelFactory = viewModelFactory
    }

    class Builder {
        fun build(): SurveyComponent = DaggerSurveyComponent()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
