/*
 * Robolectric tests of the game activity that check, in order, the native callbacks recorded by
 * the ShadowBlack shadow, with the player's Play Games state held in static fields of Games. start
 * sets whether the player is signed in, builds the activity through create, start and resume,
 * returns the calls made during that startup and empties the live list. Each later assertion
 * therefore sees only what happened after startup.
 */
package jp.co.quarovo.fantasica.bloodlines;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest
{
	private static final String LOGOUT = "StoreGameLogoutCallback()";
	private static final String LOGIN = "StoreGameLoginCallback()";

	private ActivityController<Activity> controller;
	private Activity activity;
	private List<String> calls;

	@Before
	public void resetPlayGames()
	{
		Games.playerSignedIn = false;
		Games.Achievements.states.clear();
		Games.Leaderboards.scores.clear();
	}

	private List<String> start(boolean playerSignedIn)
	{
		Games.playerSignedIn = playerSignedIn;
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		calls = ((ShadowBlack) Shadow.extract(activity)).calls;
		// Copied before clearing, because clear empties the shadow's own list, which the test
		// keeps using as calls.
		List<String> started = List.copyOf(calls);
		calls.clear();
		return started;
	}

	private void returnFromScreen(int resultCode)
	{
		Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(screen, resultCode, null);
	}

	private static String result(int requestCode, int resultCode)
	{
		return "ActivityResultCallback(" + requestCode + ", " + resultCode + ", null)";
	}

	private static String loaded(String ids)
	{
		return "StoreGameAchievementLoadCallback(" + ids + ")";
	}

	@Test
	public void lifecycle()
	{
		// With the player signed out, the automatic connect at start fails without opening the
		// screen and is reported as a logout.
		assertEquals(asList("CreateCallback()", LOGOUT, "ResumeCallback()"), start(false));
		controller.pause();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onActivityResult(7, 3, null);
		controller.stop().destroy();
		assertEquals(asList("PauseCallback()", "BackCallback()", result(7, 3), "DestroyCallback()"), calls);
	}

	@Test
	public void automaticSignInAtStart()
	{
		Games.Achievements.states.put("a", 0);
		// State 0 is unlocked, so "a" is sent, and a sign-in error of 0 follows the successful
		// login.
		assertEquals(asList("CreateCallback()", LOGIN, loaded("[\"a\"]"), "StoreGameSigninError(0)", "ResumeCallback()"), start(true));
	}

	@Test
	public void userSignInThroughTheSignInScreen()
	{
		start(false);
		activity.StoreGameSignIn();
		// Set before returning, because RESULT_OK makes the helper reconnect and the client reads
		// this flag on connect.
		Games.playerSignedIn = true;
		returnFromScreen(Activity.RESULT_OK);
		assertEquals(asList(LOGIN, loaded("[]"), "StoreGameSigninError(0)", result(GameHelper.RC_RESOLVE, -1)), calls);
	}

	@Test
	public void signInFailureCodes()
	{
		start(false);
		// Each pair maps the screen's result code to the error code the native side gets: Play
		// Games' sign-in-failed, license-failed and app-misconfigured codes give 2, 3 and 1, and
		// any other code, here 42, gives 4.
		for (int[] code : new int[][] { { 10002, 2 }, { 10003, 3 }, { 10004, 1 }, { 42, 4 } })
		{
			activity.StoreGameSignIn();
			returnFromScreen(code[0]);
			assertEquals(asList(LOGOUT, "StoreGameSigninError(" + code[1] + ")", result(GameHelper.RC_RESOLVE, code[0])), calls);
			calls.clear();
		}
		activity.StoreGameSignIn();
		returnFromScreen(Activity.RESULT_CANCELED);
		assertEquals(asList(LOGOUT, result(GameHelper.RC_RESOLVE, 0)), calls);
	}

	@Test
	public void signOut()
	{
		start(true);
		activity.StoreGameSignOut();
		assertEquals(asList(LOGOUT), calls);
		assertFalse(Games.playerSignedIn);
	}

	@Test
	public void loadAchievementsSendsTheUnlockedIds()
	{
		Games.Achievements.states.put("a", 0);
		Games.Achievements.states.put("b", 1);
		Games.Achievements.states.put("c", 0);
		start(true);
		activity.AchievementLoad();
		// State 2 is hidden, not unlocked, so the second load sends an empty list.
		Games.Achievements.states.replaceAll((id, state) -> 2);
		activity.AchievementLoad();
		assertEquals(asList(loaded("[\"a\",\"c\"]"), loaded("[]")), calls);
	}

	@Test
	public void unlockAchievementThenReload()
	{
		Games.Achievements.states.put("b", 1);
		start(true);
		// Unlocking moves "b" from revealed (1) to unlocked (0), and the reload that follows sends
		// it.
		activity.AchievementUnlock("b");
		assertEquals(asList(loaded("[\"b\"]")), calls);
	}

	@Test
	public void submitScore()
	{
		start(true);
		activity.LeaderboardSubmitScore("board", 120);
		assertEquals(Long.valueOf(120), Games.Leaderboards.scores.get("board"));
	}

	@Test
	public void achievementsScreenReconnectRequiredSignsOut()
	{
		start(true);
		activity.ShowAchievement();
		assertEquals(Activity.REQUEST_ACHIEVEMENTS, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
		// 10001 is Play Games' reconnect-required code; after it, restarting the activity must
		// leave the helper disconnected with one logout callback.
		returnFromScreen(10001);
		controller.stop().start();
		assertEquals(asList(result(Activity.REQUEST_ACHIEVEMENTS, 10001), LOGOUT), calls);
		assertFalse(activity.mHelper.isSignedIn());
	}

	@Test
	public void signedOutGuard()
	{
		start(false);
		activity.AchievementLoad();
		activity.AchievementUnlock("b");
		activity.LeaderboardSubmitScore("board", 120);
		activity.ShowAchievement();
		// Four Play Games calls while signed out give three logout callbacks and open no screen.
		assertEquals(asList(LOGOUT, LOGOUT, LOGOUT), calls);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
