/*
 * Static one-call wrappers around Android notification channel, vibration and configuration
 * setters, including the messages channel and its group.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.res.Configuration;
import android.os.VibrationEffect;

public abstract class NotificationChannels {
   public static void setMessagesGroup(NotificationChannel channel) {
      // Must match the id given to createMessagesGroup for the channel to join that group.
      channel.setGroup("notification-group-messages");
   }

   public static void enableBadge(NotificationChannel channel) {
      channel.setShowBadge(true);
   }

   public static NotificationChannel createMessagesChannel(String name) {
      // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
      return new NotificationChannel("notification-channel-messages", name, 3);
   }

   public static NotificationChannelGroup createMessagesGroup(String name) {
      return new NotificationChannelGroup("notification-group-messages", name);
   }

   public static VibrationEffect oneShotVibration(long milliseconds) {
      // -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device chooses the strength.
      return VibrationEffect.createOneShot(milliseconds, -1);
   }

   public static void noOp() {
   }

   public static void enableLights(NotificationChannel channel) {
      channel.enableLights(true);
   }

   public static void setColorMode(Configuration configuration, int colorMode) {
      configuration.colorMode = colorMode;
   }
}
