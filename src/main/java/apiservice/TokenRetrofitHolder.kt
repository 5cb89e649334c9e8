package apiservice

import retrofit2.Retrofit

/** The Retrofit of the token service, as the networking component hands it out. */
class TokenRetrofitHolder(@JvmField val retrofit: Retrofit)
