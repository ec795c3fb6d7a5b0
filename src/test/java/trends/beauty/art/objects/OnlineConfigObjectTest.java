/*
 * Checks how OnlineConfigObject turns config JSON into settings: which idAds entry it picks and
 * how gaps get filled, banning, caching, ad-type and editor-banner parsing, lists that stop or
 * skip at bad entries, and the reset on unparseable input. Tests write JSON with single quotes,
 * which load() turns into double quotes. One config object is reused across loads, so the tests
 * show that each load replaces the previous one.
 */
package trends.beauty.art.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import trends.beauty.art.BuildConfig;
import trends.beauty.art.utils.Constants.TBAOnlineConstants.AdType;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigObjectTest {

    /**
     * Entries are matched against this package name, so the tests build their entries from it.
     */
    private static final String APP = BuildConfig.APPLICATION_ID;

    private final OnlineConfigObject config = new OnlineConfigObject();

    /**
     * Always passes true as the success flag; only the reset test calls loadDataFromJson directly,
     * with false.
     */
    private void load(String json) {
        config.loadDataFromJson(json.replace('\'', '"'), true);
    }

    @Test
    public void thisAppsEntryTakesDefaultsAndInherits() {
        // The other app's entry and the entry with no packageName are passed over. This app's
        // entry supplies bannerAdMob, and its missing ids come from BuildConfig. Its "7" is
        // rejected, so the top-level "2" applies, and its "default" yields to the top-level
        // "admob".
        load("{'mainAdType':'admob','homePageAdType':'Fan','showEditorBanner':'2','idAds':["
                + "{'packageName':'other.app','bannerAdMob':'other-banner'},{'bannerAdMob':'no-package'},"
                + "{'packageName':'" + APP + "','bannerAdMob':'own-banner','interstitialAdMob':'x',"
                + "'mainAdType':'default','showEditorBanner':'7'}]}");
        IdAdObject ad = config.getIdAdObject();

        assertEquals("own-banner", ad.getBannerAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID, ad.getInterstitialAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_REWARDED_VIDEO_ID, ad.getRewardedVideoAdMob());
        assertEquals(2, ad.getShowEditorBanner());
        assertEquals(AdType.AdMob, config.getMainAdType());
        assertEquals(AdType.FAN, config.getHomePageAdType());
    }

    @Test
    public void bannedAppOverridesItsEntry() {
        // Banning needs an exact package match, so the ".pro" name leaves the app unbanned.
        load("{'adByBanned':['" + APP + ".pro'],'idAds':[{'packageName':'" + APP + "','mainAdType':'admob'}]}");
        assertFalse(config.isBannedApp());
        assertEquals(AdType.AdMob, config.getMainAdType());

        // Once the app is banned, both ad types become Banned and the editor banner is forced to
        // 0, whatever the entry says.
        load("{'adByBanned':['" + APP + "'],'idAds':[{'packageName':'" + APP + "','mainAdType':'admob',"
                + "'homePageAdType':'fan','showEditorBanner':'2'}]}");
        assertTrue(config.isBannedApp());
        assertEquals(AdType.Banned, config.getMainAdType());
        assertEquals(AdType.Banned, config.getHomePageAdType());
        assertEquals(0, config.getIdAdObject().getShowEditorBanner());
    }

    @Test
    public void reloadDropsTheCachedEntry() {
        load("{'idAds':[{'packageName':'" + APP + "','mainAdType':'fan'}]}");
        IdAdObject first = config.getIdAdObject();
        // Repeated calls return the cached object.
        assertSame(first, config.getIdAdObject());

        // This load has no entry for this app, so a new object is built from the top-level ad type
        // and the BuildConfig banner id.
        load("{'mainAdType':'admob','idAds':[{'packageName':'other.app','mainAdType':'fan'}]}");
        assertNotSame(first, config.getIdAdObject());
        assertEquals(AdType.AdMob, config.getMainAdType());
        assertEquals(BuildConfig.ADS_ADMOB_BANNER_ID, config.getIdAdObject().getBannerAdMob());
    }

    @Test
    public void adTypesAndEditorBannerParse() {
        // "default_admob" contains "default", which is checked first, so it gives Default. "3" is
        // out of range, and the unset editor banner comes back as 1.
        load("{'mainAdType':'default_admob','homePageAdType':'ADMOB','showEditorBanner':'3'}");
        assertEquals(AdType.Default, config.getMainAdType());
        assertEquals(AdType.AdMob, config.getHomePageAdType());
        assertEquals(1, config.getIdAdObject().getShowEditorBanner());
    }

    @Test
    public void promotionsDropThisFlavorAndStopAtABadEntry() {
        // Of five entries, "a" is kept, "b" is dropped because its photo contains this build
        // flavor, and "c" is kept. "d" lacks a photo, so parsing stops there and "e" is never
        // read, leaving two promotions.
        load("{'promotion':[{'packageName':'a','photo':'a.png'},"
                + "{'packageName':'b','photo':'p/" + BuildConfig.FLAVOR + ".png'},"
                + "{'packageName':'c','photo':'c.png'},{'packageName':'d'},{'packageName':'e','photo':'e.png'}]}");
        assertEquals(2, config.getListPromotion().size());
        assertEquals("c.png", config.getListPromotion().get(1).getPhoto());
    }

    @Test
    public void collectionSkipsMalformedEntriesAndFlagsReadOnTheirOwn() {
        // The string "bad" is skipped while both objects are kept; "TRUE" enables the collection,
        // and "no" turns the ad label off.
        load("{'adsCollection':[{'name':'a'},'bad',{'name':'c'}],'adsCollectionEnable':'TRUE','showAdLabel':'no'}");
        assertEquals(2, config.getAdsCollection().size());
        assertTrue(config.isAdsCollectionEnable());
        assertFalse(config.isShowAdLabel());

        // The flags are read even when no collection is given.
        load("{'adsCollectionEnable':'true','showAdLabel':'false'}");
        assertTrue(config.isAdsCollectionEnable());
        assertFalse(config.isShowAdLabel());

        // Without the enable key the collection stays disabled, even though it has entries.
        load("{'adsCollection':[{'name':'a'}],'showAdLabel':'false'}");
        assertFalse(config.isAdsCollectionEnable());
        assertFalse(config.isShowAdLabel());
    }

    @Test
    public void resourceListsStopAtABadEntry() {
        // The sticker list stops at "b", which lacks a url, so one sticker is kept. A missing
        // resPattern and an object where an array is expected both give empty lists.
        load("{'resSticker':[{'name':'a','url':'a'},{'name':'b'},{'name':'c','url':'c'}],"
                + "'resFrame':[{'name':'a','url':'a'},{'name':'b','url':'b'}],'resFilter':{}}");
        assertEquals(1, config.getResStickerObjects().size());
        assertEquals(2, config.getResFrameObjects().size());
        assertTrue(config.getResPatternObjects().isEmpty());
        assertTrue(config.getResFilterObjects().isEmpty());
    }

    @Test
    public void unparseableJsonResetsToDefaults() {
        load("{'resSticker':[{'name':'a','url':'a'}],'showAdLabel':'false','adsCollection':[]}");
        // Everything from the earlier successful load is discarded: the lists are empty, the ad
        // label is shown again and the ad type is Default.
        config.loadDataFromJson("not json", false);

        assertFalse(config.isLoadOnlineConfigSuccessful());
        assertTrue(config.getResStickerObjects().isEmpty());
        assertTrue(config.isShowAdLabel());
        assertEquals(AdType.Default, config.getMainAdType());
    }
}
