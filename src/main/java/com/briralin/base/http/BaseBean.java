/*
 * Holds the fields Gson fills from a server JSON reply: a code and message, then either a single
 * data item or a list page with a last flag, and two token strings. The getters return the same
 * values as the public fields.
 */
package com.briralin.base.http;

import java.io.Serializable;
import java.util.List;

public class BaseBean<T> implements Serializable {
    public String code;
    public String message;
    public List<T> content;

    public T data;
    public boolean last;

    private String token;
    private String ryToken;


    public String getToken() {
        return token;
    }

    public boolean isLast() {
        return last;
    }

    public List<T> getContent() {
        return content;
    }

    public T getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getRyToken() {
        return ryToken;
    }

    public String getMessage() {
        return message;
    }
}
