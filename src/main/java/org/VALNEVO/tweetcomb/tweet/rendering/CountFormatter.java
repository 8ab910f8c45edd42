package org.VALNEVO.tweetcomb.tweet.rendering;

import java.text.DecimalFormat;

public class CountFormatter {

  /**
   * Examples: 999 gives "999", 1234 gives "1.23k", 123456 gives "123k", 2500000 gives "2.50m". The
   * decimal separator follows the default locale. A count that would round up to the next form
   * takes that form: 999999 gives "1.00m" and 99999 gives "100k".
   */
  public static String formatCount(int target) {
    String formatted;
    if (target >= 1e6 - 500) {
      DecimalFormat df2 = new DecimalFormat( "0.00" );
      String result = df2.format(target / 1e6);
      formatted = result + "m";
    } else if (target >= 1e5 - 5) {
      DecimalFormat df2 = new DecimalFormat( "0" );
      String result = df2.format(target / 1e3);
      formatted = result + "k";
    } else if (target >= 1e3) {
      DecimalFormat df2 = new DecimalFormat( "0.00" );
      String result = df2.format(target / 1e3);
      formatted = result + "k";
    } else {
      formatted = String.valueOf(target);
    }

    return formatted;
  }

}
