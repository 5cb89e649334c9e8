/*
 * Routes each value emitted by a flow to one of many screen-specific handlers, picked by the
 * integer kind fixed at construction, and casts the shared target to the type that handler
 * expects. The emit method first chooses a handler by the value's wrapper type: Resource values go
 * to handleResource, ApiResult values to handleState, FeedState values to handleEvent, and kind 0
 * goes to a weak-listener notification. Each handler then branches on kind again, so a kind that
 * has no branch there lands in that handler's else branch. A kind whose value or target type does
 * not match fails with a ClassCastException at the first cast. The collector keeps no state of its
 * own, and every effect lands on the target's views, fields, live values or flows.
 */
package androidx.databinding

import analytics2.AnalyticsLogger
import analytics2.ScreenName
import results.ApiResult
import results.AppInstalledEvent
import results.EmptyResult
import results.ErrorResult
import results.SplashEventIdle
import app.media.albumMediaSyncCoroutine
import app.media.AlbumMediaViewModel
import app.media.AwarenessViewModel
import app.media.loadAwarenessData
import awarenessstatus.AwarenessStatusLambda
import awarenessstatus.AwarenessStatusViewModel
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.view.o1_2
import androidx.fragment.app.Fragment
import badges.BadgeHolder
import badges.BadgeInfo
import colleagues.ColleagueSearchViewModel
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.home.Latest
import com.oblalin.aurora.commons.model.news_letter.NewsLetterData
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.commons.model.site.Category
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.newsletter.screens.NewsLetterFragment
import crashreport.CrashReporter
import darkmode.DarkModeUtils
import database.DatabaseManager
import feedlist.FeedListViewModel
import app.home2.HomeViewModel
import java.net.URL
import java.util.Date
import app.webview.WebViewJsBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import deeplink2.DeepLinkViewModel
import app.util.ListUtils
import newsletter.LocaleRepository
import app.core2.ErrorLogger
import maintenance.MaintenanceStatusLambda
import app.album.AlbumAddMediaJob
import app.album.AlbumMediaViewModel as MediaLibraryViewModel
import newsletterdata.NewsLetterResult
import newsletter.NewsLetterViewModel
import app.pelrinia.NominateColleagueViewModel
import app.pelrinia.PollingViewModel
import app.pelrinia.SetFlagTrueLambda
import app.pelrinia.SetStateThreeLambda
import app.pelrinia.SetStateTwoLambda
import app.viewmodel2.PeopleViewModel
import app.config2.AppPreferences
import prefs.PrefsHolder
import app.site.request2.SiteDetailLauncher
import sitemodel.PageListingResult
import app.search3.SiteSearchViewModel
import app.ui.AppUtils
import io.SurveyAlertPresenter
import states.Error
import states.FeedState
import states.Loading
import states.SearchRefreshEvent
import verification.VerifyEmailResultLambda
import verification.VerifyEmailViewModel
import verifydomain.VerifyDomainRepository
import verifyresult.VerifyEmailResult
import sfui.hide
import sfui.show
import app.image.Response
import webutils.WebViewUtils
import bindings.FragmentNewsletterBindingImpl
import app.webview.WebViewJsBridge as NewsLetterJsInterface

/**
 * Flow collector shared by several screens: [kind] selects the handler and
 * [target] is the screen, view model or listener that the handler updates.
 */
class MultiTypeFlowCollector(val target: Any, val kind: Int) : FlowCollector<Any> {

	/**
	 * Dispatches only on kind and never checks the value's type first, so the flow feeding a
	 * collector must emit exactly the wrapper that its kind expects; negative kinds and any kind
	 * above 25 take the else branch.
	 */
	override suspend fun emit(value: Any) {
		when (kind) {

			0 -> {
				// Notifies the observing binding, or drops the listener once the binding is gone
				val listener = target as WeakListener<*>
				// The listener's get() yields the observing binding, or null once it is gone; the
				// two separate checks mean a null binding is unregistered and never notified.
				val binding = listener.get()
				if (binding == null) {
					listener.unregister()
				}
				if (binding != null) {
					// Forwards the listener's local field id and its target, with 0 as the last
					// argument, so the binding can handle the change for that field.
					binding.handleFieldChange(listener.mLocalFieldId, listener.target, 0)
				}
			}

			1 -> {
				// Kinds 1, 2, 4, 10, 11, 16 to 19, 21 and 22 carry Resource values; kind 22 has no
				// branch of its own in handleResource and is served by its else branch.
				handleResource(value as Resource<*>)
			}

			2 -> {
				handleResource(value as Resource<*>)
			}

			3 -> {
				// Kinds 3, 5 to 9 and 12 to 15 carry ApiResult values; kind 15 has no branch of
				// its own in handleState and is served by its else branch.
				handleState(value as ApiResult)
			}

			4 -> {
				handleResource(value as Resource<*>)
			}

			5 -> {
				handleState(value as ApiResult)
			}

			6 -> {
				handleState(value as ApiResult)
			}

			7 -> {
				handleState(value as ApiResult)
			}

			8 -> {
				handleState(value as ApiResult)
			}

			9 -> {
				handleState(value as ApiResult)
			}

			10 -> {
				handleResource(value as Resource<*>)
			}

			11 -> {
				handleResource(value as Resource<*>)
			}

			12 -> {
				handleState(value as ApiResult)
			}

			13 -> {
				handleState(value as ApiResult)
			}

			14 -> {
				handleState(value as ApiResult)
			}

			15 -> {
				handleState(value as ApiResult)
			}

			16 -> {
				handleResource(value as Resource<*>)
			}

			17 -> {
				handleResource(value as Resource<*>)
			}

			18 -> {
				handleResource(value as Resource<*>)
			}

			19 -> {
				handleResource(value as Resource<*>)
			}

			20 -> {
				// Kinds 20 and 23 to 25 carry FeedState values; every unlisted kind also goes to
				// handleEvent and reaches its else branch.
				handleEvent(value as FeedState<*>)
			}

			21 -> {
				handleResource(value as Resource<*>)
			}

			22 -> {
				handleResource(value as Resource<*>)
			}

			23 -> {
				handleEvent(value as FeedState<*>)
			}

			24 -> {
				handleEvent(value as FeedState<*>)
			}

			25 -> {
				handleEvent(value as FeedState<*>)
			}

			else -> {
				// Any kind not matched above, for example 26, ends here, so its target must be a
				// BadgeHolder.
				handleEvent(value as FeedState<*>)
			}
		}
	}

