/*
 * Holds the REST service that VideoSearchFlow calls for video search pages.
 */
package app.search4

import com.oblalin.aurora.network.IRestApiService
import s3.ThemeColors

class SearchRepository(val restService: IRestApiService) : ThemeColors() {

}
