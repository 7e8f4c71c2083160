/*
 * Minimal order holder with just an amount, a subject and a body, all kept as text in public
 * fields with matching accessors.
 */
package app.health.api;

public class PayOrder {

    public String total;
    public String subject;

    public String body;

    public PayOrder() {
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotal() {
        return total;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
