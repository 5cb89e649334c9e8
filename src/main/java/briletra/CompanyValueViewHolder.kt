package briletra

import androidx.recyclerview.widget.RecyclerView
import app.binding.DorlaZaItemBinding

/**
 * Keeps the item binding so DorlaZaAdapter can fill its views.
 */
class CompanyValueViewHolder(val binding: DorlaZaItemBinding) : RecyclerView.ViewHolder(binding.root)
