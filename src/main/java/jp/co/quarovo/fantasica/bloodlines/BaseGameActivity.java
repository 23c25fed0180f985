/*
 * Base activity that creates a GameHelper in onCreate and passes start, stop and activity results
 * on to it, so the Play Games client connects while the activity is started and the sign-in
 * screen's result reaches the helper. Subclasses supply the achievement callbacks, which the two
 * handler fields wrap for Play Games' pending results.
 */
package jp.co.quarovo.fantasica.bloodlines;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

public abstract class BaseGameActivity extends android.app.Activity implements GameHelper.GameHelperListener
{
	protected GameHelper mHelper;

	protected final ResultCallback<Achievements.LoadAchievementsResult> mLoadHandler = this::onAchievementLoad;
	protected final ResultCallback<Achievements.UpdateAchievementResult> mUnlockHandler = this::onAchievementUnlock;

	protected abstract void onAchievementLoad(Achievements.LoadAchievementsResult result);

	protected abstract void onAchievementUnlock(Achievements.UpdateAchievementResult result);

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mHelper = new GameHelper(this, this);
	}

	@Override protected void onStart()
	{
		super.onStart();

		mHelper.onStart();
	}

	@Override protected void onStop()
	{
		super.onStop();

		mHelper.onStop();
	}

	@Override protected void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		super.onActivityResult(requestCode, responseCode, intent);

		mHelper.onActivityResult(requestCode, responseCode, intent);
	}

	protected void beginUserInitiatedSignIn()
	{
		mHelper.beginUserInitiatedSignIn();
	}

	protected void signOut()
	{
		// CLIENT_GAMES makes the helper sign out of Play Games before disconnecting, rather than
		// only disconnecting.
		mHelper.signOut(GameHelper.CLIENT_GAMES);
	}
}
