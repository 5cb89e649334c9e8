package themes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.internal.e_2
import com.oblalin.aurora.zeus.settings.SettingsFragment

/**
 * A tap on a theme row of the settings: [index] 0 and 1 the system default, 2 light, 3 dark. The
 * tapped row is highlighted, the choice stored and applied, and sent to the server.
 */
class ThemeClickListener(
    private val fragment: SettingsFragment,
    private val selectedIcon: ImageView,
    private val otherIcon: ImageView,
    private val secondOtherIcon: ImageView,
    private val selectedLabel: TextView,
    private val otherLabel: TextView,
    private val secondOtherLabel: TextView,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val mode = when (index) {
            0, 1 -> 0
            2 -> 1
            else -> 2
        }
        fragment.highlightThemeIcon(selectedIcon, otherIcon, secondOtherIcon)
        fragment.styleThemeLabels(selectedLabel, otherLabel, secondOtherLabel)
        e_2.setDarkMode(mode)
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                0 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                1 -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
        fragment.saveThemeSetting(null, arrayOf("default", "light", "dark")[mode])
    }
}
