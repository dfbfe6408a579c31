/*
 * Each settings row opens something. Language goes to LanguageActivity with a slide-in animation,
 * while policy, terms and rating become ACTION_VIEW intents through openLink.
 */
package app.menu;

import aistudio.aiheadshot.aiart.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.base.BaseActivity;
import app.binding.ActivitySettingsBinding;
import app.language.LanguageActivity;
import app.util.PhotoUtils;

/**
 * Settings: language, policy, terms and rating.
 */
public class MenuActivity extends BaseActivity {
    private ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.llSettingLanguage.setOnClickListener(v -> {
            startActivity(new Intent(this, LanguageActivity.class));
            // This is called right after startActivity, so the slide animation replaces the
            // default transition.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
        });
        binding.llSettingPolicy.setOnClickListener(v -> openLink(getString(R.string.policy_link)));
        binding.llSettingTerms.setOnClickListener(v -> openLink(getString(R.string.term_link)));
        // The rating link is built from this app's own package name.
        binding.llSettingRate.setOnClickListener(v -> openLink("market://details?id=" + getPackageName()));
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgHistory.setOnClickListener(v -> finish());
    }

    private void openLink(String link) {
        // When no app can handle the link, startActivity throws ActivityNotFoundException. It is
        // caught here and a toast is shown instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
            PhotoUtils.showCustomToast(this, "Cannot open browser");
        }
    }
}
