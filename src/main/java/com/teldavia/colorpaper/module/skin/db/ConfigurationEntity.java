package com.teldavia.colorpaper.module.skin.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ConfigurationEntity {
    @PrimaryKey
    public int _id;
    public boolean enableLock;
    public boolean enableLockVoice;
    public boolean enableCallShow;
}
