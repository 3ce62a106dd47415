/*
 * NotificationListenerService subclass with no overrides, relying entirely on inherited default
 * behaviour.
 */
package com.teldavia.colorpaper.module.service;

import android.service.notification.NotificationListenerService;

public class PhoneListenService extends NotificationListenerService {
}
