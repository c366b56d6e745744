package notification

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import com.talnolin.meltefen.game.notifications.FirebaseNotificationService

/** Receives the notification's picture from Glide and posts the notification with it, or without it when loading fails. */
class NotificationImageTarget(
    private val service: FirebaseNotificationService,
    private val notification: RemoteMessage.Notification
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = service.showNotification(notification, resource)

    /**
     * A failed download still posts the notification, only without the picture.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) = service.showNotification(notification, null)

    /**
     * Left empty because this target keeps no reference to the bitmap that would need dropping.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
