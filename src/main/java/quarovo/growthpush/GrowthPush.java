/*
 * Static wrappers over the Growth Push SDK singleton, turning int flags into the SDK's environment
 * and boolean options.
 */
package quarovo.growthpush;

import android.app.Activity;

import com.growthpush.model.Environment;

public class GrowthPush
{
	public static void Initialize(Activity activity, String applicationId, String credentialId, String senderId, int releaseFlag, int adInfoFlag)
	{
		// A releaseFlag above zero selects production and zero or below selects development;
		// adInfoFlag is true only when above zero.
		com.growthpush.GrowthPush.getInstance().initialize(activity.getApplication(), applicationId, credentialId, (releaseFlag > 0 ? Environment.production : Environment.development), adInfoFlag > 0);
		// The sender id is used to request push registration after initialisation.
		com.growthpush.GrowthPush.getInstance().requestRegistrationId(senderId);
	}
	
	public static void TrackEvent(String name)
	{
		com.growthpush.GrowthPush.getInstance().trackEvent(name);
	}
	
	public static void TrackEventValue(String name, String value)
	{
		com.growthpush.GrowthPush.getInstance().trackEvent(name, value);
	}
	
	public static void SetTag(String name)
	{
		com.growthpush.GrowthPush.getInstance().setTag(name);
	}
	
	public static void SetTagValue(String name, String value)
	{
		com.growthpush.GrowthPush.getInstance().setTag(name, value);
	}
}
