/*
 * Room row describing one skin configuration: an alpha value, feature switches, several
 * video-related strings, a download url and two timestamps. The constructor stamps both timestamps
 * with one reading of the current time and marks the row used. A freshly inserted row is therefore
 * picked up at once by the SkinConfigDao queries that filter on used=1 and sort by updateTime.
 */
package com.teldavia.colorpaper.module.skin.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class SkinConfigEntity {
    /**
     * Left at 0 by the constructor so that Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;
    //透明度
    public float alpha;
    //微信开关
    public boolean vxSwitch;
    //qq开关
    public boolean qqSwitch;
    //语音开关
    public boolean voiceSwitch;
    //视频皮肤路径
    public String videoPath;
    public String videoImg;
    //视频ID
    public String videoID;
    public String videoName;
    //下载地址
    public String url;
    //创建时间
    public long addTime;
    /**
     * Sort key for the DAO lookups and the column matched by its update query.
     */
    public long updateTime;
    public int id;
    //是否是使用的皮肤
    public boolean used;
    public int type;

    public SkinConfigEntity(float alpha, boolean vxSwitch, boolean qqSwitch, boolean voiceSwitch,
                            String videoPath, String videoImg, String videoName, String videoID, String url,
                            int id, int type) {
        this.alpha = alpha;
        this.vxSwitch = vxSwitch;
        this.qqSwitch = qqSwitch;
        this.voiceSwitch = voiceSwitch;
        this.videoPath = videoPath;
        this.videoImg = videoImg;
        this.videoName = videoName;
        this.videoID = videoID;
        this.url = url;
        this.addTime = this.updateTime = System.currentTimeMillis();
        this.id = id;
        this.used = true;
        this.type = type;
    }
}
