/*
 * Declares an empty class with no properties, methods or parameters.
 */
package com.mivalio.libpermission.permission.utils

class FloatWindowPermissionEvent
