/*
 * Shows one newsletter as HTML in a web view. onCreateView inflates the layout, finds the web view
 * and binds a view model built through the store and factory. onViewCreated then tints the toolbar
 * and an indeterminate progress bar with the brand colour and makes the back button finish the
 * activity. If the arguments hold "newsletterId", it loads that newsletter and loads each String
 * response from the flow into the web view. webView is set in onCreateView, so that method must
 * run before onViewCreated.
 */
package com.oblalin.aurora.sfcore.newsletter.screens

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.AdvancedWebView

import databinding.SfFragmentNewsletterBinding as FragmentNewsletterBinding

import newsletter.NewsLetterViewModel

import app.config2.AppPreferences as SharedPreferencesManager

import app.core2.ErrorLogger

import app.viewmodel.RepositoryViewModelFactory

import kotlinx.coroutines.launch

class NewsLetterFragment : BaseFragment() {


    /**
     * Created on first access of value in onViewCreated; this instance, not the viewModel bound to
     * the layout, does the loading and feeds the web view.
     */
    val lazyViewModel = lazy { NewsLetterViewModel() }
    lateinit var binding: FragmentNewsletterBinding
    lateinit var viewModel: NewsLetterViewModel
    lateinit var webView: AdvancedWebView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_newsletter, container, false)
        binding.lifecycleOwner  = this
        webView = binding.root.findViewById(R.id.newletter_webview)
        viewModel = f(viewModelStore, RepositoryViewModelFactory(
            "news_letter", 0
        )).B(NewsLetterViewModel::class.java)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<View>(R.id.toolbar)
        val backbutton_action = view.findViewById<View>(R.id.backbutton_action)
        val progress_bar_top_detail = view.findViewById<ProgressBar>(R.id.progress_bar_top_detail)
        requireActivity().title = ""
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor())
        backbutton_action.setOnClickListener {
            activity?.finish()
        }
        // One single-colour list serves the progress, background and indeterminate tints, so the
        // bar shows the brand colour in whichever mode it draws.
        val colorStateList: ColorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        progress_bar_top_detail
            .setProgressTintList(colorStateList)
        progress_bar_top_detail.backgroundTintList = colorStateList
        progress_bar_top_detail.indeterminateTintList = colorStateList
        progress_bar_top_detail.isIndeterminate = true

            // requireArguments throws if no bundle was set, but a missing "newsletterId" key only
            // skips loading.
            val newsLetterId = requireArguments().getString("newsletterId")
        if (newsLetterId != null) {
            lazyViewModel.value.loadNewsLetter(newsLetterId)
            // The collector runs only as long as the scope returned by ErrorLogger.scopeOf(this)
            // stays active; a response that is not a String is ignored.
            ErrorLogger.scopeOf(this)
                // loadData reads the page as a data URL, so '%' and '#' are escaped to stay text.
                .launch { lazyViewModel.value.newsLetterLiveData.collect { if (it.response is String) webView.loadData(it.response.replace("%", "%25").replace("#", "%23"), "text/html","UTF-8") } }
        }

    }




    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        /**
         * Returns a fragment with no arguments; callers must set a bundle before onViewCreated
         * runs, or requireArguments fails.
         */
        fun newInstance() = NewsLetterFragment()
    }
}
