// Stand-in for the SmartBeat SDK: what a crash report would carry.
package com.smrtbeat;

import java.util.ArrayList;
import java.util.List;

public class SmartBeat
{
	public static String userId;
	public static final List<String> breadcrumbs = new ArrayList<>();

	public static void setUserId(String userId)
	{
		SmartBeat.userId = userId;
	}

	public static void leaveBreadcrumbs(String text)
	{
		breadcrumbs.add(text);
	}
}
