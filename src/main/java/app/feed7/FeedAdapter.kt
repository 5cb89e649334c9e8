/*
 * Drives a RecyclerView in one of two modes fixed by the constructor used: a home feed of
 * HomeBaseModel rows (carousals, sections and tiles) or a question-detail page of
 * IQuestionDetailQuestionModel rows. getItemViewType turns each row into an integer view type,
 * onCreateViewHolder inflates the data-binding layout and holder for that type, and
 * onBindViewHolder fills it, handing question rows to bindQuestionItem. The four collaborator
 * fields are typed Any because they hold different types per mode, and every create call casts
 * them back to that mode's types. Rows enter through setData, replaceItems, submitList or
 * updateItem; the home feed redraws everything, while the question page diffs old rows against new
 * ones.
 */
package app.feed7

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.CarousalBackClickListener
import app.context.BaseApplication
import app.hometiles.CarousalAdapter
import app.categories.CategoryListAdapter
import app.contentlist.ContentListAdapter
import app.diff.QuestionDiffCallback
import app.display.ScreenUtils
import app.image.ButtonStyle
import app.home2.MembershipButtonBinder
import app.homemodel.ContentSection
import app.homemodel.HomeNewHireAndCelebration
import app.homemodel.HomeTileData
import app.homemodel.HomeTileHeaderModel
import app.homemodel.MustReadSection
import app.homemodel.RecommendedSection
import app.site.model.SiteDetails2
import hometiles.HomeSiteTile
import app.hometiles.BlankViewHolder
import app.hometiles.CarousalViewHolder
import app.hometiles.ContentTabViewHolder
import app.hometiles.HomeRecognitionNominationViewHolder
import app.hometiles.HomeRecognitionRecentActivityViewHolder
import app.hometiles.LatestViewHolder
import app.hometiles.LinksViewHolder
import app.hometiles.MediaImageLoadListener
import app.hometiles.MediaViewHolder
import app.hometiles.MustReadTabClickListener
import app.hometiles.NewHireViewHolder
import app.hometiles.PageCategoriesViewHolder
import app.hometiles.PeopleViewHolder
import app.hometiles.RecommendedTabClickListener
import app.hometiles.RecommendedViewHolder
import app.hometiles.SiteAboutViewHolder
import app.hometiles.SiteCategoriesViewHolder
import app.hometiles.SiteViewHolder
import app.hometiles.SitesViewHolder
import app.hometiles.TilesContentViewHolder
import app.hometiles.UpcomingEventsViewHolder
import app.latestcontent.LatestContentAdapter
import app.listeners.FavouriteClickListener
import app.listeners.ScrollArrowClickListener
import app.ui2.ProgressViewHolder
import app.questiondetail.AnswerActionClickListener
import app.questiondetail.AnswerViewHolder
import app.questiondetail.DuplicateAnswerLayoutListener
import app.questiondetail.QuestionDetailViewHolder
import app.questiondetail.QuestionReadMoreCallback
import app.questionimages.QuestionImagesAdapter
import app.questionrows.LoaderViewHolder
import app.questionrows.TextRowViewHolder
import app.callbacks.NominationsAdapter
import app.callbacks.RecentWinnersAdapter
import app.snap.StartSnapHelper
import app.text.ReadMoreUtils
import app.ui.AppUtils
import app.ui.ExpandableTextHelper
import app.ui.ViewUtils
import app.util.ListUtils
import questiondetail.QuestionDetailViewModel
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.sfcore.binding.BindableAdapter
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeCarousalData
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import java.util.ArrayList
import java.util.Locale

/**
 * Implements BindableAdapter so a binding can push a row list through setData; all row state lives
 * in items and is read by position on every type, create and bind call.
 */
class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, BindableAdapter {
    /**
     * Set once by the constructor and read by every dispatch method; the Any-typed fields below
     * only cast correctly for the mode they were built in, so changing this later makes
     * onCreateViewHolder fail with a ClassCastException.
     */
    var mode = 0 // 0 for news feed, 1 for question detail
    /**
     * Mixed rows: each position is cast to HomeBaseModel in mode 0 or to
     * IQuestionDetailQuestionModel in mode 1, so a row of any other type throws a
     * ClassCastException when it is laid out.
     */
    var items: ArrayList<Any>

    /**
     * Holds the row click listener in mode 0 and the QuestionDetailViewModel in mode 1; most
     * holders receive it.
     */
    val listener: Any
    /**
     * One Picasso instance per adapter, with an OkHttp downloader built from
     * AppUtils.createHttpClient, shared by every holder that loads images.
     */
    val picasso: Picasso
    /**
     * Holds a SharedSpanClickInterface in mode 0 and an ExpandableTextHelper in mode 1.
     */
    val clickHandler: Any
    /**
     * Nullable because the mode 0 value, a MembershipButtonBinder, is optional; in mode 1 it holds
     * the IQuestionDetailPageCallback.
     */
    val sharedCallback: Any?
    val auxCallback: Any

    /**
     * Home feed constructor: stores the collaborators in the shared fields, and the
     * ConstraintLayout later reaches MediaViewHolder as auxCallback.
     */
    constructor(
        mCallBack: IRecyclerViewClickListener<Any>,
        sharedSpanClickInterface: SharedSpanClickInterface,
        membershipButtonBinder: MembershipButtonBinder?,
        constraintLayout: ConstraintLayout
    ) : super() {

        mode = 0
        this.listener = mCallBack
        clickHandler = sharedSpanClickInterface
        sharedCallback = membershipButtonBinder
        auxCallback = constraintLayout
        items = ArrayList<Any>()

        // Picasso is built on the application instance, not on a view or activity context.
        picasso = Picasso.Builder(BaseApplication.instance)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()
    }

    /**
     * Question-detail constructor: the view model, link helper, page callback and image callback
     * fill the same four fields the home constructor fills.
     */
    constructor(
        quesDetailViewModel: QuestionDetailViewModel,
        linksClickInterface: ExpandableTextHelper,
        itemClickCallback: IQuestionDetailPageCallback,
        imagesClickCallback: ImagesClickCallback
    ) : super() {
        mode = 1
        listener = quesDetailViewModel
        clickHandler = linksClickInterface
        sharedCallback = itemClickCallback
        auxCallback = imagesClickCallback
        picasso = Picasso.Builder(BaseApplication.instance)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()

        items = ArrayList<Any>()

    }

