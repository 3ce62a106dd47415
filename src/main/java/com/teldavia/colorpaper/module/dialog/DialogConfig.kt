/*
 * A process-wide, lazily created list of dialog configurations that outlives any single screen.
 */
package com.teldavia.colorpaper.module.dialog

import com.teldavia.colorpaper.module.dialog.model.OmnipotentDialogBean

object DialogConfig {

    val dialogList: ArrayList<OmnipotentDialogBean> by lazy { ArrayList<OmnipotentDialogBean>() }

    /**
     * Keeps only entries whose showInfo has a non-empty appCfgModelList and calls updateConfig on
     * each one kept; the list is never cleared and entries are not deduplicated, so calling this
     * twice with the same list stores every kept entry twice.
     */
    fun saveDialog(list: List<OmnipotentDialogBean>) {
        list.forEach {
            if (it.showInfo != null && !it.showInfo?.appCfgModelList.isNullOrEmpty()) {
                it.updateConfig()
                dialogList.add(it)
            }
        }

    }
}
