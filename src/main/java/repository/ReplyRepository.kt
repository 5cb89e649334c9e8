package repository

import com.oblalin.aurora.network.IRestApiService

/** The reply screen's access to the back end. */
interface ReplyRepository {
    val apiService: IRestApiService
}
