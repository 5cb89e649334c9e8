/*
 * Pairs a cached image's data string with its inline image; both are nullable and mutable.
 */
package app.cache

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage

data class CachedContentImage(var imageData: String?, var inlineImage: InlineImage?)
