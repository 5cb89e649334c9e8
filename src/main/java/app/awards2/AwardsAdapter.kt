/*
 * Shows the award list held in awards as rows, each with a name, an optional description and a
 * radio-style selection mark. onCreateViewHolder inflates a row binding and wraps it in an
 * AwardViewHolder. onBindViewHolder reads the award for the row from the holder's adapter. Names
 * and descriptions that contain "rti18n" are turned into string-resource lookups, and any other
 * text is shown as it is. The mark is drawn by bindSelection, and a row counts as selected when
 * its id matches the view model's selected award. getItemCount and binding read awards directly,
 * so any change to that list must be followed by a notify call on the adapter.
 */
package app.awards2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.internal.common.g_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.config2.AppPreferences
import app.core2.ErrorLogger
import app.databinding2.AwardItemBinding
import graphics.DrawableTint
import app.awards.ui.ClickDispatcher
import okio.v
import app.recognition2.RecognitionViewModel
import resources.ResourceUtils
import app.ui.AppUtils
import app.ui.ViewUtils

class AwardsAdapter(
    val viewModel: RecognitionViewModel,
    val context: Context,
    val callBack: IRecyclerViewClickListener<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExpandCollapseTextView.LinksClickInterface {

    /**
     * Starts at -1, which is never a valid adapter position.
     */
    var selectedPosition: Int = -1
    /**
     * Row positions are indices into this list, both for the count and for binding.
     */
    val awards = ArrayList<AwardDetail>()

    override fun getItemCount(): Int {
        return awards.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // RecyclerView attaches each row view itself, so passing true here would give the view a
        // parent twice.
        val binding: AwardItemBinding =
            AwardItemBinding.inflate(layoutInflater, parent, false)

        return AwardViewHolder(this, binding, parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever returns AwardViewHolder, so this cast holds for every row.
        val binding: AwardItemBinding = (holder as AwardViewHolder).binding
        val award = holder.adapter.awards[position]
        binding.award = award

        // names containing rti18n are looked up as string resources
        if (v.J(holder.adapter.awards[position].awardName)){
            if (holder.adapter.awards[position].awardName?.contains("rti18n") == true){
                // Dots and colons become underscores so the text can match a resource name. For
                // example, "rti18n.award:gold" becomes "rti18n_award_gold".
                val awardKey = holder.adapter.awards[position].awardName?.replace(".","_")?.replace(":","_")
                // getIdentifier returns 0 when no string has that name, and getString(0) then
                // throws Resources.NotFoundException, a RuntimeException. The catch falls back to
                // the underscored key, or to an empty string when the name is null.
                holder.binding.txtAwardName.setText(try {holder.adapter.context.getString(
                    holder.adapter.context.resources.getIdentifier(awardKey,
                        "string",holder.adapter.context.packageName))}catch (e:RuntimeException){awardKey ?: ""})
            }else{
                holder.binding.txtAwardName.setText(holder.adapter.awards[position].awardName)
            }

        }else{
            holder.binding.txtAwardName.setText(holder.adapter.awards[position].awardName)
        }


        // Starts as the raw description and is only replaced when the text contains "rti18n". The
        // replacement uses the same key rule and the same fallback as the name.
        var descriptionText = holder.adapter.awards[position].description

        if (v.J(holder.adapter.awards[position].description)){
            if (holder.adapter.awards[position].description?.contains("rti18n") == true){
                val descriptionKey = holder.adapter.awards[position].description?.replace(".","_")?.replace(":","_")
                descriptionText = try {holder.adapter.context.getString(
                    holder.adapter.context.resources.getIdentifier(descriptionKey,
                        "string",holder.adapter.context.packageName))}catch (e:RuntimeException){descriptionKey ?: ""}
            }
        }

        // The tag holds the award id, or an empty string when the id is null.
        holder.binding.txtDesc.setTag(holder.adapter.awards[position].id?:"")

        // The description view is hidden whenever v.H rejects the text. Without this, a recycled
        // row would keep showing the previous award's description.
        if (v.H(descriptionText)){
            ViewUtils.showView(holder.binding.txtDesc)
            if (descriptionText != null) {
                ErrorLogger.setFormattedDataWithWrappingLinks(holder.binding.txtDesc, 2, descriptionText)
            }
        }else{
            ViewUtils.hideView(holder.binding.txtDesc)
        }


        // Selection comes from comparing ids with the view model's selected award;
        // selectedPosition plays no part in it.
        bindSelection(
            holder.adapter,
            holder.binding,
            holder.adapter.awards[position].id == holder.adapter.viewModel.selectedAward.value?.id
        )

        val adapter = holder.adapter
        // A new listener is set on every bind, which replaces the one left from the row's previous
        // award.
        holder.binding.layAward.setOnClickListener(
            ClickDispatcher(
                3, adapter, holder
            )
        )
    }

    override fun clickedLink(linkData: String?, position: Int) {
    }

    companion object {
        /**
         * Selected rows get a white oval with a 1dp grey stroke and a brand-tinted filled tick.
         * Unselected rows get the unselected background and the tick is hidden. Both branches set
         * the background, so a recycled row never keeps its old state.
         */
        fun bindSelection(
            adapter: AwardsAdapter,
            item: AwardItemBinding,
            isSelection: Boolean
        ) {
            val layout_card: View = item.layCheckbox
            val iv_check_tick: ImageView = item.imgRadioFill
            if (isSelection) {
                val radius = AppUtils.dpToPixels(2.0f)
                val strokeWidth = AppUtils.dpToPixels(1.0f)

                val shape = GradientDrawable()
                shape.gradientType = GradientDrawable.LINEAR_GRADIENT
                shape.shape = GradientDrawable.OVAL
                shape.setColor(Color.WHITE)
                // When g_2.g is true the white fill is cleared to transparent, so only the stroke
                // shows.
                if (g_2.g) {
                    shape.setColor(Color.TRANSPARENT)
                }
                shape.setStroke(strokeWidth, layout_card.context.getColor(R.color.systemgrey4))
                shape.cornerRadius = radius.toFloat()
                layout_card.background = shape

                val tickDrawable: Drawable? =
                    ResourceUtils.getDrawable(layout_card.context, R.drawable.awareness_radio_button_circle_filled)
                // When the drawable is null, both the tint and the image change are skipped. The
                // view keeps its previous image but is still shown.
                tickDrawable?.let {
                    DrawableTint.applyTint(it, AppPreferences.getBrandColor())
                }
                tickDrawable?.let { iv_check_tick.setImageDrawable(tickDrawable) }
                ViewUtils.showView(iv_check_tick)
            } else {
                layout_card.setBackground(
                    ResourceUtils.getDrawable(
                        layout_card.context,
                        R.drawable.awareness_radio_button_unselected_bg
                    )
                )
                ViewUtils.hideView(iv_check_tick)
            }
        }
    }

}
