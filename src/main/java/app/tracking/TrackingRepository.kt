package app.tracking

import analytics.events.AnalyticsTracker
import app.datasource.DataSource
import app.home.LocalDataRepository

/** Tracking data: kept in [dataSource] and reported through [tracker]. */
class TrackingRepository(@JvmField val dataSource: DataSource, @JvmField val tracker: AnalyticsTracker) : LocalDataRepository()
