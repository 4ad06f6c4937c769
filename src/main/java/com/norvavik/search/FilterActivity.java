/*
 * Shows a filter screen whose child layouts each load their stored value when it is created and
 * write it back only when the user saves. Callers open it through start() with a fixed request
 * code, then pass their onActivityResult codes to needToRefresh(), which is true only for that
 * code together with RESULT_OK. While resumed, the activity is registered on an event bus, so a
 * location click in the primary search layout opens location suggestions. Saving is refused while
 * the primary search layout is invalid.
 */
package com.norvavik.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.norvavik.R;
import com.norvavik.common.EditActivity;
import com.norvavik.common.analytics.Track;
import com.norvavik.common.views.KeyboardController;
import com.norvavik.locations.LocationSuggestionsActivity;
import com.norvavik.search.views.CategoryLayout;
import com.norvavik.search.views.ContractTypeLayout;
import com.norvavik.search.views.HoursLayout;
import com.norvavik.search.views.LastSeenLayout;
import com.norvavik.search.views.PrimarySearchLayout;
import com.norvavik.search.views.SalaryLayout;
import com.norvavik.search.views.SortLayout;
import com.norvavik.services.remote_config.RemoteConfigService;
import com.squareup.otto.Subscribe;

public class FilterActivity extends EditActivity {

    /**
     * The request code start() launches with and needToRefresh() matches against.
     */
    private static final int REQUEST_CODE = 3569;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FilterActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // Each layout reads its previously persisted value, so reopening the screen shows the
        // filters last saved.
        primarySearchLayout.loadExistingValue();
        salaryLayout.loadExistingValue();
        categoryLayout.loadExistingValue();
        contractTypeLayout.loadExistingValue();
        lastSeenLayout.loadExistingValue();
        hoursLayout.loadExistingValue();
        sortLayout.loadExistingValue();

        manageSortLayoutBySalary();

        Track.View.filters();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from LocationSuggestionsActivity, so a
        // location picked there appears.
        primarySearchLayout.loadLocation();
        // Registering here and unregistering in onPause keeps bus events from reaching this
        // activity while it is not in the foreground.
        registerBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBus();
    }

    @Override
    public String getActivityLabel() {
        return getString("titles_filters");
    }

    @Subscribe
    public void onPrimarySearchEvent(PrimarySearchLayout.PrimarySearchEvent event) {
        // Event types other than LOCATION_CLICK are ignored.
        switch (event.getType()) {
            case LOCATION_CLICK:
                LocationSuggestionsActivity.start(this, primarySearchLayout);
                break;
        }
    }

    @Override
    protected void onCancel() {
        new KeyboardController().hide(this);
        super.onCancel();
    }

    @Override
    protected boolean onSave() {
        // An invalid primary search shows the error and returns false, before any layout is
        // persisted or any result is set.
        if (!primarySearchLayout.isValid()) {
            primarySearchLayout.showError(getString("alerts_please_enter_w_or_w"));
            return false;
        }

        // The filter-change tracking call is passed as the callback of the QUICK_FILTER remote
        // config fetch.
        services().remoteConfigService().fetch(RemoteConfigService.CONFIG.QUICK_FILTER, this, Track.Event::modifiedFilters);
        services().search().resetSearchCount();

        salaryLayout.persistValue();
        categoryLayout.persistValue();
        primarySearchLayout.persistValue();
        lastSeenLayout.persistValue();
        contractTypeLayout.persistValue();
        hoursLayout.persistValue();
        sortLayout.persistValue();

        // RESULT_OK is set only on this successful path, and needToRefresh() requires it.
        setResult(RESULT_OK);
        new KeyboardController().hide(this);

        return true;
    }

    private void manageSortLayoutBySalary() {
        final String currentContext = services().preference().getCurrentContext();
        // The match ignores case, so a context of "jobs_pl" also disables salary sorting; any
        // other context, including null, leaves it enabled.
        if ("jobs_PL".equalsIgnoreCase(currentContext) || "jobs_DE".equalsIgnoreCase(currentContext)) {
            sortLayout.disableSortBySalary();
        }
    }

    public static boolean needToRefresh(int requestCode, int resultCode) {
        // For example, REQUEST_CODE with RESULT_CANCELED gives false, as does RESULT_OK with any
        // other request code.
        return (resultCode == RESULT_OK && requestCode == REQUEST_CODE);
    }

    // View Bindings
    @BindView(R.id.primary_search) PrimarySearchLayout primarySearchLayout;
    @BindView(R.id.salary) SalaryLayout salaryLayout;
    @BindView(R.id.category) CategoryLayout categoryLayout;
    @BindView(R.id.last_seen) LastSeenLayout lastSeenLayout;
    @BindView(R.id.contract_type) ContractTypeLayout contractTypeLayout;
    @BindView(R.id.hours) HoursLayout hoursLayout;
    @BindView(R.id.sort) SortLayout sortLayout;
}
