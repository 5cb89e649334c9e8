/*
 * Runs one of many deferred actions on a single untyped target, choosing the action by an integer
 * code fixed at construction. Each branch casts the target to the type it expects and calls into
 * it: menus, back presses, carousel and side-sheet transitions, network checks, error views and
 * text layout tweaks. Some branches reach members that library classes keep private, through the
 * three reflection helpers at the end, which search the target's class chain by name. Apart from
 * the network branch, which updates a shared connectivity flag and may post an event, each run
 * acts only on its own target.
 */
package androidx.activity

import adapter.FeedHolder
import android.content.res.Resources
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout
import awareness.DecisionFragment
import badge.BadgeStore
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.activity.CommonNetworkActivity
import com.oblalin.aurora.commons.notification.NotificationHandlerActivity
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.garlanix.GarlanixSearchFragment
import com.oblalin.aurora.sfcore.favourites.FavouriteBaseFragment
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedTimelineViewHolder as FeedViewHolder
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import app.holder2.AppInstanceHolder
import app.holder2.FileStore
import app.databinding2.PreviewBinding
import io.reactivex.subjects.PublishSubject
import rxbus.NetworkState
import rxbus.NetworkStateEvent
import rxbus.RxBus2
import app.ui.AppUtils
import app.ui.ViewUtils
import app.awards.UiUtils

/**
 * Holds the target and the action code; both are plain fields visible to Java callers. A code
 * whose target is of another type fails with a ClassCastException when run.
 */
class a_2(@JvmField val s: Any?, @JvmField val f: Int) : Runnable {

