/*
 * Shows a two-column grid of styles and a horizontal strip of category tabs. Tapping a style opens
 * the gallery screen for that style, or the premium screen when a gate applies. onCreate reads the
 * style list, category text, image URI and header name from the launching Intent, then builds the
 * grid and the strip. Each tab tap refills a list and swaps in a new grid adapter. onResume
 * reloads the premium state from the preferences store into the premium field, which both grid
 * click handlers read, and pushes either premium or today's used count into whichever grid adapter
 * is current.
 */
package app.category;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aistudio.aiheadshot.aiart.R;

import app.binding.ActivityCategoryBinding;
import app.base.BaseActivity;
import app.util.ItemClickSupport;
import app.util.PhotoUtils;
import app.adapter.CartoonAdapter;
import app.adapter.CategoryAdapter;
import app.preferences.PreferencesStoreImpl;

import app.listener.CategoryTabClickListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;
import ef.gh.model.Premium;

import gallery.LibraryActivity;

import java.util.ArrayList;
import java.util.logging.Logger;

public class CategoryActivity extends BaseActivity {

    /**
     * Inflated in onCreate; every view access goes through it, so nothing here may touch views
     * before that step.
     */
    private ActivityCategoryBinding binding;
    /**
     * Current grid adapter. It is replaced on every category tap, and onResume updates only
     * whichever instance is current at that moment.
     */
    private CartoonAdapter styleAdapter;
    /**
     * Loaded only in onResume; null means no premium, and both grid click handlers test it before
     * opening a style.
     */
    private Premium premium;
    private FirebaseAnalytics analytics;
    CategoryAdapter categoriesAdapter;
    /**
     * Empty until a tab is tapped, then the tapped tab's category.
     */
    String category;
    /**
     * Taken from the Intent extra "cartoonAIList"; it is null when the extra is absent, which is
     * why the first grid's click handler checks it.
     */
    ArrayList<CartoonAI> cartoonAIs ;
    Logger logger = Logger.getLogger(CategoryActivity.class.getName());

    private CartoonAI selectedCartoonAI = null;
    private Integer styleLimit = 0;
    private Integer styleCount = 0;
    private String imageUri = null;
    private ArrayList<CartoonAI> filteredCartoonAIs = null;
    private String categoriesContent = null;
    private String styleName = null;

