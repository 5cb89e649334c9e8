package com.bugfender.sdk

/** Marks the log code's data mappers. */
interface g0_2
