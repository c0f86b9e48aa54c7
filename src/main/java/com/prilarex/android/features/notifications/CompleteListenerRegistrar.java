package com.prilarex.android.features.notifications;

import com.google.android.gms.tasks.OnCompleteListener;

/** A callback registrar for operations producing a {@link com.google.android.gms.tasks.Task}. */
public interface CompleteListenerRegistrar {

  /** Invokes the given listener when the operation is complete. */
  void registerCompleteListener(final OnCompleteListener<String> listener);
}
