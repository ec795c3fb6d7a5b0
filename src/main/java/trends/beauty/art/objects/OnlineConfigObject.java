/*
 * Parses a remote JSON configuration into ad settings, promotions, ad collections, per-package ad
 * id records and four resource lists, then resolves one ad record for the running package.
 * loadDataFromJson first resets every field through init, then reads most keys in their own try
 * block, so a missing or malformed key leaves that field at its default while the other keys still
 * load. getIdAdObject picks the idAds entry whose package name matches, fills its gaps from
 * BuildConfig and the top-level values, applies the banned list, and caches the result until the
 * next load. getMainAdType and getHomePageAdType read that resolved record rather than the raw
 * fields.
 */
package trends.beauty.art.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import trends.beauty.art.BuildConfig;
import trends.beauty.art.MainBaseApplication;
import trends.beauty.art.utils.Constants.TBAOnlineConstants.AdType;

public class OnlineConfigObject {

    /**
     * Stored exactly as the caller passes it to loadDataFromJson; the outcome of parsing does not
     * change it.
     */
    private boolean isLoadOnlineConfigSuccessful;

    /**
     * Package names; if one equals the running package, getIdAdObject forces both ad types to
     * Banned.
     */
    private ArrayList<String> adByBanned;
    /**
     * Top-level fallbacks, copied into the resolved record only when that record's own type is
     * null or Default.
     */
    private AdType mainAdType;
    private AdType homePageAdType;
    private AppAdObject homePageAppAdObject;
    private ArrayList<PromotionObject> listPromotion;

    private boolean adsCollectionEnable;
    private ArrayList<CollectionObject> adsCollection;

    private ArrayList<IdAdObject> idAds;

    private boolean showAdLabel;
    /**
     * JSON can set only 0, 1 or 2; it stays 1 otherwise, and it is copied into the resolved record
     * when the record's value is negative.
     */
    private int showEditorBanner;

    /**
     * Cache for getIdAdObject, where null means not yet resolved; init sets it back to null so a
     * reload resolves it again.
     */
    private IdAdObject idAdObject;

    private ArrayList<ResStickerObject> resStickerObjects;
    private ArrayList<ResFrameObject> resFrameObjects;
    private ArrayList<ResPatternObject> resPatternObjects;
    private ArrayList<ResFilterObject> resFilterObjects;

    public OnlineConfigObject() {
        init();
    }

    /**
     * Gives every field a defined default, so getters never return a null list and each reload
     * starts from the same state. New list instances are created, so lists handed out by getters
     * before a reload keep their old contents.
     */
    private void init() {
        adByBanned = new ArrayList<String>();
        mainAdType = AdType.Default;
        homePageAdType = AdType.Default;

        homePageAppAdObject = new AppAdObject();
        listPromotion = new ArrayList<PromotionObject>();

        adsCollectionEnable = false;
        adsCollection = new ArrayList<CollectionObject>();

        showAdLabel = true;
        showEditorBanner = 1;

        idAds = new ArrayList<IdAdObject>();

        resStickerObjects = new ArrayList<ResStickerObject>();
        resFrameObjects = new ArrayList<ResFrameObject>();
        resPatternObjects = new ArrayList<ResPatternObject>();
        resFilterObjects = new ArrayList<ResFilterObject>();

        idAdObject = null;
    }

    /**
     * Reads the JSON key by key into the fields after a full reset. Unparseable text fails at the
     * outer catch, which leaves every field at its init default.
     */
    public void loadDataFromJson(String onlineConfigJson, boolean isLoadOnlineConfigSuccessful) {
        init();
        this.isLoadOnlineConfigSuccessful = isLoadOnlineConfigSuccessful;

        try {
            JSONObject jsonObject = new JSONObject(onlineConfigJson);

            try {
                // A missing key throws and is caught below, so the banned list stays empty.
                JSONArray jsonArray = jsonObject.getJSONArray("adByBanned");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        adByBanned.add(jsonArray.getString(i));
                    }
                }
            } catch (Exception e) {

            }

            try {
                String adTypeStr = jsonObject.getString("mainAdType");
                // The match is case-insensitive and by substring, tested in the order Default,
                // AdMob, FAN: "AdMob_v2" gives AdMob, while an unrecognised value such as "none"
                // keeps init's Default.
                if (adTypeStr.toLowerCase().contains(AdType.Default.name().toLowerCase())) {
                    mainAdType = AdType.Default;
                } else if (adTypeStr.toLowerCase().contains(AdType.AdMob.name().toLowerCase())) {
                    mainAdType = AdType.AdMob;
                } else if (adTypeStr.toLowerCase().contains(AdType.FAN.name().toLowerCase())) {
                    mainAdType = AdType.FAN;
                }
            } catch (Exception e) {

            }

