/*
 * Stand-in for RongIM's PushNotificationMessage: a push that arrives while the
 * client is not connected. The app only passes it on.
 */
package io.rong.notification;

/**
 * Empty here, while RongIM's PushNotificationMessage carries the pushed content and its sender.
 */
public class PushNotificationMessage {
}
