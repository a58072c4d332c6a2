/*
 * Shows a login screen, built entirely in code, that accepts a key and opens MainActivity when it
 * matches. The key is 100 random characters, generated on first need and stored in the
 * "login_prefs" preferences under "device_key". Tapping the icon cycles through six images and
 * remembers the choice. Long-pressing the icon copies the stored key to the clipboard, at most
 * three times per minute. A password toggle switches the field between masked and plain text, and
 * the last accepted key is prefilled on the next launch. All state lives in the preferences opened
 * in onCreate, which every other method relies on.
 */
package com.Jalretix.luo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Registers itself as the click listener for the icon, the visibility toggle and the login button,
 * and as the long-click listener for the icon, so onClick and onLongClick tell these views apart
 * by identity.
 */
public class LoginActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {

    private EditText passwordEditText;
    /**
     * A TextView showing a lock or eye emoji rather than a real icon; its text is switched in
     * togglePasswordVisibility.
     */
    private TextView showPasswordToggle;
    private ImageView iconImageView;
    private TextView titleTextView;
    private ScrollView rootScrollView;
    /**
     * Tracks the field's current input type so that each tap on the toggle flips it; starts false
     * to match the masked type set in onCreate.
     */
    private boolean isPasswordVisible = false;
    /**
     * Assigned in onCreate before any other method reads it; holds the image index, device key and
     * saved password.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Together with lastClickTime, limits clipboard copies to MAX_CLICKS within a window of
     * TIME_WINDOW milliseconds, which is 60000 ms.
     */
    private int clickCount = 0;
    /**
     * Starts at 0, so the first long press always falls outside the window and opens a new one.
     */
    private long lastClickTime = 0;
    private final int MAX_CLICKS = 3;
    private final long TIME_WINDOW = 60 * 1000;

    private int[] imageResources;
    /**
     * Index into imageResources, kept in 0..length-1 and mirrored to the "current_image_index"
     * preference.
     */
    private int currentImageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same grey as the root background so the status bar blends into the page.
        getWindow().setStatusBarColor(0xFFF6F6F6);
        // Must come before restoreCurrentImage and loadPassword below, both of which read these
        // preferences.
        sharedPreferences = getSharedPreferences("login_prefs", MODE_PRIVATE);
        // The array must exist before restoreCurrentImage indexes it.
        initImageResources();

        rootScrollView = new ScrollView(this);
        rootScrollView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Stretches the content to at least the screen height, so the Gravity.CENTER of mainLayout
        // centres the form vertically when it is shorter than the screen.
        rootScrollView.setFillViewport(true);
        rootScrollView.setSmoothScrollingEnabled(true);

        FrameLayout rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(0xFFF6F6F6);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Converts dp to pixels; for example, 20 dp at density 2.0 gives 40 px. Every size in this
        // method follows the same pattern.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        rootLayout.setPadding(padding, padding, padding, padding);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        mainLayout.setGravity(Gravity.CENTER);

