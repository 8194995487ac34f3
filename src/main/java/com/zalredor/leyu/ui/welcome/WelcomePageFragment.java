/*
 * Shows one full-screen welcome image chosen by an index passed in the fragment arguments. The
 * index is read in onCreate, and onCreateView, which runs later, uses it to set the image.
 */
package com.zalredor.leyu.ui.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.BaseFragment;

public class WelcomePageFragment extends BaseFragment {

    private ImageView imageView;

    /**
     * Stays 0, showing the first image, when no arguments were set.
     */
    private int index;

    public static WelcomePageFragment newInstance(int index) {
        WelcomePageFragment fragment = new WelcomePageFragment();
        Bundle args = new Bundle();
        args.putInt("welcome_index", index);
        fragment.setArguments(args);
        return fragment;
    }

    private void showPageImage() {
        // An index outside 0 to 2 leaves the ImageView without an image.
        switch (index) {
            case 0:
                imageView.setImageResource(R.drawable.welcome_first);
                break;
            case 1:
                imageView.setImageResource(R.drawable.welcome_second);
                break;
            case 2:
                imageView.setImageResource(R.drawable.welcome_third);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("welcome_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_welcome, container, false);
        // The view with id tv_background is used as an ImageView.
        imageView = root.findViewById(R.id.tv_background);
        // Must come after imageView is assigned, since showPageImage sets the image on it.
        showPageImage();
        return root;
    }
}
