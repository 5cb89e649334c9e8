package app.diagnostics

import app.issues.ApplicationKey
import java.util.UUID

/** Collects the fields of an [Issue]; a new builder gets a fresh uid. */
class IssueBuilder {
    @JvmField var uid: UUID = UUID.randomUUID()
    @JvmField var title: String? = null
    @JvmField var text: String? = null
    @JvmField var sessionId: Long = 0
    @JvmField var application: ApplicationKey? = null
    @JvmField var type: String? = null
    @JvmField var raw: String? = null
}
