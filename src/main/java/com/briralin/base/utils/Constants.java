/*
 * Holds a preference key string and the server base address used to build the banner request URL.
 */
package com.briralin.base.utils;

public class Constants {

    public static final String TOKEN_RONG = "token_rong";

    public static final String SERVER_ADDRESS = "http://www.app-server.example/";
    public static final String URL_GET_BANNER = SERVER_ADDRESS + "api/open/data/findBannerByPage";
}
