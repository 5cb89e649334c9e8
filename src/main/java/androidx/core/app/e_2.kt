package androidx.core.app

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R

/** Small callbacks of the app's screens, each instance serving the kind it was made with. */
class e_2(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult>,
    NestedScrollView.OnScrollChangeListener, ObservableOnSubscribe<Any>,
    com.google.firebase.components.ComponentFactory<Any> {

    /** Kind 28: the notification repository is handed on once, for the read to follow. */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            28 -> {
                emitter.onNext(target)
                emitter.onComplete()
            }
            else -> emitter.onComplete()
        }
    }


    /** Kind 0: a component whose value is given up front (a fixed library version). */
    override fun create(container: com.google.firebase.components.ComponentContainer): Any = when (kind) {
        0 -> target
        else -> throw IllegalStateException("kind $kind makes no component")
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // A person was reported from their profile: the reported and blocked lists are read
            // again, so the profile follows the new state.
            26 -> {
                val fragment = target as ProfileFragmentNew
                if (result.resultCode == Activity.RESULT_OK && fragment.isAdded) {
                    fragment.loadUgcUserLists()
                }
            }
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            // The type-1 event screen: pull-to-refresh works only while it is scrolled to its top.
            21 -> (target as EventDetailFragment).view
                ?.findViewById<View>(R.id.activity_main_swipe_refresh_layout)?.isEnabled = scrollY == 0
        }
    }
}
