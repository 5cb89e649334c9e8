package com.bugfender.sdk

import app.diagnostics.UploadResult

/** Turns the log server's answer to an upload into an [UploadResult]. */
interface k0_2 {
    fun a(config: Any?): UploadResult
}
