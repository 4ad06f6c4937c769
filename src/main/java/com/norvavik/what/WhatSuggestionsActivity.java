/*
 * Lets the user edit the search query and choose from suggestions fetched as they type. Each text
 * change stores the text as the search query and restarts a suggestion request whose results
 * replace the list. Tapping a suggestion stores its value and closes the screen, as do the chevron
 * and the keyboard's Go action. The text watcher and requests live only between onStart and
 * onStop, and the subscription set is rebuilt on stop so later requests still run.
 */
package com.norvavik.what;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvavik.R;
import com.norvavik.api.what.WhatResponse;
import com.norvavik.common.BaseActivity;
import com.norvavik.common.SimpleTextWatcher;
import com.norvavik.common.views.NorvavikEditText;
import com.norvavik.common.views.SuggestionsAdapter;
import com.norvavik.common.views.recycler.RecyclerItemClickListener;
import com.norvavik.services.SafeObserver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WhatSuggestionsActivity extends BaseActivity
    implements RecyclerItemClickListener.OnItemClickListener, SimpleTextWatcher.TextCallback {
  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, WhatSuggestionsActivity.class));
  }

  @BindView(R.id.et_what) NorvavikEditText what;
  @BindView(R.id.ll_suggestions) ViewGroup suggestions;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  /**
   * Holds at most the one active suggestion request; loadData clears it before adding a new one
   * and onStop replaces it.
   */
  private CompositeSubscription subscriptions;
  private final SuggestionsAdapter adapter = new SuggestionsAdapter();
  private final SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher(this);

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_what_suggestions);
    subscriptions = new CompositeSubscription();

    what.setDrawable(R.drawable.ic_what);
    what.showChevron(true, view -> {
      // The chevron stores the text before closing, while the Go action stores nothing itself and
      // leaves the query as onTextChange last set it.
      services().search().setQuery(what.getText());
      finish();
    });
    what.setImeOption(EditorInfo.IME_ACTION_GO);
    what.setHint(getString("labels_what_placeholder"));
    // Set here, before onStart adds the text watcher, so restoring the saved query starts no
    // suggestion request.
    what.setText(services().search().getQuery());
    what.setEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_GO) {
        setResult(Activity.RESULT_OK);
        finish();
        return true;
      }
      return false;
    });

    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Row taps are reported to onItemClick with the adapter position.
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
  }

  @Override public void finish() {
    // The field is null once the bindings are cleared, so the keyboard is hidden only while the
    // view is still bound.
    if (what != null) {
      what.hideKeyboard();
    }
    super.finish();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Permission results are passed on to the location client with their request code.
    locationClient().onRequestPermissionResult(requestCode, grantResults);
  }

  @Override public void onItemClick(View view, int position) {
    // The tapped suggestion's value replaces whatever was typed as the query.
    services().search().setQuery(adapter.getItem(position).getValue());
    finish();
  }

  @Override protected void onStart() {
    super.onStart();
    registerBus();
    what.showKeyboard();
    // Added after the keyboard opens and removed in onStop, so typing triggers requests only
    // between start and stop.
    what.addTextWatcher(simpleTextWatcher);
  }

  @Override protected void onStop() {
    super.onStop();
    what.hideKeyboard();
    unregisterBus();
    what.removeTextWatcher(simpleTextWatcher);
    subscriptions.unsubscribe();
    subscriptions.clear();
    // An unsubscribed composite cancels everything added later, so start a fresh one.
    subscriptions = new CompositeSubscription();
  }

  private void loadData(String query) {
    // Emptiness is checked on the field's current text, not on the query argument; an empty field
    // drops pending requests and clears the list.
    if (what.getText() == null || what.getText().length() == 0) {
      subscriptions.clear();
      subscriptions = new CompositeSubscription();
      adapter.clear();
      return;
    }
    // Every text change cancels the earlier requests and adds its own; debounce and distinct act
    // within that one stream, not across keystrokes.
    subscriptions.clear();
    subscriptions.add(
        services().whatSuggestionService()
            .suggest(query)
            .subscribeOn(Schedulers.io())
            .debounce(2, TimeUnit.SECONDS)
            .distinct()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SafeObserver<WhatResponse>() {
              @Override public void next(WhatResponse response) {
                // The suggestions are copied into a new list before being handed to the adapter.
                adapter.setItems(new ArrayList<>(response.getSuggestions()));
              }

              @Override public void onError(Throwable throwable) {
                // The retry action repeats the request with the query captured here, and the error
                // is also reported to Crashlytics.
                showError(throwable, () -> loadData(query));
                FirebaseCrashlytics.getInstance().recordException(throwable);
              }
            })
    );
  }

  @Override public void onTextChange(String value) {
    // The request starts before the query is stored, and both use the same value.
    loadData(value);
    services().search().setQuery(value);
  }
}
