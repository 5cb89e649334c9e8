/*
 * Sets up a brand-coloured activity whose content is a drawer layout with a people drawer on the
 * start side, for subclasses to build their screens on. onCreate inflates the binding, tints the
 * drawer's search field and locks the drawer closed, so only openDrawer can show it and
 * closeDrawer hides it again. Any emission from the RxBus2 subject runs onBackPressed. That
 * subscription stays in compositeDisposable until onDestroy disposes it. injectedFirst joins the
 * injected view model factory with the default one.
 */
package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bindings.LeftPeopleDrawerBinding
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import eventbus.RxBus2
import app.recognition.callbacks.LeftDrawerListener
import app.config2.AppPreferences
import app.ui.AppUtils

abstract class LeftPeopleDrawerActivity : BaseActivity(){
    /**
     * The screens' own view models (ViewModelProvider(this)) come from the injected factory, as the
     * app's generated entry point gave them; a class it does not hold is made the default way.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = injectedFirst(viewModelFactory, super.defaultViewModelProviderFactory)
    /**
     * Set in onCreate; reading it or drawerBinding before onCreate has run throws, because the
     * lateinit is still unset.
     */
    lateinit var parentBinding: LeftPeopleDrawerBinding
    val drawerBinding: LeftPeopleDrawerBinding get() = parentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentBinding = LeftPeopleDrawerBinding.inflate(layoutInflater)
        setContentView(parentBinding.root)
        parentBinding.setBrandColor(AppPreferences.getBrandColor())
        compositeDisposable.add(
            RxBus2.getInstance().subject.subscribe {
                onBackPressed()
            }
        )
        val searchedit =
            parentBinding.leftDrawer.findViewById<EditText>(R.id.searchFilter)
        searchedit.compoundDrawablesRelative.also {
            // Tints the start drawable (index 0 of the relative drawables) with systemgrey2;
            // SRC_IN keeps the icon's shape and replaces only its colour.
            it[0].colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.systemgrey2), PorterDuff.Mode.SRC_IN
            )
        }

        AppUtils.tintGray1Drawable(R.drawable.close_all, this)
        parentBinding.drawerLayout.addDrawerListener(LeftDrawerListener(this, 0))
        // Locked closed, the user cannot swipe the drawer open, but openDrawer can still open it
        // from code.
        parentBinding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED, parentBinding.leftDrawer
        )
    }

    /**
     * Final, so subclasses cannot replace it; the status bar takes the brand colour again on every
     * resume.
     */
    final override fun onResume() {
        super.onResume()
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = AppPreferences.getBrandColor()
        }
    }


    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    fun openDrawer() {
        parentBinding.drawerLayout.openDrawer(
            GravityCompat.START, true
        )
    }

    /** Closes the people drawer. */
    fun closeDrawer() {
        parentBinding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}

/** [injected] makes the view models it holds; a class it does not hold is made by [fallback]. */
fun injectedFirst(injected: ViewModelProvider.Factory?, fallback: ViewModelProvider.Factory): ViewModelProvider.Factory =
    if (injected == null) fallback else object : ViewModelProvider.Factory {
        // Only a NullPointerException from the injected factory sends the class to the fallback;
        // any other exception still propagates to the caller.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            try { injected.create(modelClass) } catch (e: NullPointerException) { fallback.create(modelClass) }
    }
