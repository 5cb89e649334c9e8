/*
 * Runs a feedback form screen. It binds a layout to a HelpFeedbackViewModel, fills a spinner of
 * options from a string array, and tints the toolbar and submit button with the brand color. Two
 * event streams are subscribed into compositeDisposable. Right after the second subscription, an
 * event with enabled true and appContext false is pushed onto that stream. The view model's
 * sendEnabled and isValid LiveData are then observed for this activity's lifecycle, and the
 * subscriptions are disposed in onDestroy.
 */
package com.oblalin.aurora.zeus.help

import activitybinding.HelpFeedbackActivityBinding
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.f
import androidx.appcompat.app.k_2
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a2_2
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import app.core.AnimationUpdateHelper
import rxbus.RxBus2
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.SharedPreferencesManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.zeus.views.CustomScrollView
import consumers.RxActionConsumer
import app.events3.FlagSet
import app.viewmodel.RepositoryViewModelFactory
import app.help.feedback.HelpFeedbackViewModel
import feedbackui.BackClickListener
import feedbackui.FeedbackCallback
import feedbackui.FeedbackLiveDataObserver
import io.SurveyAlertPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.eventdetail.support.CallbackLambda
import scrolling.ScrollChangeListener
import utils.hideKeyboard

class HelpFeedbackActivity : BaseActivity() {

    lateinit var binding: HelpFeedbackActivityBinding
    lateinit var viewModel: HelpFeedbackViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.help_feedback_activity)
        // Setting the lifecycle owner lets LiveData used in layout expressions update the views
        // while this activity is active.
        binding.lifecycleOwner = this
        // The factory gets a repository name and a number. The view model it yields is also handed
        // to the binding so that layout expressions can read it.
        viewModel = f(viewModelStore, RepositoryViewModelFactory("helpFeedbackRepository", 2)).B(HelpFeedbackViewModel::class.java)
        binding.viewModel = viewModel

        findViewById<EditText>(R.id.edDescription).movementMethod = ScrollingMovementMethod()

        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(SharedPreferencesManager.getBrandColor())
        findViewById<CustomTextView_Semibold>(R.id.textviewHeader).text = getString(R.string.navigation_product_feedback)
        findViewById<RelativeLayout>(R.id.backbutton_action).setOnClickListener(BackClickListener(this))
        val optionArray: Array<String> = resources.getStringArray(R.array.feedback_array)
        val optionList: List<String> = optionArray.toList()

        val aa = k_2(this, optionList)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.helpOption).adapter = aa
        findViewById<AppCompatSpinner>(R.id.helpOption).setSelection(aa.count)
        findViewById<AppCompatSpinner>(R.id.helpOption).onItemSelectedListener = a2_2(this, 5)
        compositeDisposable.add(RxBus2.getInstance().subject.subscribe(RxActionConsumer(11, FeedbackCallback(this, 0))))
        // A PublishSubject delivers only items sent after subscribing, so this subscription must
        // come before the onNext below or that event would be missed.
        compositeDisposable.add((AnimationUpdateHelper.getInstance().target as PublishSubject<Any>).subscribe(RxActionConsumer(12, FeedbackCallback(this, 1)), RxActionConsumer(13, CallbackLambda.ERROR_HANDLER_22)))

        (AnimationUpdateHelper.getInstance().target as PublishSubject<Any>).onNext(FlagSet().apply {
            enabled = true
            appContext = false
        })
        findViewById<CustomScrollView>(R.id.scroll_view).setOnScrollChangeListener(ScrollChangeListener(2))
        SurveyAlertPresenter(binding.surveyAlertInHnF,this).setUp()

        // State sets are matched in order: the first entry covers enabled buttons, and the second,
        // with the negated attribute, covers disabled ones.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
        )
        // An alpha of 0x50 is 80 of 255, so a disabled submit button shows the brand color at
        // about a third opacity.
        val colors = intArrayOf(
                SharedPreferencesManager.getBrandColor(),
                ColorUtils.setAlphaComponent(SharedPreferencesManager.getBrandColor(), 0x50)
        )
        val primaryColorStateList = ColorStateList(states, colors)
        findViewById<Button>(R.id.submit).backgroundTintList = primaryColorStateList
        if (g_2.g){
            findViewById<Button>(R.id.submit).setTextColor(Color.parseColor("#80ffffff"))
        }
        hideKeyboard(findViewById<EditText>(R.id.edDescription))
        //LiveData observers
        viewModel.sendEnabled.observe(this, FeedbackLiveDataObserver(this, 0))
        viewModel.isValid.observe(this, FeedbackLiveDataObserver(this, 1))
    }


    override fun onDestroy() {
        // Disposing before super.onDestroy stops both Rx subscriptions from calling back into a
        // destroyed activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

}
