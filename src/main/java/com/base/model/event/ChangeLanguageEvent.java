package com.base.model.event;

//语言改变
public class ChangeLanguageEvent {
}
