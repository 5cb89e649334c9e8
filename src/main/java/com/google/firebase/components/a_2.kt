package com.google.firebase.components

/** A declared component: the type it provides, what it needs, its kind (1: one of a set) and its factory. */
class a_2 private constructor(
    @JvmField val type: Class<*>,
    @JvmField val dependencies: List<j_2>,
    @JvmField val kind: Int,
    @JvmField val factory: ComponentFactory<Any>,
) {
    class Builder(private val type: Class<*>) {
        @JvmField var c = 0
        @JvmField var f: ComponentFactory<Any>? = null
        private val dependencies = ArrayList<j_2>()

        /** Adds a dependency. */
        fun a(dependency: j_2): Builder {
            require(dependency.type != type) { "Components are not allowed to depend on interfaces they themselves provide." }
            dependencies.add(dependency)
            return this
        }

        /** Builds the component. */
        fun b(): a_2 = a_2(type, dependencies.toList(), c, checkNotNull(f) { "Missing required property: factory." })
    }

    companion object {
        /** A builder for a component providing [type]. */
        @JvmStatic
        fun a(type: Class<*>): Builder = Builder(type)
    }
}
