/*
 * Lists the languages from PhotoUtils.getLanguageList and keeps one selected at a time by setting
 * the selected flag on the Language objects themselves. On confirm, the chosen code is saved to
 * the preference store. A native ad fills the card unless a premium value is stored.
 */
package app.language;

import aistudio.aiheadshot.aiart.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LanguageAdapter;
import app.base.BaseActivity;
import app.binding.LanguageBinding;
import app.home.HomeActivity;
import app.preferences.PreferencesStoreImpl;
import app.util.ItemClickSupport;
import app.util.PhotoUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.Language;

import java.util.List;

import tooltip.TooltipStyle;

/**
 * Language chooser. The choice is saved, then the app restarts at home so every screen picks the
 * locale up in BaseActivity.attachBaseContext.
 */
public class LanguageActivity extends BaseActivity {
    private LanguageBinding binding;
    private LanguageAdapter adapter;
    private List<Language> languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        languages = PhotoUtils.getLanguageList(this, false);
        adapter = new LanguageAdapter(this, languages);
        // Only rows attached after the listener is set take clicks, so it goes on before the adapter.
        ItemClickSupport.attach(binding.rvLanguage).setOnItemClickListener((recyclerView, position, v) -> {
            // Single selection: every flag is cleared, the tapped row is set, and the whole list
            // is rebound.
            for (Language language : languages) {
                language.setSelected(false);
            }
            languages.get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        });
        binding.rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLanguage.setAdapter(adapter);

        binding.btnChooseLanguage.setOnClickListener(this::onChooseClick);
        binding.imgPreviewBack.setOnClickListener(v -> finish());
        loadNativeAd();
    }

    /**
     * Only the first selected language is saved. The NEW_TASK and CLEAR_TASK flags drop every
     * existing activity, so each screen is created again under the stored language. With nothing
     * selected, the screen just closes and nothing is saved.
     */
    private void onChooseClick(View view) {
        for (Language language : languages) {
            if (language.isSelected()) {
                PreferencesStoreImpl.getInstance().setLanguage(language.getLang());
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return;
            }
        }
        finish();
    }

    private void loadNativeAd() {
        // Any non-null premium value hides the ad card and skips the ad request.
        if (PreferencesStoreImpl.getInstance().getPremium() != null) {
            binding.cvItemLanguageNative.setVisibility(View.GONE);
            return;
        }
        // The ad unit id comes from a string resource and is reused for revenue logging.
        String adUnitId = getString(R.string.language_native_ad_unit_id);
        new AdLoader.Builder(this, adUnitId)
                .forNativeAd(nativeAd -> {
                    // The styles are applied before the ad is set, so the first draw already uses
                    // them.
                    binding.myTemplateA.setStyles(new TooltipStyle.StyleHolder().getStyle());
                    binding.myTemplateA.setNativeAd(nativeAd);
                    // Each paid event reports its value for this ad unit to analytics through
                    // PhotoUtils.
                    nativeAd.setOnPaidEventListener(value ->
                            PhotoUtils.logAdRevenue(FirebaseAnalytics.getInstance(this), adUnitId, value));
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
