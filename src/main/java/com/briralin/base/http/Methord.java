/*
 * The HTTP methods RequestParams.getRequest chooses between: a GET with a query string or a
 * multipart POST form.
 */
package com.briralin.base.http;

public enum Methord {
    GET,
    POST
}
