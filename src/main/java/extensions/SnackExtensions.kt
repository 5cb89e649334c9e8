package extensions

import android.app.Activity
import android.graphics.Color
import com.google.android.material.snackbar.Snackbar

/** Shows message in a black snack bar at the bottom of the screen. */
fun Activity.showErrorSnackBlackColor(message: String) {
    val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(Color.BLACK)
    snackbar.setTextColor(Color.WHITE)
    snackbar.show()
}
