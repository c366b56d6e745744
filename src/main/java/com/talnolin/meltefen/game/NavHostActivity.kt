/*
 * Sets up the single activity that hosts the navigation graph. On creation it applies screen
 * setup, applies the stored consent state to analytics and Crashlytics collection, attaches a
 * screen-view listener to the nav controller, publishes a weak reference to itself, starts ad
 * initialization and loads any sound effects not yet loaded. Pausing and resuming pause and
 * restart the sound manager's media player, and resuming applies screen setup again.
 */
package com.talnolin.meltefen.game

import app.ads.RewardedAdLoader
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.prefs.getConsentState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import holder.ActivityHolder
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.injection.initializeAds
import app.injection.InjectingActivity
import app.injection.ScreenViewTracker
import app.session.AppSession
import setup.ScreenSetup
import sound.SoundManager

class NavHostActivity : InjectingActivity() {

	@Inject
	lateinit var appSession: AppSession

	@Inject
	lateinit var analytics: AnalyticsTracker

	@Inject
	lateinit var soundManager: SoundManager

	@Inject
	lateinit var rewardedAdLoader: RewardedAdLoader

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_nav_host)
		ScreenSetup.configure(this)

		val (isAnalyticsEnabled, isCrashlyticsEnabled) = appSession.getConsentState()
		analytics.setCollectionEnabled(isAnalyticsEnabled)
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isCrashlyticsEnabled)

		// The cast throws if the fragment with this id is missing or is not a NavHostFragment.
		val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
		navController.addOnDestinationChangedListener(ScreenViewTracker(this))

		// The holder keeps only a weak reference, so it does not stop the activity from being
		// collected after it is destroyed.
		ActivityHolder.activity = WeakReference(this)

		lifecycleScope.launch {
			initializeAds()
		}

		// Preload every sound effect that is not loaded yet
		SoundManager.soundResIds.forEach { soundResId ->
			soundManager.run {
				// An id of 0 counts as not loaded, so sounds loaded by an earlier onCreate are
				// skipped and are not loaded twice.
				if (loadedSoundIds.get(soundResId) == 0) {
					loadedSoundIds.put(
						soundResId,
						soundPool.load(context, soundResId, 1)
					)
				}
			}
		}
	}

	override fun onPause() {
		soundManager.mediaPlayer?.pause()
		super.onPause()
	}

	override fun onResume() {
		ScreenSetup.configure(this)
		soundManager.mediaPlayer?.start()
		super.onResume()
	}

}