	/**
	 * Second dispatch for Resource values, again by kind, so it must stay in step with the kinds
	 * that emit routes here.
	 */
	suspend fun handleResource(resource: Resource<*>) {
		when (kind) {
			1 -> {
				// A Success with non-null data forwards that response. A Success with null data
				// and a NoData both leave the loader showing, because neither branch runs for
				// them. An Error, a Loading or any other state hides the loader and forwards an
				// empty BaseResponse.
				if (resource is Resource.Success) {
					val data = resource.data as BaseResponse<*>?
					if (data != null) {
						val activity = target as DeepLinkHandlerActivity
						activity.hideLoader()
						DeepLinkHandlerActivity.forwardResult(activity, data)
					}
				} else if (resource is Resource.Error) {
					val activity = target as DeepLinkHandlerActivity
					activity.hideLoader()
					DeepLinkHandlerActivity.forwardResult(activity, BaseResponse<Any>())
				} else if (resource !is Resource.NoData) {
					val activity = target as DeepLinkHandlerActivity
					activity.hideLoader()
					DeepLinkHandlerActivity.forwardResult(activity, BaseResponse<Any>())
				}
			}

			2 -> {
				// Every resource is stored in the view model's state unchanged; the Error checks
				// on message and response code choose between branches that all make the same
				// assignment.
				when (resource) {
					is Resource.Error -> {
						if (resource.throwable?.message == "Genric" && resource.responseCode == "200".toInt()) {
							(target as DeepLinkViewModel).state.value =
								resource
						} else if (resource.throwable?.message == "ERROR_INTERNETCONNECTION") {
							(target as DeepLinkViewModel).state.value =
								resource
						} else {
							(target as DeepLinkViewModel).state.value =
								resource
						}
					}
					else -> {
						(target as DeepLinkViewModel).state.value = resource
					}
				}
			}

			4 -> {
				val viewModel = target as AlbumMediaViewModel
				// Runs the sync in the view model's scope on the main dispatcher; launch returns
				// at once, so emit does not wait for the sync to finish.
				AppUtils.getViewModelScope(viewModel)
					.launch(Dispatchers.Main) { viewModel.albumMediaSyncCoroutine(resource) }
			}

			10 -> {
				// Each of Loading, Error and Success runs its own lambda on the main dispatcher,
				// and withContext suspends until that lambda returns, so the next value is not
				// collected before then. NoData and other states do nothing.
				if (resource is Resource.Loading) {
					withContext(Dispatchers.Main) { SetFlagTrueLambda(target as NominateColleagueViewModel)() }
				} else if (resource is Resource.Error) {
					withContext(Dispatchers.Main) { SetStateThreeLambda(target as NominateColleagueViewModel)() }
				} else if (resource is Resource.Success) {
					withContext(Dispatchers.Main) { SetStateTwoLambda(target as NominateColleagueViewModel)() }
				}
			}

			11 -> {
				// On Success the expertise flag is handed to resultState.j, or false when the data
				// or the flag is null, and the company value mode is handed to loadingState.j, or
				// an empty string when missing. On Error the view model reloads if a reload is
				// pending.
				if (resource is Resource.Success) {
					val data = resource.data as DorlaZaAndExpertiseConfigResponse?
					val viewModel = target as PollingViewModel
					viewModel.resultState.j(data?.isExpertiseEnabled ?: false)
					viewModel.loadingState.j(data?.companyValueMode ?: "")
				} else if (resource is Resource.Error) {
					(target as PollingViewModel).reloadIfPending()
				}
			}

			16 -> {
				val viewModel = target as PeopleViewModel
				// Runs for every state before the branch, Loading included, so
				// sentNominationsFetched becomes true even while a fetch is still in progress.
				viewModel.sentNominationsFetched.j(true)

				when (resource) {
					is Resource.Loading -> {
						viewModel.fetchingSentNominations.m(true)
					}
					is Resource.Error -> {
						// On Error the response and the combined list are cleared, and a generic
						// error is raised only when the resource carries a throwable.
						viewModel.isErrorInSendViewMoreAward = true
						viewModel.fetchingSentNominations.m(false)
						viewModel.sentNominationsResponse.j(null)
						viewModel.sentNominations.m(null)
						if (resource.throwable != null) {
							viewModel.errorState.j(Throwable("Genric"))
						}
					}
					is Resource.Success -> {
						viewModel.fetchingSentNominations.m(false)
						viewModel.isErrorInSendViewMoreAward = false

						// The raw response is stored first. Each award group is then pushed only
						// when ListUtils.hasItems is true, so an empty or null group leaves its
						// earlier value untouched: with two recurring awards and no individual
						// ones, only recurringSentNominations changes.
						viewModel.sentNominationsResponse.j(resource.data)
						if (ListUtils.hasItems((resource.data as AwardsByGroup?)?.recurringAwards)) {
							viewModel.recurringSentNominations.m((resource.data as AwardsByGroup?)?.recurringAwards)
						}
						if (ListUtils.hasItems((resource.data as AwardsByGroup?)?.awards)) {
							viewModel.individualSentNominations.m((resource.data as AwardsByGroup?)?.awards)
						}
						if (ListUtils.hasItems((resource.data as AwardsByGroup?)?.dorlaZa)) {
							viewModel.dorlaZaSentNominations.m((resource.data as AwardsByGroup?)?.dorlaZa)
						}
						// The combined sentNominations is set to null on both Success and Error.
						viewModel.sentNominations.m(null)
					}
					else -> {
					}
				}
			}

			17 -> {
				// Only Success passes false to toggleAlertButton and then refreshes the survey
				// repository; Error and every other state pass true.
				if (resource is Resource.Success) {
					(target as SurveyAlertPresenter).toggleAlertButton(false)
					(target as SurveyAlertPresenter).surveyRepository.refresh()
				} else if (resource is Resource.Error) {
					(target as SurveyAlertPresenter).toggleAlertButton(true)
				} else {
					(target as SurveyAlertPresenter).toggleAlertButton(true)
				}
			}

			18 -> {
				when (resource) {
					is Resource.Loading -> {
						// A Loading with isLoading set shows the dialog only if it is not already
						// showing, so repeated Loading values do not open a second dialog.
						if (resource.isLoading) {
							val activity = target as VerifyEmailActivity
							if (!activity.progressDialog.isShowing) {
								activity.progressDialog.show()
							}
						}
					}
					is Resource.Success -> {
						// A Success with a response runs VerifyEmailResultLambda on the IO
						// dispatcher in the activity's lifecycle scope; the result handed to it is
						// null when the response has no result.
						val data = resource.data as BaseResponse<*>?
						if (data != null) {
							val activity = target as VerifyEmailActivity
							val result = data.result as VerifyEmailResult?
							ErrorLogger.lifecycleScopeOf(activity)
								.launch(Dispatchers.IO, block = VerifyEmailResultLambda(result, activity, null))
						}
					}
					is Resource.Error -> {
						// The checks run in this order: a "Genric" message with code 200 only
						// dismisses the dialog; any other message that is not the network error
						// also dismisses it; only the network error shows the network failure
						// view, with a new throwable carrying the same message.
						if (resource.throwable?.message == "Genric" && resource.responseCode == "200".toInt()) {
							(target as VerifyEmailActivity).dismissProgressDialog()
						} else if (resource.throwable?.message != "ERROR_INTERNETCONNECTION") {
							val activity = target as VerifyEmailActivity
							activity.dismissProgressDialog()
							activity.dismissProgressDialog()
							activity.binding
						} else {
							val activity = target as VerifyEmailActivity
							activity.dismissProgressDialog()
							activity.showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
						}
					}
					else -> {
					}
				}
			}

			19 -> {
				// Every resource ends up in state. Only an Error with the "Genric" message and
				// code 200 first hands its data to errorData, so that value is set before state
				// changes.
				if (resource is Resource.Error) {
					if (resource.throwable?.message == "Genric" && resource.responseCode == "200".toInt()) {
						(target as VerifyEmailViewModel).errorData.j(resource.data)

						(target as VerifyEmailViewModel).state.value = resource
					} else {
						(target as VerifyEmailViewModel).state.value = resource
					}
				} else {
					(target as VerifyEmailViewModel).state.value = resource
				}
			}

			21 -> {
				val viewModel = target as MediaLibraryViewModel
				// Like kind 4, this launches the add-media job on the main dispatcher in the view
				// model's scope and returns without waiting for it.
				AppUtils.getViewModelScope(viewModel)
					.launch(Dispatchers.Main) { AlbumAddMediaJob(resource, viewModel).run() }
			}

			else -> {
				// Serves kind 22 and any other Resource kind without its own branch; only Success
				// does anything, and its data must be a List or the casts fail.
				if (resource !is Resource.Error && resource is Resource.Success) {
					val data = resource.data as Collection<*>?
					if (data == null || data.isEmpty()) {
						val viewModel = target as FeedListViewModel
						if (!viewModel.dataAvailable) {
							viewModel.errorEvent.j(Throwable("Genric"))
						}
					}
					val items = resource.data as List<*>?
					if (items != null) {
						(target as FeedListViewModel).publishItems(items)
					}
				}
			}
		}
	}

