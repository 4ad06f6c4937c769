/*
 * Shows the email and password sign-in screen as a scrolling view and turns taps into AuthEvent
 * posts on the injected EventBus. onFinishInflate binds the child views, injects bus and services,
 * fills labels from session strings and wires listeners, and every other method relies on that
 * having run. Submitting validates the email and then the password, shows an inline error for
 * whichever fails, and posts a login event only when both pass. Register and forgot-password taps
 * post their own events without any validation.
 */
package com.norvavik.auth.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.norvavik.services.EventBus;
import com.norvavik.services.Services;

import javax.inject.Inject;

public class LoginLayout extends NestedScrollView {

    @Inject
    EventBus bus;
    @Inject
    Services services;

    @BindView(R.id.email_et)
    NorvavikEditText      email;
    @BindView(R.id.password_et)
    NorvavikPasswordText  password;
    @BindView(R.id.submit)
    Button              submit;
    @BindView(R.id.forgot)
    TextView            forgot;
    @BindView(R.id.register)
    TextView            register;
    @BindView(R.id.layout_fb_wrapper)
    FrameLayout         fbLayout;
    @BindView(R.id.email_error)
    TextView            emailError;
    @BindView(R.id.pass_error)
    TextView            passError;
    @BindView(R.id.message)
    TextView            message;

    public LoginLayout(Context context) {
        super(context);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * attachToRoot is false, so the caller must add the returned view to parent itself; the cast
     * holds only while layout_login's root element is this class.
     */
    public static LoginLayout inflate(ViewGroup parent) {

        return (LoginLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_login, parent, false);
    }

    @OnClick(R.id.submit)
    void submit() {

        // The keyboard is hidden on every submit, even when validation then fails.
        new KeyboardController().hide(getContext(), email);

        String email    = this.email.getText();
        String password = this.password.getText();

        // && short-circuits: when the email fails, the password is not checked and its error label
        // keeps its previous state.
        if (validateEmail(email) && validatePassword(password)) {

            this.bus.post(AuthEvent.login(email, password));
        }
    }

    private boolean validatePassword(String password) {

        // Maps the validator result onto the password label: NONE hides it and returns true, while
        // short or empty shows the matching message and returns false.
        Validator.Error error = PasswordValidator.login().validate(password);

        switch (error) {
            case NONE:
                this.passError.setVisibility(GONE);
                return true;
            case PASSWORD_SHORT:
                this.passError.setText(getString("login_validation_password_short"));
                this.passError.setVisibility(VISIBLE);
                return false;
            case PASSWORD_EMPTY:
                this.passError.setText(getString("login_validation_password_none"));
                this.passError.setVisibility(VISIBLE);
                return false;
        }

        // Any other Error value lands here and counts as valid without touching the label.
        return true;
    }

    private boolean validateEmail(String email) {

        Validator.Error error = new EmailValidator().validate(email);

        switch (error) {
            case NONE:
                this.emailError.setVisibility(GONE);
                return true;
            case EMAIL_EMPTY:
            // Empty and malformed addresses share one message.
            case INVALID_EMAIL:
                this.emailError.setText(getString("login_validation_valid_email"));
                this.emailError.setVisibility(VISIBLE);
                return false;
        }

        return true;
    }

    @OnClick(R.id.register)
    void register() {

        this.bus.post(AuthEvent.gotoRegister());
    }

    @OnClick(R.id.forgot)
    void forgot() {

        // Sends the typed email as it is, even when empty, with no validation.
        String email = this.email.getText();
        this.bus.post(AuthEvent.forgotPassword(email));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first so the @BindView fields are set, and injection must precede
        // everything below that reads services, including getString.
        ButterKnife.bind(this);
        Norvavik.component().inject(this);

        this.forgot.setPaintFlags(this.forgot.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.email.setHint(getString("login_email"));
        this.email.setDrawable(R.drawable.ic_email);
        this.password.setDrawable(R.drawable.ic_pass);
        this.password.setHint(getString("login_password"));
        this.submit.setText(getString("titles_login"));
        this.register.setPaintFlags(this.register.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.register.setText(getString("login_not_already"));
        this.forgot.setText(getString("login_forgot"));

        // The Facebook wrapper is shown only when the session's login settings have Facebook
        // active.
        final boolean fb = services.session().getLogins().isFacebookActive();
        this.fbLayout.setVisibility(fb ? VISIBLE : GONE);

        this.email.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the email hides its error until the next submit shows it again.
                emailError.setVisibility(GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.password.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passError.setVisibility(GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's Done action on the password field submits just like the button; other
        // actions return false so default handling continues.
        this.password.setEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                submit();
                return true;
            }

            return false;
        });

        // The message view is shown, with its step text, only when the ad service reports a
        // favourite for login; otherwise it is hidden.
        final boolean hasFavourite = this.services.ad().hasFavouriteForLogin();
        if (hasFavourite) {
            this.message.setText(getString("favourites_empty_step3"));
        }
        this.message.setVisibility(hasFavourite ? VISIBLE : GONE);
    }

    /**
     * Reads localized text from the session by key, so it fails if called before onFinishInflate
     * has injected services.
     */
    private String getString(String path) {

        return services.session().getString(path);
    }
}
