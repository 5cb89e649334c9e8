package diff

import androidx.recyclerview.widget.DiffUtil

/** Compares an old and a new list for a diff between them. */
abstract class DiffCallback : DiffUtil.Callback()
