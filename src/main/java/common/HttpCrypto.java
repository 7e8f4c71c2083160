package common;

/**
 * The code's way of hiding its server strings. The cipher is not part of this project: each
 * method hands back what it is given.
 */
public final class HttpCrypto {

    private HttpCrypto() {
    }

    public static String myDecryptHttp(String text) {
        return text;
    }

    public static String myEncryptHttp(String text) {
        return text;
    }
}
