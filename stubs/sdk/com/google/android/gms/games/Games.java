// Stand-in for Google Play services: this device's Play Games state, kept in memory.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games
{
	public static final Object API = new Object();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();

	/** Whether the player is signed in to Play Games: set by whoever plays the player on the sign-in screen. */
	public static boolean playerSignedIn;

	public static void signOut(GoogleApiClient client)
	{
		playerSignedIn = false;
	}
}
