package viewmodel

import app.bootstrap.AppBootstrap
import app.context.BaseApplication
import com.oblalin.aurora.commons.database.zeus.AppDatabase
import dagger.internal.Factory

/** The local databases that the type 2 repositories take: kind 1 the common one, else the type 2 one. */
class ViewModelKeyFactory(private val module: AppBootstrap, private val kind: Int) : Factory<Any?> {

    override fun get(): Any? = when (kind) {
        1 -> AppBootstrap.commonDatabase
        else -> AppDatabase.getInstance(BaseApplication.instance)
    }
}
