/*
 * Builds Retrofit implementations of service interfaces, and createService simply calls create.
 */
package app.network

import retrofit2.Retrofit

public class ServiceFactory(public val retrofit: Retrofit) {

  public fun <T : Any> create(clazz: Class<T>): T = retrofit.create(clazz)

  public fun <T : Any> createService(clazz: Class<T>): T = create(clazz)
}
