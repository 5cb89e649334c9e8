/*
 * A parcelable holder for an optional, mutable list of ListOfApp items.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.apps.model

import android.os.Parcelable
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Apps(
    var listOfApps: ArrayList<ListOfApp>? = null
):Parcelable
