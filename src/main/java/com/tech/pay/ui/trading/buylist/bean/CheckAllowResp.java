/*
 * Holds the hall's permissions to list a sale or to buy, each given as a string flag with a
 * notice; in the sample, sale "0" comes with a notice that listing is not allowed, and buy "1"
 * comes with an empty one.
 */
package com.tech.pay.ui.trading.buylist.bean;

public class CheckAllowResp {

    /**
     * hall_sale : {"sale":"0","sale_notice":"当前不允许挂单"}
     * hall_buy : {"buy":"1","buy_notice":""}
     */

    public HallSale hall_sale;
    public HallBuy hall_buy;

    public static class HallSale {
        /**
         * sale : 0
         * sale_notice : 当前不允许挂单
         */

        public String sale;
        public String sale_notice;
    }

    public static class HallBuy {
        /**
         * buy : 1
         * buy_notice :
         */

        public String buy;
        public String buy_notice;
    }
}
