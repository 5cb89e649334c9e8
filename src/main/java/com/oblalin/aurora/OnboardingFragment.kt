/*
 * Shows one onboarding page from its arguments bundle: a title with the app name filled in, a
 * subtitle, a brand-tinted background and an image. onViewCreated binds the inflated layout, so
 * the arguments must be set before the fragment is attached.
 */
package com.oblalin.aurora

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config2.AppPreferences
import app.util.ViewClickListener
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import android.widget.ImageView
import app.util.ListUtils

class OnboardingFragment : BaseFragment() {

    var pageIndex = initialIndex

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_fragment_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        // Without arguments nothing is bound, and the layout keeps its own defaults.
        if (bundle != null) {
            val tvOnboardingTitle = view.findViewById<TextView>(R.id.tvOnboardingTitle)
            val ivbg = view.findViewById<ImageView>(R.id.ivbg)
            var title: String? = bundle.getString("title")
            // A missing title becomes empty text, so the placeholder check below never sees null.
            title = title ?: ""
            val textView: TextView = tvOnboardingTitle
            // Only a title holding %s is formatted: "Welcome to %s" becomes "Welcome to " followed
            // by the app_name string.
            if (title.contains("%s")) {
                title = String.format(title, resources.getString(R.string.app_name))
            }
            textView.text = title
            val subtitle: String? = bundle.getString("subtitle")
            view.findViewById<TextView>(R.id.tvOnboardingDescription).text = subtitle
            // Bundle.getInt gives 0 for an absent key. The tint below acts on the drawable set
            // here, so it must follow this call.
            ivbg.setBackgroundResource(bundle.getInt("backgroundId"))
            val bg = ivbg
            ListUtils.applyTint(bg.background, AppPreferences.getBrandColor())
            view.findViewById<ImageView>(R.id.ivOnboarding).setImageResource(bundle.getInt("drawableID"))
            tvOnboardingTitle.setOnClickListener(ViewClickListener(this, 3))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
