/*
 * Robolectric tests of the static bridge classes the game calls for local notifications, Growth
 * Push and SmartBeat, and of install-referrer delivery. Each test drives a bridge method and then
 * reads the effect from Robolectric's alarm and notification shadows or from public fields the SDK
 * classes expose, so the effect is asserted directly.
 */
package quarovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.growthbeat.link.InstallReferrerReceiver;
import com.growthpush.model.Environment;

import jp.co.quarovo.fantasica.bloodlines.Activity;
import jp.co.quarovo.fantasica.bloodlines.R;
import quarovo.growthpush.GrowthPush;
import quarovo.localnotification.LocalNotification;
import quarovo.smartbeat.SmartBeat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
	private final ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));

	/**
	 * Sending the alarm's PendingIntent only queues the broadcast; idling the main looper runs the
	 * receiver, so the notification is posted before the caller checks.
	 */
	private void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception
	{
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void notifyPostsWhenTheAlarmFires() throws Exception
	{
		long now = System.currentTimeMillis();
		LocalNotification.Notify(activity, 3, "Come back", 60);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// A delay of 60 seconds becomes 60000 ms from now; the 1000 ms tolerance covers the time
		// between reading the clock and scheduling.
		assertEquals(now + 60000, alarm.getTriggerAtMs(), 1000);
		assertNull(notifications.getNotification(3));

		fire(alarm);
		Notification notification = notifications.getNotification(3);
		assertEquals("Game", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.notification_icon, notification.getSmallIcon().getResId());
		// Tapping the notification must open the game activity.
		assertEquals(Activity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void cancelAndClear() throws Exception
	{
		LocalNotification.Notify(activity, 3, "three", 60);
		LocalNotification.Notify(activity, 4, "four", 120);
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
			fire(alarm);
		assertEquals(2, notifications.size());

		LocalNotification.Cancel(activity, 3);
		// Cancel removes both the pending alarm and the posted notification for id 3, leaving
		// those for id 4.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertNull(notifications.getNotification(3));
		assertEquals(1, notifications.size());

		LocalNotification.Clear(activity);
		assertEquals(0, notifications.size());
	}

	@Test
	public void growthPush()
	{
		com.growthpush.GrowthPush sdk = com.growthpush.GrowthPush.getInstance();
		GrowthPush.Initialize(activity, "app", "credential", "sender", 1, 1);
		assertEquals(Arrays.asList("app", "credential", "sender", Environment.production, true), Arrays.asList(sdk.applicationId, sdk.credentialId, sdk.senderId, sdk.environment, sdk.adInfoEnabled));
		// The last two arguments pick the environment and ad info: 1, 1 gave production with ad
		// info on, and 0, 0 gives development with it off.
		GrowthPush.Initialize(activity, "app", "credential", "sender", 0, 0);
		assertEquals(Arrays.asList(Environment.development, false), Arrays.asList(sdk.environment, sdk.adInfoEnabled));

		GrowthPush.TrackEvent("open");
		GrowthPush.TrackEventValue("buy", "100");
		GrowthPush.SetTag("paid");
		GrowthPush.SetTagValue("level", "5");
		// An event or tag without a value is kept with null, and insertion order is kept, so the
		// strings compare exactly.
		assertEquals("[[open, null], [buy, 100]]", Arrays.deepToString(sdk.events.toArray()));
		assertEquals("{paid=null, level=5}", sdk.tags.toString());
	}

	@Test
	public void smartBeat()
	{
		SmartBeat.SetUserId("player1");
		SmartBeat.LeaveBreadCrumbs("title");
		SmartBeat.LeaveBreadCrumbs("battle");
		assertEquals("player1", com.smrtbeat.SmartBeat.userId);
		assertEquals(Arrays.asList("title", "battle"), com.smrtbeat.SmartBeat.breadcrumbs);
	}

	@Test
	public void installReferrerReachesAdjustAndGrowthbeat()
	{
		// Runs AsyncTask work inline, so background work started by the referrer receivers
		// finishes within the idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
		shadowOf(Looper.getMainLooper()).idle();
		// The Adjust SDK keeps raw referrers in its own shared preferences; the test finds the
		// referrer there and in the Growthbeat receiver.
		assertTrue(activity.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).getString("raw_referrers", "").contains("utm_source=test"));
		assertEquals("utm_source=test", InstallReferrerReceiver.referrer);
	}
}
