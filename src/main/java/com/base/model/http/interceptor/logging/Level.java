/*
 * Four constants in declared order, with ordinals rising from NONE to BODY.
 */
package com.base.model.http.interceptor.logging;

public enum Level {

    NONE,

    BASIC,

    HEADERS,

    BODY
}
