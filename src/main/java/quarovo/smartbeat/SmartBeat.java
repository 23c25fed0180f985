/*
 * Static pass-throughs to the SmartBeat SDK for the user id and breadcrumbs.
 */
package quarovo.smartbeat;

public class SmartBeat
{
	public static void SetUserId(String userId)
	{
		com.smrtbeat.SmartBeat.setUserId(userId);
	}
	
	public static void LeaveBreadCrumbs(String text)
	{
		com.smrtbeat.SmartBeat.leaveBreadcrumbs(text);
	}
}
