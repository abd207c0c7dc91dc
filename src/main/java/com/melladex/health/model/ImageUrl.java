/*
 * Holds the url list returned after an upload; getUrl returns that same list object.
 */
package com.melladex.health.model;

import java.util.List;

/**
 * 上传图片后返回的地址.
 */
public class ImageUrl extends BaseBean {

    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
