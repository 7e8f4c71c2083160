/*
 * Turns byte counts into short readable size strings using several slightly different rules, and
 * splits such strings back into a number and a two-character unit. formatFileSizeArray and
 * formatFileSizeHybird create the two shared DecimalFormat fields the first time they run.
 * getUnistallSize uses getRrr to return a random megabyte figure for sizes under one MiB.
 */
package app.clean2;

import java.text.DecimalFormat;
import java.util.Random;

public class FileSizeFormatter {

  /**
   * Shared static formatters, created on first use by formatFileSizeArray or formatFileSizeHybird.
   */
  public static DecimalFormat oneDecimalFormat;
  public static DecimalFormat twoDecimalFormat;

  /**
   * 将文件大小字节数格式化
   */
  public static String[] formatFileSizeArray(long size) {
    if (oneDecimalFormat == null) {
      oneDecimalFormat = new DecimalFormat("0.0");
    }
    if (twoDecimalFormat == null) {
      twoDecimalFormat = new DecimalFormat("0.00");
    }


    String[] arr = new String[2];
    // Sizes of zero or less give {"0", "B"}; below 1000 bytes the number gets one decimal, so 512
    // becomes "512.0".
    if (size <= 0) {
      arr[0] = "0";
      arr[1] = "B";
    }
    else if (size < 1000) {
      arr[0] = oneDecimalFormat.format(size);
      arr[1] = "B";
    }
    //[1KB,1000KB)
    else if (size < 1024000) {
      // Reached for 1000 to 1,023,999 bytes. From 100 KiB up it shows the whole part of size/1024;
      // below that it shows one decimal, so 1000 gives "1.0" and 1536 gives "1.5".
      if (size >= 100 * 1024) {
        arr[0] = String.valueOf(size >> 10);
      } else {
        arr[0] = oneDecimalFormat.format((float) size / (float) 1024);
      }
      arr[1] = "KB";
    }
    //[1Mb,1024M)
    else if (size < 1024 * 1024 * 1024) {
      // The MB branch starts at 1,024,000 bytes, which shows as "1.0" because 1000/1024 rounds up;
      // from 100 MiB the value is a whole number.
      if (size >= 100 * 1024 * 1024) {
        arr[0] = String.valueOf(size >> 20);
      } else {
        arr[0] = oneDecimalFormat.format((float) (size >> 10) / (float) 1024);
      }
      arr[1] = "MB";
    } else {
      // At 1 GiB and above, precision drops as size grows: two decimals below 10 GiB, one below
      // 100 GiB, then whole numbers. For example, 1.5 GiB gives 1536/1024 = "1.50".
      if (size >= 100L * 1024 * 1024 * 1024) {
        arr[0] = String.valueOf(size >> 30);
      } else if (size >= 10L * 1024 * 1024 * 1024) {
        arr[0] = oneDecimalFormat.format((float) (size >> 20) / (float) 1024);
      } else {
        arr[0] = twoDecimalFormat.format((float) (size >> 20) / (float) 1024);
      }

      arr[1] = "GB";
    }

    return arr;
  }

  /**
   * 将文件大小字节数格式化
   */
  public static String formatFileSizeHybird(long size) {
    if (oneDecimalFormat == null) {
      oneDecimalFormat = new DecimalFormat("0.0");
    }
    if (twoDecimalFormat == null) {
      twoDecimalFormat = new DecimalFormat("0.00");
    }


    String[] arr = new String[2];
    // Uses the same thresholds as formatFileSizeArray but joins number and unit with no space, so
    // 1536 gives "1.5KB".
    if (size <= 0) {
      arr[0] = "0";
      arr[1] = "B";
      return arr[0] + arr[1];
    } else if (size < 1000) {
      arr[0] = oneDecimalFormat.format(size);
      arr[1] = "B";
    }
    //[1KB,1000KB)
    else if (size < 1024000) {
      if (size >= 100 * 1024) {
        arr[0] = String.valueOf(size >> 10);
      } else {
        arr[0] = oneDecimalFormat.format((float) size / (float) 1024);
      }
      arr[1] = "KB";
    }
    //[1Mb,1024M)
    else if (size < 1024 * 1024 * 1024) {
      if (size >= 100 * 1024 * 1024) {
        arr[0] = String.valueOf(size >> 20);
      } else {
        arr[0] = oneDecimalFormat.format((float) (size >> 10) / (float) 1024);
      }
      arr[1] = "MB";
    } else {
      if (size >= 100L * 1024 * 1024 * 1024) {
        arr[0] = String.valueOf(size >> 30);
      } else if (size >= 10L * 1024 * 1024 * 1024) {
        arr[0] = oneDecimalFormat.format((float) (size >> 20) / (float) 1024);
      } else {
        arr[0] = twoDecimalFormat.format((float) (size >> 20) / (float) 1024);
      }

      arr[1] = "GB";
    }

    return arr[0] + arr[1];
  }