    /**
     * Home constructor without a membership binder; it passes null, so SiteViewHolder gets no
     * binder and the site tile's follow button is never bound.
     */
    constructor(
        mCallBack: IRecyclerViewClickListener<Any>,
        sharedSpanClickInterface: SharedSpanClickInterface,
        constraintLayout: ConstraintLayout
    ) : this(mCallBack, sharedSpanClickInterface, null, constraintLayout)


    /**
     * Counts every row, including rows whose view type is -1 and are drawn as blank views.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Maps a row to a view type: in mode 0 from typeOfData plus, for typeOfData 6 tiles, the
     * tile's type and variant; in mode 1 from typeOfData alone, except loader answers.
     */
    override fun getItemViewType(position: Int): Int {
        if (mode == 0) {
            // Any row that is not a HomeBaseModel throws a ClassCastException here.
            var item = items.get(position) as HomeBaseModel
            // The media check runs before the isDataAvailable check, so a media tile is typed 9
            // even when it has no data.
            if (item.typeOfData == 6 && item is HomeTileData && item.type.equals(
                    "media", true
                )
            ) {
                return 9
            } else if (item.typeOfData == 6 && item is HomeTileData) {
                // A tile with no data can still get a view if its celebration list is non-empty; a
                // people tile with variant celebrations and only celebration data reaches 23 this
                // way.
                if (item.isDataAvailable || ListUtils.isNotNullOrEmpty(
                        item.homeNewHireAndCelebration?.celebrationData
                    )
                ) {
                    if (item.type.equals("content", true)) {
                        return 7
                    } else if (item.type.equals("people", true)
                    ) {
                        // Variant picks the people view: new_hires gives 22, celebrations gives
                        // 23, any other variant gives 8, all compared ignoring case.
                        var newHire = item.variant.equals("new_hires", true)
                        var celebration = item.variant.equals("celebrations", true)

                        return if (newHire) {

                            22
                        } else if (celebration) {
                            23
                        } else {
                            8

                        }
                    } else if (item.type.equals("links", true)) {
                        return 10
                    } else if (item.type.equals(
                            "site_categories", true
                        )
                    ) {
                        return 11
                    } else if (item.type.equals("sites", true)) {
                        return 12
                    } else if (item.type.equals("site_about", true)) {
                        return 18
                    } else if (item.type.equals(
                            "page_categories", true
                        )
                    ) {
                        return 19
                    } else if (item.type.equals("recognition", true)) {
                        // A recognition tile with variant nominations gets 25; any other variant,
                        // including null, gets 24.
                        var nomination = item.variant.equals("nominations", true)
                        return if (nomination) 25 else 24
                    }
                    // A tile of an unsupported type gets no view.
                    return -1
                }
            }
            // Reached by every row that is not a typeOfData 6 tile, and by such tiles with no data
            // and no celebrations, which finishItemType then turns into -1.
            return finishItemType(item)
        } else {
            // In question mode every row must implement IQuestionDetailQuestionModel, or this cast
            // throws.
            var questionModel = items.get(position) as IQuestionDetailQuestionModel


            // An Answer with typeOfData 2 flagged as loader UI becomes 6, which no question case
            // creates, so it gets a ProgressViewHolder; a normal answer keeps 2 and gets an
            // AnswerViewHolder.
            return if (questionModel.typeOfData == 2 && questionModel is Answer) {
                if ((questionModel as Answer).isLoaderUi) 6 else questionModel.typeOfData
            } else questionModel.typeOfData

        }
    }


    /**
     * Keeps typeOfData 0 (the carousal) even with no data, so the carousal can bind its empty
     * state; any other row without data becomes -1 and is drawn blank. For example, a
     * ContentSection of type 4 with isDataAvailable false returns -1.
     */
    private fun finishItemType(item: HomeBaseModel): Int {
        return if (item.typeOfData == 0) item.typeOfData
        else if (!item.isDataAvailable) {
            -1
        } else {
            item.typeOfData
        }
    }


