package adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SfFragmentAppsAdapterBinding

class AppViewHolder(val binding: SfFragmentAppsAdapterBinding) : RecyclerView.ViewHolder(binding.root)
