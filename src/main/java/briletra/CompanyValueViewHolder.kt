package briletra

import androidx.recyclerview.widget.o1_2
import app.binding.DorlaZaItemBinding

/**
 * Keeps the item binding so DorlaZaAdapter can fill its views.
 */
class CompanyValueViewHolder(val binding: DorlaZaItemBinding) : o1_2(binding.e)
