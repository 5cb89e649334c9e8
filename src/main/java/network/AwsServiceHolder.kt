package network

import retrofit2.Retrofit

/** The Retrofit of the AWS (type 2) services. */
class AwsServiceHolder(@JvmField val retrofit: Retrofit)
