/*
 * Keeps one row's data binding so DorlaZaAdapter can fill its icon and title.
 */
package dorlaza

import androidx.recyclerview.widget.RecyclerView
import app.binding.ExpertiesDorlaZaItemBinding

class CompanyValueViewHolder(val binding: ExpertiesDorlaZaItemBinding) : RecyclerView.ViewHolder(binding.root) {

}
