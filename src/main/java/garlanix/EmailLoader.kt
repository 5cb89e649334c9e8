/*
 * Makes sure the view model holds a user email, then requests a token for it and routes each
 * result through a token-mode ResultCollector.
 */
package garlanix

import database.DatabaseManager
import kotlinx.coroutines.a0_2

internal class EmailLoader(private val viewModel: GarlanixViewModel) {

    suspend fun load() {
        if (viewModel.userEmail.isEmpty()) {
            val savedEmail = a0_2.b0()
            var email = savedEmail ?: ""
            
            // The database is read only when no saved email was found and an instance exists.
            if (email.isEmpty() && DatabaseManager.getInstance() != null) {
                email = DatabaseManager.getInstance().getUserEmail()
            }
            viewModel.userEmail = email
        }
        viewModel.repository.getGarlanixToken(viewModel.userEmail)
            .collect(ResultCollector(viewModel, MODE_TOKEN))
    }
}
