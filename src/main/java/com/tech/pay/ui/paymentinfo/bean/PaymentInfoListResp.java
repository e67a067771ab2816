/*
 * Plain data holder that pairs two lists of PaymentInfoResp with two int fields; a list that is
 * never assigned stays null.
 */
package com.tech.pay.ui.paymentinfo.bean;

import java.util.List;

public class PaymentInfoListResp {


   public List<PaymentInfoResp> my_list;

   public List<PaymentInfoResp> prov_card_list;
   public int face;
   public int prov_card_open;

}
