/*
 * Turns yuan amounts into fen, either as an int or as a digit string.
 */
package money;

import java.math.BigDecimal;

public class MoneyUtil {

    // 元转分，如 "9.9" -> 990；不是数字时返回 0
    public static int yuan2Fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    // 元转分（字符串），先去掉数字和小数点以外的字符，如 "¥9.9元" -> "990"
    public static String changeY2F(String yuan) {
        String amount = yuan.replaceAll("[^0-9.]", "");
        int dot = amount.indexOf('.');
        String integer = dot < 0 ? amount : amount.substring(0, dot);
        String decimal = dot < 0 ? "" : amount.substring(dot + 1).replace(".", "");
        // Pads or cuts the decimals to two digits, then drops leading zeros but keeps one: "0.05"
        // gives "0" + "05", then "5"; an empty input gives "0".
        decimal = (decimal + "00").substring(0, 2);
        String fen = (integer + decimal).replaceFirst("^0+(?=\\d)", "");
        return fen;
    }
}
