/*
 * Shows permission-fix entries from the library delegate in two lists and lets the user start each
 * entry's permission request. initData sorts the delegate's models into an often-used list and a
 * less-often-used list, dropping some entries based on phone brand and OS. initListener connects
 * each row's check view to requestPermission on that row's type. onResume rebinds the often-used
 * rows each time the screen comes back to the front.
 */
package com.mivalio.libpermission.module.view

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libpermission.LibPermissionApi
import com.mivalio.libpermission.R
import com.mivalio.libpermission.module.adapter.PermissionFixAdapter
import com.mivalio.libpermission.module.model.PermissionFixModel
import com.mivalio.libpermission.module.model.PermissionFixType
import com.mivalio.libpermission.permission.utils.PhoneBrandUtil
import com.mivalio.libpermission.permission.utils.PhoneOSUtil

/**
 * 权限修复页面
 */
class PermissionFixActivity : BaseActivity() {

    override fun layoutResId(): Int {
        return R.layout.activity_permission_fix
    }

    private val oftenUsedAdapter: PermissionFixAdapter by lazy { PermissionFixAdapter() }
    private val lessOftenUsedAdapter: PermissionFixAdapter by lazy { PermissionFixAdapter() }

    override var pageName = "权限修复"

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recycler1).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler1).adapter = oftenUsedAdapter
        findViewById<RecyclerView>(R.id.recycler2).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler2).adapter = lessOftenUsedAdapter
    }

    override fun initListener() {
        super.initListener()
        oftenUsedAdapter.addChildClickViewIds(R.id.checkTv)
        // The position is the clicked row's index in this adapter's own list, so it always refers
        // to an often-used item.
        oftenUsedAdapter.setOnItemChildClickListener { _, _, position ->
            oftenUsedAdapter.getItem(position).permissionFixType.requestPermission(this)
        }
        lessOftenUsedAdapter.addChildClickViewIds(R.id.checkTv)
        lessOftenUsedAdapter.setOnItemChildClickListener { _, _, position ->
            lessOftenUsedAdapter.getItem(position).permissionFixType.requestPermission(this)
        }
    }

    override fun initData() {
        super.initData()
        val oftenUsed = ArrayList<PermissionFixModel>()
        val lessOftenUsed = ArrayList<PermissionFixModel>()
        val isHarmony = PhoneBrandUtil.isHuawei() && PhoneOSUtil.isHarmonyOs()
        val isVivoMi = PhoneBrandUtil.isVIVO() || PhoneBrandUtil.isMI()
        // If there is no delegate or it returns null, neither list is filled and both lists show
        // nothing.
        LibPermissionApi.getLibPermissionDelegate()?.permissionFixData()?.forEach {
            // Type 1 entries go to the often-used list on every device; no brand or OS check
            // applies to them.
            if (it.permissionFixType.type == 1) {
                oftenUsed.add(it)
            } else {
                // LOCK_SCREEN is kept only on vivo or MI phones, and BACKGROUND_POPUP is also kept
                // on Huawei phones running HarmonyOS.
                if (it.permissionFixType == PermissionFixType.LOCK_SCREEN) {
                    if (isVivoMi) {
                        lessOftenUsed.add(it)
                    }
                } else if (it.permissionFixType == PermissionFixType.BACKGROUND_POPUP) {
                    if (isVivoMi || isHarmony) {
                        lessOftenUsed.add(it)
                    }
                } else {
                    lessOftenUsed.add(it)
                }
            }
        }
        oftenUsedAdapter.setNewInstance(oftenUsed)
        lessOftenUsedAdapter.setNewInstance(lessOftenUsed)
    }

    override fun onResume() {
        super.onResume()
        // Only the often-used list is redrawn here; the less-often-used list keeps the rows it
        // last bound.
        oftenUsedAdapter.notifyDataSetChanged()
    }

    companion object {
        fun startActivity(context: Context) {
            val starter = Intent(context, PermissionFixActivity::class.java)
            context.startActivity(starter)
        }
    }
}
