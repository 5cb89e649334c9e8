package apiservice

import retrofit2.Retrofit

/** The Retrofit of the external AWS services, as the networking component hands it out. */
class ExternalAwsRetrofitHolder(@JvmField val retrofit: Retrofit)
