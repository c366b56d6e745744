/*
 * Turns Firebase Cloud Messaging messages that carry a notification payload into system
 * notifications. Messages without that payload are dropped. If the payload has an image URL, Glide
 * loads it as a bitmap into a NotificationImageTarget built from this service and the
 * notification. Otherwise showNotification runs at once with no large icon. showNotification
 * builds a notification that opens NavHostActivity and creates the channel on Android O and later.
 * It posts each notification under a random id, so a new notification normally does not replace an
 * earlier one.
 */
package com.talnolin.meltefen.game.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talnolin.meltefen.game.NavHostActivity
import com.talnolin.meltefen.game.R
import kotlin.random.Random
import notification.NotificationImageTarget

class FirebaseNotificationService : FirebaseMessagingService() {

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		val notification = remoteMessage.notification ?: return

		val imageUri = notification.imageUrl

		if (imageUri != null) {
			Glide.with(this)
				.asBitmap()
				.load(imageUri)
				.into(NotificationImageTarget(this, notification))
		} else {
			showNotification(notification, null)
		}
	}

	override fun onNewToken(token: String) {
		// Nothing to do with a refreshed token
	}

	/**
	 * A non-null largeIcon is shown in big-picture style. Null leaves the plain text layout.
	 */
	fun showNotification(notification: RemoteMessage.Notification, largeIcon: Bitmap?) {
		val intent = Intent(this, NavHostActivity::class.java).apply {
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		}

		// FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later. All
		// notifications share this PendingIntent, so it is not one-shot: each of them opens the app.
		val flags = PendingIntent.FLAG_IMMUTABLE
		val pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE, intent, flags)
		val channelId = getString(R.string.default_notification_channel_id)
		val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

		val builder = NotificationCompat.Builder(this, channelId)
			.setSmallIcon(R.drawable.ic_notification)
			.setContentTitle(
				notification.title.takeIf {
					// A null or empty title falls back to the app name.
					!it.isNullOrEmpty()
				} ?: getString(R.string.app_name)
			)
			.setContentText(notification.body)
			.setAutoCancel(true)
			.setSound(defaultSoundUri)
			.run {
				setContentIntent(pendingIntent)

				largeIcon?.also { icon ->
					setStyle(
						NotificationCompat.BigPictureStyle()
							.bigPicture(icon)
					)
				}

				// run returns the builder itself, so builder holds the fully configured instance.
				this
			}

		(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
			// Notification channels exist only from API 26. Creating a channel again with the same
			// id on every message does not add a second channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				createNotificationChannel(
					NotificationChannel(
						channelId,
						getString(R.string.notification_channel_name),
						NotificationManager.IMPORTANCE_DEFAULT
					)
				)
			}
		}.notify(
			Random.nextInt(),
			builder.build()
		)
	}

	companion object {
		const val REQUEST_CODE = 0
	}

}
