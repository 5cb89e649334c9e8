package com.google.firebase.database.core

import com.google.firebase.database.core.view.QuerySpec
import com.google.firebase.database.core.view.i_2

/** The listens of the database: each query's tag, and the provider ([f]) that starts and stops them. */
class z_2(@JvmField val f: SyncTree.ListenProvider) {
    private val tags = HashMap<String, Tag>()
    private var nextTag = 1L

    /** The tag of a filtered query, made on first use; a query of a whole location has none. */
    fun m(spec: i_2): Tag? =
        if (spec.params.isEmpty()) null else tags.getOrPut(spec.path + "?" + spec.params) { Tag(nextTag++) }

    companion object {
        /** The query as the listen provider takes it. */
        @JvmStatic
        fun j(spec: i_2): QuerySpec = QuerySpec(spec.path, spec.params)
    }
}
