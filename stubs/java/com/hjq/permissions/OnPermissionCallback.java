// Stand-in for XXPermissions (com.github.getActivity:XXPermissions) OnPermissionCallback: the
// granted part goes to onGranted, the refused part to onDenied (after onGranted on a partial grant).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
