/*
 * Turns each OnboardingModel into an OnboardingFragment whose arguments carry the title, subtitle,
 * image id and background id under the keys OnboardingFragment reads back.
 */
package com.oblalin.aurora

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.z0_2
import models.OnboardingModel

/**
 * Pager Adapter for the Intro images
 */
class OnboardingViewPagerAdapter(fragmentManager: FragmentManager, mContext: Context, private val onboardingScreenList: ArrayList<OnboardingModel>) : z0_2(fragmentManager, 0) {

    /**
     * Builds a new fragment for the position, so the list must hold at least as many models as
     * getCount reports or indexing throws.
     */
    override fun a(position: Int): Fragment {
        val onboardingScreenObject = onboardingScreenList[position]

        val bundle = Bundle()
        bundle.putString("title", onboardingScreenObject.title)
        bundle.putInt("drawableID", onboardingScreenObject.drawableId)
        bundle.putString("subtitle", onboardingScreenObject.subtitle)
        bundle.putInt("backgroundId", onboardingScreenObject.backgroundId)
        val fragment = OnboardingFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        // Fixed at five, the number of models the activity builds.
        return 5
    }
}
