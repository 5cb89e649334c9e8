/*
 * Gives one Retrofit instance a dedicated wrapper type, and the reference cannot be reassigned.
 */
package app.network

import retrofit2.Retrofit

class RetrofitHolderE(val retrofit: Retrofit)
