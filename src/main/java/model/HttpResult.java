package model;

/**
 * The server's reply envelope: {"code": 0, "message": "...", "data": ...}. Code 0 means success.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
