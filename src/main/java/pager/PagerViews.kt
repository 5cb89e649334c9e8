package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The pager's own first child: the RecyclerView that holds its pages. */
fun ViewPager2.firstChild(): View = getChildAt(0)
