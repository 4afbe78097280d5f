package app.clicks;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.di.AppComponent2;
import com.lanvoza.WemoApplication;
import com.lanvoza.parkinglot.ParkingLotTutorialActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 2: an activity of the build, created as Android creates it, gets its injected fields from
 * the application graph through its component base (HiltWebViewActivity -> ActivityInjector case 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityInjectorTest {

    @Test
    public void createdActivityGetsTheGraphsSingletons() {
        AppComponent2 graph = ((WemoApplication) RuntimeEnvironment.getApplication()).getAppComponent();

        ParkingLotTutorialActivity activity = Robolectric.buildActivity(ParkingLotTutorialActivity.class).setup().get();

        assertTrue(activity.injected);
        assertSame(graph.bookingRepo.get(), activity.sessionManager);
        assertSame(graph.syncRepo.get(), activity.rentManager);
        assertNotNull(activity.networkChain);
    }
}
