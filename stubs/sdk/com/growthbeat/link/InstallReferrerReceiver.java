// Stand-in for the Growthbeat SDK: keeps the install referrer it is handed.
package com.growthbeat.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver
{
	public static String referrer;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		referrer = intent.getStringExtra("referrer");
	}
}
