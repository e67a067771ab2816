/*
 * Plain data holder with sixteen public fields, three ints and the rest strings, and no logic, so
 * any field that is never assigned stays null or zero.
 */
package com.tech.pay.ui.paymentinfo.bean;

public class AddPaymentConfigResp {


 public String set_mobile;
  public String set_pwd;
public String set_pay_pwd;
  public String set_security;
public String pwd_sms;
   public String security_sms;


 public String paypass_sms;
  public String card_pay_pwd;
   public String card_sms;

 public int prov_card_use_hours;
 public int prov_card_use_limit;
 public String prov_card_sms;
 public int prov_card_verify_face;
 public String prov_card_readme_text;

 public String show_paypass;
public String show_password;
}
