/*
 * Holds one app card's inflated binding so AppsAdapter and ImageLoadCallback can reach its views.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.SfFragmentAppsAdapterBinding

class AppViewHolder(val binding: SfFragmentAppsAdapterBinding) : RecyclerView.ViewHolder(binding.root)
