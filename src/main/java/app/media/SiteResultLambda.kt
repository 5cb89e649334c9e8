/*
 * Handles a site lookup for the content detail screen. Index 0 takes a SiteResponse; any other
 * index takes an error. With a named result and site access, it sets the broadcast state, marks
 * must-read as notified and stores a Latest snapshot of the site stamped with the current time.
 * Without access, it exposes the result through startDateText. The error branch clears the loaded
 * and loading state.
 */
package app.media


import database.DatabaseManager
import app.site.SiteResponse
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.home.Latest
import com.oblalin.aurora.commons.model.site.Category
import com.oblalin.aurora.commons.model.site.ImgFile
import java.util.Date

class SiteResultLambda(
    val viewModel: ContentDetailViewModel,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val response = p1 as SiteResponse?
        if (response != null && response.getResult() != null && AppUtils.isNonEmpty(response.getResult().getName())) {
            if (response.getResult().hasSiteAccess()) {
                viewModel.dateText.value = response.getResult().getIsBroadcast()
                // For owners and managers this replaces the broadcast value just set with false.
                if (response.getResult().getIsOwner() || response.getResult().getIsManager()) {
                    viewModel.dateText.value = false
                }
                viewModel.isMustReadNotified = true
                response.getResult()!!.also { results ->
                    var latest = Latest()
                    latest.setDate(Date())
                    latest.setName(results.getName())
                    latest.setSiteId(results.getSiteId())
                    latest.setMemberCount(results.getMemberCount())
                    latest.setIsOwner(results.getIsOwner())
                    latest.setIsFeatured(results.getIsFeatured())
                    latest.setIsManager(results.getIsManager())
                    latest.setIsMandatory(results.getIsInMandatorySubscription())
                    latest.setIsInMandatorySubscription(results.getIsInMandatorySubscription())
                    latest.setIsContentManager(results.getIsContentManager())
                    latest.setFollowerCount(results.getFollowerCount())
                    latest.setCategoryId(results.getCategory()?.getId())
                    // A Category is always attached, with a null name and id when the result has
                    // no category.
                    var category = Category()
                    category.setName(results.getCategory()?.getName())
                    category.setCategoryId(results.getCategory()?.getId())
                    latest.setCategory(category)
                    var imgFile = ImgFile()
                    // The image is attached only when the result has one; otherwise Latest gets no
                    // ImgFile.
                    if (results.getImgFile() != null) {
                        imgFile.setId(results.getImgFile().getId())
                        imgFile.setThumbnailImg(results.getImgFile().getThumbnailImg())
                        latest.setImgFile(imgFile)
                    }
                    latest.setChatterGroupId(results.getChatterGroupId())
                    latest.setAccess(results.getAccess())
                    latest.setIsMember(results.getIsMember())
                    latest.setFollower(results.getIsFollower())
                    DatabaseManager.getInstance().saveLatest(latest)
                }
            } else if (response.getResult() != null) {
                // Reached when the site is named but access is denied; the whole result object
                // goes into startDateText.
                viewModel.startDateText.value = response.getResult()
            }
        }
                return
            }
            else -> {
        // This is a nullable cast, so a null error still resets both flags.
        val error = p1 as Throwable?
        viewModel.isContentLoaded = false
        viewModel.isLoading.value = false
                return
            }
        }
    }
}
