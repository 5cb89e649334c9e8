package androidx.lifecycle

/** The screens' lazy view-model initializer under its short name. */
typealias w0 = ViewModelInitializerLambda
