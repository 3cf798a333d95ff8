package com.obnoria.luocheng.mediaChoose.entity;

import java.io.Serializable;

/**
 * A local video file picked from the media store: its path and duration in milliseconds (0 when
 * unknown).
 */
public class TCVideoFileInfo implements Serializable {

    private String filePath;
    private long duration;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
