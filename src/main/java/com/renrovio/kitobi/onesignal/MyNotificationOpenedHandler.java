/*
 * Receives OneSignal's callback when a user opens a notification; the override leaves the result
 * unused.
 */
package com.renrovio.kitobi.onesignal;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

public class MyNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {
  @Override
  public void notificationOpened(OSNotificationOpenedResult result) {
  }
}
