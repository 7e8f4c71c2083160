/*
 * A plain holder for one order's values: seven public string fields, each with a getter and
 * setter, and no logic that ties them together.
 */
package app.health.api;

/**
 * total, payed and timestamp are kept as text, so nothing here checks that amounts agree or that
 * the timestamp is well formed.
 */
public class PayOrderInfo {
    public String body;
    public String description;
    public String orderInfo;
    public String out_trade_no;
    public String payed;
    public String timestamp;
    public String total;

    public String getBody() {
        return this.body;
    }

    public String getDescription() {
        return this.description;
    }

    public String getOrderInfo() {
        return this.orderInfo;
    }

    public String getOut_trade_no() {
        return this.out_trade_no;
    }

    public String getPayed() {
        return this.payed;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getTotal() {
        return this.total;
    }

    public void setBody(String str) {
        this.body = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setOrderInfo(String str) {
        this.orderInfo = str;
    }

    public void setOut_trade_no(String str) {
        this.out_trade_no = str;
    }

    public void setPayed(String str) {
        this.payed = str;
    }

    public void setTimestamp(String str) {
        this.timestamp = str;
    }

    public void setTotal(String str) {
        this.total = str;
    }
}
