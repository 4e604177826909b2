/*
 * Route path strings; holds the login screen route under the app group.
 */
package com.base.model.constants;

public class RouterPath {
    //登录
    public static final String PATH_LOGIN = "/app/login";
}
