/*
 * Does the same parsing as CommonCallback, but as a static method. It takes the type argument that
 * obj's class gives its direct generic superclass and has Gson parse the string into that type.
 * obj must be an instance of a subclass that names a concrete type argument, such as an anonymous
 * class; otherwise a RuntimeException is thrown.
 */
package com.briralin.base.http;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    public static <T> T getResponseBean(String responseStr, Object obj) throws IOException {
        Gson gson = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create() : new Gson();
        // The result is cast without a check to the caller's T, so T must match the type argument
        // of obj's superclass.
        return gson.fromJson(responseStr, getSuperclassTypeParameter(obj.getClass()));
    }



    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("未知的类型参数");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
