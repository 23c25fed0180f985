/*
 * Wraps a Play Games client for one activity and reports sign-in outcomes to a listener. The
 * client connects in onStart, unless setConnectOnStart turned that off, and disconnects in onStop.
 * A successful connect clears any recorded error and calls onSignInSucceeded. A failed connect
 * opens the sign-in screen only after beginUserInitiatedSignIn; that screen's result must then be
 * passed to onActivityResult, which reconnects on RESULT_OK or records the failure and calls
 * onSignInFailed.
 */
package jp.co.quarovo.fantasica.bloodlines;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	public interface GameHelperListener
	{
		void onSignInSucceeded();
		void onSignInFailed();
	}

	public static class SignInFailureReason
	{
		private final int mActivityResultCode;

		SignInFailureReason(int activityResultCode)
		{
			mActivityResultCode = activityResultCode;
		}

		public int getActivityResultCode()
		{
			return mActivityResultCode;
		}
	}

	public static final int CLIENT_GAMES = 1;

	/** Request code for Play Games' sign-in screen. */
	static final int RC_RESOLVE = 9001;

	private final Activity mActivity;
	private final GameHelperListener mListener;
	private final GoogleApiClient mClient;
	private boolean mConnectOnStart = true;
	/**
	 * Set by beginUserInitiatedSignIn and cleared when onConnectionFailed launches the sign-in
	 * screen, so one request opens that screen at most once.
	 */
	private boolean mUserInitiated;
	/**
	 * Null when there is no error to report: cleared on connect and left null after a cancelled
	 * screen, while response 10002, for example, stores a reason with code 10002.
	 */
	private SignInFailureReason mSignInFailureReason;

	public GameHelper(Activity activity, GameHelperListener listener)
	{
		mActivity = activity;
		mListener = listener;
		mClient = new GoogleApiClient.Builder(activity, this, this).addApi(Games.API).build();
	}

	public GoogleApiClient getApiClient()
	{
		return mClient;
	}

	public boolean isSignedIn()
	{
		return mClient.isConnected();
	}

	public boolean hasSignInError()
	{
		return mSignInFailureReason != null;
	}

	public SignInFailureReason getSignInError()
	{
		return mSignInFailureReason;
	}

	public void setConnectOnStart(boolean connectOnStart)
	{
		mConnectOnStart = connectOnStart;
	}

	public void onStart()
	{
		if (mConnectOnStart)
			mClient.connect();
	}

	public void onStop()
	{
		mClient.disconnect();
	}

	public void beginUserInitiatedSignIn()
	{
		mUserInitiated = true;
		mClient.connect();
	}

	/** clients: CLIENT_GAMES signs out of Play Games first; 0 only disconnects. */
	public void signOut(int clients)
	{
		if ((clients & CLIENT_GAMES) != 0)
			Games.signOut(mClient);

		mClient.disconnect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		if (requestCode != RC_RESOLVE)
			return;

		if (responseCode == Activity.RESULT_OK)
			mClient.connect();
		else
		{
			mSignInFailureReason = (responseCode == Activity.RESULT_CANCELED ? null : new SignInFailureReason(responseCode));
			mListener.onSignInFailed();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
		mSignInFailureReason = null;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		// Only a sign-in the user asked for shows the sign-in screen, and only once.
		if (mUserInitiated && result.hasResolution())
		{
			mUserInitiated = false;

			try
			{
				result.startResolutionForResult(mActivity, RC_RESOLVE);
				// The listener hears nothing until the screen's result comes back through
				// onActivityResult; if launching throws, the failure is reported below instead.
				return;
			}
			catch (IntentSender.SendIntentException e)
			{
			}
		}

		mListener.onSignInFailed();
	}
}