    /**
     * Builds the initial grid from the Intent list and attaches its click handler; it must run
     * after cartoonAIs has been read in onCreate.
     */
    private void setupStyleGrid() {
        for (CartoonAI item: PhotoUtils.cartoonList) {
            if (item.isEnable()) {

            }
        }

        styleAdapter = new CartoonAdapter(this, cartoonAIs);
        binding.cartoonStyleList.setAdapter(styleAdapter);
        binding.cartoonStyleList.setLayoutManager(new GridLayoutManager(this, 2));
        styleAdapter.notifyDataSetChanged();
        // The handler reads cartoonAIs at click time, so a position always indexes that list.
        ItemClickSupport.attach(binding.cartoonStyleList).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int position, View itemView) {
                        // Today's count under "_ALL_STYLE" is compared with
                        // PhotoUtils.lastScanTime. Example: with lastScanTime 3 and count 3, a
                        // user without premium is sent to the premium screen; a lastScanTime of 0
                        // turns this gate off.
                        Integer allStyleCount = PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE");
                        if ((premium == null) && (PhotoUtils.lastScanTime > 0) && (allStyleCount >= PhotoUtils.lastScanTime)) {
                            openPremium(null);
                            return;
                        }
                        // A null or empty list, or a position past its end, makes the tap do
                        // nothing.
                        if (cartoonAIs != null && cartoonAIs.size() > 0){
                            if (position < cartoonAIs.size()) {
                                openStyle(cartoonAIs.get(position));
                            }
                        }
                    }
                }
        );
    }

    private void onUnlockClick(View view) {
        openPremium(null);
    }

    private void onExitClick(View view) {
        // The exit event is logged before finish, so it is recorded even though the screen closes.
        analytics.logEvent("Category_Exit", new Bundle());
        finish();
    }

    /**
     * Sends the whole CartoonAI as the "style" extra, then slides the new screen in from the right
     * while this one stays still.
     */
    private void openStyle(CartoonAI cartoonAI) {
        String style = cartoonAI.getStyle();
        Intent intent = new Intent(this, LibraryActivity.class);
        intent.putExtra("style", cartoonAI);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics is created first, because onExitClick relies on it.
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("Category_visit", new Bundle());

        logger.info("cartoonAISelected:" + selectedCartoonAI);
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Reset so no tab category is carried over into a new screen instance.
        category = "";

        // Any missing extra here leaves its field null.
        imageUri = getIntent().getStringExtra("image_uri");
        cartoonAIs = getIntent().getParcelableArrayListExtra("cartoonAIList");
        categoriesContent = getIntent().getStringExtra("categories");
        styleName = getIntent().getStringExtra("name_style");
        Log.d("LOC_DP_TEST", "cartoonAIList = " + cartoonAIs);
        Log.d("LOC_DP_TEST", "categoriesContent = " + categoriesContent);

        binding.premiumButton.setOnClickListener(this::onUnlockClick);
        setupStyleGrid();
        binding.backButton.setOnClickListener(this::onExitClick);
        // The header starts with the name passed in and is overwritten by each tab tap.
        binding.headerText.setText(styleName);

        categoriesAdapter = new CategoryAdapter(cartoonAIs,PhotoUtils.categoriesList, categoriesContent);
        categoriesAdapter.setListener(new CategoryTabClickListener() {
            @Override
            public void onCategoryClick(ArrayList<CartoonAI> listItem, CategoriesAI item, int position) {
                // The selection is set before notifying so the highlighted tab redraws.
                categoriesAdapter.setSelectedIndex(position);
                categoriesAdapter.notifyDataSetChanged();
                category = item.getCategory();
                binding.headerText.setText(item.getName());

                for (CartoonAI i: PhotoUtils.cartoonList) {
                    if (i.isEnable()) {

                    }
                }

                // The list is cleared in place and refilled from the global
                // PhotoUtils.cartoonList. A style matches when its category contains the tab's
                // category, its name contains the tab's name, or either is equal. Example: tab
                // category "anime" matches a style whose category is "anime_2".
                listItem.clear();
                for (int i = 0; i <PhotoUtils.cartoonList.size() ; i++) {
                    if ((PhotoUtils.cartoonList.get(i).getCategory().contains(item.getCategory())) || (PhotoUtils.cartoonList.get(i).getName().contains(item.getName()))
                    || (item.getCategory().equals(PhotoUtils.cartoonList.get(i).getCategory()) || (item.getName().equals(PhotoUtils.cartoonList.get(i).getName())))) {
                        listItem.add(PhotoUtils.cartoonList.get(i));
                    }
                }
                Log.d("LOC_DP_POS", "listItem = listItem " + listItem);

                // Each tap builds a fresh adapter and layout manager, and reattaches a handler
                // that reads this tab's listItem.
                styleAdapter = new CartoonAdapter(CategoryActivity.this, listItem);
                binding.cartoonStyleList.setAdapter(styleAdapter);
                binding.cartoonStyleList.setLayoutManager(new GridLayoutManager(CategoryActivity.this, 2));
                styleAdapter.notifyDataSetChanged();
                ItemClickSupport.attach(binding.cartoonStyleList).setOnItemClickListener(
                        new ItemClickSupport.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView recyclerView, int position, View itemView) {
                                // This gate differs from the first grid's: it opens premium only
                                // when there is no premium, the tapped item is a premium style and
                                // PhotoUtils.isSaved is true, with no daily count involved.
                                if ((premium == null) && (listItem.get(position).isPremium()) && PhotoUtils.isSaved) {
                                    openPremium(null);
                                    return;
                                }
                                openStyle(listItem.get(position));
                            }
                        });
            }
        });
        // The tabs scroll horizontally, left to right.
        binding.categoryList.setAdapter(categoriesAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.categoryList.setLayoutManager(layoutManager);
        categoriesAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a purchase made on the premium screen takes effect on
        // return.
        premium = PreferencesStoreImpl.getInstance().getPremium();
        if (premium != null) {
            // With premium, the unlock button is hidden and the adapter gets the premium object
            // instead of a count.
            binding.premiumButton.setVisibility(View.GONE);
            if (styleAdapter != null)
                styleAdapter.setPremium(premium);
        } else {
            // Without premium, pass today's used style count to the adapter.
            Integer allStyleCount = PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE");
            // The adapter is null only if onCreate has not built one.
            if (styleAdapter != null)
                styleAdapter.setCredits(allStyleCount);
        }
    }

}
