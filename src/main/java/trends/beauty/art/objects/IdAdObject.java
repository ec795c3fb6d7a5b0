/*
 * Holds one app's ad unit ids, editor-banner mode and two ad types, all parsed from a JSON object
 * string by loadDataFromJson. Each load first resets every field, so keys absent from the JSON
 * keep the reset values (null ids, -1, Default) and never values from an earlier load. The setters
 * change fields only after loading, and the next load resets them again.
 */
package trends.beauty.art.objects;

import org.json.JSONObject;

import trends.beauty.art.utils.Constants.TBAOnlineConstants.AdType;

/**
 * One app's ad settings from the online config's "idAds". Unset values (null ids, -1 for the
 * editor banner, Default ad types) are filled in by OnlineConfigObject.getIdAdObject().
 */
public class IdAdObject {

    private String packageName;

    private String bannerAdMob;
    private String interstitialAdMob;
    private String rewardedVideoAdMob;
    private String nativeAdMob;
    private String bannerFAN;
    private String interstitialFAN;
    private String rectangleFAN;
    private String nativeFAN;

    private int showEditorBanner;

    /**
     * Neither parse path yields Banned; that value can only come in through the setters.
     */
    private AdType homePageAdType;
    private AdType mainAdType;

    public IdAdObject() {
        init();
    }

    /**
     * Each load runs this first, so the empty catch below leaves exactly these values when the
     * input does not parse.
     */
    private void init() {
        packageName = "";

        bannerAdMob = null;
        interstitialAdMob = null;
        rewardedVideoAdMob = null;
        nativeAdMob = null;
        bannerFAN = null;
        interstitialFAN = null;
        rectangleFAN = null;
        nativeFAN = null;

        showEditorBanner = -1;

        homePageAdType = AdType.Default;
        mainAdType = AdType.Default;
    }

    public void loadDataFromJson(String idAdJson) {
        init();

        try {
            // A string that isn't a JSON object throws here, before any field is set.
            JSONObject jsonObject = new JSONObject(idAdJson);

            packageName = jsonObject.optString("packageName", packageName);

            // A null fallback leaves a missing id null rather than "", which keeps it recognisable
            // as unset.
            bannerAdMob = jsonObject.optString("bannerAdMob", null);
            interstitialAdMob = jsonObject.optString("interstitialAdMob", null);
            rewardedVideoAdMob = jsonObject.optString("rewardedVideoAdMob", null);
            nativeAdMob = jsonObject.optString("nativeAdMob", null);
            bannerFAN = jsonObject.optString("bannerFAN", null);
            interstitialFAN = jsonObject.optString("interstitialFAN", null);
            rectangleFAN = jsonObject.optString("rectangleFAN", null);
            nativeFAN = jsonObject.optString("nativeFAN", null);

            // Only "0", "1" and "2" are accepted, as in OnlineConfigObject. Anything else keeps -1.
            String showEditorBannerStr = jsonObject.optString("showEditorBanner");
            if (showEditorBannerStr.equals("0") || showEditorBannerStr.equals("1")
                    || showEditorBannerStr.equals("2")) {
                showEditorBanner = Integer.parseInt(showEditorBannerStr);
            }

            homePageAdType = parseAdType(jsonObject.optString("homePageAdType"));
            mainAdType = parseAdType(jsonObject.optString("mainAdType"));
        } catch (Exception e) {

        }
    }

    /**
     * Matches as OnlineConfigObject does: case-insensitive substring, Default first. Unmatched
     * strings give Default.
     */
    private static AdType parseAdType(String adTypeStr) {
        // Default is checked first, so "default_admob" gives Default while "Fan" gives FAN; a
        // missing key arrives as "" and matches nothing, so it also gives Default.
        String adTypeLower = adTypeStr.toLowerCase();
        if (adTypeLower.contains(AdType.Default.name().toLowerCase())) {
            return AdType.Default;
        } else if (adTypeLower.contains(AdType.AdMob.name().toLowerCase())) {
            return AdType.AdMob;
        } else if (adTypeLower.contains(AdType.FAN.name().toLowerCase())) {
            return AdType.FAN;
        }
        return AdType.Default;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBannerAdMob() {
        return bannerAdMob;
    }

    /**
     * loadDataFromJson never calls these setters; they only write a field directly.
     */
    public void setBannerAdMob(String bannerAdMob) {
        this.bannerAdMob = bannerAdMob;
    }

    public String getInterstitialAdMob() {
        return interstitialAdMob;
    }

    public void setInterstitialAdMob(String interstitialAdMob) {
        this.interstitialAdMob = interstitialAdMob;
    }

    public String getRewardedVideoAdMob() {
        return rewardedVideoAdMob;
    }

    public void setRewardedVideoAdMob(String rewardedVideoAdMob) {
        this.rewardedVideoAdMob = rewardedVideoAdMob;
    }

    public String getNativeAdMob() {
        return nativeAdMob;
    }

    public void setNativeAdMob(String nativeAdMob) {
        this.nativeAdMob = nativeAdMob;
    }

    public String getBannerFAN() {
        return bannerFAN;
    }

    public void setBannerFAN(String bannerFAN) {
        this.bannerFAN = bannerFAN;
    }

    public String getInterstitialFAN() {
        return interstitialFAN;
    }

    public void setInterstitialFAN(String interstitialFAN) {
        this.interstitialFAN = interstitialFAN;
    }

    public String getRectangleFAN() {
        return rectangleFAN;
    }

    public void setRectangleFAN(String rectangleFAN) {
        this.rectangleFAN = rectangleFAN;
    }

    public String getNativeFAN() {
        return nativeFAN;
    }

    public void setNativeFAN(String nativeFAN) {
        this.nativeFAN = nativeFAN;
    }

    public int getShowEditorBanner() {
        return showEditorBanner;
    }

    /**
     * Accepts any int; only the JSON path limits the value to 0, 1 or 2.
     */
    public void setShowEditorBanner(int showEditorBanner) {
        this.showEditorBanner = showEditorBanner;
    }

    public AdType getHomePageAdType() {
        return homePageAdType;
    }

    public void setHomePageAdType(AdType homePageAdType) {
        this.homePageAdType = homePageAdType;
    }

    public AdType getMainAdType() {
        return mainAdType;
    }

    public void setMainAdType(AdType mainAdType) {
        this.mainAdType = mainAdType;
    }
}
