/*
 * Serves as a base activity whose content is a DrawerLayout with a left drawer that the user
 * cannot swipe open; only openDrawer can open it. During onCreate it inflates the binding, sets
 * brandColor on it from e_2.g(), and subscribes to the RxBus2 subject so that a true event opens
 * the drawer. It also tints the start icon of the drawer's search field. Closing the drawer by any
 * means finishes the activity. The bus subscription is held in compositeDisposable and is disposed
 * in onDestroy.
 */
package com.oblalin.aurora.zeus.recognition.ui.give_recognition

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.injectedFirst
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import databinding.ActivityLeftPeopleDrawerBinding
import eventbus.RxBus2
import icons.IconUtils

abstract class LeftPeopleDrawerActivity : BaseActivity() {
    /**
     * The screens' own view models (ViewModelProvider(this)) come from the injected factory, as the
     * app's generated entry point gave them; a class it does not hold is made the default way.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = injectedFirst(viewModelFactory, super.defaultViewModelProviderFactory)
    /** The dialogs of the give-recognition steps (private site notice and the like). */
    val appDialogs: app.ui.DialogHelper get() = app.ui.DialogHelper.getInstance()

    /**
     * Set in onCreate, so any access through this or drawerBinding before super.onCreate in a
     * subclass completes throws UninitializedPropertyAccessException.
     */
    lateinit var parentBinding: ActivityLeftPeopleDrawerBinding
    val drawerBinding: ActivityLeftPeopleDrawerBinding get() = parentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentBinding = ActivityLeftPeopleDrawerBinding.inflate(layoutInflater)
        setContentView(parentBinding.root)

        val exportBrandColor = e_2.g()
        with(parentBinding) {
            brandColor = exportBrandColor
        }

        // Only a true value opens the drawer; false and any other value are ignored. The lambda
        // runs on whatever thread the subject emits on.
        val bindEvent = RxBus2.getInstance().subject.subscribe {
            if (it == true) {
                openDrawer()
            }
        }
        // Holding the subscription here lets onDestroy cut it, so a late bus event cannot call
        // openDrawer on a destroyed activity.
        compositeDisposable.add(bindEvent)

        // Index 0 of compoundDrawablesRelative is the start drawable. SRC_IN keeps its shape and
        // replaces its colour with systemgrey2.
        parentBinding.leftDrawer.findViewById<EditText>(R.id.searchFilter)
            .compoundDrawablesRelative[0].let { drawable ->
                drawable.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.systemgrey2
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
            }

        IconUtils.tintIconGray1(R.drawable.close_all, this)

        parentBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
            }

            override fun onDrawerClosed(drawerView: View) {
                // Because of this, closing the drawer by back, scrim tap or code ends the whole
                // screen, not just the panel.
                finish()
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
        // LOCKED_CLOSED blocks swipe-to-open for the user, while openDrawer below can still open
        // the drawer in code.
        parentBinding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            parentBinding.leftDrawer
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        val window = window
        if (window != null) {
            // statusBarColor only takes effect while the window draws its own system bar
            // backgrounds, so the flag is added before the colour is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = e_2.h()
        }
    }

    fun openDrawer() {
        // Opens the drawer at Gravity.START with animation. It works despite the lock mode set in
        // onCreate, because that lock only limits user gestures.
        parentBinding.drawerLayout.openDrawer(Gravity.START, true)
    }

    companion object {
    }
}
