package com.base.model.room.entity;

/**
 * Row of table_network_image: the local copy of an image downloaded from url.
 */
public class NetworkImageInfo {

    private int id;
    private String url;
    private String localPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
