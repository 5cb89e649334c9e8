package profile

import events.ProfileSuccessEvent

/**
 * Posts one of the profile's follow-up answers to [viewModel]: [kind] 0 the endorsements, 1 the
 * org chart, 2 the published content. A failure posts null, which the screen shows as empty.
 */
class ProfileResultHandler(private val viewModel: ProfileLoader, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        val data = (event as? ProfileSuccessEvent)?.data
        when (kind) {
            0 -> viewModel.expertiseResult.m(data)
            1 -> viewModel.orgChartResult.m(data)
            else -> viewModel.contentResult.m(data)
        }
        return Unit
    }
}