    /**
     * Builds the holder for a view type produced by getItemViewType in the same mode, inflating
     * each layout into parent without attaching it, as RecyclerView needs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        if (mode == 0) {

            // Casts the mode 0 collaborators back to their types; the binder cast allows null
            // because the three-argument constructor stores null.
            val listener: IRecyclerViewClickListener<Any> = this.listener as IRecyclerViewClickListener<Any>
            val picasso: Picasso = this.picasso

            val clickHandler = this.clickHandler as SharedSpanClickInterface
            val sharedCallback = this.sharedCallback as MembershipButtonBinder?
            val auxCallback: ConstraintLayout = this.auxCallback as ConstraintLayout

            // Unknown types, including -1 from getItemViewType, fall to the else branch and get a
            // BlankViewHolder.
            return when (viewType) {


                // Carousal rows also get the span click interface, which the bind step hands to
                // each CarousalAdapter it builds.
                0 -> CarousalViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.sf_carousal_recycler_view,
                        parent,
                        false
                    ), listener, parent.context, clickHandler
                )

                // The site tile is the only holder given the membership binder, which
                // onBindViewHolder reads back from the holder.
                1 -> SiteViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.sf_latest_tag_layout,
                    parent, false),
                    parent.context,
                    sharedCallback
                )

                // Types 2 and 3 share the tab layout; the two holder classes and their bind
                // branches make them differ.
                2 -> {
                    ContentTabViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content_tab,
                            parent,
                            false
                        ), listener
                    )
                }

                3 -> {
                    RecommendedViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content_tab,
                            parent,
                            false
                        ), listener
                    )
                }

                // Types 4, 5, 7, 10, 11, 12, 19, 24, 25 and 6, 22, 23 all inflate
                // sf_list_item_home_content; their holders and bind branches decide what the
                // shared layout shows.
                4 -> {
                    LatestViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content,
                            parent,
                            false
                        ), listener
                    )
                }

                // Upcoming events takes Picasso as its first argument, unlike the other content
                // holders.
                5 -> {
                    UpcomingEventsViewHolder(
                        picasso,
                        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.sf_list_item_home_content, parent, false),
                        listener
                    )
                }

                7 -> {
                    TilesContentViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content,
                            parent,
                            false
                        ), listener
                    )
                }

                // People tiles have their own layout and receive Picasso and the parent's context.
                8 -> {
                    PeopleViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.sf_list_item_home_people_content, parent, false),
                        listener, picasso, parent.context
                    )
                }
                10 -> {
                    LinksViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.sf_list_item_home_content, parent, false),
                        listener
                    )
                }

                11 -> {
                    SiteCategoriesViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content,
                            parent,
                            false
                        ), listener
                    )
                }

                12 -> {
                    SitesViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content,
                            parent,
                            false
                        ), listener
                    )
                }

                18 -> {
                    SiteAboutViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_site_about,
                            parent,
                            false
                        ), listener
                    )
                }

                19 -> {
                    PageCategoriesViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content,
                            parent,
                            false
                        ), listener
                    )
                }

                // Media holders receive Picasso for thumbnails and the ConstraintLayout passed to
                // the home constructor.
                9 -> {
                    MediaViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.sf_list_item_tile_media, parent, false),
                        listener, picasso, auxCallback
                    )
                }

                // Type 6 (a bare celebration row) and types 22 and 23 (people tiles) share one
                // holder class; the bind step passes it different models.
                6, 22, 23 -> {
                    NewHireViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content,
                            parent,
                            false
                        ), listener, parent.context, picasso
                    )
                }

                24 -> {
                    HomeRecognitionRecentActivityViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content,
                            parent,
                            false
                        ), listener
                    )
                }

                25 -> {
                    HomeRecognitionNominationViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_list_item_home_content,
                            parent,
                            false
                        ), listener
                    )
                }

                else -> BlankViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.sf_list_item_home_blank_view,
                        parent,
                        false
                    )
                )
            }
        } else {

            // Casts the mode 1 collaborators; used when the adapter was built with the
            // question-detail constructor.
            val listener: QuestionDetailViewModel = this.listener as QuestionDetailViewModel
            val picasso: Picasso = this.picasso

            val clickHandler = this.clickHandler as ExpandableTextHelper
            val sharedCallback = this.sharedCallback as IQuestionDetailPageCallback
            val auxCallback: ImagesClickCallback = this.auxCallback as ImagesClickCallback

            // Question types: 1 is the question, 2 an answer, 3 a text row, 4 a skeleton loader,
            // and any other value, including 6 for loader answers, a progress bar.
            return when (viewType) {

                1 -> {
                    QuestionDetailViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_question_detail_question_root_layout,
                            parent,
                            false
                        ), picasso, listener, clickHandler, sharedCallback, auxCallback,
                        parent.context
                    )
                }

                // Answer holders take the same collaborators as the question holder, plus a value
                // computed from the view model's questionId when the holder is made.
                2 -> {
                    AnswerViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_question_detail_ans_layout,
                            parent,
                            false
                        ), picasso, listener, clickHandler, sharedCallback, auxCallback,
                        parent.context, okio.v.H(listener.questionId)
                    )
                }

                3 -> {
                    TextRowViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.sf_question_detail_page_text_row_layout,
                            parent,
                            false
                        ), sharedCallback, listener
                    )
                }

                // The skeleton binding is set to loading in bindQuestionItem.
                4 -> {
                    LoaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.sf_skeleton_for_question_detail, parent, false))
                }

                else -> ProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.sf_item_progress_bar,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Recomputes the view type from the row instead of reading holder.itemViewType; each branch
     * checks the row's class before binding, so a row of an unexpected class leaves the holder as
     * it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mode == 0) {
            // The row is cast before the type switch, so in mode 0 a non-HomeBaseModel row throws
            // even for blank positions.
            val item: HomeBaseModel = items.get(position) as HomeBaseModel
            when (getItemViewType(position)) {
                0 -> {
                    // Binds the carousal: hides it when empty, otherwise picks one of three cached
                    // CarousalAdapters from the carousal type and feeds it the entities with the
                    // current state.
                    if (item is HomeCarousalData && holder is CarousalViewHolder) {
                        val binding = holder.binding
                        // A null or empty item list hides the carousal and its arrows and shrinks
                        // the divider.
                        if (item.items.isNullOrEmpty()) {
                            ViewUtils.gone(binding.recyclerViewCarousal)
                            ViewUtils.gone(binding.arrowLeft)
                            ViewUtils.gone(binding.arrowRight)
                            // Sets 10 raw pixels here, while the filled case below uses the dp_1
                            // dimension converted to pixels.
                            binding.divider.layoutParams.height = 10
                        } else {
                            ViewUtils.visible(binding.recyclerViewCarousal)
                            ViewUtils.visible(binding.arrowLeft)
                            ViewUtils.visible(binding.arrowRight)
                            binding.divider.layoutParams.height =
                                binding.carousalLayout.context.resources.getDimension(R.dimen.dp_1).toInt()
                            val carousalItems: List<HomeCarousalEntity>? = item.items
                            if (carousalItems != null) {
                                // A showcase with a single item is shown as a standard carousal.
                                if (carousalItems.size == 1) {
                                    // The change is written into the model, so later binds of the
                                    // same item see Standard.
                                    val type = item.type
                                    if (type != null && type.equals("Showcase", true)) {
                                        item.type = "Standard"
                                    }
                                }
                                val recyclerView = binding.recyclerViewCarousal
                                val state = item.state
                                // Compares lower-cased types, so Showcase, SHOWCASE and showcase
                                // all match; a null type gives null and falls to the default
                                // adapter.
                                val type = item.type?.lowercase(Locale.ROOT)
                                val sharedSpanClickInterface = holder.sharedSpanClickInterface
                                val callback = holder.callback
                                if (type == "Standard".lowercase(Locale.ROOT)) {
                                    // Each holder caches up to three adapters (Standard built with
                                    // 2, Showcase with 1, default with 0); the layout manager is
                                    // set, with the item count of that moment, only when the
                                    // adapter is first made.
                                    if (holder.standardAdapter == null) {
                                        holder.standardAdapter = CarousalAdapter(callback, sharedSpanClickInterface, 2)
                                        holder.setLayoutManager(binding.recyclerViewCarousal, carousalItems.size)
                                        recyclerView.adapter = holder.standardAdapter
                                    }
                                    // Items and state are pushed on every bind, even when the
                                    // adapter already existed.
                                    holder.standardAdapter?.setItems(state, carousalItems)
                                } else if (type == "Showcase".lowercase(Locale.ROOT)) {
                                    if (holder.showcaseAdapter == null) {
                                        holder.showcaseAdapter = CarousalAdapter(callback, sharedSpanClickInterface, 1)
                                        holder.setLayoutManager(binding.recyclerViewCarousal, carousalItems.size)
                                        recyclerView.adapter = holder.showcaseAdapter
                                    }
                                    holder.showcaseAdapter?.setItems(state, carousalItems)
                                } else {
                                    if (holder.defaultAdapter == null) {
                                        holder.defaultAdapter = CarousalAdapter(callback, sharedSpanClickInterface, 0)
                                        holder.setLayoutManager(binding.recyclerViewCarousal, carousalItems.size)
                                        recyclerView.adapter = holder.defaultAdapter
                                    }
                                    holder.defaultAdapter?.setItems(state, carousalItems)
                                }
                                // A state of 5 also sends the carousal back to its first item.
                                if (state == 5) {
                                    binding.recyclerViewCarousal.scrollToPosition(0)
                                }
                                // Arrow handling reads the accessibility service on each bind, so
                                // toggling touch exploration takes effect at the next bind.
                                val accessibilityManager =
                                    holder.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                                // The arrows are only offered while touch exploration is on.
                                if (accessibilityManager.isTouchExplorationEnabled) {
                                    val size = carousalItems.size
                                    // The last visible position comes from the carousal's layout
                                    // manager, which is a LinearLayoutManager when set by the
                                    // holder; for 4 items with 2 on screen it reads 1, which is
                                    // below 4, so the right arrow stays visible.
                                    holder.lastVisiblePosition =
                                        (binding.recyclerViewCarousal.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                                    if (holder.lastVisiblePosition < size) {
                                        binding.arrowRight.visibility = View.VISIBLE
                                    }
                                    // New arrow listeners replace the old ones on each bind; the
                                    // right arrow gets the item count so it can tell where the
                                    // list ends.
                                    binding.arrowRight.setOnClickListener(ScrollArrowClickListener(holder, size, 6))
                                    binding.arrowLeft.setOnClickListener(CarousalBackClickListener(holder, 12))
                                } else {
                                    // Hides the arrows made visible above when the list was
                                    // non-empty.
                                    binding.arrowRight.visibility = View.GONE
                                    binding.arrowLeft.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                1 -> {
                    // Binds a site tile: favourite icon and tag from isFavorited, a favourite
                    // click listener, and the follow button when a binder exists.
                    if (item is HomeSiteTile) {
                        val siteHolder = holder as SiteViewHolder
                        val siteResultData = item.siteResultData
                        if (siteResultData != null) {
                            AppUtils.loadDrawable(R.drawable.favourites_profile_unselected, BaseApplication.instance)
                            val binding = siteHolder.binding
                            // The tag holds the favourite state next to the background, as enabled
                            // or disabled.
                            if (siteResultData.isFavorited) {
                                binding.imgFavourite.tag = "enabled"
                                binding.imgFavourite.setBackgroundResource(R.drawable.favourite_colour_28)
                            } else {
                                binding.imgFavourite.tag = "disabled"
                                binding.imgFavourite.setBackgroundResource(R.drawable.favourites_profile_unselected)
                            }
                            // A new FavouriteClickListener is made per bind with the current site
                            // data and holder.
                            binding.favouriteLayout.setOnClickListener(FavouriteClickListener(14, siteResultData, siteHolder))
                            val membershipButtonBinder = siteHolder.membershipButtonBinder
                            // Null when the adapter came from the three-argument constructor; the
                            // follow button is then left as the layout inflated it.
                            if (membershipButtonBinder != null) {
                                membershipButtonBinder.bindButtonState(
                                    binding.membershipRequested, binding.btnFollow, siteHolder.context,
                                    siteResultData, "site_dashbaord", ButtonStyle.SECONDARY
                                )
                            }
                        }
                    }
                }

                // Binds the assigned-content section: one ContentListAdapter per holder, then
                // either two tabs (must reads and onboarding) or a single list with its own title.
                2 -> {
                    if (item is MustReadSection) {
                        val tabHolder = holder as ContentTabViewHolder
                        val binding = tabHolder.binding
                        binding.setSectionType(3)
                        // The callback, layout manager and adapter are set once per holder and
                        // reused on later binds.
                        if (tabHolder.adapter == null) {
                            val callback = tabHolder.callback
                            binding.setCallback(callback)
                            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
                            tabHolder.adapter = ContentListAdapter(callback, 0)
                            binding.recyclerView.adapter = tabHolder.adapter
                        }
                        if (item.needToShowTab()) {
                            ViewUtils.visible(binding.tab1)
                            ViewUtils.visible(binding.tab2)
                            // Tab 2 is marked unselected first so the programmatic click below
                            // starts from a known state.
                            ListUtils.setTabSelected(binding.txtTab2, false)
                            binding.setTitle(binding.root.context.getString(R.string.home_tile_title_assigned_to_you))
                            binding.txtTab1.text = binding.root.context.getString(R.string.navigation_must_reads)
                            binding.txtTab2.text = binding.root.context.getString(R.string.navigation_onboarding)
                            // Listeners are attached before performClick, so the click runs
                            // MustReadTabClickListener and loads that tab's content.
                            binding.tab1.setOnClickListener(MustReadTabClickListener(tabHolder, item, 0))
                            binding.tab2.setOnClickListener(MustReadTabClickListener(tabHolder, item, 1))
                            // With no must reads, tab 1 is hidden and onboarding is selected
                            // instead; otherwise must reads open first.
                            if (item.mustRead.isNullOrEmpty()) {
                                ViewUtils.gone(binding.tab1)
                                binding.tab2.performClick()
                            } else {
                                binding.tab1.performClick()
                            }
                            // Checked after the click, so with must reads present and no
                            // onboarding only tab 1 stays, already selected.
                            if (item.onBoarding.isNullOrEmpty()) {
                                ViewUtils.gone(binding.tab2)
                            }
                        } else {
                            ViewUtils.gone(binding.tab1)
                            ViewUtils.gone(binding.tab2)
                            // Without tabs, must reads win when present; otherwise onboarding is
                            // shown, even if it is also empty.
                            if (ListUtils.isNotNullOrEmpty(item.mustRead)) {
                                binding.setTitle(binding.root.context.getString(R.string.navigation_must_reads))
                                val mustRead = item.mustRead
                                // The title set on the line above is read back, with an empty
                                // string if the binding returns null.
                                tabHolder.showContent(binding.title ?: "", 14, mustRead)
                            } else {
                                binding.setTitle(binding.root.context.getString(R.string.navigation_onboarding))
                                val onBoarding = item.onBoarding
                                tabHolder.showContent(binding.title ?: "", 16, onBoarding)
                            }
                        }
                    }
                }

                // Binds the recommended section like the must-read one, but builds no adapter
                // here; the holder's showContent and its tab listeners fill the list.
                3 -> {
                    if (item is RecommendedSection) {
                        val tabHolder = holder as RecommendedViewHolder
                        val binding = tabHolder.binding
                        binding.setSectionType(11)
                        if (item.needToShowTab()) {
                            ViewUtils.visible(binding.tab1)
                            ViewUtils.visible(binding.tab2)
                            ListUtils.setTabSelected(binding.txtTab2, false)
                            binding.setTitle(binding.root.context.getString(R.string.home_tile_title_top_picks))
                            binding.txtTab1.text = binding.root.context.getString(R.string.home_tile_title_recommended)
                            binding.txtTab2.text = binding.root.context.getString(R.string.common_popular_searches)
                            binding.tab1.setOnClickListener(RecommendedTabClickListener(tabHolder, item, 0))
                            binding.tab2.setOnClickListener(RecommendedTabClickListener(tabHolder, item, 1))
                            // With no recommended items, tab 1 is hidden and the popular tab is
                            // clicked; otherwise tab 1 is clicked first.
                            if (item.recommended.isNullOrEmpty()) {
                                ViewUtils.gone(binding.tab1)
                                binding.tab2.performClick()
                            } else {
                                binding.tab1.performClick()
                            }
                            if (item.popular.isNullOrEmpty()) {
                                ViewUtils.gone(binding.tab2)
                            }
                        } else {
                            ViewUtils.gone(binding.tab1)
                            ViewUtils.gone(binding.tab2)
                            // The flag and number passed to showContent differ between the
                            // recommended and the popular list.
                            if (ListUtils.isNotNullOrEmpty(item.recommended)) {
                                binding.setTitle(binding.root.context.getString(R.string.home_tile_title_recommended))
                                tabHolder.showContent(item, true, 17, binding.title ?: "")
                            } else {
                                binding.setTitle(binding.root.context.getString(R.string.common_popular_searches))
                                tabHolder.showContent(item, false, 15, binding.title ?: "")
                            }
                        }
                    }
                }

                // Binds the latest-content section: header model, counts, a LatestContentAdapter
                // made once per holder, and at most 12 items.
                4 -> {
                    if (item is ContentSection) {
                        val latestHolder = holder as LatestViewHolder
                        val binding = latestHolder.binding
                        binding.setTitle(binding.root.context.getString(R.string.site_feed_grouped_timeline_title))
                        val title = binding.title
                        // The header model carries type 4 and the title just set, and is given
                        // both to the binding and to the adapter.
                        val tileData = HomeTileHeaderModel(typeOfData = 4, title = title ?: "")
                        binding.setTileData(tileData)
                        val callback = latestHolder.callback
                        binding.setCallback(callback)
                        // Rows shown without scrolling: the item count up to 3. With 2 items this
                        // is 2; with 9 items it is 3.
                        val visibleCount = if ((item.items?.size ?: 0) <= 3) item.items?.size ?: 0 else 3
                        // The binding gets the full count, not the capped list size, so a 15-item
                        // section reports 15.
                        binding.setItemCount(item.items?.size ?: 0)
                        binding.setMaxCount(11)
                        if (latestHolder.adapter == null) {
                            // Scrolls only when there are more items than visibleCount, that is,
                            // more than 3.
                            binding.recyclerView.layoutManager = object : LinearLayoutManager(binding.root.context) {
                                override fun canScrollVertically(): Boolean {
                                    return (item.items?.size ?: 0) > visibleCount
                                }
                            }
                            latestHolder.adapter = LatestContentAdapter(callback, tileData)
                            binding.recyclerView.adapter = latestHolder.adapter
                        }
                        val contentItems = item.items
                        if (contentItems != null) {
                            // Caps the list at 12; toMutableList copies the slice, so the adapter
                            // does not share the section's list. With 15 items, positions 0 to 11
                            // are passed.
                            if (contentItems.size > 12) {
                                latestHolder.adapter?.setItems(contentItems.subList(0, 12).toMutableList(), tileData)
                            } else {
                                latestHolder.adapter?.setItems(contentItems.toMutableList(), tileData)
                            }
                        }
                    }
                }

                // Binds upcoming events: a non-scrolling list of at most 8 rows through a
                // ContentListAdapter made once per holder.
                5 -> {
                    if (item is ContentSection) {
                        val eventsHolder = holder as UpcomingEventsViewHolder
                        val binding = eventsHolder.binding
                        binding.setTitle(binding.root.context.getString(R.string.home_tile_title_upcoming_events))
                        // Passes null when the section has no list.
                        binding.setItemCount(item.items?.size)
                        binding.setTileData(HomeTileHeaderModel(typeOfData = 5))
                        val callback = eventsHolder.callback
                        binding.setCallback(callback)
                        binding.setMaxCount(8)
                        if (eventsHolder.adapter == null) {
                            // Vertical scrolling is off, so every row shown must fit in the tile.
                            binding.recyclerView.layoutManager = object : LinearLayoutManager(binding.root.context) {
                                override fun canScrollVertically(): Boolean {
                                    return false
                                }
                            }
                            eventsHolder.adapter = ContentListAdapter(callback, 0)
                            binding.recyclerView.adapter = eventsHolder.adapter
                        }
                        val contentItems = item.items
                        if (contentItems != null) {
                            // Only an ArrayList is used; a list of another type leaves the
                            // adapter's previous rows in place.
                            val list = contentItems as? ArrayList<ContentEntity>
                            if (list != null) {
                                // Beyond eight events the last shown row is a "show all" entry.
                                if (list.size > 8) {
                                    // With 10 events this copies positions 0 to 6 and adds one
                                    // loader row, 8 rows in all; with exactly 8 events the list is
                                    // passed whole.
                                    val shownItems = ArrayList(list.subList(0, 7))
                                    shownItems.add(
                                        ContentEntity(position = 0, isLoader = true)
                                    )
                                    eventsHolder.adapter?.replaceItems(shownItems)
                                } else {
                                    eventsHolder.adapter?.replaceItems(list)
                                }
                            }
                        }
                    }
                }

                // A bare celebration row (type 6) is a HomeNewHireAndCelebration and is passed
                // straight to the holder.
                6 -> {
                    if (item is HomeNewHireAndCelebration && holder is NewHireViewHolder) holder.bind(item)
                }

                // Binds a content tile: fills in a default title, builds the header model,
                // rebuilds the layout manager and passes at most 12 items.
                7 -> {
                    if (item is HomeTileData) {
                        val tilesHolder = holder as TilesContentViewHolder
                        val binding = tilesHolder.binding
                        // A blank title is replaced and written back into the model: from_category
                        // tiles get the category title, others the generic content title.
                        if (item.title.isBlank()) {
                            if (item.variant == "from_category") {
                                item.title = binding.root.context.getString(R.string.site_tile_title_pages_from_category)
                            } else {
                                item.title = binding.root.context.getString(R.string.common_content)
                            }
                        }
                        binding.setTitle(item.title)
                        // The header model copies the tile's items, title, id and type with type
                        // 7.
                        val tileData = HomeTileHeaderModel(
                            typeOfData = 7, items = item.items, title = item.title, id = item.id, type = item.type
                        )
                        binding.setTileData(tileData)
                        val callback = tilesHolder.callback
                        binding.setCallback(callback)
                        // Same rule as the latest section: up to 3 rows without scrolling.
                        val visibleCount = if ((item.items?.size ?: 0) <= 3) item.items?.size ?: 0 else 3
                        binding.setItemCount(item.items?.size ?: 0)
                        binding.setMaxCount(11)
                        // Rebuilt on every bind, so the scroll check always uses the item bound
                        // now rather than an earlier one.
                        binding.recyclerView.layoutManager = object : LinearLayoutManager(binding.root.context) {
                            override fun canScrollVertically(): Boolean {
                                return (item.items?.size ?: 0) > visibleCount
                            }
                        }
                        if (tilesHolder.adapter == null) {
                            tilesHolder.adapter = LatestContentAdapter(callback, tileData)
                            binding.recyclerView.adapter = tilesHolder.adapter
                        }
                        val tileItems = item.items
                        if (tileItems != null) {
                            // Items that are not an ArrayList reach neither branch, so the adapter
                            // keeps its previous rows.
                            val list = tileItems as? ArrayList<Any>
                            if (list != null) {
                                if (list.size > 12) {
                                    // subList passes a view over the tile's own list, not a copy.
                                    tilesHolder.adapter?.setItems(list.subList(0, 12), tileData)
                                } else {
                                    tilesHolder.adapter?.setItems(list, tileData)
                                }
                            }
                        }
                    }
                }

                8 -> {
                    if (item is HomeTileData && holder is PeopleViewHolder) holder.bind(item)
                }

                // Binds a media tile: sizes the image for video or image, hides the play button
                // and loads the thumbnail or a placeholder.
                9 -> {
                    if (item is HomeTileData) {
                        val mediaHolder = holder as MediaViewHolder
                        val binding = mediaHolder.binding
                        binding.setMediaData(item.mediaData)
                        binding.setCallback(mediaHolder.callback)
                        val context = binding.root.context
                        // Target width is the screen width less the dp_20 dimension in pixels,
                        // truncated to Int.
                        val width = (ScreenUtils.getScreenWidth(context)
                                - binding.root.context.resources.getDimension(R.dimen.dp_20)).toInt()
                        // Only an explicit false takes the video branch; a null mediaData or
                        // isImage uses the image sizing.
                        if (item.mediaData?.isImage == false) {
                            // Videos are shown at 16:9.
                            val height = width * 9 / 16
                            binding.imgMedia.layoutParams.height = height
                            binding.imgMedia.layoutParams.width = width
                            binding.imgMedia.scaleType = ImageView.ScaleType.FIT_XY
                            binding.imgMedia.requestLayout()
                        } else {
                            // Images use the holder's default height and keep the width from the
                            // layout.
                            binding.imgMedia.layoutParams.height = mediaHolder.defaultHeight
                            binding.imgMedia.requestLayout()
                        }
                        // Clips the card's content to its outline shape.
                        binding.cardMedia.clipToOutline = true
                        binding.cardMedia.requestLayout()
                        // The play button starts hidden on every bind; MediaImageLoadListener
                        // receives the holder and item when the thumbnail loads.
                        ViewUtils.gone(binding.videoPlayButton)
                        if (okio.v.H(item.mediaData?.imgThumb)) {
                            mediaHolder.picasso.load(item.mediaData?.imgThumb)
                                .into(MediaImageLoadListener(mediaHolder, item, 0))
                        } else {
                            // When the thumbnail check fails, the old image is cleared to
                            // transparent, so a recycled holder does not show the previous tile's
                            // picture.
                            binding.imgMedia.setImageResource(android.R.color.transparent)
                            mediaHolder.showPlaceholder(item.mediaData?.isImage)
                        }
                    }
                }

                10 -> {
                    if (item is HomeTileData && holder is LinksViewHolder) holder.bind(item)
                }

                // Binds site categories: a default title, a header model, a CategoryListAdapter
                // built with 2, and at most 4 rows.
                11 -> {
                    if (item is HomeTileData) {
                        val categoriesHolder = holder as SiteCategoriesViewHolder
                        val binding = categoriesHolder.binding
                        // Only an empty title is replaced; a title of spaces is kept, unlike the
                        // blank checks in types 7 and 19.
                        if (item.title.length == 0) {
                            item.title = binding.root.context.getString(R.string.site_categories)
                        }
                        binding.setTitle(item.title)
                        binding.setTileData(
                            HomeTileHeaderModel(
                                typeOfData = 11, items = item.items, title = item.title, id = item.id, type = item.type
                            )
                        )
                        val callback = categoriesHolder.callback
                        binding.setCallback(callback)
                        binding.setItemCount(item.items?.size ?: 0)
                        binding.setMaxCount(4)
                        if (categoriesHolder.adapter == null) {
                            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
                            categoriesHolder.adapter = CategoryListAdapter(callback, 2)
                            binding.recyclerView.adapter = categoriesHolder.adapter
                        }
                        val tileItems = item.items
                        if (tileItems != null) {
                            // The divider view1 is shown only when there are more than 4
                            // categories; the bottom show-all text is hidden in both cases.
                            if (tileItems.size > 4) {
                                ViewUtils.gone(binding.txtShowAllBottom)
                                ViewUtils.visible(binding.view1)
                            } else {
                                ViewUtils.gone(binding.txtShowAllBottom)
                                ViewUtils.gone(binding.view1)
                            }
                            val list = tileItems as? ArrayList<Any>
                            if (list != null) {
                                // Passes a subList view of the first 4 when there are more; 7
                                // categories give rows 0 to 3.
                                if (list.size > 4) {
                                    categoriesHolder.adapter?.setItems(list.subList(0, 4))
                                } else {
                                    categoriesHolder.adapter?.setItems(list)
                                }
                            }
                        }
                    }
                }

                // Sites tiles are the only tiles bound with their adapter position.
                12 -> {
                    if (item is HomeTileData && holder is SitesViewHolder) holder.bind(
                        item, position
                    )
                }

                18 -> {
                    if (item is HomeTileData && holder is SiteAboutViewHolder) holder.bind(item)
                }

                // Binds page categories like site categories, but with a blank-title check, its
                // own default title and a CategoryListAdapter built with 1.
                19 -> {
                    if (item is HomeTileData) {
                        val categoriesHolder = holder as PageCategoriesViewHolder
                        val binding = categoriesHolder.binding
                        if (item.title.isBlank()) {
                            item.title = binding.root.context.getString(R.string.site_tile_title_page_categories)
                        }
                        binding.setTitle(item.title)
                        binding.setTileData(
                            HomeTileHeaderModel(
                                typeOfData = 19, items = item.items, title = item.title, id = item.id, type = item.type
                            )
                        )
                        val callback = categoriesHolder.callback
                        binding.setCallback(callback)
                        binding.setItemCount(item.items?.size ?: 0)
                        binding.setMaxCount(4)
                        if (categoriesHolder.adapter == null) {
                            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
                            categoriesHolder.adapter = CategoryListAdapter(callback, 1)
                            binding.recyclerView.adapter = categoriesHolder.adapter
                        }
                        val tileItems = item.items
                        if (tileItems != null) {
                            val list = tileItems as? ArrayList<Any>
                            if (list != null) {
                                if (list.size > 4) {
                                    categoriesHolder.adapter?.setItems(list.subList(0, 4))
                                } else {
                                    categoriesHolder.adapter?.setItems(list)
                                }
                            }
                        }
                    }
                }

                // People tiles of types 22 and 23 bind their nested new-hire and celebration
                // model; if it is null nothing is bound and the holder keeps its previous content.
                22, 23 -> {
                    if (item is HomeTileData) {
                        val newHireHolder = holder as NewHireViewHolder
                        val homeNewHireAndCelebration = item.homeNewHireAndCelebration
                        if (homeNewHireAndCelebration != null) {
                            newHireHolder.bind(homeNewHireAndCelebration)
                        }
                    }
                }

                // Binds recent recognition activity: a header model, a RecentWinnersAdapter made
                // once per holder, at most 6 rows, a horizontal layout manager and a start snap
                // helper.
                24 -> {
                    if (item is HomeTileData) {
                        val activityHolder = holder as HomeRecognitionRecentActivityViewHolder
                        val tileData = HomeTileHeaderModel(
                            typeOfData = 24, items = item.items, title = item.title, id = item.id, type = item.type
                        )
                        val binding = activityHolder.binding
                        binding.setTileData(tileData)
                        binding.setMaxCount(6)
                        binding.setCallback(activityHolder.callback)
                        // Unlike other tiles, the items are cast without a null check, so a null
                        // or non-ArrayList list throws here.
                        val list = item.items as ArrayList<Any>
                        binding.setItemCount(list.size)
                        val context = activityHolder.context
                        // The tile's own title is used when the title check passes; otherwise the
                        // recognition-activity string is used.
                        if (okio.v.J(item.title)) {
                            binding.setTitle(item.title)
                        } else {
                            binding.setTitle(context?.getString(R.string.home_recognition_activity))
                        }
                        ViewUtils.visible(binding.view1)
                        // Shows the divider and sets a top margin of the dp_10 dimension between
                        // the parent layout and it.
                        val margin = binding.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                        ListUtils.setTopMargin(binding.parentLayout, binding.view1, margin)
                        if (activityHolder.adapter == null) {
                            activityHolder.adapter = RecentWinnersAdapter(null, true, activityHolder.callback)
                            binding.recyclerView.adapter = activityHolder.adapter
                        }
                        // With more than 6 items the first 6 are copied into a new ArrayList; 9
                        // items give rows 0 to 5.
                        if (list.size > 6) {
                            activityHolder.adapter?.setItems(ArrayList(list.subList(0, 6)))
                        } else {
                            activityHolder.adapter?.setItems(list)
                        }
                        // A new horizontal layout manager is set on every bind; it scrolls only
                        // when the list is non-empty.
                        binding.recyclerView.layoutManager =
                            object : LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false) {
                                override fun canScrollHorizontally(): Boolean {
                                    return list.isNotEmpty()
                                }
                            }
                        // A new snap helper is attached on each bind;
                        // SnapHelper.attachToRecyclerView throws IllegalStateException if the
                        // RecyclerView already has a fling listener, so the previous one is
                        // cleared first.
                        val snapHelper = StartSnapHelper(0)
                        val recyclerView = binding.recyclerView
                        recyclerView.onFlingListener = null
                        snapHelper.attachToRecyclerView(recyclerView)
                    }
                }

                // Binds the nominations tile like recent activity, but the adapter is built with
                // the context and a limit of 6 and receives the whole list.
                25 -> {
                    if (item is HomeTileData) {
                        val nominationHolder = holder as HomeRecognitionNominationViewHolder
                        val binding = nominationHolder.binding
                        val context = binding.root.context
                        binding.setTileData(
                            HomeTileHeaderModel(
                                typeOfData = 25, items = item.items, title = item.title, id = item.id, type = item.type
                            )
                        )
                        binding.setMaxCount(6)
                        binding.setCallback(nominationHolder.callback)
                        // Also cast without a null check, so a null item list throws.
                        val list = item.items as ArrayList<Any>
                        binding.setItemCount(list.size)
                        if (okio.v.J(item.title)) {
                            binding.setTitle(item.title)
                        } else {
                            binding.setTitle(context.getString(R.string.navigation_recognition_hub_nominate_colleagues))
                        }
                        ViewUtils.visible(binding.view1)
                        val margin = binding.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                        ListUtils.setTopMargin(binding.parentLayout, binding.view1, margin)
                        if (nominationHolder.adapter == null) {
                            nominationHolder.adapter =
                                NominationsAdapter(context, null, nominationHolder.callback, false, true, 6)
                            binding.recyclerView.adapter = nominationHolder.adapter
                        }
                        // The full list is passed every bind; the adapter, built with 6, applies
                        // its own limit.
                        nominationHolder.adapter?.setItems(list)
                        binding.recyclerView.layoutManager =
                            object : LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false) {
                                override fun canScrollHorizontally(): Boolean {
                                    return list.isNotEmpty()
                                }
                            }
                        // Same fling-listener reset as the activity tile, so attaching a fresh
                        // snap helper on rebind does not throw.
                        val snapHelper = StartSnapHelper(0)
                        binding.recyclerView.onFlingListener = null
                        snapHelper.attachToRecyclerView(binding.recyclerView)
                    }
                }
            }
        } else {
            //Question detail page item binding calls below this.
            bindQuestionItem(holder, position)
        }
    }

    /**
     * Binds question-page rows by view type: the question holder is wired field by field here,
     * while text rows, answers, loaders and progress rows are handled by their holders or set
     * directly.
     */
    private fun bindQuestionItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val questionHolder = holder as QuestionDetailViewHolder
            // A type 1 row must be a QuestionDetailResponse; typeOfData alone selects it, so any
            // other class throws here.
            val response = items.get(position) as QuestionDetailResponse
            val binding = questionHolder.binding
            // Every binding variable comes from the holder, which received these collaborators
            // when onCreateViewHolder made it.
            binding.setPicasso(questionHolder.picasso)
            binding.setViewModel(questionHolder.viewModel)
            binding.setLinksClickInterface(questionHolder.linksClickInterface)
            binding.setContext(questionHolder.context)
            binding.setImagesClickCallback(questionHolder.imagesClickCallback)
            binding.setQuestion(response)
            binding.setFormatter(retrofit2.a_2())
            binding.setItemClickCallback(questionHolder.itemClickCallback)
            // Clears the answer's changed flag each time the question is drawn; a null answer
            // skips this.
            response.answer?.isValueChanged = false
            val seeMore = binding.root.context.getString(R.string.common_see_more)
            // The question body gets an expandable see-more text with a limit of 3; a null id is
            // passed as an empty string.
            ReadMoreUtils.setExpandableText(
                binding.parentQuestionLayout.tvQuesDescription, questionHolder.linksClickInterface, seeMore,
                response.body, "expanded", response.id ?: "", false, 3, 0,
                QuestionReadMoreCallback(0, questionHolder, response)
            )
            // The answer body gets its own expandable text and a read-more callback with 1, so the
            // callback can tell the answer from the question, which uses 0.
            ReadMoreUtils.setExpandableAnswerText(
                binding.parentQuestionLayout.answerLayout.tvAnsDescription, questionHolder.linksClickInterface,
                seeMore, response.answer?.body, response.answer?.id ?: "",
                QuestionReadMoreCallback(1, questionHolder, response)
            )
            val duplicateAnswer = binding.duplicateQuestionLayout.answerLayout.tvAnsDescription
            duplicateAnswer.text = response.duplicateOf?.answer?.body
            // A new global layout listener is added on each bind of this row, and it receives the
            // text view, response and holder.
            duplicateAnswer.viewTreeObserver.addOnGlobalLayoutListener(
                DuplicateAnswerLayoutListener(duplicateAnswer, response, questionHolder)
            )
            // A new QuestionImagesAdapter is made on each bind with the holder's image callback.
            binding.parentQuestionLayout.imagesLayout.recyclerViewImages.adapter =
                QuestionImagesAdapter(questionHolder.imagesClickCallback)
            // Edit and delete share one listener class, told apart by 0 for edit and 1 for delete.
            binding.parentQuestionLayout.answerLayout.tvEditAnswer.setOnClickListener(
                AnswerActionClickListener(questionHolder, response, 0)
            )
            binding.parentQuestionLayout.answerLayout.tvDeleteAnswer.setOnClickListener(
                AnswerActionClickListener(questionHolder, response, 1)
            )
        } else if (getItemViewType(position) == 3) {
            (holder as TextRowViewHolder).bind(items.get(position) as QuestionUiModel)
        } else if (getItemViewType(position) == 2) {
            (holder as AnswerViewHolder).bind(items.get(position) as Answer)
        } else if (getItemViewType(position) == 4) {
            (holder as LoaderViewHolder).binding.setIsLoading(true)
        } else {
            // Progress rows spin only when AppUtils reports a network; otherwise the bar is
            // hidden.
            if (AppUtils.isNetworkAvailable()) {
                val progressHolder = holder as ProgressViewHolder
                progressHolder.progressBar.visibility = View.VISIBLE
                progressHolder.progressBar.isIndeterminate = true
            } else {
                (holder as ProgressViewHolder).progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Entry point for BindableAdapter; any value that is not an ArrayList, including null, throws
     * a ClassCastException.
     */
    override fun setData(dataObject: Any?) {
        replaceItems(dataObject as ArrayList<Any>)
    }

    /**
     * Copies new rows into the adapter's own list: mode 0 clears, refills and redraws all rows,
     * while mode 1 diffs the old rows against the new ones and posts only the changes.
     */
    fun replaceItems(newItems: ArrayList<Any>) {
        if (mode == 0) {
            items.clear()
            items.addAll(newItems)

            notifyDataSetChanged()
        } else {
            // An empty list is ignored in question mode, so the old rows stay shown.
            if (ListUtils.isNotEmpty(newItems)) {
                // The diff must be calculated while items still holds the old rows; clearing first
                // would compare an empty list with the new one.
                val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                    QuestionDiffCallback(
                        items, newItems
                    )
                )
                items.clear()
                items.addAll(newItems)
                // Dispatched after items holds the new rows, so rebinds triggered by the updates
                // read the new data.
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * Replaces one row; positions at or past the end are ignored.
     */
    fun updateItem(itemPos: Int, item: HomeBaseModel) {
        if (itemPos < items.size) {
            items.set(itemPos, item)
            // The row is passed as a payload, but only the two-argument onBindViewHolder is
            // overridden, so the whole row is rebound.
            notifyItemChanged(itemPos, item)
        }
    }

    /** The home's load state (HomeViewModel.dataState): 1 while a first batch loads. */
    var loadState = 0
        /**
         * Only setState changes it.
         */
        private set

    /** Takes the home's load state; when a first batch starts loading, the rows are drawn afresh. */
    fun setState(state: Int) {
        loadState = state
        // Any other state is only recorded and leaves the rows as they are.
        if (state == 1) notifyDataSetChanged()
    }

    /**
     * The home's rows: the list the home view model holds is shown as it is, so the rows it later
     * sets in place show when their positions are redrawn.
     */
    fun submitList(list: Any?) {
        // Unlike replaceItems, this adopts the given list object instead of copying it; null or
        // anything that is not an ArrayList leaves the adapter with a new empty list.
        @Suppress("UNCHECKED_CAST")
        items = list as? ArrayList<Any> ?: ArrayList()
        notifyDataSetChanged()
    }
}
