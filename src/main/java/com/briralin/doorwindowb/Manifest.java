/*
 * Holds the custom permission name used for push messages.
 */
package com.briralin.doorwindowb;

public final class Manifest {
  public  static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.briralin.doorwindowb.permission.JPUSH_MESSAGE";
  }
}
