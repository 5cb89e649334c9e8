package app.diff

import androidx.recyclerview.widget.DiffUtil

/** The changes between the callback's old and new lists, with moves detected. */
fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)
