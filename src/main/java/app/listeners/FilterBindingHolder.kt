/*
 * Row holder keeping a FilterBinding so the adapter can bind rows.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterBinding

class FilterBindingHolder(val binding : FilterBinding) : RecyclerView.ViewHolder(binding.root)
