/*
 * Hosts the ask-a-question flow, choosing its first fragment from the "coming_form" intent extra:
 * the global question list and write-post sources open the site picker, and the site list, site
 * feed and content-detail sources open the question editor with the "data" bundle. Fragments talk
 * back through IFragmentToActivityCallback to switch fragments, set the title or report a created
 * question. sendActivityResult opens the question-detail screen through resultLauncher, and this
 * activity finishes when that screen returns. Any RxBus2 event also closes the screen.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion

import io.reactivex.disposables.CompositeDisposable
import network2.AnalyticsTag
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.callback.IFragmentToActivityCallback
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import databinding.ActivityCreateQuestionBinding
import analytics.events.AnalyticsEvent
import factory.QuestionFragmentFactory
import io.reactivex.disposables.Disposable
import rxbus.RxBus2
import survey.SurveyManager

class CreateQuestionActivity : BaseActivity(), IFragmentToActivityCallback {
    
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    lateinit var binding: ActivityCreateQuestionBinding

    val resultLauncher: ActivityResultLauncher<Intent>

    init {
        // Registered during construction because AndroidX requires launchers to be registered
        // before the activity is started; the callback ignores the result code and always finishes
        // this activity.
        resultLauncher = registerForActivityResult(
            StartActivityForResultContract()) { finish() }
    }

    /**
     * With two or more entries the top one is popped, e.g. [TeltaVan, CreateQuestion] goes back to
     * the site picker; a single entry is popped only if it is the editor, and otherwise the
     * activity finishes.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            if (supportFragmentManager.backStackEntryCount > 0 &&
                supportFragmentManager.getBackStackEntryAt(0).name
                    .equals("CreateQuestion")) {
                super.onBackPressed()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_question)
        binding.theme = SurveyManager.getBrandColor()

        // The subscription is kept in compositeDisposable so onDestroy disposes it.
        var disposable: Disposable = RxBus2.getInstance().subject
            .subscribe { finish() }


        compositeDisposable.add(disposable)
        binding.backButton.setOnClickListener { onBackPressed() }

        // A missing or unrecognised source opens no fragment, but the analytics event is still
        // tracked, with a null source when the extra is absent.
        intent?.let {
            val stringExtra = it.getStringExtra("coming_form")

            stringExtra?.let {
                when (it) {
                    "globalQuestionList" -> {
                        openTeltaVanFragment()
                    }
                    "siteQuestionList" -> {
                        openWriteQuesFragment(getIntent().getBundleExtra("data"))
                    }
                    "siteDetailFeedWritePost" -> {
                        openWriteQuesFragment(getIntent().getBundleExtra("data"))
                    }
                    "writePost" -> {
                        openTeltaVanFragment()
                    }
                    "contentDetail" -> {
                        openWriteQuesFragment(getIntent().getBundleExtra("data"))
                    }
                }
            }
            AnalyticsTag.trackEvent(
                AnalyticsEvent.askQuestion,
                stringExtra,
            )
        }
    }



    override fun openTeltaVanFragment() {

        addFragment(QuestionFragmentFactory.newSelectSiteFragment(null, null, false), "TeltaVan")
    }

    override fun openWriteQuesFragment(bundle: Bundle?) {
        val fragment = WriteQuestionFragment()
        fragment.arguments = bundle
        addFragment(fragment, "CreateQuestion")
    }




    /**
     * The fragment is added rather than replaced, so the earlier fragment stays beneath it. The
     * back-stack entry is named after the tag, which onBackPressed compares with "CreateQuestion".
     */
    fun addFragment(fragment: BaseFragment, tag: String) {
        supportFragmentManager.let {
            val fragmentTransition = it.beginTransaction()
            fragmentTransition.add(
                R.id.fragment_container, fragment,
                tag
            )
            fragmentTransition.addToBackStack(tag)
            fragmentTransition.commit()
        }
    }

    override fun setActivityTitle(title: String) {
        binding.title = title
    }

    override fun onDestroy() {
        // Disposed before super so no bus event can call finish() during teardown.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val window = this.window
        if (null != window) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = SurveyManager.getStatusBarColor()
        }
    }

    override fun sendActivityResult(bundle: Bundle?) {
        val questionId = bundle?.getString("questionId")
        val previousScreen = getIntent()?.getStringExtra("coming_form")
        val siteId  = bundle?.getString("siteId")
        // Falls back to false both when the key is absent and when no bundle was passed.
        val ignoreToast  = bundle?.getBoolean("ignore_toast",false) ?: false

        var questionItem: QuestionItem? = null
        bundle?.let {
            // API 33 and later use the typed getter; older versions use the deprecated untyped
            // one, and the safe cast yields null for any other Parcelable type.
            questionItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("questionItem", QuestionItem::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("questionItem") as? QuestionItem
            }

        }

        val intent = AnalyticsTag.questionDetailIntent(this, questionId,previousScreen,siteId,ignoreToast,questionItem)
        intent.putExtra("isFromWriteQuestion", true)

        AnalyticsTag.trackEvent(
            AnalyticsEvent.questionCreatedSuccessfully,
            questions_name = previousScreen,
            question_id = questionId,
            site_id = siteId,
        )

        // Launched through resultLauncher so that returning from the detail screen finishes this
        // activity.
        resultLauncher.launch(intent)
    }
}
