package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment

/**
 * The pages of one category, opened from a category link: the category's name over the page list
 * of the show-all screens.
 */
class Sites_DashBoard_Pages_PageDetail_Activity : Fragment() {

    private val containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.isClickable = true
        root.setBackgroundColor(android.graphics.Color.WHITE)
        val title = TextView(context)
        val padding = (16 * resources.displayMetrics.density).toInt()
        title.setPadding(padding, padding, padding, padding)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        title.text = arguments?.getString("category_name")
        root.addView(title)
        val list = FrameLayout(context)
        list.id = containerId
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val pages = PageListingFragment()
            pages.arguments = Bundle().apply {
                putString("id", arguments?.getString("category_id"))
                putString("site_id", arguments?.getString("site_id") ?: "")
            }
            childFragmentManager.beginTransaction().replace(containerId, pages).commit()
        }
    }

    companion object {
        /** The pages of [categoryId], titled [categoryName]; [title] is the content the link was in. */
        @JvmStatic
        fun newInstance(categoryId: String?, categoryName: String?, title: String?): Sites_DashBoard_Pages_PageDetail_Activity {
            val fragment = Sites_DashBoard_Pages_PageDetail_Activity()
            fragment.arguments = Bundle().apply {
                putString("category_id", categoryId)
                putString("category_name", categoryName)
                putString("title", title)
            }
            return fragment
        }
    }
}
