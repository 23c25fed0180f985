// Stand-in for Google Play services: one achievement and the player's state of it.
package com.google.android.gms.games.achievement;

public class Achievement
{
	/** The other states, 1 (revealed) and 2 (hidden), are locked. */
	public static final int STATE_UNLOCKED = 0;

	private final String mId;
	private final int mState;

	Achievement(String id, int state)
	{
		mId = id;
		mState = state;
	}

	public String getAchievementId()
	{
		return mId;
	}

	public int getState()
	{
		return mState;
	}
}
