package surveys

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import com.oblalin.aurora.commons.model.pulse_survey.Survey

/** The pulse surveys open to the user and their list states, as the result collector fills them. */
class SurveysViewModel : ViewModel() {
    val loadingState = h0_2<Boolean>()
    val errorFlag = h0_2<Boolean>()
    val pendingFlag = h0_2<Boolean>()
    val emptyFlag = h0_2<Boolean>()
    val surveyList = ArrayList<Survey>()
    val surveysLiveData = h0_2<ArrayList<Survey>>()
    val errorLiveData = h0_2<Throwable?>()
}
