/*
 * Shows the sign-up screen with email, password and repeated password fields, and posts a register
 * AuthEvent on the injected EventBus when the input passes validation. onFinishInflate binds
 * views, injects bus and services, sets hints and IME actions, and builds a disclaimer whose two
 * clickable spans open the terms and privacy screens. Validation writes messages into three error
 * labels, and a shared watcher type hides all of them on any edit. showEmailError is public, so
 * code outside can show an email message too.
 */
package com.norvavik.auth.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavik.Norvavik;
import com.norvavik.R;
import com.norvavik.auth.AuthEvent;
import com.norvavik.common.validator.EmailValidator;
import com.norvavik.common.validator.PasswordValidator;
import com.norvavik.common.validator.Validator;
import com.norvavik.common.views.NorvavikEditText;
import com.norvavik.common.views.NorvavikPasswordText;
import com.norvavik.common.views.KeyboardController;
import com.norvavik.extras.PrivacyActivity;
import com.norvavik.extras.TermsActivity;
import com.norvavik.services.EventBus;
import com.norvavik.services.Services;

import javax.inject.Inject;

public class RegistrationLayout extends NestedScrollView {

    @Inject
    EventBus bus;
    @Inject
    Services services;

    @BindView(R.id.email_et)
    NorvavikEditText      email;
    @BindView(R.id.password_et)
    NorvavikPasswordText  password;
    @BindView(R.id.password_et_repeat)
    NorvavikPasswordText  passwordRetype;
    @BindView(R.id.submit)
    Button              submit;
    @BindView(R.id.register)
    TextView            disclaimer;
    @BindView(R.id.layout_fb_wrapper)
    FrameLayout         fbLayout;
    @BindView(R.id.email_error)
    TextView            emailError;
    @BindView(R.id.pass_error)
    TextView            passError;
    @BindView(R.id.pass_error_2)
    TextView            passError2;

    public RegistrationLayout(Context context) {
        super(context);
    }

    public RegistrationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegistrationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * attachToRoot is false, so the caller adds the view; the cast needs layout_registration's
     * root to be this class.
     */
    public static RegistrationLayout inflate(ViewGroup parent) {

        return (RegistrationLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_registration, parent, false);
    }

    @OnClick(R.id.submit)
    void submit() {

        String email    = this.email.getText();
        String password = this.password.getText();
        String password2 = this.passwordRetype.getText();

        // Password checks are skipped when the email fails, leaving both password labels as they
        // were.
        if (validateEmail(email) && validatePassword(password, password2)) {

            this.bus.post(AuthEvent.register(email, password));
        }

        // The keyboard is hidden after the check, whether or not an event was posted.
        new KeyboardController().hide(getContext(), this.email);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Injection has to come before the getString calls below, which go through services.
        Norvavik.component().inject(this);

        this.email.setHint(getString("login_email"));
        this.password.setHint(getString("login_password"));
        // The first password field gets a Next action and the retype field gets Done, which the
        // listener below turns into submit().
        this.password.setImeOption(EditorInfo.IME_ACTION_NEXT);
        this.passwordRetype.setImeOption(EditorInfo.IME_ACTION_DONE);
        this.passwordRetype.setHint(getString("login_verify_password"));
        // Each field gets its own AuthTextWatcher, but every one of them hides all three error
        // labels.
        this.email.addTextWatcher(new AuthTextWatcher());
        this.password.addTextWatcher(new AuthTextWatcher());
        this.passwordRetype.addTextWatcher(new AuthTextWatcher());
        this.submit.setText(getString("login_create"));
        setDisclaimer();

        this.email.setDrawable(R.drawable.ic_email);
        this.password.setDrawable(R.drawable.ic_pass);
        this.passwordRetype.setDrawable(R.drawable.ic_pass);

        final boolean fb = services.session().getLogins().isFacebookActive();
        this.fbLayout.setVisibility(fb ? VISIBLE : GONE);

        this.passwordRetype.setEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                submit();
                return true;
            }

