package app.favourites.listeners

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.network.results.CodedResponse
import app.network.results.ErrorResponse
import app.network.results.ResponseWrapper
import app.profile.ui.PublishedContentAdapter
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import com.simpplr.cb.envestnet.R
import content.ContentResponse
import publishedcontent.ContentLoader

/**
 * Observers of list screens' answers; [kind] picks the screen that [target] is. Kind 16: a page
 * of a person's published contents (type 2) joins the list (a first page replaces it), and the
 * next page's token is kept; a failed page says so.
 */
class FileListObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            16 -> showPublishedContents(target as ProfilePublishedContent, value)
            // Kind 6: the SharePoint token of the connect screen is stored like the other networks'; a failure closes it.
            6 -> {
                val activity = target as com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
                val token = value as? com.oblalin.aurora.commons.model.file_services.SharePointTokenResponse
                if (token?.accessToken == null) {
                    Toast.makeText(activity, R.string.sharepoint_connect_failed_message, Toast.LENGTH_SHORT).show()
                    activity.finish()
                    return
                }
                val params = java.util.WeakHashMap<String, Any?>()
                params["appName"] = "sharepoint"
                params["access_token"] = token.accessToken
                params["refresh_token"] = token.refreshToken
                params["expires_in"] = token.expiresIn
                val viewModel = activity.saveAppTokenViewModel
                viewModel.requestData.params = params
                viewModel.requestData.requestBody = app.ui.AppUtils.toRequestBody(params)
                viewModel.loadListInput.m(viewModel.requestData)
            }
            // Kind 14: the type-2 file search's rows changed; the list redraws and the refresh stops.
            14 -> {
                val fragment = target as com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment
                fragment.binding.adapter?.notifyDataSetChanged()
                fragment.binding.swipeRefreshLayout.isRefreshing = false
            }
            else -> throw IllegalArgumentException("No list observer $kind")
        }
    }

    private fun showPublishedContents(fragment: ProfilePublishedContent, value: Any?) {
        if (!fragment.isAdded) return
        val binding = fragment.binding
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        val loader = ViewModelProvider(fragment, RepositoryViewModelFactory("publisedContentRepository", 2))[ContentLoader::class.java]
        loader.isLoading = false
        when (val response = (value as? ResponseWrapper<*>)?.response) {
            is CodedResponse -> {
                val body = (response.responseData as? retrofit2.Response<*>)?.body() as? JsonElement ?: return
                val page = Gson().fromJson(body, ContentResponse::class.java)
                val first = (response.headers?.get("nextPageToken") as? Int ?: 0) == 0
                val list = fragment.contentList ?: ArrayList<Any>().also { fragment.contentList = it }
                if (first) list.clear()
                page?.result?.listOfItem?.let { list.addAll(it) }
                loader.nextPageToken = page?.result?.nextPageToken?.takeIf { it > 0 } ?: -1
                (binding.recyclerView.adapter as? PublishedContentAdapter)?.setItems(list)
            }
            is ErrorResponse -> Toast.makeText(fragment.context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
