/*
 * Carries one Retrofit instance as an immutable property of this separate type.
 */
package app.network

import retrofit2.Retrofit

class RetrofitHolderF(val retrofit: Retrofit)
