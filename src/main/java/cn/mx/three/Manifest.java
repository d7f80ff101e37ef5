/*
 * Holds the app's single custom permission name as a string constant.
 */
package cn.mx.three;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.mx.three.permission.JPUSH_MESSAGE";
  }
}
