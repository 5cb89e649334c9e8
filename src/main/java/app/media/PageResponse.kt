package app.media

/** The answer of the page detail call: status, message and the page as JSON. */
typealias PageResponse = com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>
