/*
 * Schedules, cancels and shows local notifications. Notify sets an alarm that broadcasts back to
 * this receiver after a delay. onReceive then posts a notification titled with the app label,
 * which opens the activity that scheduled it. notifyId is both the PendingIntent request code and
 * the notification id, which links Notify, Cancel and the notification shown.
 */
package quarovo.localnotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

public class LocalNotification extends BroadcastReceiver
{
	public static void Clear(Activity activity)
	{
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes shown notifications only; alarms already set still fire.
		nm.cancelAll();
	}
	
	public static void Notify(Activity activity, int notifyId, String message, int sec)
	{
		Context context = activity.getApplicationContext();
		
		Intent intent = new Intent(context, LocalNotification.class);
		intent.putExtra("message", message);
		// Stored as a string and parsed back in onReceive.
		intent.putExtra("notifyId", String.valueOf(notifyId));
		intent.putExtra("activity", activity.getComponentName().getClassName());
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// For example, sec = 60 fires a minute from now; zero or negative gives a time already
		// passed, which AlarmManager triggers at once.
		calendar.add(Calendar.SECOND, sec);
		
		// With the same notifyId, FLAG_UPDATE_CURRENT replaces the earlier extras, and set on the
		// same PendingIntent replaces the earlier alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}
	
	public static void Cancel(Activity activity, int notifyId)
	{
		Context context = activity.getApplicationContext();
		
		Intent intent = new Intent(context, LocalNotification.class);
		
		// Extras are ignored in intent matching, so the same class and request code find the
		// PendingIntent made by Notify.
		PendingIntent sender = PendingIntent.getBroadcast(context, notifyId, intent, 0);
		sender.cancel();
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Also removes the notification if it has already been shown.
		nm.cancel(notifyId);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Stays empty if the label lookup fails, because every exception below is swallowed.
		String title = "";
		
		try
		{
			PackageManager pm = context.getPackageManager();

			if (pm != null)
			{
				ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);

				if (ai != null)
					title = pm.getApplicationLabel(ai).toString();
			}
		}
		catch (Exception e)
		{
		}
		
		String message = intent.getStringExtra("message");
		// Throws NumberFormatException if the notifyId extra is missing or not a number.
		int notifyId = Integer.parseInt(intent.getStringExtra("notifyId"));
		String activityName = intent.getStringExtra("activity");
		
		Intent activityIntent = new Intent(Intent.ACTION_MAIN);
		activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		activityIntent.setClassName(context.getPackageName(), activityName);

		// Request code 0 is shared, so all notifications use one PendingIntent, refreshed each
		// time.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentIntent(pendingIntent);
		builder.setTicker(message);
		// Found by resource name at run time; yields 0 if no drawable has that name.
		builder.setSmallIcon(context.getResources().getIdentifier("notification_icon", "drawable", context.getPackageName()));
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setDefaults(Notification.DEFAULT_ALL);
		// Tapping the notification removes it.
		builder.setAutoCancel(true);

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notifyId, builder.build());
	}
}
