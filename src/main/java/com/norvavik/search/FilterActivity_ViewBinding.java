/*
 * Binds the seven filter layouts of a FilterActivity into its fields by view id and clears them
 * again in unbind(). The one-argument constructor searches the activity window's decor view, so
 * the content view must already be set; the two-argument one searches any given root.
 */
package com.norvavik.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavik.R;
import com.norvavik.search.views.CategoryLayout;
import com.norvavik.search.views.ContractTypeLayout;
import com.norvavik.search.views.HoursLayout;
import com.norvavik.search.views.LastSeenLayout;
import com.norvavik.search.views.PrimarySearchLayout;
import com.norvavik.search.views.SalaryLayout;
import com.norvavik.search.views.SortLayout;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a second unbind sees null and throws IllegalStateException.
   */
  private FilterActivity target;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // message names the field. A layout lacking any of these views therefore fails at bind time
    // rather than later.
    target.primarySearchLayout = Utils.findRequiredViewAsType(source, R.id.primary_search, "field 'primarySearchLayout'", PrimarySearchLayout.class);
    target.salaryLayout = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salaryLayout'", SalaryLayout.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryLayout'", CategoryLayout.class);
    target.lastSeenLayout = Utils.findRequiredViewAsType(source, R.id.last_seen, "field 'lastSeenLayout'", LastSeenLayout.class);
    target.contractTypeLayout = Utils.findRequiredViewAsType(source, R.id.contract_type, "field 'contractTypeLayout'", ContractTypeLayout.class);
    target.hoursLayout = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hoursLayout'", HoursLayout.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sortLayout'", SortLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as used while the activity is still
    // reachable through the local.
    this.target = null;

    // After this, any use of these fields in the activity meets null.
    target.primarySearchLayout = null;
    target.salaryLayout = null;
    target.categoryLayout = null;
    target.lastSeenLayout = null;
    target.contractTypeLayout = null;
    target.hoursLayout = null;
    target.sortLayout = null;
  }
}
