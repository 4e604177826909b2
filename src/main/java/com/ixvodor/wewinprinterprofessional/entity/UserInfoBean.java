package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Decrypted login result: the session token and the signed-in user.
 */
public class UserInfoBean {

    private String token;
    private UserInfoDTO userInfo;

    public String getToken() {
        return token;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    /**
     * The signed-in user as cached under CacheUtils.FLAG_USER_INFO and served by the user info call.
     */
    public static class UserInfoDTO {

        private int userId;
        private String nickname;
        private String avatar;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        // fastjson fills the cached user (CacheUtils.FLAG_USER_INFO) through its setters
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