	/**
	 * Second dispatch for ApiResult values. Within it, AppInstalledEvent acts as the success case,
	 * SplashEventIdle as the loading case, ErrorResult as failure and EmptyResult as an empty
	 * answer.
	 */
	suspend fun handleState(apiResult: ApiResult) {
		when (kind) {

			3 -> {
				val viewModel = target as AwarenessViewModel
				// Hands the result to loadAwarenessData in the view model's scope on the main
				// dispatcher without waiting for it.
				AppUtils.getViewModelScope(viewModel)
					.launch(Dispatchers.Main) { loadAwarenessData(apiResult, viewModel) }
			}

			5 -> {
				// Mirrors the Resource else branch for the home screen. A null or empty section
				// list raises a generic error only when no data is available yet, and any non-null
				// list, even an empty one, is then published.
				if (apiResult !is ErrorResult && apiResult is AppInstalledEvent) {
					val data = apiResult.data as Collection<*>?
					if (data == null || data.isEmpty()) {
						val viewModel = target as HomeViewModel
						if (!viewModel.dataAvailable) {
							viewModel.errorEvent.j(Throwable("Genric"))
						}
					}

					@Suppress("UNCHECKED_CAST")
					val sections = apiResult.data as List<app.homemodel.HomeTileData>?
					if (sections != null) {
						(target as HomeViewModel).publishSections(sections)
					}
				}
			}

			6 -> {
				// SplashEventIdle is ignored. A success with a response launches
				// MaintenanceStatusLambda in the activity's lifecycle scope. An ErrorResult only
				// prints its stack trace, and any other result does nothing.
				if (apiResult !is SplashEventIdle) {
					if (apiResult is AppInstalledEvent) {
						val result = apiResult.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
						if (result != null) {
							val activity = target as MaintenanceModeActivity
							ErrorLogger.lifecycleScopeOf(activity)
								.launch(block = MaintenanceStatusLambda(result, activity, null))
						}
					} else if (apiResult is ErrorResult) {
						apiResult.throwable?.printStackTrace()
					}
				}
			}

			7 -> {
				// While loading, the skeleton is made visible through the fragment's root view
				// reference; the chain of ?. calls skips the update when the reference or the view
				// is gone.
				if (apiResult is SplashEventIdle) {
					((target as ObvaFenBaseFragment).rootViewRef?.get() as View?)?.findViewById<View>(
						R.id.siteSkeleton
					)?.visibility = View.VISIBLE
				} else if (apiResult is AppInstalledEvent) {
					// The success path needs the response, its PageListingResult and its
					// siteDetail; if any of them is null, nothing happens.
					val baseResponse = apiResult.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
					if (baseResponse != null) {
						val result = baseResponse.result as PageListingResult?
						val siteDetail = result?.siteDetail
						if (siteDetail != null) {
							val fragment = target as ObvaFenBaseFragment
							// The whole response is stored as JSON under "siteObjectOld" in the
							// fragment's arguments before the UI is built, so code that reads
							// those arguments later sees the new site.
							val siteObjectOld = Gson().toJson(baseResponse)
							fragment.requireArguments().putString("siteObjectOld", siteObjectOld)
							fragment.viewModel.pendingRefresh = true
							fragment.viewModel.siteId = siteDetail.siteId.toString()
							// When the current siteId argument passes AppUtils.isSalesforceFeedId,
							// the argument and the static currentSiteId are replaced by the
							// response's site id. The UI is then built without items and a batch
							// is loaded, with the recent-sites record skipped.
							if (AppUtils.isSalesforceFeedId(fragment.arguments?.getString("siteId"))) {
								fragment.requireArguments().putString("siteId", siteDetail.siteId)
								ObvaFenBaseFragment.currentSiteId = siteDetail.siteId
								fragment.constructUIWithData(null)
								fragment.viewModel.loadBatch(false, true)
							} else {
								// Stores the site in the recent list before the dashboard is built
								fragment.siteRequestViewModel
								var latest1 = Latest()
								latest1.date = Date()
								latest1.name = siteDetail.name
								latest1.siteId = siteDetail.siteId
								val members = siteDetail.members
								// The member count adds the number of managers to the members
								// value: 2 managers and 10 members give 12.
								latest1.memberCount = siteDetail.managerList.size + members
								latest1.isOwner = siteDetail.isOwner
								latest1.isFeatured = siteDetail.isFeatured
								latest1.isManager = siteDetail.isManager
								latest1.isMandatory = siteDetail.isMandatory
								latest1.isInMandatorySubscription =
									siteDetail.inMandatorySubscription
								latest1.isContentManager = siteDetail.isContentManager
								latest1.followerCount = siteDetail.followerCount
								latest1.categoryId = siteDetail.getCategory().id
								var category = Category()
								category.name = siteDetail.getCategory().name
								category.categoryId = siteDetail.getCategory().id
								latest1.category = category
								latest1.img = siteDetail.getImgTHUMB720BY480URL()
								latest1.chatterGroupId = siteDetail.getChatterGroupId()
								latest1.access = siteDetail.getAccess()
								latest1.follower = siteDetail.follower
								latest1.isMember = siteDetail.isMember
								var latest = latest1

								// The site is saved as the latest visited entry before the
								// dashboard is built.
								DatabaseManager.getInstance().saveLatest(latest)
								// Existing items are reused only when a load is pending,
								// batchState holds 2 and the content tab is enabled; every other
								// case builds the UI with null.
								if (fragment.viewModel.pendingLoad) {
									val batchState = fragment.viewModel.batchState.d() as Int?
									if (batchState != null && batchState == 2 && PrefsHolder.isContentTabEnabled()) {
										fragment.constructUIWithData(fragment.viewModel.items)
									} else {
										fragment.constructUIWithData(null)
									}
								} else {
									fragment.constructUIWithData(null)
								}
							}
						}
					}
				} else if (apiResult is ErrorResult) {
					// On error a SiteRequestFragment is prepared and handed to a transaction under
					// the container_layout id with the "SiteRequest" tag.
					val obvaFenFragment = target as ObvaFenBaseFragment
					val transaction = androidx.fragment.app.a_2(obvaFenFragment.parentFragmentManager)
					var fragment: Fragment = SiteRequestFragment()
					fragment.arguments = null
					// requireArguments returns the current fragment's own Bundle, so the putString
					// calls below also change this fragment's arguments.
					val bundle = obvaFenFragment.requireArguments()
					val err = apiResult.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
					val is404Error = err?.message == "404"
					// A response whose message is "404" sets the siteId argument to "404".
					// Otherwise a PageListingResult in the error data is stored as JSON under
					// "SiteRequest", and with no such result the bundle is passed on unchanged.
					if (is404Error) {
						bundle.putString("siteId", "404")
					} else {
						val bR = apiResult.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
						if (bR != null) {
							val result = bR.result as PageListingResult?
							if (result != null) {
								bundle.putString("SiteRequest", Gson().toJson(result))
								fragment = SiteRequestFragment()
								fragment.arguments = bundle
							}
						}
					}
					// Whichever branch ran, the new fragment ends up holding the shared bundle.
					fragment.arguments = bundle

					transaction.e(R.id.container_layout, fragment, "SiteRequest")

					transaction.g()
				}
			}

			8 -> {
				// Loading shows the top progress bar. Success hides it and loads the newsletter
				// into the WebView. ErrorResult shows the no-data layout and its text and hides
				// the bar.
				if (apiResult is SplashEventIdle) {
					(target as com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment)
						.requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail)
						.setVisibility(View.VISIBLE)
				} else if (apiResult is AppInstalledEvent) {
					val fragment = target as com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
					fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail)
						.setVisibility(View.GONE)
					val baseResponse = apiResult.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
					fragment.webView.settings.javaScriptEnabled = true
					fragment.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
					fragment.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

					fragment.webView.settings.javaScriptCanOpenWindowsAutomatically = true
					fragment.webView.settings.domStorageEnabled = true
					fragment.webView.getSettings().databaseEnabled = true

					val webSettings = fragment.webView.getSettings()
					// Only on Android Q and later; any exception from these dark-mode calls is
					// printed and ignored, so the rest of the setup still runs.
					try {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

							if (g_2.g) {
								o1_2.q(
									fragment.webView.getSettings()
								)
								if (AppUtils.isForceDarkSupported()) {
									DarkModeUtils.applyDarkStrategy(fragment.webView.getSettings())
								}
							} else {

								o1_2.A(
									fragment.webView.getSettings()
								)
							}
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
					fragment.webView.settings.userAgentString = AppUtils.buildUserAgentFromWebView(
						fragment.activity, fragment.webView
					)

					webSettings.loadsImagesAutomatically = true
					webSettings.useWideViewPort = true
					webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
					// Every request from this WebView gets an Authorization header built from the
					// stored access token.
					fragment.webView.addHttpHeader("Authorization", "Bearer " + AppPreferences.getAccessToken())
					// The header text is set from the subject whenever a newsletter result exists,
					// but the page loads only when the snapshot HTML is non-null.
					if (baseResponse != null) {
						val newsletter = baseResponse.result as NewsLetterResult?
						if (newsletter != null) {

							fragment.requireView().findViewById<CustomTextView_Semibold>(R.id.textviewHeader)
								.setText(newsletter.subject)
							val snapshotHtml = newsletter.getSnapshotHtml()
							if (snapshotHtml != null) {
								val baseUrl = AppPreferences.getBaseUrl()
								// The host starts as the full base URL and is narrowed to its
								// authority, meaning host plus any port; if the URL cannot be
								// parsed, the error is logged and the full string is used.
								var host = AppPreferences.getBaseUrl()
								try {
									host = URL(host).authority
								} catch (e: Exception) {
									CrashReporter.log(e)
								}
								// The stored MobileContentJS script, or an empty string, is put
								// after the snapshot. A second script then calls a page-level
								// formatter with mention URL patterns, the host and a navigation
								// callback that sends link JSON to the "Android" interface,
								// skipping the call while that interface is undefined.
								val mobileContentJs = PrefsHolder.preferences.getString("MobileContentJS", "")
								fragment.webView.loadDataWithBaseURL(
									baseUrl,
									snapshotHtml + "<script type=\"text/javascript\">" + (mobileContentJs ?: "") +
											"</script><script type=\"text/javascript\">window.simpplrFormatNewsletter(document.body, {                mentionsUrlMap: {                    people: '/apex/ProfileAbout?profileId=:peopleId:',                    sites: '/apex/ObvaFen?siteId=:siteId:',                    topics: '/topic/listing?topicId=:topicId:&term=:text:',                },                navigationCallback: function(json) {                     try {        console.log('clicked link and transformed to::::::', json);                        if (typeof Android != 'undefined') Android.internalLinkClickedNewsLetterCallBack(JSON.stringify(json))                    } catch (err) {                        console.log('The Android native context does not exist yet')                    }                },                baseUrl:'" +
											host + "'});</script>",
									"text/html",
									"utf-8",
									AppPreferences.getBaseUrl()
								)
							}

						}
					}

					val webViewJsBridge = WebViewJsBridge(fragment.requireActivity())

					// The bridge is exposed under the name "Android", the same name the injected
					// script checks for and calls.
					fragment.webView.addJavascriptInterface(webViewJsBridge, "Android")
					fragment.webView.webViewClient = Response(5)
				} else if (apiResult is ErrorResult) {
					val fragment = target as com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
					fragment.requireView().findViewById<RelativeLayout>(R.id.rLayoutNodataAvailable)
						.setVisibility(View.VISIBLE)

					fragment.requireView().findViewById<CustomTextView_Semibold>(R.id.noresultstextview)
						.setVisibility(View.VISIBLE)
					fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail)
						.setVisibility(View.GONE)
				}
			}