        iconImageView = new ImageView(this);
        iconImageView.setClickable(true);
        iconImageView.setOnClickListener(this);
        iconImageView.setOnLongClickListener(this);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                (int) (100 * getResources().getDisplayMetrics().density),
                (int) (100 * getResources().getDisplayMetrics().density));
        iconParams.gravity = Gravity.CENTER;
        iconParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        mainLayout.addView(iconImageView, iconParams);

        // Runs only after iconImageView exists, because it sets that view's image.
        restoreCurrentImage();

        titleTextView = new TextView(this);
        titleTextView.setText("星河Mode卡密系统");
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.addView(titleTextView, titleParams);

        TextView hintText = new TextView(this);
        hintText.setText("点击图片可切换，长按复制卡密");
        hintText.setTextColor(0xFF666666);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        hintText.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        mainLayout.addView(hintText, hintParams);

        LinearLayout inputContainer = new LinearLayout(this);
        inputContainer.setOrientation(LinearLayout.VERTICAL);
        inputContainer.setBackground(createRoundedBackground(0xFFECECEC, 30));

        int inputContainerPadding = (int) (16 * getResources().getDisplayMetrics().density);
        inputContainer.setPadding(inputContainerPadding, inputContainerPadding, 
                                  inputContainerPadding, inputContainerPadding);
        inputContainer.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;
        containerParams.setMargins(
                (int) (25 * getResources().getDisplayMetrics().density), 
                0,
                (int) (25 * getResources().getDisplayMetrics().density), 
                0);
        mainLayout.addView(inputContainer, containerParams);

        LinearLayout passwordLayout = new LinearLayout(this);
        passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The colour 0x66AAAAAA is semi-transparent, so the grey container behind it shows
        // through.
        passwordLayout.setBackground(createRoundedBackground(0x66AAAAAA, 30));

        int passwordLayoutPadding = (int) (12 * getResources().getDisplayMetrics().density);
        passwordLayout.setPadding(passwordLayoutPadding, passwordLayoutPadding, 
                                  passwordLayoutPadding, passwordLayoutPadding);
        passwordLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordLayoutParams.topMargin = (int) (5 * getResources().getDisplayMetrics().density);
        passwordLayoutParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        inputContainer.addView(passwordLayout, passwordLayoutParams);

        passwordEditText = new EditText(this);
        passwordEditText.setHint("请输入卡密");
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setTextColor(Color.BLACK);
        passwordEditText.setHintTextColor(0xFF888888);
        passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        passwordEditText.setPadding(0, 0, 0, 0);
        passwordEditText.setBackground(null);

        // Zero width with weight 1 gives the field all the row width left over after the toggle.
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        passwordLayout.addView(passwordEditText, editTextParams);

        // loadPassword returns an empty string when nothing has been saved, so the field stays
        // empty on a first launch.
        String savedPassword = loadPassword();
        if (!savedPassword.isEmpty()) {
            passwordEditText.setText(savedPassword);
        }

        showPasswordToggle = new TextView(this);
        showPasswordToggle.setText("🔒");
        showPasswordToggle.setTextColor(0xFF007FFF);
        showPasswordToggle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        showPasswordToggle.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        showPasswordToggle.setOnClickListener(this);

        LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        toggleParams.leftMargin = toggleParams.rightMargin = (int) (5 * getResources().getDisplayMetrics().density);
        toggleParams.gravity = Gravity.CENTER_VERTICAL;
        passwordLayout.addView(showPasswordToggle, toggleParams);

        Button loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setTextColor(Color.WHITE);
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        loginButton.setTypeface(Typeface.DEFAULT_BOLD);
        loginButton.setGravity(Gravity.CENTER);
        loginButton.setPadding((int) (10 * getResources().getDisplayMetrics().density), 0, 0, 0);
        loginButton.setMinHeight((int) (35 * getResources().getDisplayMetrics().density));

        loginButton.setBackground(createButtonBackground());

        // Removing the default press-elevation animation and theme tint lets the ripple background
        // below draw with its own colours.
        loginButton.setStateListAnimator(null);
        loginButton.setBackgroundTintList(null);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (40 * getResources().getDisplayMetrics().density));
        buttonParams.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
        buttonParams.bottomMargin = (int) (5 * getResources().getDisplayMetrics().density);
        inputContainer.addView(loginButton, buttonParams);
        loginButton.setOnClickListener(this);

        rootLayout.addView(mainLayout);
        rootScrollView.addView(rootLayout);

        setContentView(rootScrollView);

        // In portrait this call does nothing; in landscape it reapplies the scroll settings
        // already made above.
        checkOrientationAndSetupScroll();
    }

    /**
     * Only acts in landscape, where it reapplies fill-viewport and smooth scrolling to the root
     * scroll view; the null check covers a call before onCreate has built the view.
     */
    private void checkOrientationAndSetupScroll() {
        Configuration config = getResources().getConfiguration();
        int orientation = config.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (rootScrollView != null) {
                rootScrollView.setFillViewport(true);
                rootScrollView.setSmoothScrollingEnabled(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkOrientationAndSetupScroll();
    }

    /**
     * Six images, so currentImageIndex cycles 0 through 5.
     */
    private void initImageResources() {
        imageResources = new int[]{
                R.drawable.图标,
                R.drawable.图标1,
                R.drawable.图标2,
                R.drawable.图标3,
                R.drawable.图标4,
                R.drawable.图标5
        };
    }

    private void restoreCurrentImage() {
        currentImageIndex = sharedPreferences.getInt("current_image_index", 0);
        // A stored index past the end is reset to 0 and written back, so the preference stays
        // within range for nextImage.
        if (currentImageIndex < imageResources.length) {
            iconImageView.setImageResource(imageResources[currentImageIndex]);
        } else {
            currentImageIndex = 0;
            iconImageView.setImageResource(imageResources[0]);
            sharedPreferences.edit().putInt("current_image_index", 0).apply();
        }
    }

    /**
     * Wraps around; for example, index 5 becomes 6, which is not below the length of 6, so it goes
     * back to 0. Each step is saved right away, so the choice survives a restart.
     */
    private void nextImage() {
        currentImageIndex++;
        if (currentImageIndex >= imageResources.length) {
            currentImageIndex = 0;
        }
        iconImageView.setImageResource(imageResources[currentImageIndex]);
        sharedPreferences.edit().putInt("current_image_index", currentImageIndex).apply();
    }

    private Drawable createButtonBackground() {
        int normalColor = 0xFF007FFF;
        int maskColor = 0xFFFFFFFF;
        int rippleColor = 0x33FFFFFF;

        // A single empty state set matches every view state, so the ripple is always white at
        // alpha 0x33, about 20 percent.
        ColorStateList rippleColorStateList = new ColorStateList(
                new int[][]{new int[]{}},
                new int[]{rippleColor}
        );

        Drawable normalDrawable = createRoundedBackground(normalColor, 30);
        // The mask limits the ripple to the same rounded shape as the button; only the mask's
        // shape matters, not its white colour.
        Drawable maskDrawable = createRoundedBackground(maskColor, 30);

        return new RippleDrawable(rippleColorStateList, normalDrawable, maskDrawable);
    }

    /**
     * Returns a flat fill with rounded corners; the radius is given in dp, so 30 dp at density 3.0
     * becomes 90 px.
     */
    private Drawable createRoundedBackground(int color, float radiusDip) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        float radius = radiusDip * getResources().getDisplayMetrics().density;
        shape.setCornerRadius(radius);
        return shape;
    }

    @Override
    public void onClick(View v) {
        if (v == showPasswordToggle) {
            togglePasswordVisibility();
        } else if (v == iconImageView) {
            nextImage();
        } else {
            String inputPassword = passwordEditText.getText().toString();

            // An empty field is rejected before checkPassword, so an empty entry never triggers
            // key generation.
            if (inputPassword.isEmpty()) {
                showToast("请输入卡密");
                return;
            }

            if (checkPassword(inputPassword)) {
                // Saves the accepted key only on success, so the field is prefilled on the next
                // launch.
                savePassword(inputPassword);
                startMainActivity();
            } else {
                showToast("卡密错误");
            }
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses a fixed window that starts at the first copy after the previous window expired. For
     * example, copies at 0 s, 10 s and 20 s succeed; one at 30 s is refused; one at 61 s is past 0
     * + 60 s, so the count resets and the copy succeeds.
     */
    private void copyDeviceKeyToClipboard() {
        long currentTime = System.currentTimeMillis();

        // The window is restarted only here; refused presses do not move lastClickTime, so they do
        // not extend the wait.
        if (currentTime > lastClickTime + TIME_WINDOW) {
            clickCount = 0;
            lastClickTime = currentTime;
        }

        if (clickCount < MAX_CLICKS) {
            clickCount++;
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // getDeviceKey creates and stores the key if none exists, so the copied text is always
            // the same value that checkPassword compares against.
            ClipData clip = ClipData.newPlainText("卡密", getDeviceKey());
            clipboard.setPrimaryClip(clip);
            showToast("卡密已复制到粘贴板");
        } else {
            showToast("操作过于频繁，请稍后再试");
        }
    }

    /**
     * Changing the input type can move the cursor, so the last line puts it back after the final
     * character.
     */
    private void togglePasswordVisibility() {
        if (isPasswordVisible) {
            isPasswordVisible = false;
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPasswordToggle.setText("🔒");
        } else {
            isPasswordVisible = true;
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPasswordToggle.setText("👁️");
        }
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    /**
     * Returning true consumes the long press on the icon, so it is not also delivered as a click
     * that would advance the image. Other views return false and keep default handling.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v == iconImageView) {
            copyDeviceKeyToClipboard();
            return true;
        }
        return false;
    }

    /**
     * A case-sensitive exact match against the stored key. If no key exists yet, one is generated
     * here, so a first attempt always fails and also fixes the key for later use.
     */
    private boolean checkPassword(String inputPassword) {
        String deviceKey = getDeviceKey();
        return deviceKey.equals(inputPassword);
    }

    /**
     * Lazily creates the key once and then always returns the stored value. Because apply() writes
     * the preference asynchronously, the in-memory preferences return the new key at once.
     */
    private String getDeviceKey() {
        String key = sharedPreferences.getString("device_key", null);
        if (key == null) {
            key = generateRandomKey();
            sharedPreferences.edit().putString("device_key", key).apply();
        }
        return key;
    }

    /**
     * Draws 100 characters uniformly from 62 letters and digits using SecureRandom.
     */
    private String generateRandomKey() {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < 100; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Stores the entered text, which at this point equals the device key.
     */
    private void savePassword(String password) {
        sharedPreferences.edit().putString("saved_password", password).apply();
    }

    private String loadPassword() {
        return sharedPreferences.getString("saved_password", "");
    }

    /**
     * Calling finish removes this screen, so pressing back from MainActivity does not return to
     * the login form.
     */
    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
