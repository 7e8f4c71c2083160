/*
 * Mutable data holder for one payment together with the user and VIP state around it. It carries
 * the order amount and text, pay channel, VIP period and status, login and timing markers, account
 * identity, app and device details, and the trade and transaction numbers. Every field is a public
 * String, so values arrive and leave as text, and nothing here parses, validates or links them.
 * The accessors mirror the fields, and a few use snake_case names that map onto camelCase fields.
 */
package app.health.api;

public class PayDetail {
    /**
     * Amount kept as text, so no number format or rounding is applied here.
     */
    public String total;
    public String subject;

    public String body;


    public String channel;


    public String description;


    /**
     * VIP period bounds and status, all held as text with no check that the start comes before the
     * end.
     */
    public String vipStartDay;
    public String vipEndDay;
    public String vipPayStatus;
    public String userVip;

    public String loginTime;
    public String everyDayStartTime;
    public String firstLinkTime;
    public String openId;
    public String wxqq;
    public String nickName;
    public String profilePhoto;

    /**
     * Payment flag held as text; the values it takes are decided by whatever fills it, not by this
     * class.
     */
    public String payed;

    public String vipChannel;
    public String vipPayCheap;
    public String pName;
    public String verCode;
    public String verName;
    public String aName;
    public String dId;
    public String transactionId;
    public String outTradeNo;
    public String orderDate;
    public String myProductUnionId;


    public String payDate;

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
     * Snake_case accessor name mapped onto the camelCase outTradeNo field. Anything that matches
     * properties by accessor name sees out_trade_no, not outTradeNo.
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
     * Only the parameter name is capitalised; the value still goes into the lower-case pName
     * field, just as setAName and setDId write aName and dId.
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
     * Same snake_case to camelCase mapping as setOut_trade_no, applied here to transactionId.
     */
    public void setTransaction_id(String transaction_id) {
        this.transactionId = transaction_id;
    }

    public void setTotal(String total) {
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

    public void setSubject(String subject) {
        this.subject = subject;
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

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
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

    public String getSubject() {
        return subject;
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

    public String getTotal() {
        return total;
    }

    /**
     * Returns transactionId under the snake_case name that matches setTransaction_id.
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

    /**
     * Returns outTradeNo under the snake_case name that matches setOut_trade_no.
     */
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


    /**
     * Explicit no-argument constructor that leaves every field null. It keeps no-argument creation
     * available even if another constructor is added.
     */
    public PayDetail() {
    }
}
