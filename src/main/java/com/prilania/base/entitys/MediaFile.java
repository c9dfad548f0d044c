package com.prilania.base.entitys;

import java.util.Objects;

/** One video of the device; selections match and remove it by its path. */
public class MediaFile {

    public String path;

    public MediaFile(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaFile && Objects.equals(path, ((MediaFile) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
