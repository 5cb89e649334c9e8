package bindings

/** The type-2 page list binds layout/content_list_fragment through the same binding. */
typealias ContentSource = databinding.ContentSource
