package app.network.gson

import androidx.recyclerview.widget.RecyclerView
import scopes.ScopeUtils
import app.questions.SearchQuestionsLambda
import app.ui.ViewUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import okio.v
import retrofit2.Response

/**
 * Routes one stream's events by kind. Kind 0 forwards to a wrapped Observer and wraps each
 * Response in a Retrofit Result. Every other kind treats each item as a search query for the target
 * fragment.
 */
class DispatchingObserver(val target: Any, val kind: Int): Observer<Any> {
    /**
     * Kinds 1 to 5 add the Disposable to the target fragment's disposables collection, so it is
     * held together with that fragment's other subscriptions. Kind 0 hands it to the wrapped
     * Observer. Any kind above 6 assigns it to pendingDisposable, which overwrites whatever that
     * field held before.
     */
    override fun onSubscribe(d: Disposable) {
        // Each branch casts target to the type its kind expects, so a kind paired with the wrong
        // target throws ClassCastException here, on the first event.
        when(kind)
        {
            0-> {
                (target as Observer<Any>).onSubscribe(d)
            }
            1-> {
                (target as CompanyValueFragment).disposables.add(d)
            }
            2-> {
                (target as CalriZoFragment).disposables.add(d)
            }
            3-> {
                (target as com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment).disposables.add(d)
            }
            4-> {
                (target as com.oblalin.aurora.sfcore.expertise.CalriZoFragment).disposables.add(d)
            }
            5-> {
                (target as QuesSelectSiteFragment).disposables.add(d)
            }
            // Kind 6 keeps no reference to the Disposable in this method.
            6->{

            }
            else-> {
                (target as AutoCompleteSearchFragment).pendingDisposable = d
            }
        }
    }

    /**
     * Items for kind 0 must be Retrofit Response objects, and items for every other kind must be
     * Strings. Any other type fails with ClassCastException in the matching cast.
     */
    override fun onNext(response: Any) {
        when(kind)
        {
            0-> {
                // This cast is unchecked, because the generic type is erased at runtime. A wrong
                // target only fails when onNext is first called on it.
                val observer = target as Observer<Any>
                // A null item is rejected before wrapping, so the Result always carries a
                // non-null Response on this path.
                if (response == null) {
                    throw java.lang.NullPointerException("response == null")
                }
                // Result.response marks the item as a successful response, so downstream sees a
                // Result rather than the raw Response.
                observer.onNext(retrofit2.adapter.rxjava2.Result.response(response as Response<*>))
            }
            else-> {
                // Each String item starts a new search for the current kind. applyQuery stops the
                // previous search first in most branches.
                applyQuery(response as String)
            }
        }
    }

    /**
     * For kind 0 an error is sent downstream as a Result item followed by onComplete, so
     * onError is not called for it. If sending that item throws, the new throwable goes to onError
     * instead and onComplete is skipped. Other kinds drop errors.
     */
    override fun onError(t: Throwable) {
        when(kind)
        {
            // Example: if target is not an Observer, the cast below throws inside the try. The
            // catch then casts again, which throws a second time. Both throwables then reach
            // RxJavaPlugins as one CompositeException.
            0-> {
                val observer = target
                try {
                    observer as Observer<Any>
                    if (t == null) {
                        throw java.lang.NullPointerException("error == null")
                    }
                    observer.onNext(retrofit2.adapter.rxjava2.Result.error<Any>(t)) // Emit the error as an event.
                } catch (innerThrowable: Throwable) {
                    try {
                        (observer as Observer<Any>).onError(innerThrowable)
                    } catch (innerInnerThrowable: Throwable) {
                        // Exceptions.throwIfFatal rethrows fatal JVM errors such as
                        // VirtualMachineError at once instead of wrapping them.
                        Exceptions.throwIfFatal(innerInnerThrowable)
                        // Neither throwable can be delivered downstream here, so both are combined
                        // and passed to the global RxJava error handler.
                        RxJavaPlugins.onError(
                            CompositeException(
                                innerThrowable,
                                innerInnerThrowable
                            )
                        )
                    }
                    // Returning here skips the onComplete below, so a failed error delivery never
                    // also completes the stream.
                    return
                }
                (observer as Observer<Any>).onComplete()
            }
        }
    }

