/*
 * The screen hosts AutoCompleteSearchFragment in searchContainer and hands it this activity's
 * intent extras as its arguments. It also listens to AlertBus through a SwitchCallback bound to
 * this activity with mode 3. The subscription is held in disposables from onCreate until
 * onDestroy.
 */
package com.oblalin.aurora.sfcore.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callbacks.SwitchCallback
import app.ui.AppUtils
import bus.AlertBus
import com.oblalin.aurora.commons.i10.LocaleActivity
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.simpplr.cb.envestnet.R
import io.reactivex.disposables.CompositeDisposable

/** The type-1 search screen: the auto-complete search under the bar of unread alerts. */
class SearchActivity : LocaleActivity() {

    private val disposables = CompositeDisposable()
    private lateinit var alertView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_search)
        alertView = findViewById(R.id.snackbarTextView)
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, and a fresh replace would throw away the restored instance and its
        // state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.searchContainer, AutoCompleteSearchFragment().apply { arguments = intent.extras })
                .commit()
        }
        // Keeping the subscription in disposables lets onDestroy end it, so the bus stops holding
        // this activity once it is destroyed.
        disposables.add(AlertBus.getInstance().subject.subscribe(SwitchCallback(this, 3)))
    }

    /** Shows the count of unread alerts; a tap hides the bar. */
    fun showAlert() {
        AppUtils.updateAlertBadge(alertView)
        alertView.setOnClickListener { hideAlert() }
    }

    fun hideAlert() {
        alertView.visibility = View.GONE
    }

    override fun onDestroy() {
        // This ends the AlertBus subscription made in onCreate before the activity is torn down.
        disposables.dispose()
        super.onDestroy()
    }
}
