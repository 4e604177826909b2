/*
 * Contract for keeping OkHttp cookies keyed by URL: saving one or many, reading per URL or all,
 * and removing by cookie, by URL or everything.
 */
package com.base.model.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void saveCookie(HttpUrl uri, List<Cookie> cookies);

    void saveCookie(HttpUrl uri, Cookie cookie);

    List<Cookie> loadCookie(HttpUrl uri);

    List<Cookie> getCookie(HttpUrl url);

    List<Cookie> getAllCookie();

    boolean removeCookie(HttpUrl uri, Cookie cookie);

    boolean removeCookie(HttpUrl uri);

    boolean removeAllCookie();

}
