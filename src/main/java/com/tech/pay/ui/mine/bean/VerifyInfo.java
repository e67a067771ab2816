/*
 * Serializable holder of identity-verification state: integer flags plus mobile number, ID number,
 * real name and level.
 */
package com.tech.pay.ui.mine.bean;

import java.io.Serializable;

public class VerifyInfo implements Serializable {

    // 是否实名认证
    public int verify_idcard;
    // 是否人脸认证
    public int is_verify_face;
    public int face_anti_spoofing;
    public String yd_appid;
    public int face;
    // 手机号
    public String mobile;
    // 身份证号
    public String idcard;
    // 真实姓名
    public String realname;
    // 等级
    public int lv;

}