    /**
     * Only kind 0 forwards completion. For all other kinds the end of the stream is ignored, just
     * as their errors are.
     */
    override fun onComplete() {
        when(kind)
        {
            0-> {
                (target as Observer<Any>).onComplete()
            }
        }
    }

    /**
     * Most branches share one order: cancel the running job, store the query on the view model,
     * then start the refresh. This means the older search is stopped before the new query is saved
     * and a new load begins.
     */
    fun applyQuery(query:String)
    {
        when(kind)
        {
            1-> {
                (target as CompanyValueFragment)
                    .run {
                        // The ?. call skips cancellation when no job exists. The three caught
                        // exception types are only printed, so the query is still stored and the
                        // refresh still runs.
                        try {
                            viewModel.job?.cancel()
                        } catch (e: CancellationException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                        viewModel.lastSearchTitle = query
                        // refreshItems is called only after lastSearchTitle holds the new query.
                        refreshItems(filterOnly = true)
                    }
            }
            // Kind 2 follows the same steps, using loadJob, lastQuery and refreshExpertise.
            2-> {
                (target as CalriZoFragment)
                    .run {
                        try {
                            viewModel.loadJob?.cancel()
                        } catch (e: CancellationException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                        viewModel.lastQuery = query
                        refreshExpertise(isSearch = true)
                    }
            }
            // This CompanyValueFragment is the class from the compnay_values package, not the one
            // imported for kind 1.
            3->{
                (target as com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment)
                    .run {
                        try {
                            viewModel.job?.cancel()
                        } catch (e: CancellationException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                        viewModel.lastQuery = query
                        refreshValues(isSearch = true)
                    }
            }
            // Kind 4 targets the CalriZoFragment in sfcore.expertise. Its job field is searchJob,
            // and it is refreshed through loadExpertise.
            4->{
                (target as com.oblalin.aurora.sfcore.expertise.CalriZoFragment)
                    .run {
                        try {
                            viewModel.searchJob?.cancel()
                        } catch (e: CancellationException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                        viewModel.query = query
                        loadExpertise(isSearch = true)
                    }
            }
            5->{
                (target as QuesSelectSiteFragment)
                    .run {
                        try {
                            viewModel.searchJob?.cancel()
                        } catch (e: CancellationException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                        viewModel.searchTerm = query
                        // refreshSites is reached through the class and takes the fragment as its
                        // first argument.
                        QuesSelectSiteFragment.refreshSites(this, greetingVisible = true)
                    }
            }
            // This branch calls cancelPostJob, then stores the term and launches a new search. The
            // new job reference replaces the old value of searchJob.
            6->{
                (target as WriteQuestionFragment)
                    .run {
                        WriteQuestionFragment.cancelPostJob(this)
                        val questionViewModel = writeQuestionViewModel
                        questionViewModel.searchTerm = query
                        // Launches the auto-complete question search in the view model's scope.
                        questionViewModel.searchJob = v.K(
                            ScopeUtils.scopeOf(questionViewModel),
                            Dispatchers.IO,
                            null,
                            { _: kotlinx.coroutines.CoroutineScope -> SearchQuestionsLambda(questionViewModel).search() },
                            2
                        )
                        // The !! throws NullPointerException when the fragment has no view or the
                        // view holds no recyclerViewAutoQuestion. This branch therefore needs a
                        // created view.
                        val recyclerViewAutoQuestion = view?.findViewById<RecyclerView>(R.id.recyclerViewAutoQuestion)!!
                        // The auto-question list is hidden right after the search is launched,
                        // while that search is still running.
                        ViewUtils.hideView(recyclerViewAutoQuestion)
                    }
            }
            else-> {
                (target as AutoCompleteSearchFragment)
                    .run {
                        // cancelPendingTask runs before viewModel.search, so its cancellation
                        // happens ahead of the new query's search.
                        cancelPendingTask()
                        viewModel.search(query)
                    }
            }
        }
    }
}
