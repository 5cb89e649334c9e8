package adapters

import com.oblalin.aurora.commons.database.core.dao.HomeDao
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import kotlin.coroutines.Continuation

/** The transaction body that replaces every home carousel row by list (run by okio.v.q0). */
class CarousalReplaceBlock(
    private val dao: HomeDao,
    private val list: List<HomeCarousalEntity>,
    @JvmField val kind: Int
) : Function1<Continuation<Any?>, Any?> {

    override fun invoke(continuation: Continuation<Any?>): Any? {
        dao.deleteHomeCarousalData()
        dao.insertAllHomeCarousalData(list)
        return Unit
    }
}
