package trends.beauty.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trends.beauty.art.objects.OnlineConfigObject;
import trends.beauty.art.utils.Constants.TBAOnlineConstants.AdType;

/**
 * The start: the host creates the app from the manifest, and the app loads the config that
 * config.online.url points at (stubs/online.json, set in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class MainBaseApplicationTest {

    @Test
    public void startLoadsTheOnlineConfig() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), MainBaseApplication.getInstance());
        OnlineConfigObject config = MainBaseApplication.getInstance().getOnlineConfigObject();
        // "resFilter" is the last section read.
        for (int i = 0; i < 100 && config.getResFilterObjects().isEmpty(); i++) {
            Thread.sleep(100);
        }

        assertTrue(config.isLoadOnlineConfigSuccessful());
        assertEquals(AdType.FAN, config.getMainAdType());
        assertEquals("admob-banner-garden", config.getIdAdObject().getBannerAdMob());
    }
}
