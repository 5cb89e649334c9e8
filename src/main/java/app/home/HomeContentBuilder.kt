/*
 * Turns one home-feed response into the section objects for a single home section, chosen by
 * sectionType. Each branch builds its lists with ContentListBuilder and, when delay is true,
 * writes them to storage before wrapping them in a section. The carousel is written through
 * saveCarouselData, and the other lists through contentApi.saveContentList under the same key used
 * to build them. The collected sections are returned inside an AppInstalledEvent.
 */
package app.home

import app.config2.AppPreferences
import app.context.BaseApplication
import app.ui.AppUtils
import shared.ContentListBuilder
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.sfcore.home.model.HomeFixTileResponse
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeCarousalData
import imageloading.HomeSectionType
import results.ApiResult
import results.AppInstalledEvent
import app.homemodel.ContentSection
import app.homemodel.MustReadSection
import app.homemodel.RecommendedSection
import app.util.ListUtils

class HomeContentBuilder : LocalDataRepository() {

    suspend fun buildHomeSections(
        data: HomeFixTileResponse?,
        contentApi: HomeContentApi,
        delay: Boolean,
        isLarge: Boolean,
        isSmall: Boolean,
        sectionType: HomeSectionType
    ): ApiResult {
        // Only the branch matching sectionType adds to this list, so each call yields at most one
        // carousel, one must-read or one recommended section, or up to two content sections. A
        // value that matches no branch returns an empty list.
        val contentList = ArrayList<Any?>()

        if(sectionType == HomeSectionType.FIRST) {

            // data or its carouselData may be null, so the builder receives null in that case.
            val carouselList = ListUtils.buildCarouselList(ContentListBuilder(5), data?.carouselData)

            // The list is saved before the layout check, so it is stored even when isSmall later
            // keeps it off screen.
            if (delay)
                saveCarouselData(carouselList)

            // The default layout is used when the response gives none: "Standard" on tablet,
            // "Mobile" on phone.
            var layout = if (AppUtils.isTablet()) "Standard" else "Mobile"
            val carouselLayout = data?.carouselData?.layout
            if (carouselLayout != null) {
                // On a tablet, any given layout that does not contain "Standard" becomes
                // "Showcase", so "Grid" gives "Showcase" and "StandardWide" gives "Standard".
                // Phones always get "Mobile".
                layout = if (AppUtils.isTablet()) {
                    if (!carouselLayout.contains("Standard")) "Showcase" else "Standard"
                } else {
                    "Mobile"
                }
            }

            // The carousel is added only when isSmall is true, and its last argument is 5 when
            // isLarge is true and 2 otherwise.
            if (isSmall) contentList.add(
            HomeCarousalData(
                layout, carouselList,
                if (isLarge) 5 else 2
            )
        )

        }

        if(sectionType == HomeSectionType.SECOND) {
            // Type 2 marks this as the must-read section, and with a null page token it has no
            // further page to load.
            val mustReadSection = MustReadSection(type = 2, next_page_token = null)

            val mustReadList = ContentListBuilder(2).buildContentList(
                "must_read",
                data?.mustReadContentList
            )

            if (delay) contentApi.saveContentList(
                mustReadList,
                "must_read"
            )
            mustReadSection.mustRead = mustReadList

            // When onboarding is disabled, onBoarding keeps whatever value the constructor gave
            // it, and nothing is built or saved for it.
            if (AppPreferences.isOnboardingEnabled()) {
                val onBoardingList = ContentListBuilder(2).buildContentList(
                    "on_boarding",
                    data?.onBoardingContentList
                )

                if (delay) contentApi.saveContentList(
                    onBoardingList,
                    "on_boarding"
                )

                mustReadSection.onBoarding = onBoardingList

            }

            // This checks only for null, not for empty lists, so a non-null empty list still adds
            // the section. The latest and upcoming sections below use ListUtils.hasItems instead.
            if (null != mustReadSection.mustRead || null != mustReadSection.onBoarding) contentList.add(
                mustReadSection
            )

        }

        if(sectionType == HomeSectionType.THIRD) {


            val recommendedSection = RecommendedSection(type = 3, next_page_token = null)

            val recommendedList = ContentListBuilder(2).buildContentList(
                "recommended",
                data?.recommendedContentList
            )

            if (delay) contentApi.saveContentList(
                recommendedList,
                "recommended"
            )
            recommendedSection.recommended = recommendedList


            val popularList = ContentListBuilder(2).buildContentList(
                "popular",
                data?.popularContentList
            )

            if (delay) contentApi.saveContentList(
                popularList,
                "popular"
            )

            recommendedSection.popular = popularList


            // The section is added if either list is non-null, with the same null-only test as the
            // must-read section.
            if (null != recommendedSection.recommended || null != recommendedSection.popular) contentList.add(
                recommendedSection
            )
        }

        if(sectionType == HomeSectionType.FOURTH) {



            val latestPublishedList = ContentListBuilder(2).buildContentList(
                "recently_published",
                data?.latestContentList
            )

            if (delay) contentApi.saveContentList(
                latestPublishedList,
                "recently_published"
            )
            // Type 4 holds recently published items, and type 5 below holds upcoming events. Each
            // is added on its own, only when its list has items.
            if (ListUtils.hasItems(latestPublishedList)) contentList.add(
                ContentSection(
                    latestPublishedList,
                    type = 4,
                    next_page_token = null
                )
            )


            val upcomingEventList = ContentListBuilder(2).buildContentList(
                "upcoming_events",
                data?.upcommingEventList
            )

            if (delay) contentApi.saveContentList(
                upcomingEventList,
                "upcoming_events"
            )
            if (ListUtils.hasItems(upcomingEventList)) contentList.add(
                ContentSection(
                    upcomingEventList,
                    type = 5,
                    next_page_token = null
                )
            )
        }
        // The second argument is always null here.
        return AppInstalledEvent(contentList, null)
    }

    /**
     * A null list skips the database entirely. A non-null list goes to
     * insertAndDeleteHomeCarousalData in a single DAO call.
     */
    suspend fun saveCarouselData(contentList: List<HomeCarousalEntity>?) {
        val db = AppDatabase.getInstance(BaseApplication.instance)
        if (null != contentList) db.homeDao().insertAndDeleteHomeCarousalData(
            contentList
        )
    }
}
