package com.google.firebase.database.core.view

/** A view kept for one query ([a]) at a sync point. */
class k_2(@JvmField val a: i_2)
