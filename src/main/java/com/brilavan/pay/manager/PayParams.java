/*
 * Carries one payment: the pay id and price in cents that the game asks for, and the result, code,
 * description and reason that the pay agent fills in. The constructor sets only the request.
 * Everything else stays 0 or null until a setter is called.
 */
package com.brilavan.pay.manager;

/**
 * One payment: what the game asks for (pay id, price in cents) and what comes back.
 */
public class PayParams {
    public int payId;
    public int payPrice;
    /**
     * Stays 0 until setPayResult is called. This class gives the values no meaning of its own.
     */
    public int payResult;
    public String payCode;
    public String payDesc;
    public String reason;

    public PayParams(int payId, int payPrice) {
        this.payId = payId;
        this.payPrice = payPrice;
    }

    public int getPayId() {
        return payId;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
