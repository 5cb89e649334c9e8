/*
 * Shows company values and expertise entries as rows, each with a title and an icon marking its
 * kind. Every row uses the same layout and CompanyValueViewHolder. onBindViewHolder picks the cast
 * and icon from each item's getTypeOfObject(), and setData replaces the whole list and redraws it.
 */
package dorlaza

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExpertiesDorlaZaItemBinding
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.company_values.ICompanyValueAndExpertise
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

class DorlaZaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {
    /**
     * Items implement ICompanyValueAndExpertise; type 1 items must be CompanyValueItem and all
     * others ExpertiseItem, or binding throws ClassCastException.
     */
    val mItems = ArrayList<Any>()
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view type is ignored, and attachToParent is false because RecyclerView adds the row
        // itself.
        val binding: ExpertiesDorlaZaItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.experties_company_values_item,
            viewGroup,
            false,
            null
        )
        return CompanyValueViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val companyValueViewHolder = viewHolder as CompanyValueViewHolder
        var isCompanyValue = false
        val iCompanyValueAndExpertise = mItems[i] as ICompanyValueAndExpertise?
        if (iCompanyValueAndExpertise != null && iCompanyValueAndExpertise.getTypeOfObject() == 1) {
            isCompanyValue = true
        }
        val binding = companyValueViewHolder.binding
        val titleValue: String
        if (isCompanyValue) {
            val item = mItems[i] as CompanyValueItem
            titleValue = item.name ?: ""
            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.icon.getContext(), R.drawable.company_values_thick))
        } else {
            val item = mItems[i] as ExpertiseItem
            titleValue = item.name ?: ""
            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.icon.getContext(), R.drawable.expertise_thick))
        }
        binding.title.setText(titleValue)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun setData(data: Any) {
        mItems.clear()
        // The elements are copied into mItems, so later changes to the caller's list do not show
        // until setData runs again; data must be an ArrayList, and null throws.
        mItems.addAll((data as ArrayList<Any>?)!!)
        notifyDataSetChanged()
    }
}
