package eventbus

import io.reactivex.subjects.PublishSubject

/** The app-wide bus of the events, feed and employee-advocacy switches from the config. */
class EmployeeSettingsBus private constructor() {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = EmployeeSettingsBus()

        @JvmStatic
        fun getInstance(): EmployeeSettingsBus = instance
    }
}
