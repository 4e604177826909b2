package com.base.model.event;

/**
 * 登出事件
 */
public class LoginOutEvent {
}
