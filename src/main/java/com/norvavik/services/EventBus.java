package com.norvavik.services;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's Otto bus. Push messages arrive off the main thread, so any thread may post.
 */
public class EventBus extends Bus {
  public EventBus() {
    super(ThreadEnforcer.ANY);
  }
}
