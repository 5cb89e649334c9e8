package replykotlin

import androidx.lifecycle.ViewModel

/** The reply screen's coroutine-based view model; the screen only holds it. */
class KotlinReplyViewModel : ViewModel()
