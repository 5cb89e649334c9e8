/*
 * Parses the event JSON once in onViewCreated and fills in the location text, a bulleted list of
 * directions and, only when a map URL exists, a visible map button. It also subscribes to alert
 * events on the app bus while the view lives: the subscription goes into disposables in
 * onViewCreated and is cleared in onDestroyView, so a recreated view doesn't keep the old one.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.v0_2
import app.adapter.ClickHandler
import app.callbacks3.CallbackDispatcher
import app.videodetail.FunctionConsumer
import bus.RxBus
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import databinding.SfFragmentEventLocationBinding
import events.AlertEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * The place of an event (type 1), from the event's JSON in the "result" argument: its location,
 * its directions as bullets and, when it has a map URL, the button that opens the map
 * (ClickHandler 7). The connection states on the alert bus go to CallbackDispatcher 8.
 */
class EventLocationFragment : BaseFragment() {
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SfFragmentEventLocationBinding =
            DataBindingUtil.inflate(inflater, R.layout.sf_fragment_event_location, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "result" argument must hold the event's JSON: for a null string Gson returns null,
        // and reading location then fails.
        val result = Gson().fromJson(arguments?.getString("result"), ContentDetailResult::class.java)
        view.findViewById<TextView>(R.id.locationTextview).text = result.location
        val directions = SpannableStringBuilder()
        // Each direction becomes its own line with a bullet 20px from the text, and the span
        // covers that line only.
        result.directions?.forEach { directions.append("$it\n", BulletSpan(20), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        view.findViewById<TextView>(R.id.directionsTextView).text = directions
        // This is empty only when there are no directions, null included, because each direction
        // adds at least a newline; it then hides the whole directions block.
        if (directions.isEmpty()) view.findViewById<View>(R.id.directionsLayout).visibility = View.GONE
        result.mapUrl?.let {
            val map = view.findViewById<View>(R.id.viewInMapsTextView)
            map.visibility = View.VISIBLE
            map.setOnClickListener(ClickHandler(7, result, this))
        }
        disposables.add(
            RxBus.getInstance().subject.ofType(AlertEvent::class.java)
                .subscribe(FunctionConsumer(0, CallbackDispatcher(this, 8)), FunctionConsumer(1, v0_2.PRINT_STACK))
        )
    }

    override fun onDestroyView() {
        // clear disposes the subscription but leaves the composite usable, so a later
        // onViewCreated can add to it again.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Looks the id up in the current view, and throws when there is no view, before onCreateView
     * or after onDestroyView.
     */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)

    /** The offline notice over the location. */
    fun showErrorState() {
        val notice = findCachedViewById(R.id.snackbarTextViewLocation) as TextView
        notice.setText(R.string.error_offline_message)
        notice.visibility = View.VISIBLE
    }
}
