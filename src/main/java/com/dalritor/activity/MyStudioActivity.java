/*
 * Shows the files of the directory returned by StorageUtil.getAppDirPath as a two-column image
 * grid. onCreate wires the views and resolves that directory. Every onResume lists the directory
 * again, toggles the empty-state view and installs a new ImageAdapter, whose holders attach
 * DeleteConfirmClickListener, ShareDialogClickListener and ViewImageClickListener to each tile.
 * The share ids handled in onClick read currentImagePath and send it either through ShareHelper
 * with a numeric code or through the system chooser with a FileProvider URI.
 */
package com.dalritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.DeleteConfirmClickListener;
import app.listener.FinishClickListener;
import app.listener.ShareDialogClickListener;
import app.listener.ShareHelper;
import app.listener.ViewImageClickListener;
import app.ui.SpacingItemDecoration;
import app.ui.StorageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import util.window.WindowSetup;

import com.dalritor.ps.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyStudioActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView imageList;
    public ImageView backButton;
    public TextView noDataView;
    public String studioDir = "";
    public ShareHelper shareHelper = new ShareHelper();
    /**
     * Must hold a full file path before any share id below is clicked, because onClick passes it
     * on without a check.
     */
    public String currentImagePath = "";

    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These are file names relative to studioDir, not full paths; onBindViewHolder joins each
         * one to the directory.
         */
        public ArrayList<String> paths = new ArrayList<>();
        public MyStudioActivity activity = MyStudioActivity.this;

        ImageAdapter(ArrayList<String> paths) {
            // A null list, which listImages returns for a missing directory, keeps the empty list,
            // so getItemCount returns 0 instead of throwing.
            if (paths != null)
                this.paths = paths;
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            RequestManager manager = Glide.with(MyStudioActivity.this);
            String imagePath = "file://" + studioDir + "/" + paths.get(i);
            RequestBuilder builder = manager.asDrawable();
            builder.load(imagePath);
            ImageView imageRef = ((ImageViewHolder) holder).imageView;
            builder.into(imageRef);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ImageView deleteView;
            public ImageView shareView;
            public static final int DEFAULT_ITEM_TYPE = 0;
            /**
             * Holds the enclosing adapter so the listeners given this holder can reach its paths
             * and, through adapter.activity, the activity.
             */
            public ImageAdapter adapter = ImageAdapter.this;

            ImageViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageView);
                deleteView = (ImageView) view.findViewById(R.id.imgDelete);
                shareView = (ImageView) view.findViewById(R.id.imgShare);

                // Each listener receives the holder itself, together with the adapter reference it
                // carries, rather than a fixed position.
                deleteView.setOnClickListener(new DeleteConfirmClickListener(this));
                shareView.setOnClickListener(new ShareDialogClickListener(this));
                imageView.setOnClickListener(new ViewImageClickListener(this));
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mystudio);
        WindowSetup.apply(this);
        LinearLayout ads_layout = (LinearLayout) findViewById(R.id.linearAds);
        imageList = (RecyclerView) findViewById(R.id.recycleImages);
        backButton = (ImageView) findViewById(R.id.imageBack);
        noDataView = findViewById(R.id.no_data);

        // Two columns; the spacing decoration gets the _1sdp dimension converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        imageList.setLayoutManager(gridLayoutManager);
        imageList.addItemDecoration(new SpacingItemDecoration( getResources().getDimensionPixelSize(R.dimen._1sdp)));

        // Resolved once here, before onResume, which needs it both for listImages and for building
        // tile URIs.
        studioDir = StorageUtil.getAppDirPath(getApplicationContext());

        backButton.setOnClickListener(new FinishClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Listing again on each resume picks up files added or removed while another screen was in
        // front.
        refreshImages();
    }

    public void refreshImages() {
        ArrayList<String> files = listImages();
        // The empty-state view is shown only when the directory exists and holds no entries, and
        // hidden again once it holds some. A missing directory returns null and leaves the view
        // unchanged.
        if(files != null && files.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else if (files != null) {
            noDataView.setVisibility(View.GONE);
        }
        // The adapter is replaced on every refresh, and a null listing gives an empty grid.
        imageList.setAdapter(new ImageAdapter(listImages()));
    }

    public final ArrayList<String> listImages() {
        File file = new File(studioDir);
        if (file.exists()) {
            // File.list returns null when the path is not a readable directory. Its entries are
            // bare names in no guaranteed order.
            String[] list = file.list();
            if (list != null) {
                return new ArrayList<>(Arrays.asList(list));
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Each share target answers to both its icon id and its label id; 51, 52 and 49 are passed
        // to ShareHelper as they are.
        if (view.getId() == R.id.wx || view.getId() == R.id.wx_tv) {
            shareHelper.share(this, shareHelper.fromCompoundPath(this.currentImagePath), 51);
        } else if (view.getId() == R.id.pyq || view.getId() == R.id.pyq_tv) {
            shareHelper.share(this, shareHelper.fromCompoundPath(this.currentImagePath), 52);
        } else if (view.getId() == R.id.qq || view.getId() == R.id.qq_tv) {
            shareHelper.share(this, shareHelper.fromCompoundPath(this.currentImagePath), 49);
        } else if (view.getId() == R.id.more) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The authority is the package name followed by the file_provider_authority string. It
            // must equal the authority the FileProvider is declared with, or getUriForFile throws
            // IllegalArgumentException.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + getString(R.string.file_provider_authority),
                    new File(this.currentImagePath)));
            startActivity(Intent.createChooser(intent, "分享图片"));
        }
    }

}
