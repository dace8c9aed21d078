/*
 * Checks through PackageManager whether an intent resolves to an activity. The two plain functions
 * forward to the extension, so all three give the same answer.
 */
@file:JvmName("ActivityUtils")

package intents

import android.content.Intent
import android.content.pm.PackageManager

/**
 * Whether some activity handles this intent, so that starting it won't throw. The callers name this
 * one helper `resolvable` (extension), `isResolvable` and `isIntentResolvable`.
 */
fun Intent.resolvable(packageManager: PackageManager): Boolean =
	resolveActivity(packageManager) != null

/**
 * Java callers reach these functions as static methods of ActivityUtils.
 */
fun isResolvable(intent: Intent, packageManager: PackageManager): Boolean =
	intent.resolvable(packageManager)

fun isIntentResolvable(intent: Intent, packageManager: PackageManager): Boolean =
	intent.resolvable(packageManager)
