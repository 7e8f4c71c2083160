/*
 * Helpers that show a byte count with a single-letter unit and format a date as text; openFolder
 * has an empty body.
 */
package app.clean2;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyFragment {


  public static void openFolder(Context context, String path,String pkgName) {
  }

  public String sizeAddUnit(long size) {
    //单位容器
    char[] c = new char[]{'B', 'K', 'M', 'G'};
    //0-大小合适,1-不够大，该K，2—不够大，改M
    int result = 0;
    //单位对应的字节数
    long i = 1;
    // i grows by 1024 until size fits or the G unit is reached, then is divided back to that
    // unit's byte count. For 1536 the loop stops at K with i = 1024, and the remainder gives
    // "1.50K"; 2048 gives "2K".
    for (; result < 4; result++) {
      i *= 1024;
      if (size < i || result == 3) {
        break;
      }
    }
    i = i / 1024;
    String str;

    if (size % i == 0) {
      str = String.valueOf(size / i) + c[result];
    } else {
      str = (new DecimalFormat("#.00")).format(size / (i * 1.0)) + c[result];
    }

    return str;
  }

  public String timeFormat(Date date) {
    // A new formatter is created on each call and uses the device's default time zone.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return format.format(date);

  }
}
