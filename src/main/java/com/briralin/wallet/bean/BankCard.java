/*
 * Holds a single bank card's fields with a getter and a setter for each. Its BaseBean type
 * argument is the class itself.
 */
package com.briralin.wallet.bean;

import com.briralin.base.http.BaseBean;

public class BankCard extends BaseBean<BankCard> {
        /**
         * All fields are private and reached only through the accessors below, so the accessor
         * names are what the rest of the code depends on.
         */
        private String bCId;
        private String bCCardNum;
        private String bCPersonName;
        private String bCBankName;
        private String bCBankInfo;
        private int bCDefault;
        private String bCPhone;
        private String bCAddress;
        private String bCWId;
        private String bCLogo;
        /**
         * Stored as a double, with no range check in the setter.
         */
        private double rate;//提现手续费率


        /**
         * Each getter returns its field unchanged, and each setter assigns it with no validation,
         * so null strings and any int or double values are accepted.
         */
        public String getbCId() {
            return bCId;
        }

        public void setbCId(String bCId) {
            this.bCId = bCId;
        }

        public String getbCCardNum() {
            return bCCardNum;
        }

        public void setbCCardNum(String bCCardNum) {
            this.bCCardNum = bCCardNum;
        }

        public String getbCPersonName() {
            return bCPersonName;
        }

        public void setbCPersonName(String bCPersonName) {
            this.bCPersonName = bCPersonName;
        }

        public String getbCBankName() {
            return bCBankName;
        }

        public void setbCBankName(String bCBankName) {
            this.bCBankName = bCBankName;
        }

        public String getbCBankInfo() {
            return bCBankInfo;
        }

        public void setbCBankInfo(String bCBankInfo) {
            this.bCBankInfo = bCBankInfo;
        }

        public int getbCDefault() {
            return bCDefault;
        }

        public void setbCDefault(int bCDefault) {
            this.bCDefault = bCDefault;
        }

        public String getbCPhone() {
            return bCPhone;
        }

        public void setbCPhone(String bCPhone) {
            this.bCPhone = bCPhone;
        }

        public String getbCAddress() {
            return bCAddress;
        }

        public void setbCAddress(String bCAddress) {
            this.bCAddress = bCAddress;
        }

        public String getbCWId() {
            return bCWId;
        }

        public void setbCWId(String bCWId) {
            this.bCWId = bCWId;
        }

        public String getbCLogo() {
            return bCLogo;
        }

        public void setbCLogo(String bCLogo) {
            this.bCLogo = bCLogo;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }


}