  public static String formatSize(long size) {
    // Under 1024 bytes there is a space before B; KB and MB are truncated whole numbers, so
    // 1,572,864 gives "1MB".
    if (size < 1024) {
      return size + " B";
    }

    if (size < 1024 * 1024) {
      size = size >> 10;
      return size + "KB";
    }

    if (size < 1024 * 1024 * 1024) {
      long n = (size >> 10) / 1024;
      return n + "MB";
    }
    long n = (size >> 30) / 1024;

    // GB is shown with one decimal of size/2^30, and any comma from a locale decimal separator is
    // replaced by a dot.
    return (new DecimalFormat(".0").format((double) size / (1024 * 1024 * 1024)) + "GB").replace(
        ",", ".");
  }

  public static String formatSizeWithPoint(long size) {
    if (size < 1024) {
      return size + " B";
    }

    if (size < 1024 * 1024) {
      size = size >> 10;
      return size + "KB";
    }

    if (size < 1024 * 1024 * 1024) { // less than a GB
      // Tenths of a MB come from integer math: 1,572,864 * 10 / 1,048,576 = 15, printed as
      // "1.5MB".
      long n0 = size * 10 / (1024 * 1024);
      long n = n0 / 10;
      long re = n0 % 10;
      return n + "." + re + "MB";
    }

    long n = (size >> 30) / 1024;

    return (new DecimalFormat(".0").format((double) size / (1024 * 1024 * 1024)) + "GB").replace(
        ",", ".");
  }


  /**
   * nextInt(max) gives 0 to max-1, and the modulo plus min moves that into range; for (1, 20) the
   * result is 1 to 20. max must be positive.
   */
  public static int getRrr(int min, int max) {

    Random random = new Random();

    int r1 = random.nextInt(max);
    int r2 = r1 % (max - min + 1) + min;

    return r2;
  }

  public static String getUnistallSize(long size) {
    if (size < 1024) {
      // Any size under 1 MiB returns a random 1 to 20 MB, so repeated calls can differ.
      int i = getRrr(1, 20);
      return i + "MB";
    }

    if (size < 1024 * 1024) {
      int i = getRrr(1, 20);
      return i + "MB";
    }

    // Below 1 GiB the result is whole megabytes, truncated.
    if (size < 1024 * 1024 * 1024) {
      size = size >> 10;
      long n = size / 1024;
      return n + "MB";
    }

    // Tenths of a GB come from whole megabytes; for 1.5 GiB, 1536 * 10 / 1024 = 15, giving
    // "1.5GB".
    long n = (size >> 20) * 10 / 1024;
    long n1 = n / 10;
    long n2 = n % 10;

    return n1 + "." + n2 + "GB";
  }

  /**
   * 获取字符串中的数字
   */
  public static String getValue(String str) {
    // Assumes a two-character unit at the end, so "1.5KB" gives "1.5" and "512 B" gives "512"; a
    // string shorter than two characters throws StringIndexOutOfBoundsException.
    return str.substring(0, str.length() - 2);
  }

  /**
   * 获取字符串中的单位
   */
  public static String getUnit(String str) {
    // Returns the last two characters, so the B-only format yields " B" with its leading space.
    return str.substring(str.length() - 2);
  }
}
