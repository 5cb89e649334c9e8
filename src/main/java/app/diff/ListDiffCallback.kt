package app.diff

import androidx.recyclerview.widget.DiffUtil

/** Base of the app's list comparisons: subclasses compare the old and new items by position. */
abstract class ListDiffCallback : DiffUtil.Callback()
