/*
 * Checks that Robolectric builds the manifest's application class, that the class keeps itself as
 * its own instance, that the login holder starts with id 0 before any login, and that the string
 * resources resolve.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromTheManifestStartsAndResolvesResources() {
        // The test fails if the manifest names a different application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SampleApplicationLike);
        assertSame(RuntimeEnvironment.getApplication(), SampleApplicationLike.getInstance());
        // Id 0 means no one is logged in; BalanceTest.login waits for this value to change.
        assertEquals(0, SampleApplicationLike.getUserloginInstance().getId());
        // A non-empty net_error string shows that the app's resources were merged and can be read.
        assertTrue(RuntimeEnvironment.getApplication().getString(R.string.net_error).length() > 0);
    }
}
