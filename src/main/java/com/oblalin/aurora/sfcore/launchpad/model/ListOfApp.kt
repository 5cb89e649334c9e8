package com.oblalin.aurora.sfcore.launchpad.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An app of the launchpad: its name and icon address. */
@Parcelize
data class ListOfApp(
    var name: String? = null,
    var img: String? = null,
    var url: String? = null
) : Parcelable
