package app.network

import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/** Hands on the Retrofit of [retrofitProvider] (one binding per kind) to the service factories. */
class PrefsModule(private val retrofitProvider: Provider<*>, private val kind: Int) : Factory<Retrofit> {

    override fun get(): Retrofit = retrofitProvider.get() as Retrofit
}
