package com.oblalin.aurora.commons.model

import com.google.gson.annotations.SerializedName

// The rows of the type-2 global search, by source.

/** A file found in the intranet or a connected storage (Box, Dropbox, Google Drive, OneDrive, SharePoint, CRM). */
class Files(
    @SerializedName("id") var id: String? = null,
    @SerializedName(value = "title", alternate = ["name"]) var title: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("provider") var provider: String? = null
)

/** A site found by the search. */
class SiteDetails(
    @SerializedName(value = "siteId", alternate = ["id"]) var siteId: String? = null,
    @SerializedName(value = "name", alternate = ["title"]) var name: String? = null
)

/** A person found by the search. */
class User(
    @SerializedName(value = "peopleId", alternate = ["id"]) var peopleId: String? = null,
    @SerializedName("name") var name: String? = null
)

/** A content item (page, event, album, blog post) found by the search. */
class SearchContent(
    @SerializedName(value = "contentId", alternate = ["id"]) var contentId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("siteId") var siteId: String? = null
)
