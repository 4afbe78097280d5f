/*
 * Launches ConsoleActivity through Robolectric and looks up R.id.txtSession using the R class of
 * com.lanvoza. It then checks that the view shows "Session", meaning the activity's layout
 * resolves from that resource package.
 */
package com.minevel.aideal.console;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.lanvoza.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsoleActivityTest {

    @Test
    public void showsItsLayoutFromTheResourcePackage() {
        ConsoleActivity activity = Robolectric.buildActivity(ConsoleActivity.class).setup().get();
        TextView session = activity.findViewById(R.id.txtSession);
        assertEquals("Session", session.getText().toString());
    }
}
