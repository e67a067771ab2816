/*
 * Serializable holder of nine integer flags covering pay, mobile, security, password and card
 * settings and their SMS checks.
 */
package com.tech.pay.ui.mine.bean;

import java.io.Serializable;

public class UserCheckInfo implements Serializable {

    public int set_pay_pwd;
    public int set_mobile;
    public int set_security;
    public int set_pwd;
    public int pwd_sms;
    public int paypass_sms;
    public int security_sms;
    public int card_sms;
    public int card_pay_pwd;

}