			9 -> {
				// A success is re-wrapped with its data and a null second argument. Every other
				// result, SplashEventIdle included, becomes a new ErrorResult.
				if (apiResult is AppInstalledEvent) {
					(target as NewsLetterViewModel).state.value =
						AppInstalledEvent(apiResult.data, null)
				} else {
					(target as NewsLetterViewModel).state.value = ErrorResult()
				}
			}

			12 -> {
				// Loading sets the loading flag through m. ErrorResult clears it and calls
				// handleError only when a throwable is present. Success clears it and stores the
				// result, and EmptyResult changes nothing.
				if (apiResult is SplashEventIdle) {
					(target as ColleagueSearchViewModel).loading.m(true)
				} else if (apiResult is ErrorResult) {
					val viewModel = target as ColleagueSearchViewModel
					viewModel.loading.m(false)
					val throwable = apiResult.throwable
					if (throwable != null) {
						viewModel.handleError(throwable, 0, false)
					}
				} else if (apiResult is AppInstalledEvent) {
					val viewModel = target as ColleagueSearchViewModel
					viewModel.loading.m(false)
					viewModel.searchUserList.m(apiResult.data as com.oblalin.aurora.commons.model.report.ToxicityResult?)
				}
			}

			13 -> {
				// A success with non-null data must carry an ArrayList; the recycler height is
				// sized from its count before the adapter items are replaced, so three suggestions
				// call updateRecyclerHeight(3).
				if (apiResult is AppInstalledEvent) {
					val data = apiResult.data
					if (data != null) {
						val fragment = target as AutoCompleteSearchFragment
						val size = (data as ArrayList<*>).size
						fragment.updateRecyclerHeight(size)
						fragment.searchViewAdapter.replaceItems(apiResult.data as ArrayList<Any?>)
					}
				} else if (apiResult !is SplashEventIdle) {
					// EmptyResult collapses the height to 0 and clears the adapter, while
					// SplashEventIdle and ErrorResult leave the current suggestions in place.
					if (apiResult is EmptyResult) {
						val fragment = target as AutoCompleteSearchFragment
						fragment.updateRecyclerHeight(0)
						fragment.searchViewAdapter.replaceItems(ArrayList())
					}
				}
			}

