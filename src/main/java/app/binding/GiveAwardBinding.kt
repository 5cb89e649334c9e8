package app.binding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/**
 * The give-award step of the recognition hub (fragment_recognition_hub_give_award_fragment): the
 * award section, when it is published, the message with its mention suggestions, and send. Send
 * is enabled while sending is allowed or the message holds text.
 */
class GiveAwardBinding(bindingComponent: DataBindingComponent?, root: View) : StaticLayoutBinding(bindingComponent, root) {
    @JvmField val awardDetailLayout = GiveAwardDetailLayoutBinding(bindingComponent, root.findViewById(R.id.awardDetailLayout))
    @JvmField val publishMessageText: TextView = root.findViewById(R.id.publishMessageText)
    @JvmField val inputContainer: LinearLayout = root.findViewById(R.id.inputContainer)
    @JvmField val editTextMsg: MentionEditText = root.findViewById(R.id.editTextMsg)
    @JvmField val progress: ProgressBar = root.findViewById(R.id.progress)
    @JvmField val mentionRecycler: RecyclerView = root.findViewById(R.id.mentionRecycler)
    @JvmField val sendButton: Button = root.findViewById(R.id.sendButton)

    /** Send takes the brand colour. */
    var brandColor: Int = 0
        set(value) {
            field = value
            sendButton.backgroundTintList = ColorStateList.valueOf(value)
        }
    var picasso: Picasso? = null
    var delegate: DelegateItem? = null
    var sendEnabled: Boolean = false
        set(value) {
            field = value
            updateSendButton()
        }
    var messageBlank: Boolean? = null
        set(value) {
            field = value
            updateSendButton()
        }

    // The send state under the names of the give-award lambdas, and the dirty bits of a rebind.
    var submitFlag: Boolean?
        get() = sendEnabled
        set(value) { sendEnabled = value == true }
    var pendingFlag: Boolean?
        get() = messageBlank
        set(value) { messageBlank = value }
    @JvmField
    var dirtyFlags = 0L

    /** The award is being sent: the progress shows meanwhile. */
    fun setFlag(value: Boolean?) {
        progress.visibility = if (value == true) View.VISIBLE else View.GONE
    }

    public override fun requestRebind() = super.requestRebind()

    private fun updateSendButton() {
        sendButton.isEnabled = sendEnabled || messageBlank == false
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiveAwardBinding {
            val root = inflater.inflate(R.layout.fragment_recognition_hub_give_award_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return GiveAwardBinding(DataBindingUtil.getDefaultComponent(), root)
        }
    }
}
