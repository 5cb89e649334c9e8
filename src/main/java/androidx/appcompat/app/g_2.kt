package androidx.appcompat.app

import android.app.Activity
import androidx.drawerlayout.widget.DrawerLayout
import com.simpplr.cb.envestnet.R

/** The app's drawer toggle on the activity's action bar, with its open and close descriptions. */
open class g_2(activity: Activity, drawerLayout: DrawerLayout?) :
    ActionBarDrawerToggle(activity, drawerLayout, R.string.drawer_open_description, R.string.drawer_close_description)
