/*
 * Checks that the callback PendingIntent from UtilsKt.getPendingIntent turns the app chosen in a
 * share chooser into a share analytics event. A chat app package is installed so its label can be
 * found, the callback is sent with EXTRA_CHOSEN_COMPONENT as a chooser sends it, and the last
 * event NHAnalyticsAgent holds must carry that label and the fields of the DHShareModel.
 */
package com.evrorex.sariekos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dailyhunt.huntlytics.sdk.NHAnalyticsAgent;
import com.garvalix.model.DHShareModel;
import com.garvalix.model.UserDetails;
import com.garvalix.utils.UtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareBroadcastReceiverTest {

    @Test
    public void theChosenAppIsReportedAsAShareEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo chat = new PackageInfo();
        chat.packageName = "org.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        // The expected share_type is this label, Chat, so the package has to be installed on the
        // shadow package manager for the lookup to find it.
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);

        DHShareModel model = new DHShareModel(new UserDetails(), "77", "3417", "articles", "5");
        PendingIntent callback = UtilsKt.getPendingIntent(app, model);
        // The chooser intent is built with the callback's IntentSender, but its value is
        // discarded.
        Intent.createChooser(new Intent(Intent.ACTION_SEND), "Share", callback.getIntentSender());
        // the chooser reports the picked app by filling in the callback
        callback.send(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(chat.packageName, "Main")));
        // Idling the main looper lets the broadcast sent through the callback reach its receiver
        // before the events are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<NHAnalyticsAgent.Event> events = NHAnalyticsAgent.getEvents();
        // Only the latest event is checked, so events recorded earlier in the run don't affect the
        // result.
        NHAnalyticsAgent.Event share = events.get(events.size() - 1);
        assertEquals("share", share.name);
        Map<String, Object> p = share.properties;
        assertEquals("Chat", p.get("share_type"));
        assertEquals("77", p.get("articleid"));
        assertEquals("3417", p.get("magid"));
        assertEquals("articles", p.get("formattype"));
        assertEquals("5", p.get("pageno"));
    }
}
