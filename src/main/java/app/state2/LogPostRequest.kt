package app.state2

import app.login.model.LoginViewModel

/** Posts params to url (a log line of the app's own); made as a block, run by whoever invokes it. */
class LogPostRequest(
    private val repository: LoginViewModel.Service,
    private val url: String,
    private val params: Map<String, String?>
) {
    suspend operator fun invoke() {
        repository.postLog(url, params)
    }
}
