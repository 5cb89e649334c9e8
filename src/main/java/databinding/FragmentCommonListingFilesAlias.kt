package databinding

/** The type-2 file search binds layout/fragment_common_listing_files through the mapper's binding. */
typealias FragmentCommonListingFilesBinding = bindings.FragmentCommonListingFilesBinding
