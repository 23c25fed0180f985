// Stand-in for the Growth Push SDK: this app's push service state, kept in memory.
package com.growthpush;

import android.content.Context;

import com.growthpush.model.Environment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GrowthPush
{
	private static final GrowthPush instance = new GrowthPush();

	public String applicationId;
	public String credentialId;
	public Environment environment;
	public boolean adInfoEnabled;
	public String senderId;
	public final List<String[]> events = new ArrayList<>();
	public final Map<String, String> tags = new LinkedHashMap<>();

	public static GrowthPush getInstance()
	{
		return instance;
	}

	public void initialize(Context context, String applicationId, String credentialId, Environment environment, boolean adInfoEnabled)
	{
		this.applicationId = applicationId;
		this.credentialId = credentialId;
		this.environment = environment;
		this.adInfoEnabled = adInfoEnabled;
	}

	/**
	 * Only stores the sender id, whereas the real SDK requests a push registration for it.
	 */
	public void requestRegistrationId(String senderId)
	{
		this.senderId = senderId;
	}

	public void trackEvent(String name)
	{
		trackEvent(name, null);
	}

	public void trackEvent(String name, String value)
	{
		events.add(new String[] { name, value });
	}

	public void setTag(String name)
	{
		setTag(name, null);
	}

	public void setTag(String name, String value)
	{
		tags.put(name, value);
	}
}
