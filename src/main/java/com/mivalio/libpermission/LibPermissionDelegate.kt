/*
 * Host-supplied source of the PermissionFixModel entries the fix list shows.
 */
package com.mivalio.libpermission

import com.mivalio.libpermission.module.model.PermissionFixModel

interface LibPermissionDelegate {

    fun permissionFixData(): ArrayList<PermissionFixModel>

}
