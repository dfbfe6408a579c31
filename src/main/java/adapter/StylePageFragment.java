/*
 * Builds a pager page that loads one style icon with Glide into the banner view of its inflated
 * layout. The icon string is passed in the fragment's arguments Bundle, so a page that the
 * fragment manager recreates shows the same icon.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentStylePreviewBinding;

import com.bumptech.glide.Glide;

/**
 * One page of CarouselAdapter: the style's icon.
 */
public class StylePageFragment extends Fragment {
    private static final String ARG_ICON = "icon";

    public static StylePageFragment newInstance(String icon) {
        StylePageFragment fragment = new StylePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ICON, icon);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentStylePreviewBinding binding = FragmentStylePreviewBinding.inflate(inflater, container, false);
        // requireArguments throws if the page was created without newInstance. Glide.with(this)
        // ties the load to this fragment's lifecycle.
        Glide.with(this).load(requireArguments().getString(ARG_ICON)).into(binding.banner);
        return binding.getRoot();
    }
}
