/*
 * Declares a flow of Integer-to-Integer maps, a sync call in the Java form of a Kotlin suspend
 * function, and a per-tab badge call.
 */
package com.prilarex.android.features.notifications;

public interface NotificationSource {
  kotlinx.coroutines.flow.Flow<java.util.Map<Integer, Integer>> observeNotifications();

  Object syncNotifications(kotlin.coroutines.Continuation continuation);

  void showNotificationBadge(int tab);
}
