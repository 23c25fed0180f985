/*
 * Passes each install-referrer broadcast first to Adjust's receiver, then to Growthbeat's, so one
 * registered receiver feeds both SDKs.
 */
package quarovo.advertising;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.growthbeat.link.InstallReferrerReceiver;

public class InstallReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		(new AdjustReferrerReceiver()).onReceive(context, intent);
	    (new InstallReferrerReceiver()).onReceive(context, intent);
	}
}
