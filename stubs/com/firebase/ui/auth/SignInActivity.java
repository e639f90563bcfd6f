// Stand-in for FirebaseUI Auth's sign-in screen (a sign-in service; plain stand-in), built in code with no
// resources: a display name field and a "Đăng nhập" button. The button signs in the local user of that
// name through the Firebase Auth stand-in and finishes with RESULT_OK; back finishes with RESULT_CANCELED
// and signs nobody in. AuthUI's sign-in intent opens it; the app's manifest declares it.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class SignInActivity extends Activity {
    static final String EXTRA_LOGO = "com.firebase.ui.auth.SignInActivity.logo";
    static final String EXTRA_THEME = "com.firebase.ui.auth.SignInActivity.theme";

    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            logoView.setAdjustViewBounds(true);
            layout.addView(logoView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        nameField = new EditText(this);
        nameField.setHint("Tên hiển thị");
        nameField.setSingleLine(true);
        layout.addView(nameField, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button signInButton = new Button(this);
        signInButton.setText("Đăng nhập");
        signInButton.setOnClickListener(v -> signIn());
        layout.addView(signInButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    private void signIn() {
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            nameField.setError("Hãy nhập tên");
            return;
        }
        // Accepts any non-empty trimmed name with no password or provider check. FirebaseUI signs
        // in through the chosen provider.
        FirebaseAuth.getInstance().signInLocalUser(name);
        setResult(RESULT_OK);
        finish();
    }
}
