package app.filedetail.listeners

import androidx.viewpager.widget.ViewPager
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity

/** Tab changes of the file detail screen: the alert bar follows the shown tab. */
class PageChangeListener(private val fragment: Files_Detail_Activity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        if (fragment.isAdded) fragment.updateSnackbar()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