            try {
                String adTypeStr = jsonObject.getString("homePageAdType");
                if (adTypeStr.toLowerCase().contains(AdType.Default.name().toLowerCase())) {
                    homePageAdType = AdType.Default;
                } else if (adTypeStr.toLowerCase().contains(AdType.AdMob.name().toLowerCase())) {
                    homePageAdType = AdType.AdMob;
                } else if (adTypeStr.toLowerCase().contains(AdType.FAN.name().toLowerCase())) {
                    homePageAdType = AdType.FAN;
                }
            } catch (Exception e) {

            }

            try {
                // The nested object is turned back into text because AppAdObject parses from a
                // string; if the key is missing, the init default object is kept.
                homePageAppAdObject.loadDataFromJson(jsonObject.getJSONObject("homePageAppAdObject").toString());
            } catch (Exception e) {

            }

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("promotion");
                if (jsonArray != null) {
                    listPromotion = new ArrayList<PromotionObject>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PromotionObject promotionObject = new PromotionObject(jsonArray.getJSONObject(i));
                        // Promotions whose photo contains the build flavor are left out. An
                        // exception on one item ends the loop, and the items added before it are
                        // kept.
                        if(!promotionObject.getPhoto().contains(BuildConfig.FLAVOR)) {
                            listPromotion.add(promotionObject);
                        }
                    }
                }
            } catch (Exception e) {

            }

            try {
                JSONArray jsonArrayCollection = jsonObject.getJSONArray("adsCollection");
                if (jsonArrayCollection != null) {
                    for (int i = 0; i < jsonArrayCollection.length(); i++) {
                        // Each entry has its own try, so a bad entry is skipped and later entries
                        // still load.
                        try {
                            CollectionObject collectionObject = new CollectionObject();
                            collectionObject.loadDataFromJson(jsonArrayCollection.getJSONObject(i).toString());
                            adsCollection.add(collectionObject);
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {

            }

            try {
                // Any value other than "true" (case-insensitive) parses as false.
                adsCollectionEnable = Boolean.parseBoolean(jsonObject.getString("adsCollectionEnable"));
            } catch (Exception e) {

            }

            try {
                // A missing key keeps the default true; any value other than "true", ignoring
                // case, gives false.
                showAdLabel = Boolean.parseBoolean(jsonObject.getString("showAdLabel"));
            } catch (Exception e) {

            }

            try {
                String showEditorBannerStr = jsonObject.getString("showEditorBanner");
                // Only the exact strings "0", "1" and "2" are accepted; "3" or " 2" leave the
                // default 1.
                if (showEditorBannerStr.equals("0")) {
                    showEditorBanner = 0;
                } else if (showEditorBannerStr.equals("1")) {
                    showEditorBanner = 1;
                } else if (showEditorBannerStr.equals("2")) {
                    showEditorBanner = 2;
                }
            } catch (Exception e) {

            }

            try {
                JSONArray jsonArrayIdAds = jsonObject.getJSONArray("idAds");
                if (jsonArrayIdAds != null) {
                    for (int i = 0; i < jsonArrayIdAds.length(); i++) {
                        try {
                            IdAdObject idAdObject = new IdAdObject();
                            idAdObject.loadDataFromJson(jsonArrayIdAds.getJSONObject(i).toString());
                            idAds.add(idAdObject);
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {

            }

            // A missing array throws before the list is replaced, so init's empty list stays. A
            // bad element stops the loop, and the elements added before it are kept.
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("resSticker");
                resStickerObjects = new ArrayList<ResStickerObject>();
                for(int i = 0; i < jsonArray.length(); i++) {
                    resStickerObjects.add(new ResStickerObject(jsonArray.getJSONObject(i)));
                }
            } catch (Exception e) {

            }

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("resFrame");
                resFrameObjects = new ArrayList<ResFrameObject>();
                for(int i = 0; i < jsonArray.length(); i++) {
                    resFrameObjects.add(new ResFrameObject(jsonArray.getJSONObject(i)));
                }
            } catch (Exception e) {

            }

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("resPattern");
                resPatternObjects = new ArrayList<ResPatternObject>();
                for(int i = 0; i < jsonArray.length(); i++) {
                    resPatternObjects.add(new ResPatternObject(jsonArray.getJSONObject(i)));
                }
            } catch (Exception e) {

            }

            // This step has no try of its own, so a failure here goes to the outer catch. Because
            // it is the last step, all earlier keys have already loaded by then.
            JSONArray jsonArray = jsonObject.getJSONArray("resFilter");
            resFilterObjects = new ArrayList<ResFilterObject>();
            for(int i = 0; i < jsonArray.length(); i++) {
                resFilterObjects.add(new ResFilterObject(jsonArray.getJSONObject(i)));
            }

        } catch (Exception e) {

        }
    }

    public boolean isLoadOnlineConfigSuccessful() {
        return isLoadOnlineConfigSuccessful;
    }

    /**
     * Reads the resolved record, so a banned package gets Banned here even when the JSON named
     * another type.
     */
    public AdType getHomePageAdType() {
        return getIdAdObject().getHomePageAdType();
    }

    public AppAdObject getHomePageAppAdObject() {
        return homePageAppAdObject;
    }

    public AdType getMainAdType() {
        return getIdAdObject().getMainAdType();
    }

    /**
     * Resolves the record once and returns the cached record on later calls. Data loaded
     * afterwards is only seen after loadDataFromJson clears the cache.
     */
    public IdAdObject getIdAdObject() {
        if(idAdObject != null) {
            return idAdObject;
        } else {
            boolean found = false;
            for (IdAdObject ad : idAds) {
                // The first entry whose package name matches wins; later duplicates are ignored.
                if (ad.getPackageName().equals(MainBaseApplication.getInstance().getPackageName())) {
                    idAdObject = ad;
                    found = true;
                    break;
                }
            }

            if (!found) {
                // When no entry matches, a fresh IdAdObject is filled entirely from the fallbacks
                // below.
                idAdObject = new IdAdObject();
            }

            // Ids shorter than two characters, such as null, "" or "x", count as unset and are
            // replaced by the build-time id.
            if (idAdObject.getBannerAdMob() == null || idAdObject.getBannerAdMob().length() < 2) {
                idAdObject.setBannerAdMob(BuildConfig.ADS_ADMOB_BANNER_ID);
            }

            if (idAdObject.getInterstitialAdMob() == null || idAdObject.getInterstitialAdMob().length() < 2) {
                idAdObject.setInterstitialAdMob(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID);
            }

            if (idAdObject.getRewardedVideoAdMob() == null || idAdObject.getRewardedVideoAdMob().length() < 2) {
                idAdObject.setRewardedVideoAdMob(BuildConfig.ADS_ADMOB_REWARDED_VIDEO_ID);
            }

            if (idAdObject.getNativeAdMob() == null || idAdObject.getNativeAdMob().length() < 2) {
                idAdObject.setNativeAdMob(BuildConfig.ADS_ADMOB_NATIVE_ID);
            }

            if (idAdObject.getBannerFAN() == null || idAdObject.getBannerFAN().length() < 2) {
                idAdObject.setBannerFAN(BuildConfig.ADS_FAN_BANNER_ID);
            }

            if (idAdObject.getInterstitialFAN() == null || idAdObject.getInterstitialFAN().length() < 2) {
                idAdObject.setInterstitialFAN(BuildConfig.ADS_FAN_INTERSTITIAL_ID);
            }

            if (idAdObject.getRectangleFAN() == null || idAdObject.getRectangleFAN().length() < 2) {
                idAdObject.setRectangleFAN(BuildConfig.ADS_FAN_RECTANGLE_ID);
            }

            if (idAdObject.getNativeFAN() == null || idAdObject.getNativeFAN().length() < 2) {
                idAdObject.setNativeFAN(BuildConfig.ADS_FAN_NATIVE_ID);
            }

            // A negative value means the record did not set it, so the top-level value is used: a
            // record with -1 and no JSON key ends with 1.
            if (idAdObject.getShowEditorBanner() < 0) {
                idAdObject.setShowEditorBanner(showEditorBanner);
            }

            // Default counts as unset here, so a record saying Default under a top-level "AdMob"
            // ends as AdMob.
            if (idAdObject.getHomePageAdType() == null || idAdObject.getHomePageAdType() == AdType.Default) {
                idAdObject.setHomePageAdType(homePageAdType);
            }

            if (idAdObject.getMainAdType() == null || idAdObject.getMainAdType() == AdType.Default) {
                idAdObject.setMainAdType(mainAdType);
            }

            if (idAdObject.getShowEditorBanner() == -1) {
                idAdObject.setShowEditorBanner(showEditorBanner);
            }

            // This runs last so the ban overrides every value set above, including turning the
            // editor banner off.
            if (isBannedApp()) {
                idAdObject.setHomePageAdType(AdType.Banned);
                idAdObject.setMainAdType(AdType.Banned);
                idAdObject.setShowEditorBanner(0);
            }

            return idAdObject;
        }
    }

    /**
     * The comparison is exact and case-sensitive; an empty banned list returns false.
     */
    public boolean isBannedApp() {
        for (String bannedApp : adByBanned) {
            if (bannedApp.equals(MainBaseApplication.getInstance().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this object's state.
     */
    public ArrayList<PromotionObject> getListPromotion() {
        return listPromotion;
    }

    public ArrayList<CollectionObject> getAdsCollection() {
        return adsCollection;
    }

    public ArrayList<ResStickerObject> getResStickerObjects() {
        return resStickerObjects;
    }

    public ArrayList<ResFrameObject> getResFrameObjects() {
        return resFrameObjects;
    }

    public ArrayList<ResPatternObject> getResPatternObjects() {
        return resPatternObjects;
    }

    public ArrayList<ResFilterObject> getResFilterObjects() {
        return resFilterObjects;
    }

    public boolean isAdsCollectionEnable() {
        return adsCollectionEnable;
    }

    public boolean isShowAdLabel() {
        return showAdLabel;
    }
}