			14 -> {
				val viewModel = target as SiteSearchViewModel
				// The searching flag is cleared for every result, loading included, and the result
				// is then passed on to resultsFlow unchanged.
				viewModel.searching = false
				viewModel.resultsFlow.value = apiResult
			}

			else -> {
				// Serves kind 15 and any other ApiResult kind without its own branch; the
				// swipe-refresh indicator is stopped for every result before the type is checked.
				val fragment = target as SiteRequestFragment
				fragment.binding.activityMainSwipeRefreshLayout.isRefreshing =
					false
				fragment.binding.activityMainSwipeRefreshLayout.isRefreshing =
					false
				// Loading shows only the skeleton and hides the no-data layout, the main layout
				// and the top progress bar.
				if (apiResult is SplashEventIdle) {

					fragment.binding.skeletonLayout
						.setVisibility(View.VISIBLE)
					fragment.binding.rLayoutNodataAvailable
						.setVisibility(View.GONE)
					fragment.binding.lmainlayout
						.setVisibility(View.GONE)
					fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail)
						.setVisibility(
							View.GONE
						)
				} else if (apiResult is AppInstalledEvent) {
					val baseResponse = apiResult.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?

					if (baseResponse != null) {
						val result = baseResponse.result as PageListingResult?
						val siteDetail = result?.siteDetail
						if (siteDetail != null) {
							// With a full site detail, the response JSON is captured, the
							// recent-site record is built and saved as in kind 7, a site view
							// event is sent, and SiteDetailLauncher is started with that JSON.
							var siteObjectOld = Gson().toJson(baseResponse)
							var latest1 = Latest()
							latest1.date = Date()
							latest1.name = siteDetail.name
							latest1.siteId = siteDetail.siteId
							val members = siteDetail.members
							latest1.memberCount = siteDetail.managerList.size + members
							latest1.isOwner = siteDetail.isOwner
							latest1.isFeatured = siteDetail.isFeatured
							latest1.isManager = siteDetail.isManager
							latest1.isMandatory = siteDetail.isMandatory
							latest1.isInMandatorySubscription =
								siteDetail.inMandatorySubscription
							latest1.isContentManager = siteDetail.isContentManager
							latest1.followerCount = siteDetail.followerCount
							latest1.categoryId = siteDetail.getCategory().id
							var category = Category()
							category.name = siteDetail.getCategory().name
							category.categoryId = siteDetail.getCategory().id
							latest1.category = category
							latest1.img = siteDetail.getImgTHUMB720BY480URL()
							latest1.chatterGroupId = siteDetail.getChatterGroupId()
							latest1.access = siteDetail.getAccess()
							latest1.follower = siteDetail.follower
							latest1.isMember = siteDetail.isMember
							var latest: Latest = latest1

							DatabaseManager.getInstance().saveLatest(latest)
							SiteRequestFragment.sendSiteViewEvent(fragment, 
								siteDetail.getAccess(),
								siteDetail.getTitle()
							)

							GlobalScope.launch { SiteDetailLauncher(fragment, siteDetail, siteObjectOld).launch() }

						}
					}

				} else if (apiResult is ErrorResult) {
					// Every error first shows the main layout and hides the skeleton; the branches
					// below then decide what replaces it.
					fragment.binding.lmainlayout
						.visibility = View.VISIBLE
					fragment.binding.skeletonLayout
						.visibility = View.GONE
					val errorResponse =
						apiResult.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
					val exception = apiResult.throwable
					// Stays null when the error could not be shown from the response itself
					var handled: Unit? = null
					if (errorResponse != null) {
						// A 403 error, matched against the error_403 string, that carries a
						// listing result is reported as a private site view, and the site details
						// are shown. A 403 without a result leaves handled null and falls through
						// to the generic error view at the end.
						if (errorResponse.status == "error"
							&& apiResult.message == fragment.resources.getString(R.string.error_403)
						) {
							val pageListingResult = errorResponse.result as PageListingResult?
							if (pageListingResult != null) {
								SiteRequestFragment.sendSiteViewEvent(fragment, 
									"private",
									pageListingResult.name
								)
								fragment.showSiteDetails(pageListingResult)
								handled = Unit
							}
						} else if (errorResponse.status == "error"
							&& apiResult.message == fragment.resources.getString(R.string.error_404)
						) {
							// A 404 error logs the 404 screen through the analytics logger and
							// sets the header to the 404 text. It hides the main layout and shows
							// the no-data layout, keeps noresultstextview hidden although its text
							// is set, and shows the not-found message in the second text view.
							AnalyticsLogger
								.instance!!.runDelayed(
									fragment.requireActivity(),
									ScreenName.Site_Detail_404.toString(),
									null
								)
							fragment.binding.textviewHeader
								.text = fragment.resources.getString(R.string.error_404)
							fragment.binding.lmainlayout
								.visibility = View.GONE
							fragment.binding.rLayoutNodataAvailable
								.visibility = View.VISIBLE

							fragment.binding.noresultstextview
								.text = fragment.resources.getString(R.string.error_404)
							fragment.binding.noresultstextview
								.visibility = View.GONE
							fragment.binding.noresultstextviewText
								.visibility = View.VISIBLE


							fragment.binding.noresultstextviewText
								.text = fragment.resources.getString(R.string.error_content_detail_not_found)
							handled = Unit
						} else {
							// Any other error response hides the main layout and shows the error
							// view with the result's throwable, or a "Genric" throwable when there
							// is none.
							fragment.binding.lmainlayout
								.visibility = View.GONE

							fragment.showErrorView(
								exception ?: Throwable("Genric"),
								0,
								fragment.binding.rLayoutNodataAvailable,
								fragment.binding.noresultstextview,
								fragment.binding.noresultstextviewText
							)
							handled = Unit
						}
					}
					// Reached when the error carries no response, or a 403 response without a
					// listing result; both show the same generic error view.
					if (handled == null) {
						fragment.binding.lmainlayout
							.visibility = View.GONE


						fragment.showErrorView(
							exception ?: Throwable("Genric"),
							0,
							fragment.binding.rLayoutNodataAvailable,
							fragment.binding.noresultstextview,
							fragment.binding.noresultstextviewText
						)
					}
				}
			}
		}
	}

	/**
	 * Third dispatch for FeedState values. Within it, SearchRefreshEvent acts as the success case,
	 * Loading as loading and Error as failure.
	 */
	suspend fun handleEvent(event: FeedState<*>) {
		when (kind) {

			20 -> {
				// Hands the event to AwarenessStatusLambda in the view model's scope on the main
				// dispatcher without waiting.
				val viewModel = target as AwarenessStatusViewModel
				AppUtils.getViewModelScope(viewModel)
					.launch(Dispatchers.Main, block = AwarenessStatusLambda(event, viewModel, null))
			}

			23 -> {
				// Every event, Error or not, is written unchanged to the repository's state.
				if (event is Error) {
					// The fallback response is built but not kept
					if (event.data as com.oblalin.aurora.zeus.model.base.BaseResponse<*>? == null) {
						com.oblalin.aurora.zeus.model.base.BaseResponse<Any>(
							(target as VerifyDomainRepository).getError(
								event.cause
									?: Throwable("Genric")
							)
						)
					}
					(target as VerifyDomainRepository).state.value = event
				} else {
					(target as VerifyDomainRepository).state.value = event
				}
			}

			24 -> {
				// Each access uses binding!!, so this branch throws if the fragment's binding is
				// null. Loading shows the progress bar, SearchRefreshEvent fills the WebView, and
				// Error shows the no-data views.
				if (event is Loading) {
					(target as NewsLetterFragment).binding!!.progressBarTopDetail.show()
				} else if (event is SearchRefreshEvent) {
					(target as NewsLetterFragment).binding!!.progressBarTopDetail.hide()
					val fragment = target as NewsLetterFragment
					var newsLetterData = event.data as NewsLetterData?
					fragment.binding!!.webView.settings.javaScriptEnabled = true
					fragment.binding!!.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
					fragment.binding!!.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
					fragment.binding!!.webView.settings.javaScriptCanOpenWindowsAutomatically = true
					fragment.binding!!.webView.settings.domStorageEnabled = true
					fragment.binding!!.webView.settings.databaseEnabled = true

					var webSettings = fragment.binding!!.webView.settings
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							val themeMode = WebViewUtils.themeMode
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}

					fragment.binding!!.webView.settings.userAgentString = WebViewUtils.buildUserAgent(
						fragment.activity,
						fragment.binding!!.webView
					)
					webSettings.loadsImagesAutomatically = true
					webSettings.useWideViewPort = true
					webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

					fragment.binding!!.webView.addHttpHeader("Authorization", "Bearer " + e_2.b())
					if (newsLetterData != null) {
						// Sets the bound subject and asks the binding to refresh
						val bindingImpl = fragment.binding!! as FragmentNewsletterBindingImpl
						// The subject is assigned and bit 2 is ORed into the binding's dirty flags
						// while holding the binding's monitor. The property change is then
						// announced and a rebind requested.
						bindingImpl.mSubject = newsLetterData.subject
						synchronized(bindingImpl) {
							bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
						}
						bindingImpl.notifyPropertyChanged(195)
						bindingImpl.requestRebind()
						val snapshotHtml = newsLetterData.snapshotHtml
						if (snapshotHtml != null) {
							// Base URL and host both start from e_2.e(); the host is then taken
							// from the authority of e_2.f(), and the e_2.e() value stays as the
							// host if that parse fails.
							val webView = fragment.binding!!.webView
							val baseUrl = e_2.e()
							var host = e_2.e()
							try {
								host = URL(e_2.f()).authority
							} catch (ex: Exception) {
								ErrorLogger.log(ex)
							}
							val mobileContentJs = PrefsHolder.preferences.getString("MobileContentJS", "")
							webView.loadDataWithBaseURL(
								baseUrl,
								snapshotHtml + "<script type=\"text/javascript\">" + (mobileContentJs ?: "") +
										"</script><script type=\"text/javascript\">window.simpplrFormatNewsletter(document.body, {                mentionsUrlMap: {                     people: '/people/:peopleId:',                     sites: '/site/:siteId:',                    topics: '/topic/:topicId:&term=:text:',                },                navigationCallback: function(json) {                     try {        console.log('clicked link and transformed to::::::', json);                        if (typeof Android != 'undefined') Android.internalLinkClickedNewsLetterCallBack(JSON.stringify(json))                    } catch (err) {                        console.log('The Android native context does not exist yet')                    }                },                baseUrl:'" +
										host + "'});</script>",
								"text/html",
								"UTF-8",
								e_2.e()
							)
						}
					}
					val webViewJsBridge = NewsLetterJsInterface(fragment.requireActivity())

					fragment.binding!!.webView.addJavascriptInterface(webViewJsBridge, "Android")
					// This path installs a plain WebViewClient, whereas kind 8 installs
					// Response(5).
					fragment.binding!!.webView.webViewClient = WebViewClient()
				} else if (event is Error) {

					(target as NewsLetterFragment).binding!!.rLayoutNodataAvailable.show()
					(target as NewsLetterFragment).binding!!.noresultstextview.show()
					(target as NewsLetterFragment).binding!!.progressBarTopDetail.hide()
				}
			}


			25 -> {

				// A success is re-wrapped with its data and a null second argument; every other
				// event, Loading included, becomes an empty Error.
				if (event is SearchRefreshEvent) {
					(target as LocaleRepository).state.value = SearchRefreshEvent(event.data, null)
				} else {
					(target as LocaleRepository).state.value = Error()
				}

			}

			else -> {
				// A success with a non-null badge publishes it, and a null badge changes nothing.
				// Error and every other event, Loading included, set errorEvent to true.
				if (event is SearchRefreshEvent) {
					val badge = event.data as BadgeInfo?
					if (badge != null) {
						(target as BadgeHolder).badge.j(badge)
					}
				} else if (event is Error) {
					(target as BadgeHolder).errorEvent.j(true)
				} else {
					(target as BadgeHolder).errorEvent.j(true)
				}


			}
		}
	}
}
