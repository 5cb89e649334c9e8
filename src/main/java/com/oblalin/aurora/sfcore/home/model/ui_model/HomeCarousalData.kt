package com.oblalin.aurora.sfcore.home.model.ui_model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/**
 * The home carousel row (view type 0): its layout type ("Mobile", "Standard", "Showcase"), its
 * items, and state (5 on a large screen, 2 otherwise). Without items it is the placeholder.
 */
class HomeCarousalData(
    var type: String? = null,
    var items: List<HomeCarousalEntity>? = null,
    var state: Int = 0
) : HomeBaseModel(0) {

    override fun isDataAvailable(): Boolean = !items.isNullOrEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(state)
        // The items are not Parcelable: they travel as JSON.
        dest.writeString(items?.let { Gson().toJson(it) })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeCarousalData> {
            override fun createFromParcel(source: Parcel): HomeCarousalData {
                val type = source.readString()
                val state = source.readInt()
                val json = source.readString()
                val items: List<HomeCarousalEntity>? = json?.let {
                    Gson().fromJson(it, object : TypeToken<List<HomeCarousalEntity>>() {}.type)
                }
                return HomeCarousalData(type, items, state)
            }

            override fun newArray(size: Int): Array<HomeCarousalData?> = arrayOfNulls(size)
        }
    }
}
