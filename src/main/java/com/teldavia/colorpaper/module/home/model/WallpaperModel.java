/*
 * Holds one wallpaper record, used both as an item from the network list and as a row of the local
 * WallpaperModel table. Room maps each field to a column of the same name and reads and writes the
 * private fields through their getters and setters, which is why every field has both.
 * Implementing Serializable lets a record be put into an Intent or a Bundle.
 */
package com.teldavia.colorpaper.module.home.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 壁纸：列表接口返回的条目，下载后也存入本地表 WallpaperModel（列见 WallpaperDao_Impl）。
 * _id 是本地自增主键，id 是服务端壁纸id。
 */
@Entity
public class WallpaperModel implements Serializable {
    /**
     * Stays 0 until the record is saved, so Room lets SQLite choose the key on insert.
     * AUTOINCREMENT keeps keys from deleted rows from being handed out again.
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;
    /**
     * isChoiceness, isRecommend, isLike and isCollect are plain ints, not booleans, so they keep
     * whatever number was set.
     */
    private int isChoiceness;
    private int isRecommend;
    /**
     * String fields map to nullable TEXT columns, while every int and long field maps to an
     * INTEGER column declared NOT NULL.
     */
    private String img;
    private int downloadNumber;
    private String headImg;
    private int isLike;
    private String nickName;
    private int isCollect;
    private String videoID;
    private int type;
    private int useType;
    private int userId;
    private int setNumber;
    private String url;
    private int vclassId;
    private String name;
    /**
     * No unique index covers id, so saving the same server wallpaper twice produces two rows with
     * different _id values.
     */
    private int id;
    private int collectNumber;
    private int likeNumber;
    private int playNumber;
    /**
     * This is the only long field, but it is stored in an INTEGER column like the ints.
     */
    private long updateTime;

    /**
     * Renaming a field or its accessor pair changes the column Room expects, so the CREATE
     * statement and the schema check in LaiDianDatabase_Impl must change with it.
     */
    public int getIsChoiceness() {
        return isChoiceness;
    }

    public void setIsChoiceness(int isChoiceness) {
        this.isChoiceness = isChoiceness;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getDownloadNumber() {
        return downloadNumber;
    }

    public void setDownloadNumber(int downloadNumber) {
        this.downloadNumber = downloadNumber;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSetNumber() {
        return setNumber;
    }

    public void setSetNumber(int setNumber) {
        this.setNumber = setNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVclassId() {
        return vclassId;
    }

    public void setVclassId(int vclassId) {
        this.vclassId = vclassId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
