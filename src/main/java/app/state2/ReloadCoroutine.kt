package app.state2

import app.login.model.LoginViewModel

/** With the tokens stored, loads the user and then the app configuration. */
class ReloadCoroutine(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        viewModel.loadUserDetails()
        viewModel.loadAppConfig()
    }
}
