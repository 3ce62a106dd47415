// Stand-in for XXPermissions (com.github.getActivity:XXPermissions) Permission: the permission
// names the callers use.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    private Permission() {
    }
}
