/*
 * Connects the Android activity lifecycle and Google Play Games to native code: each lifecycle
 * override calls its super method and then a native callback from the library loaded in onCreate.
 * Sign-in results, logout and errors are reported through the StoreGame* callbacks. The public
 * methods run achievement, leaderboard and sign-in actions through the helper's API client, and
 * report logout instead when not signed in. Loaded achievements are reduced to a bracketed,
 * comma-separated list of quoted unlocked ids before going to native code.
 */
package jp.co.quarovo.fantasica.bloodlines;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

public class Activity extends BaseGameActivity
{
	/**
	 * These native methods are resolved from the library loaded in onCreate, so calling any of
	 * them before that load throws UnsatisfiedLinkError.
	 */
	native void ActivityResultCallback(int requestCode, int responseCode, Intent intent);
	native void BackCallback();
	native void CreateCallback();
	native void DestroyCallback();
	native void PauseCallback();
	native void ResumeCallback();
	
	native void StoreGameAchievementLoadCallback(String ids);
	native void StoreGameLoginCallback();
	native void StoreGameLogoutCallback();
	native void StoreGameSigninError(int error);
	
	/**
	 * Codes passed to StoreGameSigninError; NONE follows each successful sign-in, and
	 * onSignInFailed maps Play Games result codes to the others.
	 */
	protected static final int GAMES_STORE_SERVICES_ERROR_NONE = 0;
	protected static final int GAMES_STORE_SERVICES_ERROR_MISCONFIGURED = 1;
	protected static final int GAMES_STORE_SERVICES_ERROR_SIGN_IN_FAILED = 2;
	protected static final int GAMES_STORE_SERVICES_ERROR_LICENSE_FAILED = 3;
	protected static final int GAMES_STORE_SERVICES_ERROR_OTHER = 4;
	
	/**
	 * Request code used to recognise the achievements screen's result in onActivityResult.
	 */
	protected static final int REQUEST_ACHIEVEMENTS = 5963;
	
    @Override public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
        super.onActivityResult(requestCode, responseCode, intent);
        
        // Every result is forwarded to native code, including ones this class also handles below.
        ActivityResultCallback(requestCode, responseCode, intent);
        
        if (REQUEST_ACHIEVEMENTS == requestCode && GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED == responseCode)
        {
        	// Log out of Google Play Games when returning from the achievements screen with RESULT_RECONNECT_REQUIRED
        	mHelper.setConnectOnStart(false);
        	// The native side hears of the logout only after the helper has signed out.
        	mHelper.signOut(0);
        	
        	StoreGameLogoutCallback();
        }
    }
    
    @Override public void onBackPressed()
    {
        // super.onBackPressed is not called, so the activity does not finish by default; native
        // code decides what back does.
        BackCallback();
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Must come before CreateCallback, whose implementation lives in this library.
        System.loadLibrary("Black");
        
        CreateCallback();
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        
        DestroyCallback();
    }

    @Override public void onPause()
    {
        super.onPause();
        
        PauseCallback();
    }

    @Override public void onResume()
    {
        super.onResume();
        
        ResumeCallback();
    }
    
    @Override public void onSignInSucceeded()
    {
    	// Reports login with a fresh achievement load, or logout, then always error NONE.
    	if (mHelper.isSignedIn())
    	{
    		StoreGameLoginCallback();
    		AchievementLoad();
    	}
    	else
    		StoreGameLogoutCallback();
    	
    	StoreGameSigninError(GAMES_STORE_SERVICES_ERROR_NONE);
    }
    
    @Override public void onSignInFailed()
    {
    	// Sign-in state is reported first; an error code follows only when the helper holds a
    	// sign-in error, so native code may get no error at all.
    	if (mHelper.isSignedIn())
    		StoreGameLoginCallback();
    	else
    		StoreGameLogoutCallback();
    	
    	if (mHelper.hasSignInError())
    	{
            GameHelper.SignInFailureReason failure = mHelper.getSignInError();
            
            // For example, RESULT_LICENSE_FAILED is sent as 3, and any unlisted code as 4.
            switch (failure.getActivityResultCode())
            {
            case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:
            	{
                	StoreGameSigninError(GAMES_STORE_SERVICES_ERROR_SIGN_IN_FAILED);
            	}
            	break;
            case GamesActivityResultCodes.RESULT_LICENSE_FAILED:
            	{
                	StoreGameSigninError(GAMES_STORE_SERVICES_ERROR_LICENSE_FAILED);
            	}
            	break;
            case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED:
            	{
                	StoreGameSigninError(GAMES_STORE_SERVICES_ERROR_MISCONFIGURED);
            	}
            	break;
            default:
            	{
                	StoreGameSigninError(GAMES_STORE_SERVICES_ERROR_OTHER);
            	}
            	break;
            }
    	}
    }
    
    @Override protected void onAchievementUnlock(Achievements.UpdateAchievementResult result)
    {
    	// Reloads achievements so native code receives the updated unlocked list.
    	AchievementLoad();
    }
    
    @Override protected void onAchievementLoad(Achievements.LoadAchievementsResult result)
    {
    	// The first flag puts commas only between entries: unlocked ids a and b give ["a","b"],
    	// and none unlocked gives [].
    	boolean first = true;
    	String ids = "[";
    	
		for (Achievement achievement : result.getAchievements())
		{
			if (achievement.getState() == Achievement.STATE_UNLOCKED)
			{
				if (first == false)
					ids += ",";
				
				ids += '"' + achievement.getAchievementId() + '"';
				
				first = false;
			}
		}
		
		ids += "]";
		
		StoreGameAchievementLoadCallback(ids);
    }
    
    public void StoreGameSignIn()
    {
    	// Starts a sign-in the user asked for; the outcome arrives in onSignInSucceeded or
    	// onSignInFailed.
    	beginUserInitiatedSignIn();
    }
    
    public void StoreGameSignOut()
    {
    	// Native code is told of the logout right away, whatever signOut then does.
    	signOut();
    	
    	StoreGameLogoutCallback();
    }
    
    public void AchievementLoad()
    {
    	// When signed out, this method and the next two send the logout callback so native state
    	// can catch up.
    	if (mHelper.isSignedIn())
    		Games.Achievements.load(mHelper.getApiClient(), false).setResultCallback(mLoadHandler);
    	else
    		StoreGameLogoutCallback();
    }
    
    public void AchievementUnlock(String achievementId)
    {
    	if (mHelper.isSignedIn())
        	Games.Achievements.unlockImmediate(mHelper.getApiClient(), achievementId).setResultCallback(mUnlockHandler);
    	else
    		StoreGameLogoutCallback();
    }
    
    public void LeaderboardSubmitScore(String leaderboardId, int score)
    {
    	// Submitted without a result callback, so success or failure is never reported.
    	if (mHelper.isSignedIn())
    		Games.Leaderboards.submitScore(mHelper.getApiClient(), leaderboardId, score);
    	else
    		StoreGameLogoutCallback();
    }
    
    public void ShowAchievement()
    {
    	// Does nothing when signed out; the screen's result returns through onActivityResult with
    	// REQUEST_ACHIEVEMENTS.
    	if (mHelper.isSignedIn())
    		startActivityForResult(Games.Achievements.getAchievementsIntent(mHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
    }
}
