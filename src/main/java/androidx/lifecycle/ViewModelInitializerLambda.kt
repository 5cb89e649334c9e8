/*
 * Packs many small zero-argument actions into one Function0 class that picks its behaviour from an
 * integer type code and treats value as the receiver that code expects. Most codes fetch a view
 * model for an activity or fragment through ViewModelLookup. The factory comes either from the
 * receiver itself or from a RepositoryViewModelFactory built on each call. The other codes fetch
 * the SavedStateHandlesVM, acquire a Room statement, build an SQLite open helper, run a callback,
 * dismiss a balloon or create a progress dialog. Each code must be paired with its receiver type,
 * because the cast is only checked when invoke runs, and the caller, such as lazy, decides how
 * often that happens.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.lifecycle

import android.database.sqlite.SQLiteOpenHelper
import androidx.room.SharedSQLiteStatement
import app.lifecycle.ViewModelLookup.getActivityViewModel
import applist.AppsViewModel
import app.dorlaza.viewmodel.CompanyValueViewModel as DorlaZaViewModel
import confluence.files.FileListingViewModel
import app.controllers.WritePostResultCallback
import deeplink2.DeepLinkViewModel
import expertise.search.ExpertiseViewModel
import app.filesearch.FileListViewModel
import app.globalsearch2.GlobalSearchViewModel
import app.lifecycle.ViewModelLookup.getViewModel as getFragmentViewModel
import app.lifecycle.ViewModelLookup.getActivityViewModel as getLocaleActivityViewModel
import app.lifecycle.ViewModelLookup.getSharedViewModel as getSharedActivityViewModel
import loaders.LaunchpadDataLoader as LaunchpadViewModel
import viewmodel.LoginViewModel
import app.media.AwarenessViewModel
import newsletter.NewsLetterViewModel
import analytics4.AnalyticsViewModel
import app.peoplesearch.PeopleSearchViewModel
import questionsearch.PeopleDirectoryViewModel
import app.recognition4.AwardsViewModel
import app.util4.createProgressDialog
import app.viewmodel.RepositoryViewModelFactory
import app.viewmodel.flow.CompanyValueViewModel
import garlanix.GarlanixViewModel
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.AwardTypesFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.DorlaZaFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFiltersFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.aisera.AiseraFragment
import com.oblalin.aurora.sfcore.base.NewsletterPollingActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.garlanix.GarlanixSearchFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.GlobalSearchConfluenceFilesFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.files.GlobalSearchFilesCommonFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.people.GlobalSearchPeopleFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.top.GlobalSearchTopFragment
import com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.loginflow.base.BaseLoginFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.sfcore.navigation_drawer.apps.AppsFragment
import data.sqlite.FrameworkSqliteHelper
import data.sqlite.FrameworkSqliteOpenHelper
import java.io.File

/**
 * value and type are fixed when the instance is built, so one instance always repeats the same
 * action on the same receiver. A receiver of the wrong class makes the cast in invoke throw
 * ClassCastException.
 */
