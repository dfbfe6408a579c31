/*
 * Builds a banner page whose image is a drawable resource id passed in the fragment's arguments,
 * so a page that the fragment manager recreates shows the same image.
 */
package app.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHomePagerBinding;

/**
 * One page of BannerAdapter: the slide's image.
 */
public class BannerPageFragment extends Fragment {
    private static final String ARG_ICON = "icon";

    public static BannerPageFragment newInstance(int icon) {
        BannerPageFragment fragment = new BannerPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ICON, icon);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentHomePagerBinding binding = FragmentHomePagerBinding.inflate(inflater, container, false);
        // requireArguments throws if the fragment was created without newInstance, and getInt
        // returns 0 when the key is missing.
        binding.sliderBanner.setImageResource(requireArguments().getInt(ARG_ICON));
        return binding.getRoot();
    }
}
