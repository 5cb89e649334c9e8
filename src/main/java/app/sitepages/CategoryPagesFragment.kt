package app.sitepages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R

/**
 * The pages of a site's page category (arguments "categoryId", "categoryName", "title" and an
 * optional "siteId"): the category's name over its pages, with pull-to-refresh. The answer is
 * applied by the app's ResponseCallback (kind 3 for type 1, the default kind for type 2), which
 * fills the subclass's pageList and pageAdapter.
 */
abstract class CategoryPagesFragment : BaseFragment() {

    @JvmField var hostContext: Context? = null
    @JvmField var swipeRefreshLayout: SwipeRefreshLayout? = null
    @JvmField var isLoaded = false
    lateinit var recyclerView: RecyclerView
    lateinit var categoryNameText: TextView
    lateinit var emptyView: View
    lateinit var errorView: View
    lateinit var errorText: TextView
    private lateinit var errorTitle: TextView
    private lateinit var loader: ProgressBar

    protected val siteId: String? get() = arguments?.getString("siteId")
    protected val categoryId: String? get() = arguments?.getString("categoryId")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onDetach() {
        hostContext = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_site_category_pages, container, false)
        recyclerView = root.findViewById(R.id.recyclerView)
        categoryNameText = root.findViewById(R.id.categoryNameText)
        emptyView = root.findViewById(R.id.emptyView)
        errorView = root.findViewById(R.id.errorView)
        errorText = root.findViewById(R.id.errorText)
        errorTitle = root.findViewById(R.id.errorTitle)
        loader = root.findViewById(R.id.loader)
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val name = arguments?.getString("categoryName")
        categoryNameText.text = if (name.isNullOrEmpty()) arguments?.getString("title") else name
        swipeRefreshLayout?.setOnRefreshListener {
            errorView.visibility = View.GONE
            loadPages(true)
        }
        loader.visibility = View.VISIBLE
        loadPages(false)
    }

    /** Asks the first page of the category's pages; [refresh] keeps the list's adapter. */
    protected abstract fun loadPages(refresh: Boolean)

    fun hideProgress() {
        loader.visibility = View.GONE
    }

    /** Shows a failed load: in [errorView] when nothing is listed ([count] 0), else in a dialog. */
    fun showError(error: Throwable, count: Int, emptyView: View?, errorView: View?, errorText: TextView?) {
        if (count == 0) emptyView?.visibility = View.GONE
        showErrorView(error, count, errorView, errorTitle, errorText)
    }

    companion object {
        @JvmStatic
        fun pageArguments(categoryId: String?, categoryName: String?, title: String?): Bundle = Bundle().apply {
            putString("categoryId", categoryId)
            putString("categoryName", categoryName)
            putString("title", title)
        }
    }
}
