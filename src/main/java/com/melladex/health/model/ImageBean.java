/*
 * Holds what one image needs: a String path, a boolean flag and two ints, type and resourse;
 * nothing here chooses between path and resourse.
 */
package com.melladex.health.model;

/**
 * 图片加载类
 */
public class ImageBean extends BaseBean {

    private String path;
    /**
     * Its accessors are isLocation and setLocation, so bean tools see the property as location.
     */
    private boolean isLocation;
    private int type;
    private int resourse;

    public int getResourse() {
        return resourse;
    }

    public void setResourse(int resourse) {
        this.resourse = resourse;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
