/*
 * Declares AdType: the ad source a config picks, or Banned.
 */
package trends.beauty.art.utils;

public class Constants {

    public static class TBAOnlineConstants {

        public enum AdType {
            Default, AdMob, FAN, Banned
        }
    }
}
