/*
 * Binds each PermissionFixModel into an item_permission_fix row. Title and description go straight
 * to text views, and then the checkTv button is set up. Its label, background and clickability
 * come from the entry's PermissionFixType: a live permission check for type 1, a fixed prompt
 * otherwise.
 */
package com.mivalio.libpermission.module.adapter

import android.widget.TextView

import com.mivalio.libcommon.base.third.BaseListAdapter
import com.mivalio.libcommon.base.third.BaseListViewHolder
import com.mivalio.libpermission.R
import com.mivalio.libpermission.module.model.PermissionFixModel
import com.mivalio.libpermission.module.model.PermissionFixType

class PermissionFixAdapter :
    BaseListAdapter<PermissionFixModel>(R.layout.item_permission_fix) {
    override fun convert(holder: BaseListViewHolder, item: PermissionFixModel) {
        holder.setText(R.id.titleTv, item.title)
            .setText(R.id.descTv, item.desc)
        val permissionFixType = item.permissionFixType
        // Type 1 state can be queried, so the button follows the live result: granted shows 已开启 on
        // the dddddd shape and is made unclickable, otherwise it shows 去开启 on the main-colour
        // shape.
        if (permissionFixType.type == 1) {
            val checkPermission = permissionFixType.checkPermission(context)
            val receiveTv = holder.setText(
                R.id.checkTv,
                if (checkPermission) "已开启" else "去开启"
            )
                .setBackgroundResource(
                    R.id.checkTv,
                    if (checkPermission) R.drawable.shape_dddddd_20r else R.drawable.shape_main_color_20r
                )
                .getView<TextView>(R.id.checkTv)
            receiveTv.isClickable = !checkPermission
        } else {
            // Type 2 state cannot be read here, so these rows always show 去检查 on the main-colour
            // shape and stay clickable.
            holder.setText(
                R.id.checkTv,
                "去检查"
            )
                .setBackgroundResource(
                    R.id.checkTv,
                    R.drawable.shape_main_color_20r
                )
                .getView<TextView>(R.id.checkTv).isClickable = true
        }
    }
}
