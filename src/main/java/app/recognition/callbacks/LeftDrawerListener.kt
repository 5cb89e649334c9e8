/*
 * Drawer listener that keeps a people drawer activity in step with its drawer. Kind 0 treats the
 * host as the sfcore LeftPeopleDrawerActivity, and any other kind treats it as the zeus one.
 * Closing the drawer hides the keyboard for the searchFilter field, empties its text and
 * invalidates the options menu. Opening the drawer only invalidates the menu, and slide and state
 * changes are ignored.
 */
package app.recognition.callbacks

import android.view.View
import android.widget.EditText
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.LeftPeopleDrawerActivity as ZeusLeftPeopleDrawerActivity
import keyboard.KeyboardUtils

class LeftDrawerListener(private val host: android.app.Activity, private val kind:Int):
DrawerLayout.DrawerListener {

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerClosed(drawerView: View) {
        when(kind){
            0 ->{
                // For kind 0 the host must be the sfcore LeftPeopleDrawerActivity, or the cast
                // throws ClassCastException.
                AppUtils.hideKeyboard((host as LeftPeopleDrawerActivity).parentBinding.drawerContainer.findViewById<EditText>(R.id.searchFilter))
                (host as LeftPeopleDrawerActivity).parentBinding.drawerContainer.findViewById<EditText>(R.id.searchFilter).text.clear()
                (host as LeftPeopleDrawerActivity).invalidateOptionsMenu()
            }
            else ->{
                // Other kinds hide the keyboard with KeyboardUtils instead of AppUtils and need
                // the zeus activity as host.
                KeyboardUtils.hideKeyboard((host as ZeusLeftPeopleDrawerActivity).parentBinding.drawerContainer.findViewById<EditText>(R.id.searchFilter))
                (host as ZeusLeftPeopleDrawerActivity).parentBinding.drawerContainer.findViewById<EditText>(R.id.searchFilter).text.clear()
                (host as ZeusLeftPeopleDrawerActivity).invalidateOptionsMenu()
            }
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        when(kind){
            0 ->{
                (host as LeftPeopleDrawerActivity).invalidateOptionsMenu()
            }
            else ->{
                (host as ZeusLeftPeopleDrawerActivity).invalidateOptionsMenu()
            }
        }
    }
}