class ViewModelInitializerLambda(val value: Any?, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // ViewModelSavedStateProvider uses this code in its lazy holder to reach the view
                // model whose handles map it saves.
                return (value as ViewModelStoreOwner).savedStateHandlesVM
            }

            1 -> {
                return (value as SharedSQLiteStatement).acquire()
            }

            2 -> {
                val openHelper = value as FrameworkSqliteOpenHelper
                val sqLiteOpenHelper: SQLiteOpenHelper
                // The no-backup directory is used only when there is a name and noBackup is set.
                // For example, "app.db" with noBackup true becomes an absolute path under
                // noBackupFilesDir, while the same name with noBackup false, or a null name, is
                // passed through unchanged.
                if (openHelper.databaseName != null && openHelper.noBackup) {
                    val file = File(openHelper.context.noBackupFilesDir, openHelper.databaseName)
                    sqLiteOpenHelper = FrameworkSqliteHelper(
                        openHelper.context,
                        file.absolutePath,
                        WritePostResultCallback(null),
                        openHelper.callback,
                        openHelper.readOnly
                    )
                } else {
                    sqLiteOpenHelper = FrameworkSqliteHelper(
                        openHelper.context,
                        openHelper.databaseName,
                        WritePostResultCallback(null),
                        openHelper.callback,
                        openHelper.readOnly
                    )
                }
                // Write-ahead logging is set after construction in both branches, so walEnabled
                // applies whichever path was chosen.
                sqLiteOpenHelper.setWriteAheadLoggingEnabled(openHelper.walEnabled)
                return sqLiteOpenHelper
            }

            3 -> {
                (value as Function0<*>).invoke()
                // The callback's own result is discarded, so callers of this code only ever get
                // Unit back.
                return Unit
            }

            4 -> {
                // Closes the balloon's body popup window and returns whatever dismiss returns.
                return (value as Balloon).bodyWindow.dismiss()
            }

            // A new RepositoryViewModelFactory is built on each invoke rather than taken from the
            // activity.
            5 -> {
                return getLocaleActivityViewModel(
                    value as DeepLinkHandlerActivity,
                    RepositoryViewModelFactory("deepLinkRepository", 1),
                    DeepLinkViewModel::class
                )
            }

            6 -> {
                val item: CompanyValueViewModel = getFragmentViewModel(
                    value as CompanyValueFragment,
                    value.viewModelFactory,
                    CompanyValueViewModel::class
                )
                return item
            }

            7 -> {
                return getFragmentViewModel(
                    value as CalriZoFragment,
                    value.viewModelFactory,
                    ExpertiseViewModel::class
                )
            }

            // Cases 8, 9 and 10 ask getSharedViewModel for AwardsViewModel with each fragment's
            // own factory. Case 11 requests the same class through the fragment lookup, and cases
            // 12 and 13 use the activity and fragment lookups, so which instance a screen gets
            // depends on each lookup's scope.
            8 -> {
                return getSharedActivityViewModel(
                    value as AwardTypesFilterFragment,
                    value.viewModelFactory,
                    AwardsViewModel::class
                )
            }

            9 -> {
                return getSharedActivityViewModel(
                    value as DorlaZaFilterFragment,
                    value.viewModelFactory,
                    AwardsViewModel::class
                )
            }

            10 -> {
                return getSharedActivityViewModel(
                    value as ProfileAwardFiltersFragment,
                    value.viewModelFactory,
                    AwardsViewModel::class
                )
            }

            11 -> {
                return getFragmentViewModel(
                    value as ProfileAwardFragment,
                    value.viewModelFactory,
                    AwardsViewModel::class
                )
            }

            12 -> {
                return getLocaleActivityViewModel(
                    value as RecognitionBaseActivity,
                    value.viewModelFactory!!,
                    AwardsViewModel::class
                )
            }

            13 -> {
                // This dialog exposes its factory as factory, not viewModelFactory like the
                // fragments around it.
                return getFragmentViewModel(
                    value as RecognitionPeopleListBottomSheetDialog,
                    value.factory,
                    AwardsViewModel::class
                )
            }

            14 -> {
                // AiseraFragment resolves GarlanixViewModel, the same class that case 19 requests
                // for GarlanixSearchFragment.
                return getFragmentViewModel(
                    value as AiseraFragment,
                    value.viewModelFactory,
                    GarlanixViewModel::class
                )
            }

            15 -> {
                return getLocaleActivityViewModel(
                    value as NewsletterPollingActivity,
                    RepositoryViewModelFactory("news_letter", 0),
                    NewsLetterViewModel::class
                )
            }

            16 -> {
                val item: DorlaZaViewModel = getFragmentViewModel(
                    value as com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment,
                    value.viewModelFactory,
                    DorlaZaViewModel::class
                )
                return item
            }

            17 -> {
                return getFragmentViewModel(
                    value as PageDetailFragment,
                    value.viewModelFactory,
                    AnalyticsViewModel::class
                )
            }

            18 -> {
                return getFragmentViewModel(
                    value as BaseContentFragment,
                    RepositoryViewModelFactory("awareness_check_view_model", 0),
                    AwarenessViewModel::class
                )
            }

            19 -> {
                return getFragmentViewModel(
                    value as GarlanixSearchFragment,
                    value.viewModelFactory,
                    GarlanixViewModel::class
                )
            }

            // Cases 20 to 24 each pair a global-search fragment with its own
            // RepositoryViewModelFactory key and use the fragment-scoped lookup.
            20 -> {
                return getFragmentViewModel(
                    value as GlobalSearchConfluenceFilesFragment,
                    RepositoryViewModelFactory("confluenceFileListing", 0),
                    FileListingViewModel::class
                )
            }

            21 -> {
                return getFragmentViewModel(
                    value as GlobalSearchFilesCommonFragment,
                    RepositoryViewModelFactory("global_file_view_model", 0),
                    FileListViewModel::class
                )
            }

            22 -> {
                return getFragmentViewModel(
                    value as GlobalSearchPeopleFragment,
                    RepositoryViewModelFactory("global_search_people_repo", 0),
                    PeopleSearchViewModel::class
                )
            }

            23 -> {
                return getFragmentViewModel(
                    value as GlobalSearchQuestionFragment,
                    RepositoryViewModelFactory("global_search_question_repo", 0),
                    PeopleDirectoryViewModel::class
                )
            }

            24 -> {
                return getFragmentViewModel(
                    value as GlobalSearchTopFragment,
                    RepositoryViewModelFactory("global_search_top", 0),
                    GlobalSearchViewModel::class
                )
            }

            25 -> {
                // LaunchpadViewModel is the import alias for LaunchpadDataLoader, requested
                // through the shared lookup.
                return getSharedActivityViewModel(
                    value as LaunchpadFragment,
                    value.viewModelFactory,
                    LaunchpadViewModel::class
                )
            }

            26 -> {
                return getLocaleActivityViewModel(
                    value as LoginActivity,
                    RepositoryViewModelFactory("loginRepository", 0),
                    LoginViewModel::class
                )
            }

            27 -> {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this code must run while BaseLoginFragment is attached.
                return (value as BaseLoginFragment).requireContext().createProgressDialog()
            }

            28 -> {
                // getActivityViewModel is the same ViewModelLookup function imported under the
                // alias used in case 26. Both codes request LoginViewModel with an identically
                // built factory, here for MaintenanceModeActivity.
                return getActivityViewModel(
                    value as MaintenanceModeActivity,
                    RepositoryViewModelFactory("loginRepository", 0),
                    LoginViewModel::class
                )
            }

            else -> {
                // Every code not matched above, including negatives and numbers over 28, lands
                // here and casts value to AppsFragment.
                return getFragmentViewModel(
                    value as AppsFragment,
                    RepositoryViewModelFactory("apps_view_model", 0),
                    AppsViewModel::class
                )
            }
        }
    }
}
