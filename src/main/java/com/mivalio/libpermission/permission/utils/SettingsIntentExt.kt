/*
 * Helpers that build settings intents and pick the first one this device can open.
 */
package com.mivalio.libpermission.permission.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 本应用的系统详情设置页
 */
internal fun Context.appDetailsIntent() =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))

/**
 * 第一个本机能打开的设置页，都打不开时为本应用的系统详情设置页
 */
internal fun Context.firstSettingsIntent(candidates: List<Intent>): Intent {
    // The candidates are tried in list order; an empty list goes straight to the app details page.
    return candidates.firstOrNull { it.resolveActivity(packageManager) != null } ?: appDetailsIntent()
}

internal fun componentIntent(pkg: String, cls: String) = Intent().setComponent(ComponentName(pkg, cls))
