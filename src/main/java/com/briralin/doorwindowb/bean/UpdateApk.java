/*
 * Holds the download address of an application update, exposed read-only through its getter.
 */
package com.briralin.doorwindowb.bean;

public class UpdateApk {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
