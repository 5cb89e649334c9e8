package sync

/** App type 1's store of values kept on the device, as the sync steps reach it. */
typealias SyncManager = database.DatabaseManager