    /**
     * Only the network branch catches exceptions, so a cast failure or a null forced with !! in
     * any other branch propagates to whoever calls run.
     */
    override fun run() {
        when (f) {
            0 -> (this.s as ComponentActivity).invalidateMenu()
            // With static set, the helper finds a one-argument method named "a" on the target's
            // class chain and invokes it with a null receiver, passing the target itself as the
            // argument.
            1 -> this.s!!.callPrivate("a", this.s, static = true)
            2 -> (this.s as OnBackPressedDispatcher).onBackPressed()
            3 -> {
                val s = this.s as Carousel
                // Carousel keeps these in private fields, read here by their names.
                val layout = s.privateField<MotionLayout>("mMotionLayout")
                val i = s.privateField<Int>("mAnimateTargetDelay")
                layout.setTransitionDuration(i)
                // The duration is set first, so the transition toward either state uses it. The
                // previous state is picked when the target index is below the current one; a
                // detached layout keeps the target until it is attached.
                if (s.privateField<Int>("mTargetIndex") < s.privateField<Int>("mIndex")) {
                    layout.transitionToState(s.privateField<Int>("previousState"), i)
                } else {
                    layout.transitionToState(s.privateField<Int>("nextState"), i)
                }
            }
            4 -> {
                val s = this.s!!
                // Holds the lock of the object in field "l" while field "g" is set to false and
                // "d" is called on the object in field "i", so both happen as one step for code
                // that locks the same object.
                synchronized(s.privateField<Any>("l")) {
                    s.setPrivateField("g", false)
                    s.privateField<Any>("i").callPrivate("d")
                }
            }
            5 -> {
                val s = this.s!!
                // Hands a new e_2 built from the same target and code 8 to "runCriticalSection" on
                // the object in field "d".
                s.privateField<Any>("d").callPrivate("runCriticalSection", androidx.core.app.e_2(s, 8))
            }
            7 -> {
                // The side sheet's settling tracker: its own continue-settling runnable does this
                // step (clear the posted flag, then settle on or set the target state).
                this.s!!.privateField<Runnable>("continueSettlingRunnable").run()
            }
            // The helper matches "animateIcon" by name and one argument only.
            8 -> this.s!!.callPrivate("animateIcon", true)
            9 -> {
                val s = this.s!!
                // The popup state is read once so that the icon and the dirty flag get the same value.
                val popupShowing = s.privateField<android.widget.AutoCompleteTextView>("autoCompleteTextView").isPopupShowing
                s.callPrivate("setEndIconChecked", popupShowing)
                s.setPrivateField("dropdownPopupDirty", popupShowing)
            }
            10 -> this.s!!.callPrivate("b", false)
            // Dismisses the balloon on whatever thread runs this.
            11 -> (this.s as Balloon).dismiss()
            12 -> {
                val s = this.s as CommonNetworkActivity
                // Checks availability anew on every run, so the offline view follows the state at
                // that moment.
                if (!UiUtils.isNetworkAvailable()) {
                    s.showOfflineMode()
                } else {
                    s.hideOfflinemode()
                }
            }
            13 -> {
                val s = this.s as FileStore
                try {
                    var capabilities: NetworkCapabilities? = null
                    val manager = s.connectivityManager
                    // Without a manager, capabilities stay null and the check below reports not
                    // connected.
                    if (manager != null) {
                        capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    }
                    // Connected when the active network has internet or a Wi-Fi, cellular or ethernet transport
                    val connected = capabilities != null && (
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        )
                    // The shared flag holds the last reported state, so an event is posted only on
                    // a change. For example, with the flag true and connected true nothing is
                    // sent. Nothing is sent either while no state listener is set.
                    if (s.stateListener != null && AppInstanceHolder.initialized != connected) {
                        AppInstanceHolder.initialized = connected
                        val event = NetworkStateEvent()
                        event.state = if (connected) NetworkState.NETWORK_STATE_CONNECTED else NetworkState.NETWORK_STATE_NOT_CONNECTED
                        val bus = RxBus2.getInstance()
                        // With no bus the flag is still updated, so that change is never posted.
                        if (bus != null) {
                            // A failure while emitting is only logged, and because the flag has
                            // already changed, the event is not resent until the state flips
                            // again.
                            try {
                                @Suppress("UNCHECKED_CAST")
                                (bus.subject as PublishSubject<Any>).onNext(event)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in the whole check is logged and the run ends. The flag keeps
                    // the value it had when the failure happened.
                    e.printStackTrace()
                }
            }
            14 -> {
                val s = this.s as NotificationHandlerActivity
                // A finishing activity is left alone.
                if (!s.isFinishing) {
                    s.handleNotification()
                }
            }
            15 -> {
                val s = this.s as LanleTecActivity
                // Fails if the offline text view is null; otherwise the offline text is hidden
                // before the reload starts.
                s.textViewOfflineText!!.visibility = View.GONE
                s.loadData(true)
            }
            16 -> {
                // A null binding or a null layoutLoading does nothing. Otherwise the error layout
                // is shown and see-more is hidden.
                val s = this.s as PreviewBinding?
                if (s != null && s.layoutLoading != null) {
                    s.layoutError.visibility = View.VISIBLE
                    s.layoutSeeMore.visibility = View.GONE
                }
            }
            17 -> {
                val s = this.s as DecisionFragment
                val binding = s.binding
                // Sets the incorrect-answer background on the container, then shows the decision
                // image.
                binding.container.background = androidx.core.content.ContextCompat.getDrawable(binding.root.context, R.drawable.awareness_incorrect_ans_bg)
                ViewUtils.showView(s.binding.imgDecision)
            }
            18 -> {
                val s = this.s as EventDetailFragment
                // Runs only while the fragment is added, since requireView throws when the
                // fragment has no view.
                if (s.isAdded) {
                    (s.requireView().findViewById<View>(R.id.tv_sub_title) as TextView).visibility = View.GONE
                }
            }
            19 -> {
                val s = this.s as PageDetailFragment
                if (s.isAdded) {
                    (s.findCachedViewById(R.id.tv_sub_title) as TextView).visibility = View.GONE
                }
            }
            20 -> {
                val s = this.s as BaseContentFragment
                val layout = s.contentLayout
                // A null content layout means there is nothing to hide.
                if (layout != null) {
                    ViewUtils.hideView(layout)
                }
            }
            21 -> {
                // Each binding!! access throws if the binding is null.
                val s = this.s as GarlanixSearchFragment
                s.binding!!.setErrorVisibility(8)
                ViewUtils.hideView(s.binding!!.webView)
                // The error reaches showErrorView as a Throwable carrying this message, together
                // with the error layout's no-data container and both no-results text views.
                val error = Throwable("ERROR_INTERNETCONNECTION")
                val noDataLayout = s.binding!!.errorLayout.rLayoutNodataAvailable
                val noResultsTitle = s.binding!!.errorLayout.noresultstextview
                val noResultsText = s.binding!!.errorLayout.noresultstextviewText
                s.showErrorView(error, 0, noDataLayout, noResultsTitle, noResultsText)
            }
            22 -> {
                val s = this.s as FavouriteBaseFragment
                val tabCount = s.binding.tabLayout.tabCount
                var totalWidth = 0
                var maxWidth = 0
                // On each pass it takes the first child of the tab layout and, from it, the child
                // at index as that tab's view. Widths are zero until the tabs have been measured.
                for (index in 0 until tabCount) {
                    val childAt = s.binding.tabLayout.getChildAt(0)
                    val width = (childAt as ViewGroup).getChildAt(index).width
                    totalWidth += width
                    maxWidth = Math.max(maxWidth, width)
                }
                // Use fixed tabs when all tabs fit on the screen with equal widths
                val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                // Integer division is used. On a 1080-pixel screen, tabs of 300, 250 and 280 total
                // 830, and 1080 / 3 = 360 ≥ 300, so tabs become fixed. Tabs of 500, 200 and 200
                // total 900, but 360 < 500, so the mode stays unchanged.
                if (totalWidth < widthPixels) {
                    if (widthPixels / s.binding.tabLayout.tabCount >= maxWidth) {
                        s.binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                    }
                }
            }
            23 -> {
                val s = this.s as LoginActivity
                // The loading view stays up if the auth token call has been made.
                if (!s.isAuthTokenApiCalled) {
                    s.showHideLoading(false)
                }
            }
            24 -> {
                val s = this.s as Home_BaseActivity
                // Reads the current count from the store at run time, not at construction.
                s.setBadgeCount(BadgeStore.getBadgeCount())
            }
            25 -> {
                val s = this.s as PeopleTabFragment
                AppUtils.hideKeyboard(s.filterSearchEditText)
            }
            26 -> {
                val s = this.s as FeedViewHolder
                val view = s.titleText
                // Only a title that already wraps gets a two-line minimum and a redraw; lineCount
                // is zero before layout.
                if (view != null && view.lineCount > 1) {
                    val view1 = s.titleText
                    view1?.setMinLines(2)
                    view1?.invalidate()
                }
            }
            27 -> {
                val s = this.s as FeedHolder
                val lineCount = s.subtitleView.lineCount
                val view = s.titleView
                val view1 = s.subtitleView
                // With subtitle 2, author 2 and title 1 lines, the first branch is taken and
                // nothing changes. With subtitle 2, author 1 and title 3, the else branch limits
                // the subtitle to one line.
                if (lineCount > 1 && s.authorView.lineCount > 1) {
                    if (view.lineCount > 1) {
                        view1.maxLines = 0
                    }
                } else if (view1.lineCount > 1 && view.lineCount > 1) {
                    view1.maxLines = 1
                }
            }
            28 -> {
                val s = this.s as RenreVoAboutFragment
                if (s.isAdded) {
                    // After the cap, a count above ten shows both the gradient and see-more; ten
                    // or fewer hides both.
                    s.aboutDetailTextView!!.maxLines = 10
                    if (s.aboutDetailTextView!!.lineCount > 10) {
                        s.summaryGradientLayout!!.visibility = View.VISIBLE
                        s.summarySeeMoreLayout!!.visibility = View.VISIBLE
                    } else {
                        s.summarySeeMoreLayout!!.visibility = View.GONE
                        s.summaryGradientLayout!!.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Every code without a branch of its own lands here, including 6, negatives and
                // anything above 28.
                val s = this.s as ObvaFenContentFragment
                AppUtils.hideKeyboard(s.editTextFilterSearch)
            }
        }
    }
}

/** A private field of a library object (declared in its class or a superclass), by its name. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.privateField(name: String): T {
    // Walks from the runtime class up through each superclass, and the first class declaring the
    // name wins. Primitive fields come back boxed. The cast is unchecked, so a wrong T fails where
    // the value is used.
    var type: Class<*>? = javaClass
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    // Reached only after Object's superclass, null, ends the walk.
    throw NoSuchFieldException(name)
}

/** Sets a private field of a library object (declared in its class or a superclass). */
private fun Any.setPrivateField(name: String, value: Any?) {
    // Uses the same search as privateField. A value of the wrong type makes Field.set throw
    // IllegalArgumentException; a Boolean is unboxed into a boolean field.
    var type: Class<*>? = javaClass
    while (type != null) {
        try {
            type.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
            return
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    throw NoSuchFieldException(name)
}

/** Calls a private method of a library object (or, with [static], of its class) by name and arguments. */
private fun Any.callPrivate(name: String, vararg args: Any?, static: Boolean = false): Any? {
    var type: Class<*>? = javaClass
    while (type != null) {
        // Matches on name and argument count only. Overloads with equal counts resolve to
        // whichever declaredMethods lists first, and that order is unspecified.
        val method = type.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.size == args.size }
        if (method != null) {
            method.isAccessible = true
            // Exceptions thrown by the called method arrive wrapped in InvocationTargetException.
            return method.invoke(if (static) null else this, *args)
        }
        type = type.superclass
    }
    // Thrown when no class in the chain declares a matching method.
    throw NoSuchMethodException(name)
}
