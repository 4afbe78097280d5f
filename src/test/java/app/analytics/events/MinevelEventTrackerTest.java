package app.analytics.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import minevel.MinevelService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4 (marketing-SDK side): an analytics event reaches the SDK stand-in (stubs/minevel/MinevelService)
 * with its name and parameters, and the rent it belongs to.
 */
@RunWith(RobolectricTestRunner.class)
public class MinevelEventTrackerTest {

    @Test
    public void eventReachesTheMarketingSdkWithNameAndParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MinevelService sdk = MinevelService.getInstance();
        sdk.reset();

        MinevelEventTracker tracker = new MinevelEventTracker(app, 0);
        tracker.trackWithRent("RB_return_scooter", "rent-7", new JSONObject().put("type", "None"));
        // Bit 2 of the flag drops the parameters.
        MinevelEventTracker.Companion.trackWithoutRent(tracker, "app_opened", new JSONObject().put("x", 1), 2);

        assertEquals(2, sdk.events.logged.size());
        assertEquals("RB_return_scooter", sdk.events.logged.get(0).name);
        assertEquals("None", sdk.events.logged.get(0).params.getString("type"));
        assertEquals("app_opened", sdk.events.logged.get(1).name);
        assertEquals(null, sdk.events.logged.get(1).params);
        assertEquals("rent-7", sdk.user.attributes.get("rent_id"));
        assertEquals(app, sdk.application);
    }
}
