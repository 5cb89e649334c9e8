package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DorlaZaBinding

/**
 * Company value row holder used when the adapter type is not 0.
 */
class CompanyValueHolder(val binding: DorlaZaBinding) : RecyclerView.ViewHolder(binding.root)
