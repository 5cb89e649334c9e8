package rz

import java.util.concurrent.TimeUnit

/** A time span's unit, kept by PackageVisibilityChecker's kind 2 (minutes). */
class g_2(@JvmField val unit: TimeUnit)
