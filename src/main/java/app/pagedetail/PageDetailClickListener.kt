/*
 * Dispatches page detail clicks by mode: 0 opens the navigation drawer, 1 translates the page
 * title and body, 2 forwards to the fragment's action handler, and any other mode shows the
 * options popup. The translation path shows the top progress bar and builds a source/target
 * language map and two named string lists. It runs the shared TranslationLoader on the io
 * scheduler and delivers the outcome to FetchResponse or ErrorConsumer on the main thread. The
 * subscription is kept in the fragment's disposables.
 */
package app.pagedetail

import android.view.View
import android.widget.ProgressBar
import app.devicetoken.DialogHelper
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import app.config2.AppPreferences
import app.controllers.WebViewFactoryAdapter
import app.eventdetail.ui.ErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.skydoves.balloon.ArrowOrientation
import app.translation.TranslatedStringList
import translation2.TranslationLoader

// mode selects which of the page detail actions this listener handles
class PageDetailClickListener(
    val fragment: PageDetailFragment,
    val mode: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // This throws when the fragment has no activity.
                val baseActivity = fragment.getActivity() as BaseActivity?
                baseActivity!!.openNavigationDrawer(false)
            }
            // Visibility 0 is View.VISIBLE, so the top progress bar shows while the translation
            // runs.
            1 -> {
                (fragment.findCachedViewById(R.id.progress_bar_top_detail) as ProgressBar).setVisibility(0)


                val hashMap = HashMap<String, String>()
                // The direction flips with hasLoadedContent. With user language en and selected
                // fr, a true flag gives source en and target fr, and a false flag gives source fr
                // and target en. selectedLanguage must be non-null on both paths.
                val target = if (fragment.hasLoadedContent) fragment.selectedLanguage!! else fragment.getUserLanguage()
                hashMap["target"] = target
                val source = if (fragment.hasLoadedContent) fragment.getUserLanguage() else fragment.selectedLanguage!!
                hashMap["source"] = source

                val arrayList = ArrayList<TranslatedStringList>()
                // Title and body go out as two separate lists, keyed pageTitle (built from
                // stateMap) and pageBody (built from requestMap).
                val translatedStringList = TranslatedStringList("pageTitle", fragment.stateMap)
                arrayList.add(translatedStringList)
                val translatedStringList2 = TranslatedStringList("pageBody", fragment.requestMap)
                arrayList.add(translatedStringList2)
                val disposables = fragment.disposables
                // creates the shared loader on first use
                if (TranslationLoader.instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a loader.
                    synchronized(TranslationLoader::class.java) {
                        if (TranslationLoader.instance == null) {
                            TranslationLoader.instance = TranslationLoader()
                        }
                    }
                }
                val loader = TranslationLoader.instance!!
                // The request runs on the io scheduler, and observeOn below moves the callbacks to
                // the main thread, where they can touch views.
                val onActivityResult = loader.translate(hashMap, arrayList).subscribeOn(Schedulers.io())

                // FetchResponse receives the result together with the same language map; failures
                // go to ErrorConsumer.
                val consumer1: Disposable? = onActivityResult?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(FetchResponse(0, fragment, hashMap), ErrorConsumer(fragment, 1))
                // This throws if translate returned null. Otherwise the subscription joins the
                // fragment's disposables, so it can be disposed along with the rest.
                disposables.add(consumer1!!)
            }
            2 -> {
                fragment.handleActionClick()
            }
            else -> {
                val activity = fragment.getActivity()

                val fragmentPageDetailBinding =
                    fragment.binding
                val langLayoutBinding = fragmentPageDetailBinding.langLayout
                val languageMenuContainerBinding = langLayoutBinding.languageMenuContainer
                val customTextView_Semibold =
                    languageMenuContainerBinding.menuLayout.menuText

                val view = fragmentPageDetailBinding.overlay

                // The popup is anchored on the menu text and uses the overlay view. If either is
                // missing, or the fragment has no context, the click does nothing.
                if (customTextView_Semibold != null && view != null) {
                    val getNativeContentDetailsEnabled = WebViewFactoryAdapter.getCompatInstance().isNativeVideoEnabled()
                    val top = ArrowOrientation.TOP
                    // Choices made in the popup are passed to a ClickHandler in mode 0.
                    val clickHandler = ClickHandler(fragment, 0)
                    val context = fragment.getContext()
                    if (context != null) {
                        // The admin, app manager and upload flags are read again on every click,
                        // so a change takes effect the next time the popup opens.
                        val isSystemAdmin = AppPreferences.isSystemAdmin()
                        val isAppManager = AppPreferences.isAppManager()
                        val compatInstance = WebViewFactoryAdapter.getCompatInstance()
                        // fails fast when the shared instance is missing
                        compatInstance.javaClass

                        val isFileUploadAllowed = WebViewFactoryAdapter.getFileUploadAllowed()
                        DialogHelper.showOptionsPopup(
                            context,
                            fragment.getViewLifecycleOwner(),
                            customTextView_Semibold,
                            view,
                            getNativeContentDetailsEnabled,
                            clickHandler,
                            isSystemAdmin,
                            isAppManager,
                            isFileUploadAllowed,
                            top
                        )
                    }
                }
            }
        }
    }
}
