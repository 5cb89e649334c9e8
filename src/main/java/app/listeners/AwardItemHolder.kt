/*
 * Row holder exposing an award row's view binding to its adapter.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingBase

class AwardItemHolder(val binding: ViewBindingBase) : RecyclerView.ViewHolder(binding.root)
