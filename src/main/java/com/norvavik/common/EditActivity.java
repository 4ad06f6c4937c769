package com.norvavik.common;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.norvavik.R;

/**
 * A screen that edits something: the save action keeps it and, when onSave agrees, closes; up
 * cancels.
 */
public abstract class EditActivity extends BaseActivity {

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override public boolean onCreateOptionsMenu(final Menu menu) {
    menu.add(Menu.NONE, R.id.action_save, Menu.NONE, getString("buttons_save"))
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == R.id.action_save) {
      if (onSave()) finish();
      return true;
    }
    if (item.getItemId() == android.R.id.home) {
      onUpPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Keeps the edit; true closes the screen.
   */
  protected abstract boolean onSave();

  protected void onCancel() {
    setResult(RESULT_CANCELED);
    finish();
  }

  protected void onUpPressed() {
    onCancel();
  }
}
