/*
 * Holds a payment result as thirteen public String fields, each with a plain getter and setter,
 * including the amount in total and the vip start and end days.
 */
package app.health.api;

public class WxPayResult {
    public String appid;

    public String mchid;

    public String outTradeNo;

    public String transactionId;

    public String tradeType;

    public String tradeState;

    /**
     * A String, not a number, so any arithmetic or comparison needs parsing by the caller; a
     * missing value stays null.
     */
    public String total;

    public String openId;

    public String attach;

    /**
     * successTime, vipStartDay and vipEndDay are stored as raw text; no date parsing or ordering
     * check happens here.
     */
    public String successTime;

    /**
     * Kept as an opaque string; this class defines no allowed values.
     */
    public String vipPayStatus;

    public String vipStartDay;

    public String vipEndDay;

    /**
     * The accessors are grouped alphabetically by field name rather than in declaration order, and
     * do nothing beyond reading or writing the field.
     */
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getVipEndDay() {
        return vipEndDay;
    }

    public void setVipEndDay(String vipEndDay) {
        this.vipEndDay = vipEndDay;
    }

    public String getVipPayStatus() {
        return vipPayStatus;
    }

    public void setVipPayStatus(String vipPayStatus) {
        this.vipPayStatus = vipPayStatus;
    }

    public String getVipStartDay() {
        return vipStartDay;
    }

    public void setVipStartDay(String vipStartDay) {
        this.vipStartDay = vipStartDay;
    }
}
