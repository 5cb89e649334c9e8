/*
 * Fragment base whose constructor injects a shared view-model factory from a newly built survey
 * component, and whose view cache is emptied whenever the fragment's view is destroyed.
 */
package com.oblalin.aurora.survey.base

import android.view.View
import com.oblalin.aurora.commons.base.BaseCommonFragment
import injection.DaggerSurveyComponent
import javax.inject.Inject
import viewmodel.ViewModelFactory

open class BaseFragment : BaseCommonFragment() {

     private val viewCache = mutableMapOf<Int, View>()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    init {
        DaggerSurveyComponent
            .builder()
            .build()
            .inject(this)
    }


    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
