// Stand-in for Google Play services: the game's achievements and the player's state of each.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Achievements
{
	public interface LoadAchievementsResult
	{
		List<Achievement> getAchievements();
	}

	public interface UpdateAchievementResult
	{
		String getAchievementId();
	}

	/** State by achievement id, as the game's console defines them. */
	public final Map<String, Integer> states = new LinkedHashMap<>();

	/**
	 * The client and forceReload are ignored and the result is ready at once, unlike Play Games,
	 * which loads asynchronously and honours forceReload.
	 */
	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload)
	{
		List<Achievement> achievements = new ArrayList<>();

		for (Map.Entry<String, Integer> state : states.entrySet())
			achievements.add(new Achievement(state.getKey(), state.getValue()));

		return new PendingResult<>(() -> achievements);
	}

	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id)
	{
		states.replace(id, Achievement.STATE_UNLOCKED);

		return new PendingResult<>(() -> id);
	}

	public Intent getAchievementsIntent(GoogleApiClient client)
	{
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
