package app.diagnostics

import java.util.Date

/** One line of the remote log: where it was written, its level, time, tag and text, and the thread. */
class LogEntry(
    @JvmField val line: Int,
    @JvmField val level: Int,
    @JvmField val absoluteTime: Long,
    @JvmField val date: Date?,
    @JvmField val tag: String?,
    @JvmField val method: String?,
    @JvmField val file: String?,
    @JvmField val text: String?,
    @JvmField val threadName: String?,
    @JvmField val threadId: String?
)
