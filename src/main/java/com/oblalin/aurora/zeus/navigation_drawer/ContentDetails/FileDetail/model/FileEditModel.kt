package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.model

import android.os.Parcel
import android.os.Parcelable
import com.oblalin.aurora.zeus.model.ContentDetails.File.Language
import parcel.TypedParcelCreator

/** The editable details of a file: id, title, its languages, description, language, site and folder. */
class FileEditModel(
    @JvmField var fileId: String?,
    @JvmField var title: String?,
    @JvmField var languages: ArrayList<Language>,
    @JvmField var description: String?,
    @JvmField var language: String?,
    @JvmField var siteId: String?,
    @JvmField var folderId: String?
) : Parcelable {

    // Written in the order TypedParcelCreator kind 19 reads: the four strings, then the languages.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(language)
        dest.writeInt(languages.size)
        for (item in languages) item.writeToParcel(dest, flags)
        dest.writeString(siteId)
        dest.writeString(folderId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(19)
    }
}
