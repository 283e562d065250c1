/*
 * Shows a full-screen, swipeable gallery of image files kept in the app's directory, opening at
 * the entry chosen by the launching intent. onCreate reads the "imageList" file names and the
 * start "position" from the intent. It wires the back, delete and share buttons to listener
 * objects built with this activity, and installs ImagePagerAdapter on the JazzyViewPager. The
 * adapter builds each page on demand by loading cachePath plus a file name through Glide into a
 * TouchImageView. It records each page in the pager by position and reports POSITION_NONE for
 * every item, so a data change rebuilds all pages.
 */
package com.dalritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import util.window.WindowSetup;
import app.core.listener.BackClickListener;
import app.listener.DeleteImageClickListener;
import app.core.listener.ShareImageClickListener;
import app.ui.StorageUtil;

import com.hisham.jazzyviewpagerlib.JazzyViewPager;
import com.dalritor.view.TouchImageView;
import com.dalritor.ps.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ViewImageActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;

    public ImageView imageBack;
    public ImageView imageDelete;
    public ImageView imageShare;
    public ImagePagerAdapter adapter;
    public JazzyViewPager viewPager;
    public String cachePath;
    public ArrayList<String> imageList;
    public int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        WindowSetup.apply(this);
        LinearLayout bn = findViewById(R.id.linearAds);

        // The directory prefix for every name in imageList; instantiateItem joins the two with
        // "/".
        cachePath = StorageUtil.getAppDirPath(getApplicationContext());

        Intent intent = getIntent();
        if (intent != null) {
            imageList = intent.getStringArrayListExtra("imageList");
            // Without the extra, the gallery opens on index 0, the first image.
            position = intent.getIntExtra("position", INITIAL_VALUE);
        }

        imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new BackClickListener(this));

        imageDelete = findViewById(R.id.imageDelete);
        imageShare = findViewById(R.id.imageShare);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setTransitionEffect(JazzyViewPager.b.CubeOut);
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        // 30 pixels of gap separate adjacent pages during a swipe.
        viewPager.setPageMargin(30);
        // Called after setAdapter so the pager has items to select; ViewPager clamps an index past
        // the last item.
        viewPager.setCurrentItem(position);

        imageDelete.setOnClickListener(new DeleteImageClickListener(this));

        imageShare.setOnClickListener(new ShareImageClickListener(this));

    }

    /**
     * Builds pages fresh for each position and keeps no views of its own, reading imageList and
     * cachePath from the activity on every call.
     */
    public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {


        @Override
        public int getCount() {
            // The count follows imageList directly, so removing an entry shrinks the pager after
            // notifyDataSetChanged.
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the inflated layout. When the pager holds it inside a
            // c.h.a.a view, the match is made against that view's first child; otherwise it is a
            // plain identity check.
            if (view instanceof c.h.a.a) {
                return ((c.h.a.a) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            // attachToRoot is false because the layout is added to container explicitly further
            // down.
            View imageLayout = LayoutInflater.from(ViewImageActivity.this).inflate(R.layout.item_fullscreen_image, container, false);

            final ProgressBar progressBar = imageLayout.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            RequestManager clip = Glide.with(ViewImageActivity.this);
            String url = "file://" + cachePath + "/" + imageList.get(position);
            RequestBuilder request = clip.asDrawable();
            request.load(url);
            // Black is used both while loading and on failure, so a missing file leaves a black
            // page rather than stale content.
            RequestBuilder requestWithOptions = request.apply(((RequestOptions) new RequestOptions()
                    .placeholder(R.color.black))
                    .error(R.color.black));
            // Hide the progress bar once loading finishes, whether it succeeded or not
            RequestListener listener = new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide go on to place the error or loaded drawable into
                    // the target itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            };
            requestWithOptions.listener(listener);
            TouchImageView page = imageLayout.findViewById(R.id.touchImageView);
            // A zoomed picture moves with one finger; the pager turns the page when it cannot.
            page.panZoomed = true;
            // into starts the load, so the options and listener must already be attached.
            requestWithOptions.into(page);

            // Both -1 values are MATCH_PARENT, so the page fills the pager.
            container.addView(imageLayout, -1, -1);

            viewPager.h0.put(position, imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that viewPager.z returns for this position, not the object
            // argument.
            container.removeView(viewPager.z(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // -2 is POSITION_NONE. Every page counts as gone on notifyDataSetChanged, so after a
            // deletion all pages are destroyed and rebuilt from the current imageList.
            return -2;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the gallery directly, with no extra back handling.
        finish();
    }

}
