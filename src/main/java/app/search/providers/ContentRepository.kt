/*
 * Extends ThemeColors and exposes the REST API service as a public property.
 */
package app.search.providers

import com.oblalin.aurora.network.IRestApiService
import s3.ThemeColors

class ContentRepository(
    val apiService: IRestApiService
) : ThemeColors()
