package com.ixvodor.wewinprinterprofessional.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The signed-in account as shown and edited on the account screens. It is kept as JSON in its own
 * preferences file, so it outlives the process; clear() forgets it on logout.
 */
public class LoginUserBean implements Serializable {

    private int id;
    private String username;
    private String phone;
    private int sex;
    private String birth;
    private String area;
    private String avatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private static final String PREFS_NAME = "login_user";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the saved account, or an empty one (id 0) when none is saved or the saved JSON no
     * longer parses.
     */
    public static LoginUserBean load(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        if (json != null) {
            try {
                LoginUserBean bean = JSON.parseObject(json, LoginUserBean.class);
                if (bean != null) {
                    return bean;
                }
            } catch (Exception ignored) {
            }
        }
        return new LoginUserBean();
    }

    public void save(Context context) {
        prefs(context).edit().putString(KEY_USER, JSON.toJSONString(this)).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }
}
