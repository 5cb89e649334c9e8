package app.datasource

/** A store of values by key, which tracked data is read from and kept in. */
interface DataSource {
    fun getValue(key: String): String

    fun saveValue(key: String, value: String?)
}
