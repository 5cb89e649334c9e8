/*
 * Implements many unrelated callback interfaces from Android, Material, RxJava, OkHttp, Apache
 * Commons Lang and several guide SDK packages in a single adapter object. Each callback routes its
 * work to code tied to the stored target. Every method casts target to the type it expects, and
 * kind chooses a branch where one method serves several uses. No other state is kept, so an
 * instance is only usable for callbacks whose kind and target type match; otherwise the cast
 * throws ClassCastException. The apply overload that takes one value picks a repository per kind
 * and returns its fetchData result, subscribe starts an asynchronous network request that reports
 * to the emitter, and the test, and and or methods delegate to per-type defaults helpers.
 */
package callbacks

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import com.oblalin.aurora.zeus.show_all.HomeShowAllActivity
import customfields.CustomFieldRepository
import external.sdk.pendo.io.mozilla.javascript.ContextAction
import external.sdk.pendo.io.mozilla.javascript.JavaAdapter
import external.sdk.pendo.io.mozilla.javascript.Script
import external.sdk.pendo.io.mozilla.javascript.tools.shell.Global
import fetch.FetchViewModel
import io.harness.cfsdk.cloud.analytics.AnalyticsManager
import io.harness.cfsdk.cloud.analytics.AnalyticsPublisherServiceCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function5
import java.util.HashMap
import locator.RepositoryLocator
import multipartfetch.MultipartFetchViewModel
import common.BottomTabState
import okhttp3.EventListener
import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableDoublePredicate
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailablePredicate
import org.json.JSONException
import org.json.JSONObject
import replyviewmodels.FeedViewModel as PayloadViewModel
import people2.PeopleFilterLoader as PeopleFilterRepository
import people2.PeopleListLoader as PeopleRepository
import people.filter.PeopleFilterViewModel
import people.filter.PeopleSearchViewModel as PeopleViewModel
import app.profile.ProfileFavoriteLoader as FavoriteRepository
import app.profile.ProfileFollowLoader as FollowRepository
import profileviewmodel.ProfileExtraViewModel
import profile.ProfileFavoriteRepository as ProfileFavoriteViewModel
import app.profile.ProfileFollowViewModel
import app.profile.ProfileInfoViewModel
import provider.RepositoryProvider
import app.kaltura.ApiCallbackDispatcher as ResponseCallback
import remoterepository.CustomFieldCallback
import remoterepository.ProfileExtraRepository
import app.profile.PeopleProfileLoader as ProfileInfoRepository
import repository.BaseRepository
import app.network.results.RequestCacheState as FetchInput
import app.network.results.PeopleRequestType
import app.network.results.ProfileRequestType
import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.PendoFloatingVisualGuideManager
import sdk.pendo.io.actions.VisualAnimationManager
import sdk.pendo.io.actions.VisualGuideBase
import sdk.pendo.io.activities.PendoGateActivity
import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.models.GuideStatus
import sdk.pendo.io.views.custom.PendoFloatingVisualGuideView
import switchfetch.SwitchFetchViewModel
import upload.UploadKeyRepository
import valuefetch.ValueFetchViewModel
import valuerepository.SharedRepository
import valueviewmodel.DetailViewModel
import valueviewmodel.ExtraViewModel
import valueviewmodel.PrimaryViewModel
import valueviewmodel.SecondaryViewModel
import valueviewmodel.SharedViewModel

/**
 * Shared implementation of many callback interfaces; [kind] selects which behaviour
 * a callback runs for the given [target].
 */
