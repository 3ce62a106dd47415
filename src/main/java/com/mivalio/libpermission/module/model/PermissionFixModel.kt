/*
 * Holds one row's title, description and permission kind, and is Serializable so it can travel in
 * Intent extras or Bundles.
 */
package com.mivalio.libpermission.module.model

import java.io.Serializable

data class PermissionFixModel(
    var title: String,
    var desc: String,
    var permissionFixType: PermissionFixType
) : Serializable
