/*
 * Describes a paged GET request for the liked wallpapers; by default it asks for page 1 with 20
 * items per page.
 */
package com.teldavia.colorpaper.module.mine.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivalio.libcommon.net.cons.MethodType;
import com.mivalio.libcommon.net.model.RequestData;

/**
 * 我的收藏壁纸，分页。
 */
public class MyLikeWallpaperRequest extends RequestData {
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Excluded from fastjson output, as is getPath, so only pageNum and pageSize are serialized.
     */
    @JSONField(serialize = false)
    @Override
    public MethodType getMethodType() {
        return MethodType.GET;
    }

    @JSONField(serialize = false)
    @Override
    public String getPath() {
        return "p/api/video/getMyLikeWapperPageList";
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
