/*
 * Builds and posts a notification that opens the given intent when tapped, and also registers the
 * default channel and opens the app's system notification settings. postNotification sets a
 * PendingIntent, sound, icon, colour and any non-blank title and text on one builder. With an
 * empty imageUrl it posts at once with the launcher icon. Otherwise Glide loads the image
 * asynchronously, and the notification is posted only from the load callback, on success or on
 * failure. Request codes and notification ids come from one shared counter, read through the id
 * property.
 */
package net.elraria.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.atomic.AtomicInteger
import net.elraria.resourceSystem.R

object NotificationUtils {

    /**
     * Edge length in pixels of the square large icon that is scaled from the loaded image.
     */
    private const val THUMBNAIL_SIZE = 72

    private val counter = AtomicInteger(1)

    /**
     * Every read increments the counter, so each read returns a new value, and the first read
     * yields 2. The PendingIntent request code and the notify id therefore differ, and one
     * notification's PendingIntent does not replace another's.
     */
    private val id: Int
        get() = counter.incrementAndGet()

    fun postNotification(
        context: Context,
        intent: Intent?,
        notificationTitle: String?,
        notificationContent: String?,
        channelId: String,
        imageUrl: String
    ) {

        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there. Older versions get a one-shot intent instead.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )
        }

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_launcher
        )

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.selgros_logo_transparent)
            .setSound(soundUri)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, R.color.colorSecondary))
            .setChannelId(channelId)
            .setContentIntent(pendingIntent)

        // A null or whitespace-only title or text is left out rather than shown as an empty line.
        if (!notificationTitle.isNullOrBlank())
            notificationBuilder.setContentTitle(notificationTitle)

        if (!notificationContent.isNullOrBlank())
            notificationBuilder.setContentText(notificationContent)

        val notificationManager: NotificationManager? =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (imageUrl.isEmpty()) {
            notificationBuilder.setLargeIcon(bitmap)
            notificationManager?.notify(id, notificationBuilder.build())
        } else {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .error(R.mipmap.ic_launcher)
                .into(object : CustomTarget<Bitmap>() {
                    // The full image becomes the expanded big picture, and a 72×72 copy is the
                    // collapsed large icon. bigLargeIcon(null) hides that icon while expanded. The
                    // id is read here, at callback time.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        val largeIcon = Bitmap.createScaledBitmap(resource, THUMBNAIL_SIZE, THUMBNAIL_SIZE, false)
                        notificationBuilder.setLargeIcon(largeIcon)

                        notificationBuilder.setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(resource)
                                .bigLargeIcon(null as Bitmap?)
                        )

                        notificationManager?.notify(id, notificationBuilder.build())
                    }

                    // On failure, including when the error fallback is used, the notification is
                    // posted with the decoded launcher bitmap, so a bad URL still produces a
                    // notification.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        notificationBuilder.setLargeIcon(bitmap)
                        notificationManager?.notify(id, notificationBuilder.build())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Registers the default channel at default importance, with its id and title taken from string
     * resources. Registering the same id again does not create a second channel.
     */
    fun createNotificationsChannels(context: Context?) {
        val channel = NotificationChannel(
            context?.getString(R.string.default_channel_id), context?.getString(R.string.default_channel_title),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        context?.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

    fun openSystemNotificationPreferences(activity: Activity?) {
        activity?.let {
            val intent = Intent()

            // Above N_MR1 the public constant and package extra are used. Below it the action is
            // given as a literal string with package and uid extras. A null activity opens
            // nothing.
            if (SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            }

            it.startActivity(intent)
        }
    }
}
