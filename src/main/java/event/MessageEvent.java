package event;

/**
 * A message posted on the greenrobot EventBus: where names the message, the payload is an int
 * or a String.
 */
public class MessageEvent {

    private final String where;
    private int messageInt;
    private String messageString;

    public MessageEvent(String where, int messageInt) {
        this.where = where;
        this.messageInt = messageInt;
    }

    public MessageEvent(String where, String messageString) {
        this.where = where;
        this.messageString = messageString;
    }

    public String getWhere() {
        return where;
    }

    public int getMessageInt() {
        return messageInt;
    }

    public String getMessageString() {
        return messageString;
    }
}
