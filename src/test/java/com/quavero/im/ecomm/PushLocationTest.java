/*
 * Checks two effects of opening the main screen as a signed-in user: the push alias logged under
 * JPush equals the user's id, and a simulated GPS location is sent to the server so that another
 * user's record reports a distance. The test clears the TencentLocationManager singleton and
 * registers a second user with coordinates. It then signs in, grants location permissions and
 * opens the main screen. Finally it polls getUserMess until the distance field is non-empty.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** Job 21: the push alias after sign-in, and a location fix stored on the server. */
public class PushLocationTest extends HomeTestBase {

    /**
     * True once any log entry under the tag has exactly this message; the match is by equality, so
     * a message with extra text does not count.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void aliasIsMyIdAndFixReachesServer() throws Exception {
        // The location stand-in is a singleton bound to one application: none kept from an earlier test.
        Field f = TencentLocationManager.class.getDeclaredField("instance");
        // The field is private, so access checks are lifted before writing null through a null
        // receiver, as it is static.
        f.setAccessible(true);
        f.set(null, null);
        // The second user sits at latitude 31.0, longitude 121.0; its id is what the later
        // getUserMess query names.
        String other = register("13710100301", "远方", 2, 25, SHANGHAI + ",\"lat\":31.0,\"lgd\":121.0").get("id").getAsString();
        signIn("13710100302");
        Context app = ApplicationProvider.getApplicationContext();
        // Granted before openMain, so both location permissions are already held when the main
        // screen starts.
        shadowOf((android.app.Application) app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openMain();

        // The alias callback is awaited first; the assertion below then checks the alias value
        // logged under the other tag.
        waitFor(() -> logged("qwer", "Set tag and alias success"));
        assertTrue(logged("JPush", "alias set: " + myId()));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.0);
        fix.setLongitude(121.0);
        fix.setTime(System.currentTimeMillis());
        // Same longitude as the other user and one degree further north: 32.0 against 31.0.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // A one-element array lets the polling lambda keep the last parsed value, since captured
        // locals must be effectively final.
        String[] distance = {""};
        waitFor(() -> {
            try {
                // Checked exceptions from call cannot leave the lambda, so they are rethrown as
                // AssertionError and fail the wait.
                distance[0] = find(call("getUserMess", myToken(), "{\"id\":" + other + "}"), "\"distance\":\"([^\"]*)\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !distance[0].isEmpty();
        });
        // One degree of latitude at equal longitude is about 111.2 km on the Earth's mean radius,
        // matching the expected text.
        assertEquals("111.2", distance[0]);
    }
}
