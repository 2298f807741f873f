package com.jz.tftj.model;

import java.util.List;

/**
 * 登录 / 用户主信息。Public fields, so Kotlin reads them as platform types: a login answer always
 * carries user_info, while logout clears it to null.
 */
public class UserMainInfoBean {
    public UserInfo user_info;
    // 登录凭证，登录成功后作为 token 保存
    public String security_key;
    public String refresh_token;
    public AppInfo app_info;
    // 1-允许跳过绑定微信
    public Integer no_bind_open;
    // 绑定手机号时，该手机号已关联的微信账号
    public List<BindBean> wx_list;

    public static class UserInfo {
        public int user_id;
        public String nickname;
        public String phone;
        public String avatarurl;
    }

    public static class AppInfo {
        // 1-新用户 0-老用户
        public Integer is_new_user;
    }
}
