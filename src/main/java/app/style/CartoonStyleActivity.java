package app.style;

import aistudio.aiheadshot.aiart.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.BaseActivity;
import app.binding.ActivityStyleIntroBinding;
import app.preferences.PreferencesStoreImpl;
import app.util.PhotoUtils;

import ef.gh.model.CartoonAI;

import gallery.LibraryActivity;

import tooltip.TooltipStyle;

/**
 * Introduces one style (extra "style"); "next" picks a photo for it in the library.
 */
public class CartoonStyleActivity extends BaseActivity {
    private ActivityStyleIntroBinding binding;
    private CartoonAI style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStyleIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        style = getIntent().getParcelableExtra("style");

        binding.tvStyleName.setText(style.getName());
        binding.tvStyleDesc.setText(style.getDesc());
        Glide.with(this).load(style.getIcon()).into(binding.imgPreviewStyle);
        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.imgBack.setOnClickListener(v -> finish());
        loadNativeAd();
    }

    private void onNextClick(View view) {
        Intent intent = new Intent(this, LibraryActivity.class);
        intent.putExtra("style", style);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
    }

    private void loadNativeAd() {
        if (PreferencesStoreImpl.getInstance().getPremium() != null) {
            binding.myTemplate.setVisibility(View.GONE);
            return;
        }
        binding.myTemplate.setVisibility(View.VISIBLE);
        String adUnitId = getString(R.string.preview_native_ad_unit_id);
        new AdLoader.Builder(this, adUnitId)
                .forNativeAd(nativeAd -> {
                    binding.myTemplate.setStyles(new TooltipStyle.StyleHolder().getStyle());
                    binding.myTemplate.setNativeAd(nativeAd);
                    nativeAd.setOnPaidEventListener(value ->
                            PhotoUtils.logAdRevenue(FirebaseAnalytics.getInstance(this), adUnitId, value));
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
