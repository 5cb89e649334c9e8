package app.diagnostics

import app.issues.ApplicationKey
import java.util.UUID

/** An issue or crash sent to the remote log, built from an [IssueBuilder]. */
class Issue(builder: IssueBuilder) {
    @JvmField val uid: UUID = builder.uid
    @JvmField val title: String? = builder.title
    @JvmField val text: String? = builder.text
    @JvmField val sessionId: Long = builder.sessionId
    @JvmField val application: ApplicationKey? = builder.application
    @JvmField val type: String? = builder.type
    @JvmField val raw: String? = builder.raw
}
