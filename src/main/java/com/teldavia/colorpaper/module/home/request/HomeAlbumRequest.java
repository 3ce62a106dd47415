/*
 * Describes a GET request to the video class list endpoint. fastjson serializes the three int
 * properties, and their defaults are sent unless a caller sets other values.
 */
package com.teldavia.colorpaper.module.home.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivalio.libcommon.net.cons.MethodType;
import com.mivalio.libcommon.net.model.RequestData;

/**
 * 首页专辑：分类列表接口，type=3 取专辑，parentId 为专辑的上级分类。
 */
public class HomeAlbumRequest extends RequestData {
    private int type = 3;
    private int modelId = 10;
    private int parentId = 5;

    /**
     * serialize = false keeps the method and path getters out of the serialized output, leaving
     * only type, modelId and parentId.
     */
    @JSONField(serialize = false)
    @Override
    public MethodType getMethodType() {
        return MethodType.GET;
    }

    @JSONField(serialize = false)
    @Override
    public String getPath() {
        return "p/api/video/getVideoClassList";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
