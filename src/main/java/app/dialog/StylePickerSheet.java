/*
 * Presents a bottom sheet with a horizontal category strip and a two-column grid of styles taken
 * from the shared lists in PhotoUtils. Tapping a style either opens the paywall or starts the next
 * screen with the stored image path, size and chosen style, then finishes the host Activity. The
 * constructor inflates and sizes the sheet and stores the caller's values. onCreate builds both
 * lists, but only when PhotoUtils.categoriesList is not empty. Selecting a category rebuilds the
 * grid from a filtered list that has its own paywall rule.
 */
package app.dialog;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CartoonAdapter;
import app.adapter.CategoryAdapter;
import app.binding.BottomSheetChooseStyleBinding;
import app.listener.CategoryTabClickListener;
import app.preferences.PreferencesStoreImpl;
import app.premium.PremiumActivity;
import app.preview2.PreviewActivity;
import app.util.ItemClickSupport;
import app.util.PhotoUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ef.gh.model.CartoonAI;
import ef.gh.model.CategoriesAI;

import gallery.LibraryActivity;

import java.util.ArrayList;
import java.util.logging.Logger;

public class StylePickerSheet extends BottomSheetDialog  {
    public StylePickerSheet(Context context,Activity activity,String uriImage,Integer width,Integer height) {
        super(context, R.style.SheetDialogBgNotDim);
        binding = BottomSheetChooseStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The sheet content is fixed at 80% of the system screen height, truncated: a 2400 px tall
        // screen gives 1920 px.
        binding.getRoot().getLayoutParams().height = (int) (metrics.heightPixels * 0.8);
        binding.getRoot().requestLayout();
        // The peek height is the full screen height, taller than the content, so the whole content
        // fits in the collapsed state; the callback re-applies it each time the sheet reaches the
        // expanded state.
        getBehavior().setPeekHeight(metrics.heightPixels);
        getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float v) {

            }

            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                Log.i("BottomSheetLibrary", "onStateChanged newState " + newState);
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    getBehavior().setPeekHeight(metrics.heightPixels);
                }
            }
        });

        this.activity = activity;
        this.imagePath = uriImage;
        this.width =width;
        this.height = height;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    private void openStyleEditor(CartoonAI style){
        Intent intent = new Intent(getContext(), PreviewActivity.class);

        // With no image path, the Library screen is started instead of the preview; the same
        // extras are attached either way.
        if(imagePath==null){
            intent = new Intent(getContext(), LibraryActivity.class);
        }
        intent.putExtra("image_before",imagePath );
        // width and height are boxed Integers, so putExtra takes its Serializable overload and a
        // null value passes through as null.
        intent.putExtra("image_width", width);
        intent.putExtra("image_height", height);
        intent.putExtra("style", style);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing);
        // The host Activity given to the constructor is finished after the new screen starts, so
        // going back from that screen does not return here.
        activity.finish();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    CategoryAdapter categoryAdapter;


    /**
     * Public so callers can reach the sheet's views; it is set in the constructor before any other
     * method uses it.
     */
    public BottomSheetChooseStyleBinding binding;
    Logger logger;
    Activity activity;
    String imagePath;
    Integer width,height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logger is created here, not at the field, so initStyleList must run after this line;
        // it is called only below.
        logger = Logger.getLogger(StylePickerSheet.class.getName());

        // With an empty category list, neither RecyclerView gets an adapter and the sheet shows no
        // styles.
        if( PhotoUtils.categoriesList.size()>0){
            initStyleList();
            // The first category's name is passed as the initial selection, which needs the list
            // to be non-empty.
            categoryAdapter = new CategoryAdapter(PhotoUtils.cartoonList, PhotoUtils.categoriesList, PhotoUtils.categoriesList.get(0).getCategory());
            categoryAdapter.setListener(new CategoryTabClickListener() {
                @Override
                public void onCategoryClick(ArrayList<CartoonAI> cartoons, CategoriesAI category, int index) {
                    categoryAdapter.setSelectedIndex(index);
                    categoryAdapter.notifyDataSetChanged();
                    // The list passed in by the adapter is cleared and refilled in place; the new
                    // grid adapter and the click handler below read that same list, so positions
                    // map into the filtered entries.
                    cartoons.clear();
                    for (int i = 0; i < PhotoUtils.cartoonList.size(); i++) {
                        // An entry matches when its category value contains the tapped category's
                        // name.
                        if (PhotoUtils.cartoonList.get(i).getCategory().contains(category.getCategory())) {
                            cartoons.add(PhotoUtils.cartoonList.get(i));
                        }
                    }
                    Log.d("LOC_DP_POS", "listItem = listItem "+cartoons);
                    styleAdapter = new CartoonAdapter(getContext(), cartoons);
                    binding.rvCartoonStyle.setAdapter(styleAdapter);
                    binding.rvCartoonStyle.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    styleAdapter.notifyDataSetChanged();
                    ItemClickSupport.attach(binding.rvCartoonStyle).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, int position, View v) {
                            // In the filtered grid, the paywall opens only for a non-premium user,
                            // a premium-flagged style and PhotoUtils.isSaved together; every other
                            // tap opens the style.
                            if (PreferencesStoreImpl.getInstance().getPremium() == null &&cartoons.get(position).isPremium() && PhotoUtils.isSaved) {
                                openPaywall();
                            } else {
                                openStyleEditor(cartoons.get(position));
                            }
                        }
                    });
                }
            });
            binding.rvCategories.setAdapter(categoryAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            binding.rvCategories.setLayoutManager(layoutManager);
            categoryAdapter.notifyDataSetChanged();

        }



    }
    CartoonAdapter styleAdapter;
    private void initStyleList() {
        logger.info("initListStyle styles= "+PhotoUtils.cartoonList.size());

        styleAdapter = new CartoonAdapter(getContext(), PhotoUtils.cartoonList);


        binding.rvCartoonStyle.setAdapter(styleAdapter);
        binding.rvCartoonStyle.setLayoutManager(new GridLayoutManager(getContext(), 2));
        styleAdapter.notifyDataSetChanged();
        ItemClickSupport.attach(binding.rvCartoonStyle).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                // The all-styles grid uses a daily usage limit instead: with lastScanTime 3, a
                // non-premium user whose _ALL_STYLE count is 3 gets the paywall and one with 2
                // opens the style; a limit of 0 or less never blocks.
                Integer countUsedAll = PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE");
                if(PreferencesStoreImpl.getInstance().getPremium() == null && PhotoUtils.lastScanTime>0 && countUsedAll >= PhotoUtils.lastScanTime) {
                    openPaywall();
                }else if(PhotoUtils.cartoonList!=null&& PhotoUtils.cartoonList.size()>0&&position<PhotoUtils.cartoonList.size()){
                    openStyleEditor(PhotoUtils.cartoonList.get(position));
                }

            }
        });

    }

    public void openPaywall() {
        Intent intent = new Intent(getContext(), PremiumActivity.class);
        intent.putExtra("from", "result_choose_style");
        getContext(). startActivity(intent);
        // the dialog's own context is a theme wrapper, not the activity
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_nothing);
    }



}