class CallbackAdapter(
        val target: Any,
        val kind: Int
) :
        FailableLongPredicate<Throwable>,
        FailablePredicate<Any?, Throwable>,
        sdk.pendo.io.r5.e_2<Any?>,
        PendoFloatingVisualGuideView.OnFloatingGuideListener,
        sdk.pendo.io.p7.c_2.c_3,
        sdk.pendo.io.y2.r_2.c_2,
        BottomNavigationView.OnNavigationItemSelectedListener,
        ActivityResultCallback<Any?>,
        NestedScrollView.OnScrollChangeListener,
        ObservableOnSubscribe<Any>,
        TabLayoutMediator.TabConfigurationStrategy,
        Function5<Any, Any, Any, Any, Any, Any>,
        Function<Any?, Any?>,
        ContextAction<Any?>,
        AnalyticsPublisherServiceCallback,
        EventListener.Factory,
        FailableBiPredicate<Any?, Any?, Throwable>,
        FailableDoublePredicate<Throwable>,
        FailableIntPredicate<Throwable> {

    /**
     * Declared so that Java callers see JSONException as a checked exception that may escape this
     * call; kind 7 passes a JSONObject target.
     */
    @Throws(JSONException::class)
    override fun accept(event: Any?) {
        // Kind picks which static helper receives the cast target and the event; any kind other
        // than 2 and 5 through 10, such as 3 or 4, falls to the else branch, so target must then
        // be the floating visual guide view type.
        when (kind) {
            // The event casts use nullable types, here and in the other branches, so a null event
            // passes through to the helper instead of failing the cast.
            2 -> GuidesManager.e(target as GuideModel, event as GuideStatus?)
            5 -> VisualGuideBase.g(target as PendoCommand, event as Boolean?)
            6 -> PendoGateActivity.b(target as String, event as String?)
            7 -> sdk.pendo.io.e9.a_2.e(target as JSONObject, event as Boolean?)
            // The event is passed uncast, so this branch accepts an event of any type.
            8 -> sdk.pendo.io.f9.d_2.I(target as Activity, event)
            9 -> {
                // Argument order differs from the other branches: the event, cast to Activity,
                // goes first and the Intent target second.
                val intent = target as Intent
                sdk.pendo.io.g9.c_2.b(event as Activity?, intent)
            }
            10 -> sdk.pendo.io.o8.c_2.a(target as sdk.pendo.io.o8.c_2, event as sdk.pendo.io.t6.a_2?)
            else -> PendoFloatingVisualGuideView.c(target as PendoFloatingVisualGuideView, event as PendoCommand?)
        }
    }

    /**
     * Forwards the animator, which may be null, together with the target cast to
     * VisualAnimationManager.
     */
    override fun a(animator: Animator?) {
        VisualAnimationManager.f(target as VisualAnimationManager, animator)
    }

    /**
     * Returns the helper's result unchanged; target must be of the same type as the declared
     * return type.
     */
    override fun a(e: sdk.pendo.io.y2.e_2): sdk.pendo.io.y2.r_2 {
        return sdk.pendo.io.z2.b_2.c(target as sdk.pendo.io.y2.r_2, e)
    }

    /**
     * Every branch requires value to be a RequestCacheState. Except for kind 16, each branch fetches
     * with its key and cache. Any kind not listed, 22 and above included, is handled as an
     * ExtraViewModel.
     */
    override fun apply(value: Any?): Any? {
        // Most branches cast target only to check its type and then ignore it; kinds 7, 8, 11, 16
        // and 17 use the view model itself, reading its repository or passing it to a helper.
        when (kind) {
            7 -> {
                val viewModel = target as FetchViewModel
                // Casting to the non-null FetchInput type throws when value is null, so a null
                // request fails before any repository is touched.
                val input = value as FetchInput
                // The result is returned as is, so its type is whatever this repository's
                // fetchData returns.
                return viewModel.repository.fetchData(input.key, input.cache)
            }
            8 -> {
                val viewModel = target as ValueFetchViewModel
                val input = value as FetchInput
                return viewModel.repository.fetchData(input.key, input.cache)
            }
            9 -> {
                target as PeopleFilterViewModel
                val input = value as FetchInput
                val type = input.type
                lateinit var baseRepository: BaseRepository
                if (type == PeopleRequestType.PEOPLE_FETCH) {
                    // The !! throws NullPointerException when the provider returns null; the same
                    // holds for every other !! in this method.
                    baseRepository = RepositoryProvider.peopleRepository()!!
                } else if (type == PeopleRequestType.PEOPLE_FILTER_FETCH) {
                    if (PeopleFilterRepository.instance == null) {
                        PeopleFilterRepository.instance = PeopleFilterRepository()
                    }
                    baseRepository = PeopleFilterRepository()
                }
                return baseRepository.fetchData(input.key, input.cache)
            }
            10 -> {
                target as PeopleViewModel
                val input = value as FetchInput
                lateinit var baseRepository: PeopleRepository
                if (input.type == PeopleRequestType.PEOPLE_FETCH) {
                    baseRepository = RepositoryProvider.peopleRepository()!!
                }
                return baseRepository.fetchData(input.key, input.cache)
            }
            // Hands both the view model and the request to a static helper instead of choosing a
            // repository here.
            11 -> return SwitchFetchViewModel.fetchForInput(target as SwitchFetchViewModel, value as FetchInput)
            12 -> {
                target as ProfileInfoViewModel
                val input = value as FetchInput
                if (ProfileInfoRepository.instance == null) {
                    ProfileInfoRepository.instance = ProfileInfoRepository()
                }
                val baseRepository = ProfileInfoRepository()
                return baseRepository.fetchData(input.key, input.cache)
            }
            13 -> {
                target as ProfileFavoriteViewModel
                val input = value as FetchInput
                val baseRepository: BaseRepository
                // PROFILE_FAVORITE uses the favorite loader; every other request type,
                // PROFILE_FOLLOW included, goes to the located profile repository.
                if (input.type == ProfileRequestType.PROFILE_FAVORITE) {
                    if (FavoriteRepository.instance == null) {
                        FavoriteRepository.instance = FavoriteRepository()
                    }
                    baseRepository = FavoriteRepository()
                } else {
                    baseRepository = RepositoryLocator.profileRepository()!!
                }
                return baseRepository.fetchData(input.key, input.cache)
            }
            14 -> {
                target as ProfileExtraViewModel
                val input = value as FetchInput
                if (ProfileExtraRepository.instance == null) {
                    ProfileExtraRepository.instance = ProfileExtraRepository()
                }
                val baseRepository = ProfileExtraRepository()
                return baseRepository.fetchData(input.key, input.cache)
            }
            15 -> {
                target as ProfileFollowViewModel
                val input = value as FetchInput
                val type = input.type
                val baseRepository: BaseRepository
                // Unlike kind 13, PROFILE_FOLLOW gets its own follow loader here; only request
                // types other than these two reach the located profile repository.
                if (type == ProfileRequestType.PROFILE_FAVORITE) {
                    if (FavoriteRepository.instance == null) {
                        FavoriteRepository.instance = FavoriteRepository()
                    }
                    baseRepository = FavoriteRepository()
                } else if (type == ProfileRequestType.PROFILE_FOLLOW) {
                    if (FollowRepository.instance == null) {
                        FollowRepository.instance = FollowRepository()
                    }
                    baseRepository = FollowRepository()
                } else {
                    baseRepository = RepositoryLocator.profileRepository()!!
                }
                return baseRepository.fetchData(input.key, input.cache)
            }
            16 -> {
                val viewModel = target as PayloadViewModel
                val input = value as FetchInput
                // This branch loads the feed for the request's source and does not use key or
                // cache.
                return viewModel.feedRepository.loadFeed(input.source)
            }
            17 -> {
                val viewModel = target as MultipartFetchViewModel
                val input = value as FetchInput
                return viewModel.repository.fetchData(input.key, input.cache)
            }
            18 -> {
                target as PrimaryViewModel
                val input = value as FetchInput
                val baseRepository = RepositoryProvider.primaryRepository()!!
                return baseRepository.fetchData(input.key, input.cache)
            }
            19 -> {
                target as SecondaryViewModel
                val input = value as FetchInput
                val baseRepository = RepositoryLocator.secondaryRepository()!!
                return baseRepository.fetchData(input.key, input.cache)
            }
            20 -> {
                target as SharedViewModel
                val input = value as FetchInput
                // Lazily creates the shared repository with double-checked locking
                if (SharedRepository.instance == null) {
                    synchronized(SharedRepository::class.java) {
                        if (SharedRepository.instance == null) {
                            SharedRepository.instance = SharedRepository()
                        }
                    }
                }
                // Non-null at this point because the block above assigns the instance whenever it
                // was null.
                val baseRepository = SharedRepository.instance!!
                return baseRepository.fetchData(input.key, input.cache)
            }
            21 -> {
                target as DetailViewModel
                val input = value as FetchInput
                val baseRepository = RepositoryProvider.detailRepository()!!
                return baseRepository.fetchData(input.key, input.cache)
            }
            else -> {
                target as ExtraViewModel
                val input = value as FetchInput
                val baseRepository = RepositoryLocator.extraRepository()!!
                return baseRepository.fetchData(input.key, input.cache)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p1: Any, p2: Any, p3: Any, p4: Any, p5: Any): Any {
        // Target must be a Kotlin function of five parameters. Because of type erasure, the cast
        // checks only the five-argument function interface, so wrong argument types surface inside
        // the function, not here.
        return (target as (Any, Any, Any, Any, Any) -> Any).invoke(p1, p2, p3, p4, p5)
    }

    override fun create(call: okhttp3.Call): EventListener {
        // The call argument is ignored and the same target listener is returned for every call, so
        // all OkHttp calls created through this factory share one listener instance.
        return target as EventListener
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as WritePostActivity
        val activityResult = result as ActivityResult
        // -1 is Activity.RESULT_OK; a cancelled result, or any other result code, leaves the
        // post-writing activity open.
        if (activityResult.resultCode == -1) {
            activity.finish()
        }
    }

    override fun onAnalyticsSent(sent: Boolean) {
        AnalyticsManager.a(target as AnalyticsManager, sent)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as HomeShowAllActivity
        // Position 0 gets the celebrations title; position 1 and any higher position get the
        // new-hires title.
        if (position == 0) {
            tab.text = activity.getString(R.string.people_celebrations)
        } else {
            tab.text = activity.getString(R.string.people_new_hires)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as NavigationDrawerActivity
        // The selected id is stored in the shared BottomTabState before selectItem runs. Returning
        // true tells BottomNavigationView to show the item as selected.
        BottomTabState.selectedTabId = item.itemId
        activity.selectItem(item.itemId)
        return true
    }

    override fun onScrollChange(nsv: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fragment = target as RenreVoAboutFragment
        // Runs on every scroll event, whatever its direction: the refresh layout is re-enabled and
        // any running refresh indicator is stopped.
        if (fragment.swipeRefreshLayout != null) {
            fragment.swipeRefreshLayout!!.isEnabled = true
            fragment.swipeRefreshLayout!!.setRefreshing(false)
        }
        // A scrollY of 0 means the view is at the top, where the snackbar is shown again; any
        // positive value means it has scrolled down, which hides it. The !! throws if the
        // fragment is not attached to a NavigationDrawerActivity.
        if (scrollY > 0) {
            (fragment.activity as NavigationDrawerActivity?)!!.hideSnackbar()
        } else {
            (fragment.activity as NavigationDrawerActivity?)!!.updateSnackbar()
        }
    }

    override fun onShowFailed(view: PendoFloatingVisualGuideView) {
        // Forwards the view whose guide failed to show, together with the target cast to the
        // floating guide manager type.
        PendoFloatingVisualGuideManager.a(target as PendoFloatingVisualGuideManager, view)
    }

    override fun run(context: external.sdk.pendo.io.mozilla.javascript.Context): Any? {
        // Kind 23 passes the target as a Script, with the context, to JavaAdapter.a. Every other
        // kind casts target to the shell Global and passes it to Global.a, and the helper's result
        // is returned.
        when (kind) {
            23 -> return JavaAdapter.a(target as Script, context)
            else -> return Global.a(target as Global, context)
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Only kind 3 loads custom fields; every other kind requests an upload key. In both
        // branches a null restApi or a null call means no request is made, and the emitter
        // receives no item, error or completion from here.
        when (kind) {
            3 -> {
                // The repository and the emitter are both handed to CustomFieldCallback, along
                // with 0, so only that callback can emit to the subscriber for this branch.
                val repository = target as CustomFieldRepository
                val restApi = repository.restApi
                if (restApi != null) {
                    val customFieldData = restApi.getCustomFieldData()
                    customFieldData?.enqueue(CustomFieldCallback(repository, emitter, 0))
                }
            }
            else -> {
                val repository = target as UploadKeyRepository
                // The query map holds a single entry: key "_" maps to the current time in
                // milliseconds, so two requests made a moment apart send different values.
                val map = HashMap<String, Long>()
                map["_"] = System.currentTimeMillis()
                val restApi = repository.restApi
                if (restApi != null) {
                    // The returned call is cast to an untyped retrofit Call so that a
                    // ResponseCallback built from 28, the repository and the emitter can be
                    // enqueued on it.
                    val uploadKey = restApi.getUploadKey(map)
                    (uploadKey as retrofit2.Call<Any?>?)?.enqueue(ResponseCallback(28, repository, emitter))
                }
            }
        }
    }

    /**
     * Each test overload casts target to the matching Commons Lang predicate type and passes it,
     * with the argument, to that type's negatedTest helper. A target of another predicate type
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(p: Double): Boolean = DoublePredicateDefaults.negatedTest(target as FailableDoublePredicate<Throwable>, p)

    @Suppress("UNCHECKED_CAST")
    override fun test(p: Int): Boolean = IntPredicateDefaults.negatedTest(target as FailableIntPredicate<Throwable>, p)

    @Suppress("UNCHECKED_CAST")
    override fun test(p: Long): Boolean = LongPredicateDefaults.negatedTest(target as FailableLongPredicate<Throwable>, p)

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any?): Boolean = PredicateDefaults.negatedTest(target as FailablePredicate<Any?, Throwable>, t)

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any?, u: Any?): Boolean = BiPredicateDefaults.negatedTest(target as FailableBiPredicate<Any?, Any?, Throwable>, t, u)

    /**
     * Combining builds a predicate from this adapter and other through the defaults helper, so
     * this adapter's own test supplies the left-hand result.
     */
    override fun and(other: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> = PredicateDefaults.and(this, other)

    override fun or(other: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> = PredicateDefaults.or(this, other)

    // One override serves all five negate() methods: this class is each of their return types.
    override fun negate(): CallbackAdapter = CallbackAdapter(this, kind)

    /**
     * The bi, double, int and long overloads below follow the same pattern. Each delegates to the
     * defaults helper for its own predicate type, passing this adapter as the left operand.
     */
    override fun and(other: FailableBiPredicate<in Any?, in Any?, Throwable>): FailableBiPredicate<Any?, Any?, Throwable> = BiPredicateDefaults.and(this, other)

    override fun or(other: FailableBiPredicate<in Any?, in Any?, Throwable>): FailableBiPredicate<Any?, Any?, Throwable> = BiPredicateDefaults.or(this, other)

    override fun and(other: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> = DoublePredicateDefaults.and(this, other)

    override fun or(other: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> = DoublePredicateDefaults.or(this, other)

    override fun and(other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> = IntPredicateDefaults.and(this, other)

    override fun or(other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> = IntPredicateDefaults.or(this, other)

    override fun and(other: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> = LongPredicateDefaults.and(this, other)

    override fun or(other: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> = LongPredicateDefaults.or(this, other)
}
