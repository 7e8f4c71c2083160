/*
 * Plain holder for a response envelope: a numeric status code, a message and a data payload kept
 * as a raw String. Each is exposed both as a public field and through accessors.
 */
package app.health.api;

/**
 * 统一封装返回的数据格
 *
 */
public class ApiResponse {

    /** 状态码 */
    public int code;

    /** 描述语 */
    public String message;

    /** 请求成功后的数据 */
    public String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
