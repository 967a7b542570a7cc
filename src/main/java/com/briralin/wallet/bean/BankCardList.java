/*
 * Read-only bank card record that BankCardAdapter binds to its rows. It carries the same fields as
 * BankCard plus a nested card of its own type, and its BaseBean type argument is a list of itself.
 * The class has getters only.
 */
package com.briralin.wallet.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class BankCardList extends BaseBean<List<BankCardList>> {

    private String bCId;
    private String bCCardNum;
    private String bCPersonName;
    private String bCBankName;
    private String bCBankInfo;
    /**
     * BankCardAdapter shows the default badge only when this equals 1.
     */
    private int bCDefault;
    private String bCPhone;
    private String bCAddress;
    private String bCWId;
    private String bCLogo;
    private double rate;
    /**
     * Nested record of the same type, exposed through getBankCard; no method in this class sets
     * it.
     */
    private BankCardList bankCard;

    public double getRate() {
        return rate;
    }

    public BankCardList getBankCard() {
        return bankCard;
    }

    public String getbCId() {
        return bCId;
    }

    public String getbCCardNum() {
        return bCCardNum;
    }

    public String getbCPersonName() {
        return bCPersonName;
    }

    public String getbCBankName() {
        return bCBankName;
    }

    public String getbCBankInfo() {
        return bCBankInfo;
    }

    public int getbCDefault() {
        return bCDefault;
    }

    public String getbCPhone() {
        return bCPhone;
    }

    public String getbCAddress() {
        return bCAddress;
    }

    public String getbCWId() {
        return bCWId;
    }

    public String getbCLogo() {
        return bCLogo;
    }
}
