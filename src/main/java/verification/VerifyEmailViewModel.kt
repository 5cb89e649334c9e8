package verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.MutableStateFlow

/** The e-mail check's last state; errorData keeps the data of a "Genric" error. */
class VerifyEmailViewModel : ViewModel() {

    val state = MutableStateFlow<Resource<*>?>(null)

    val errorData = h0_2<Any?>()
}