            return false;
        });
    }

    private void setDisclaimer() {
        // Any exception, such as an out-of-range span when fewer than four markers are found and
        // indexOf gives -1, is swallowed and leaves the disclaimer text as the layout set it.
        try {
            // Expects four markers around the terms and privacy link text: all '*' if the text has
            // any '*', otherwise all double quotes. For "Accept *Terms* and *Privacy*." this gives
            // start=7, start2=13, sec=19, sec2=27.
            String txt = getString("login_create_disclaimer");

            // the link markers in the text may be either "*" or a "
            int start  = txt.indexOf(txt.contains("*") ? "*" : "\"");
            int start2 = txt.indexOf(txt.contains("*") ? "*" : "\"", start + 1);

            int sec  = txt.indexOf(txt.contains("*") ? "*" : "\"", start2 + 1);
            int sec2 = txt.indexOf(txt.contains("*") ? "*" : "\"", sec + 1);

            ClickableSpan termsSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    // The cast needs the view's context to be an Activity.
                    TermsActivity.start((Activity)getContext());
                }
            };

            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    PrivacyActivity.start((Activity)getContext());
                }
            };

            // strip the markers; span offsets are shifted by the removed characters
            String cleanText = txt.replace(txt.contains("*") ? "*" : "\"", "");
            SpannableString spannable = new SpannableString(cleanText);

            // Removing the markers shifts later text left. The terms text sits after one removed
            // marker, so it runs start..start2-1 (7..12, "Terms"); the privacy text follows three,
            // so sec-2..sec2-3 (17..24, "Privacy") in "Accept Terms and Privacy.".
            spannable.setSpan(termsSpan, start, start2 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(privacySpan, sec - 2, sec2 - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            disclaimer.setText(spannable);
            // LinkMovementMethod is needed for taps on the spans to reach their onClick.
            disclaimer.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
        }
    }

    private String getString(String path) {

        return services.session().getString(path);
    }

    private boolean validatePassword(String password, String password2) {

        // Registration rules check both strings: short and empty errors go to the first label, a
        // mismatch to the second.
        Validator.Error error = PasswordValidator.registration().validate(password, password2);

        switch (error) {
            case NONE:
                this.passError.setVisibility(GONE);
                // Success clears both password labels, while a failure shows only its own label
                // and leaves the other as it was.
                this.passError2.setVisibility(GONE);
                return true;
            case PASSWORD_SHORT:
                this.passError.setText(getString("login_validation_password_short"));
                this.passError.setVisibility(VISIBLE);
                return false;
            case PASSWORD_EMPTY:
                this.passError.setText(getString("login_validation_password_none"));
                this.passError.setVisibility(VISIBLE);
                return false;
            case PASSWORD_MISMATCH:
                this.passError2.setText(getString("login_validation_passwords_dont_match"));
                this.passError2.setVisibility(VISIBLE);
                return false;
        }

        // Error values not handled above count as valid without changing any label.
        return true;
    }

    private boolean validateEmail(String email) {

        Validator.Error error = new EmailValidator().validate(email);

        switch (error) {
            case NONE:
                this.emailError.setVisibility(GONE);
                return true;
            case EMAIL_EMPTY:
            case INVALID_EMAIL:
                showEmailError(getString("login_validation_valid_email"));
                return false;
        }

        return true;
    }

    /**
     * Sets and shows the email message, which stays until a field edit or a valid submit hides it.
     */
    public void showEmailError(String error) {

        this.emailError.setText(error);
        this.emailError.setVisibility(VISIBLE);
    }




    /**
     * Clears every error label on any change to the field it watches, so messages vanish as soon
     * as the user edits.
     */
    private class AuthTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            emailError.setVisibility(GONE);
            passError.setVisibility(GONE);
            passError2.setVisibility(GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
