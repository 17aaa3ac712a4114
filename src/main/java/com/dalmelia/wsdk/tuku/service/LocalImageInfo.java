package com.dalmelia.wsdk.tuku.service;

public class LocalImageInfo {

    private String path;
    private Long date;

    public LocalImageInfo(String path) {
        this.setPath(path);
        this.setDate(0L);
    }

    public LocalImageInfo(String path, Long date) {
        this.setPath(path);
        this.setDate(date);
    }

    public LocalImageInfo(String path, Long date, boolean isNet) {
        this.setPath(path);
        this.setDate(date);
    }

    /**
     * 获取path
     * @return path
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置path（自动加上 file:// 前缀）
     * @param path
     */
    public void setPath(String path) {
        this.path = "file://" + path;
    }

    /**
     * 获取date（毫秒）
     * @return
     */
    public Long getDate() {
        return date;
    }

    /**
     * 设置date（秒，转换为毫秒保存）
     * @param date
     */
    public void setDate(Long date) {
        // Expects seconds and stores milliseconds, so 1500 becomes 1500000.
        this.date = date * 1000;
    }
}
