package app.network

import retrofit2.Retrofit

/** A Retrofit client, or null while the service's address is not known yet. */
class RetrofitHolder(val retrofitClient: Retrofit?)
