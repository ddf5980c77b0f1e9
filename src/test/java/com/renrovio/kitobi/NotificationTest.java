/*
 * Follows one push through the app. The handler class named in the manifest meta-data receives a
 * notification, MainActivity's badge counts it, NotificationListActivity lists it, a click on it
 * opens its link, and pausing and resuming MainActivity hides the badge again. The handler is
 * loaded by reflection from that meta-data, so the test exercises exactly the class the manifest
 * registers.
 */
package com.renrovio.kitobi;

import static com.renrovio.kitobi.TestUtil.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;
import com.onesignal.TestNotifications;
import com.renrovio.kitobi.activity.MainActivity;
import com.renrovio.kitobi.activity.NotificationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void receivedPushIsStoredCountedListedOpenedAndMarkedRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without GET_META_DATA, metaData is null, so the flag is needed to find the handler class
        // name.
        String handlerName = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.onesignal.NotificationServiceExtension");
        OneSignal.OSRemoteNotificationReceivedHandler handler =
                (OneSignal.OSRemoteNotificationReceivedHandler) Class.forName(handlerName).newInstance();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.notificationCount);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        handler.remoteNotificationReceived(app, TestNotifications.event(app, "T1", "B1", "http://news.example/1"));
        // The badge only changes after the main looper is idled, so work posted from the handler
        // has run by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        main.get().findViewById(R.id.notificationView).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        // The list tile shows the title and the body joined by a newline.
        assertEquals(Collections.singletonList("T1\nB1"), titles(list.getWindow().getDecorView()));
        ((RecyclerView) list.findViewById(R.id.rvContent)).getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://news.example/1", opened.getDataString());

        // After the notification was opened, a pause and resume must recount it as read, which
        // hides the badge as INVISIBLE, not GONE.
        main.pause().resume();
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }
}
