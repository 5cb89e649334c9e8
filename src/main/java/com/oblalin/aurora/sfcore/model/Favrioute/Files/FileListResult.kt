package com.oblalin.aurora.sfcore.model.Favrioute.Files

import app.files.FileListItem2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.JsonParser

/**
 * One page of the user's favourite files (type 1): its rows and the next page's token, null or
 * absent on the last page.
 */
class FileListResult {
    @SerializedName("nextPageToken")
    var nextPageToken: String? = null

    @SerializedName("listOfItems")
    var listOfItems: List<ListOfItem>? = null

    /** The token as a number; -1 when it is missing or not a number (no further page). */
    val nextPageTokenInInt: Int
        get() = nextPageToken?.trim()?.toIntOrNull() ?: -1

    /**
     * A row of the page. The server sends the file itself as the row, or wrapped under "item";
     * both are read into [item].
     */
    @JsonAdapter(ListOfItem.RowAdapterFactory::class)
    class ListOfItem {
        var item: FileListItem2? = null

        class RowAdapterFactory : TypeAdapterFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
                val files = gson.getAdapter(FileListItem2::class.java)
                return object : TypeAdapter<ListOfItem>() {
                    override fun write(out: JsonWriter, value: ListOfItem?) {
                        if (value == null) out.nullValue() else files.write(out, value.item)
                    }

                    override fun read(reader: JsonReader): ListOfItem? {
                        val tree = JsonParser.parseReader(reader)
                        if (tree == null || tree.isJsonNull) return null
                        val row = tree.asJsonObject
                        val file = if (row.has("item") && row.get("item").isJsonObject) row.get("item") else row
                        return ListOfItem().also { it.item = files.fromJsonTree(file) }
                    }
                } as TypeAdapter<T>
            }
        }
    }
}
