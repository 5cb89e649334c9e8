/*
 * Displays an event's location, bulleted directions and an optional "view in maps" button from a
 * Gson-serialized EventLocationResult passed as the "result" argument. onViewCreated parses the
 * argument, builds the directions as spans and subscribes to a PublishSubject from
 * AnimationUpdateHelper. That subscription is kept in disposables, which is cleared in
 * onDestroyView and disposed in onDestroy. The toolbar, the maps button outline and the maps
 * button text all share the colour returned by e_2.g(), and click handling goes to
 * LocationClickListener and ClickDispatcher instances.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.callbacks.SwitchCallback
import app.awards.ui.ClickDispatcher
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import app.core.AnimationUpdateHelper
import bindings.FragmentEventLocationBinding as EventLocationBinding
import app.dispatch3.TaskDispatcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.eventdetail.support.CallbackLambda
import app.eventdetail.support.IndexedConsumer
import app.eventdetail.support.LocationClickListener
import app.display.DisplayUtils

class EventLocationFragment : BaseFragment() {
    lateinit var binding: EventLocationBinding
    /**
     * clear() in onDestroyView drops the current view's subscriptions but leaves the container
     * reusable. dispose() in onDestroy makes it dispose anything added afterwards immediately.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** The view of this screen with the id. */
    fun getCachedView(id: Int): View = requireView().findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_location, container, false)
        return binding.root
    }

    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onResume() {
        e_2.r()
        // The location snackbar text is hidden again every time the screen resumes.
        requireView().findViewById<CustomTextView_Regular>(R.id.snackbarTextViewLocation).visibility = View.GONE
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When detached, all content binding and the subscription are skipped, while the styling
        // below still runs.
        if (context != null) {
            val gson = Gson()
            // Gson returns null for a null "result" string, and the non-null cast on the next line
            // then throws.
            val value = gson.fromJson<EventLocationResult>(arguments?.getString("result"), EventLocationResult::class.java)
            val eventLocationResult = value as EventLocationResult
            view.findViewById<CustomTextView_Regular>(R.id.locationTextview).text = eventLocationResult.location
            val directionsBuilder: SpannableStringBuilder = SpannableStringBuilder()
            // With null or empty directions the layout is hidden and the builder stays empty, so
            // the text view below gets empty text.
            if (eventLocationResult.directions != null && eventLocationResult.directions.size > 0) {
                with(eventLocationResult.directions)
                {
                    this?.forEach {


                        // The gap is 20 px on every API level. API 28 and above also fixes the
                        // bullet radius at 8 px, while older levels use the default radius.
                        val bulletSpan = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            BulletSpan(20, resources.getColor(R.color.black_90, null), 8)
                        } else {
                            BulletSpan(20, resources.getColor(R.color.black_90, null))
                        }
                        // The colour span covers only the text, not the newline, while the bullet
                        // span covers the whole piece. Example: ["Gate A","Lift 2"] gives "Gate
                        // A\nLift 2\n" with one bullet per line.
                        val directionsText = SpannableString(it + '\n')
                        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.black_90, null))
                        directionsText.setSpan(foregroundColorSpan, 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        directionsBuilder.append(directionsText, bulletSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } else {
                view.findViewById<LinearLayout>(R.id.directionsLayout).visibility = View.GONE
            }

            view.findViewById<CustomTextView_Regular>(R.id.directionsTextView).setText(directionsBuilder)

            // The maps button is made visible and clickable only when mapUrl is non-null;
            // otherwise it keeps its layout visibility.
            eventLocationResult.mapUrl?.let {
                view.findViewById<CustomTextView_Semibold>(R.id.viewInMapsTextView).visibility = View.VISIBLE
                view.findViewById<CustomTextView_Semibold>(R.id.viewInMapsTextView).setOnClickListener(ClickDispatcher(21, eventLocationResult, this))
            }
            // This is an unchecked cast of the shared subject; the resulting subscription is
            // disposed through disposables when the view or fragment is destroyed.
            val target = AnimationUpdateHelper.getInstance().target as PublishSubject<Any>
            val disposable = target.subscribe(IndexedConsumer(4, SwitchCallback(this, 15)), IndexedConsumer(5, CallbackLambda(1)))
            disposables.add(disposable)
            binding.scrollView.setOnScrollChangeListener(TaskDispatcher(this, 29))
        }

        // A 1 dp outline with 4 dp corners, both converted to pixels by DisplayUtils.dpToPx, drawn
        // in the same colour as the toolbar.
        val strokeWidth: Int = 1
        val roundRadius: Int = 4
        val strokeColor: Int = e_2.g()
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.RECTANGLE
        gradientDrawable.setStroke(DisplayUtils.dpToPx(strokeWidth.toFloat()), strokeColor)
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = DisplayUtils.dpToPx(roundRadius.toFloat()).toFloat()
        view.findViewById<CustomTextView_Semibold>(R.id.viewInMapsTextView).background = gradientDrawable
        view.findViewById<CustomTextView_Semibold>(R.id.viewInMapsTextView).setTextColor(e_2.g())
        view.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(e_2.g())
        view.findViewById<RelativeLayout>(R.id.backbutton_action).setOnClickListener(LocationClickListener(this, 1))
        view.findViewById<CustomTextView_Regular>(R.id.locationTextview).setOnClickListener (LocationClickListener(this, 2))


    }
    override fun onDestroyView() {
        // Clearing here ends the subscription tied to this view, so a recreated view adds its own
        // without leaking the old one.
        disposables.clear()
        super.onDestroyView()
    }

}
