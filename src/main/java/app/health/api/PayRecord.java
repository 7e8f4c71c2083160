/*
 * Mutable record of one payment with the surrounding user, VIP, app and device details. Its field
 * names are close to PayDetail, but it has no subject or body and adds an attach string. The
 * amount total is an int here while every other field is a String, so moving a value between this
 * class and the String-based holders needs an explicit conversion. Fields are public, and the
 * accessors only copy values in and out.
 */
package app.health.api;

public class PayRecord {



    public String channel;
    public String description;
    public String everyDayStartTime;
    public String firstLinkTime;
    public String loginTime;
    public String nickName;
    public String openId;

    public String profilePhoto;



    /**
     * Amount as a primitive int: it defaults to 0 rather than null, so an unset amount and a zero
     * amount look the same.
     */
    public int total;

    public String vipChannel;
    public String vipEndDay;
    public String vipPayCheap;
    public String vipPayStatus;
    public String vipStartDay;
    public String userVip;
    public String verCode;

    public String aName;

    public String dId;
    public String myProductUnionId;

    public String verName;


    public String pName;
    public String wxqq;
    public String outTradeNo;
    public  String transactionId;

    public String orderDate;
    public String payDate;
    public String payed;
    /**
     * Extra free-form text carried with the record; none of the other payment holders has this
     * field.
     */
    public String attach;

    /**
     * Stores attach unchanged, including null.
     */
    public void setAttach(String attach)
    {
        this.attach = attach ;
    }

    public String getAttach() {
        return attach;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEveryDayStartTime(String everyDayStartTime) {
        this.everyDayStartTime = everyDayStartTime;
    }

    public void setFirstLinkTime(String firstLinkTime) {
        this.firstLinkTime = firstLinkTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setVipEndDay(String vipEndDay) {
        this.vipEndDay = vipEndDay;
    }

    /**
     * Writes the dId field; the getter getDId reads the same field back.
     */
    public void setDId(String dId) {
        this.dId = dId;
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    public void setMyProductUnionId(String myProductUnionId) {
        this.myProductUnionId = myProductUnionId;
    }

    /**
     * Snake_case accessor name for the camelCase outTradeNo field; the getter getOut_trade_no uses
     * the same name.
     */
    public void setOut_trade_no(String out_trade_no) {
        this.outTradeNo = out_trade_no;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayed(String payed) {
        this.payed = payed;
    }

    /**
     * Only the parameter name is capitalised; the value lands in the lower-case pName field.
     */
    public void setPName(String PName) {
        this.pName = PName;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Same snake_case mapping as setOut_trade_no, applied to transactionId.
     */
    public void setTransaction_id(String transaction_id) {
        this.transactionId = transaction_id;
    }

    /**
     * Takes an int, unlike the String setTotal of PayDetail and PayStatement, so a text amount
     * must be parsed before calling it.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public void setWxqq(String wxqq) {
        this.wxqq = wxqq;
    }

    public void setDescription(String description) {
        this.description = description;
    }



    public void setVipChannel(String vipChannel) {
        this.vipChannel = vipChannel;
    }

    public void setVipPayCheap(String vipPayCheap) {
        this.vipPayCheap = vipPayCheap;
    }

    public void setVipPayStatus(String vipPayStatus) {
        this.vipPayStatus = vipPayStatus;
    }

    public void setVipStartDay(String vipStartDay) {
        this.vipStartDay = vipStartDay;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }



    public String getChannel() {
        return channel;
    }

    public String getDescription() {
        return description;
    }

    public  String getEveryDayStartTime() {
        return everyDayStartTime;
    }

    public String getFirstLinkTime() {
        return firstLinkTime;
    }



    public String getLoginTime() {
        return loginTime;
    }

    public String getNickName() {
        return nickName;
    }

    public  String getOpenId() {
        return openId;
    }


    public String getOrderDate() {
        return orderDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayed() {
        return payed;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    /**
     * Returns 0 when total was never set, since the field is a primitive.
     */
    public int getTotal() {
        return total;
    }

    /**
     * Reads transactionId under the snake_case name that matches setTransaction_id.
     */
    public  String getTransaction_id() {
        return transactionId;
    }

    public String getVipChannel() {
        return vipChannel;
    }

    public String getVipEndDay() {
        return vipEndDay;
    }

    public String getVipPayCheap() {
        return vipPayCheap;
    }

    public  String getVipPayStatus() {
        return vipPayStatus;
    }

    public String getUserVip() {
        return userVip;
    }

    public  String getVerCode() {
        return verCode;
    }

    public String getOut_trade_no() {
        return outTradeNo;
    }

    public String getAName() {
        return aName;
    }

    public String getDId() {
        return dId;
    }

    public String getMyProductUnionId() {
        return myProductUnionId;
    }

    public String getVerName() {
        return verName;
    }

    public String getVipStartDay() {
        return vipStartDay;
    }

    public String getPName() {
        return pName;
    }

    public String getWxqq() {
        return wxqq;
    }
}
