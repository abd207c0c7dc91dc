/*
 * Stand-in for ImagePicker's (com.lzy.imagepicker) picked-image bean, which is not served here.
 * ImageGridActivity returns a list of these; path is the image file on the device.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The image file's path */
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
