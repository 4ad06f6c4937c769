/*
 * Injects the bus before the fragment's own creation, binds views once the view exists and unbinds
 * them when it is destroyed. Services, translations and error dialogs are delegated to the hosting
 * BaseActivity. Subclasses with more injected fields override inject to call a more specific
 * component method.
 */
package com.norvavik.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvavik.Norvavik;
import com.norvavik.services.EventBus;
import com.norvavik.services.Services;

import javax.inject.Inject;

/**
 * Base of the app's fragments, inside a BaseActivity: its services, the bus, bound views and
 * session texts.
 */
public abstract class BaseFragment extends Fragment {
  @Inject EventBus bus;

  /**
   * Starts as the no-op EMPTY unbinder, so onDestroyView can unbind even when no view was ever
   * bound.
   */
  private Unbinder unbinder = Unbinder.EMPTY;

  @Override public void onCreate(final Bundle savedInstanceState) {
    // Injected before super.onCreate, so the fields are set before anything that call triggers.
    inject();
    super.onCreate(savedInstanceState);
  }

  protected void inject() {
    // Fills only the fields BaseFragment and its supertypes declare; subclasses that add fields
    // override this.
    Norvavik.component().inject(this);
  }

  @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
  }

  @Override public void onDestroyView() {
    unbinder.unbind();
    // Reset to EMPTY, because ButterKnife throws when the same binding is unbound twice, as with a
    // second onDestroyView without a new bind.
    unbinder = Unbinder.EMPTY;
    super.onDestroyView();
  }

  public Services services() {
    return activity().services();
  }

  public void registerBus() {
    bus.register(this);
  }

  public void unregisterBus() {
    bus.unregister(this);
  }

  public String getString(final String key) {
    return activity().getString(key);
  }

  public void showError(final Throwable throwable, final Runnable retry) {
    activity().showError(throwable, retry);
  }

  public void showError(final String message, final Runnable retry) {
    activity().showError(message, retry);
  }

  /**
   * requireActivity throws when the fragment is detached, and the cast fails unless the host is a
   * BaseActivity, so every delegating helper needs an attached BaseActivity.
   */
  private BaseActivity activity() {
    return (BaseActivity) requireActivity();
  }
}
