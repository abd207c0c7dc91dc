/*
 * Stand-in for the Umeng social SDK's shared web page (com.umeng.socialize.media), which is not
 * served here: the page's address, title and description (the thumbnail is not kept: Android's
 * text share sheet carries no image).
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
