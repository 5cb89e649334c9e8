package androidx.core.view

/** The latest SDK version published for each platform. */
class u_2(@JvmField val android: Int, @JvmField val ios: Int)
