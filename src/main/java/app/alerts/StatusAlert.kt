package app.alerts

import android.content.Context
import android.widget.Toast
import com.simpplr.cb.envestnet.R

/** Tells the user the app is offline, so what they do now cannot reach the server. */
object StatusAlert {
    @JvmStatic
    fun show(context: Context) {
        Toast.makeText(context, R.string.common_offline, Toast.LENGTH_SHORT).show()
    }
}
