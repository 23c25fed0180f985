// Stand-in for Google Play services: the player's best score on each leaderboard.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboards
{
	public final Map<String, Long> scores = new HashMap<>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score)
	{
		scores.merge(leaderboardId, score, Math::max);
	}
}
