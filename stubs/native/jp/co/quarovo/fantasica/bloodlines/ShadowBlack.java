// Stand-in for the game's native library "Black" (the game and its engine): a Robolectric shadow
// of Activity that records each native call with its arguments, in order.
package jp.co.quarovo.fantasica.bloodlines;

import android.content.Intent;
import android.text.TextUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call becomes one entry such as "StoreGameSigninError(3)" or "BackCallback()", with
 * arguments joined by ", "; the public list is never cleared here, so entries build up for the
 * shadow's whole life.
 */
@Implements(Activity.class)
public class ShadowBlack extends ShadowActivity
{
	public final List<String> calls = new ArrayList<>();

	private void record(String name, Object... args)
	{
		calls.add(name + "(" + TextUtils.join(", ", args) + ")");
	}

	@Implementation protected void ActivityResultCallback(int requestCode, int responseCode, Intent intent)
	{
		record("ActivityResultCallback", requestCode, responseCode, intent);
	}

	@Implementation protected void BackCallback()
	{
		record("BackCallback");
	}

	@Implementation protected void CreateCallback()
	{
		record("CreateCallback");
	}

	@Implementation protected void DestroyCallback()
	{
		record("DestroyCallback");
	}

	@Implementation protected void PauseCallback()
	{
		record("PauseCallback");
	}

	@Implementation protected void ResumeCallback()
	{
		record("ResumeCallback");
	}

	@Implementation protected void StoreGameAchievementLoadCallback(String ids)
	{
		record("StoreGameAchievementLoadCallback", ids);
	}

	@Implementation protected void StoreGameLoginCallback()
	{
		record("StoreGameLoginCallback");
	}

	@Implementation protected void StoreGameLogoutCallback()
	{
		record("StoreGameLogoutCallback");
	}

	@Implementation protected void StoreGameSigninError(int error)
	{
		record("StoreGameSigninError", error);
	}
}
