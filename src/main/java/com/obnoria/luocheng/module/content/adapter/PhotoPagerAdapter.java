/*
 * Supplies a ViewPager with one PhotoFragment per URL. Each fragment receives its URL through its
 * arguments Bundle rather than a constructor, so a fragment rebuilt from saved state still knows
 * what to show. It then loads the URL with Glide into a full-size ImageView.
 */
package com.obnoria.luocheng.module.content.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Gallery pager: one page per image URL.
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> mUrls;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> urls) {
        super(fm);
        // Keeps the caller's list itself, not a copy. After changing the list, the pager has to be
        // told with notifyDataSetChanged before getCount is trusted.
        mUrls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for pages with no live fragment, so a restored page can come from saved
        // state without passing through here.
        return PhotoFragment.newInstance(mUrls.get(position));
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    /**
     * Shows the image at argument "url", fitted into the page.
     */
    public static class PhotoFragment extends Fragment {

        public static PhotoFragment newInstance(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide.with(this) ties the load to this fragment's lifecycle, so a page that is
            // destroyed stops its request.
            Glide.with(this).load(getArguments().getString("url")).into(imageView);
            return imageView;
        }
    }
}
