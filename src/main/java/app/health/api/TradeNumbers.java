package app.health.api;

/**
 * The numbers an Alipay trade query names: the app's order number and Alipay's trade number.
 */
public class TradeNumbers {

    public String out_trade_no;
    public String trade_no;
}
