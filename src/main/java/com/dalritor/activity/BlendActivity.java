/*
 * Builds a photo blend screen: a base image, either passed in the launch intent or picked and then
 * cropped through onActivityResult, is scaled to the screen by addBaseImage and stacked as a
 * hidden copy under a half-transparent, edge-faded copy, all above a frame image that acts as the
 * background. Two seek bars then change that overlay's alpha and fade width through
 * onProgressChanged, reading the static sourceBitmap and overlayView that addBaseImage sets.
 * onClick toggles four bottom panels so that at most one is open, and it also flips the overlay,
 * opens the text dialog or saves. TextDialog and ColorDialog bake their layouts into bitmaps and
 * hand them to addTextSticker, which tracks them in stickerViews and keeps one in edit mode.
 * onCreate must finish before any of this, since it binds every view and creates the sticker list.
 */
package com.dalritor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.BackgroundChooserListener;
import app.listener.BackgroundSelectListener;
import app.listener.BlendBitmapTarget;
import app.listener.BlendColorDialogListener;
import app.listener.BlendDialogDismissListener;
import app.listener.BlendDismissListener;
import app.listener.BlendIntListener;
import app.listener.BlendNoopIntListener;
import app.listener.BlendPickerListener;
import app.listener.BlendResetRunnable;
import app.listener.BlendStringViewListener;
import app.listener.BlendTabAltClickListener;
import app.listener.BlendTabClickListener;
import app.listener.BlendTextColorListener;
import app.listener.ColorIndexClickListener;
import app.listener.SaveScreenshotActivity;
import app.ui.RecyclerGestureListener;
import app.widget.touch.ImageTouchListener;
import app.sticker.PhotoEditor;
import app.sticker.StickerView;
import exit.dialog.ExitDialog;
import sticker.picker.BackgroundAdapter;
import sticker.picker.OverlayAdapter;
import sticker.picker.StickerAdapter;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import c.m.a.c.y.a.BlendImage;

import com.dalritor.ps.R;
import com.dalritor.view.SeekBarCompat;
import com.yalantis.ucrop.UCropActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import uz.shift.colorpicker.LineColorPicker;

public class BlendActivity extends SaveScreenshotActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so every instance shares it, and it is reassigned in onCreate. Its progress is
     * inverted into the overlay's image alpha in onProgressChanged.
     */
    public static SeekBarCompat borderSeekBar;
    /**
     * The scaled base image from the latest addBaseImage call. It stays null until an image is
     * added, and while it is null the opacity bar disables itself instead of re-fading.
     */
    public static Bitmap sourceBitmap;
    /**
     * The edge-faded, half-alpha copy drawn over the hidden base. Flip, alpha and fade-width
     * changes all act on it, and each new base image replaces it.
     */
    public static ImageView overlayView;
    /**
     * Its progress is the fade width handed to BlendImage.fadeEdges, not an alpha. The alpha comes
     * from borderSeekBar.
     */
    public static SeekBarCompat opacitySeekBar;
    /**
     * Holds stickers in stacking order, so the last entry is the topmost. It is created at the end
     * of onCreate, so stickers can only be added after that.
     */
    public ArrayList<View> stickerViews;
    /**
     * The one sticker currently in edit mode, or null before the first sticker exists. Most
     * buttons clear its edit mode before they act.
     */
    public StickerView activeSticker;
    public RecyclerView bgList;
    public LinearLayout bgPanel;
    public ImageView backImage;
    public ImageView saveImage;
    public PhotoEditor editorHelper;
    public ImageView frameImage;
    public ImageView overlayPreview;
    public LinearLayout overlayPanel;
    public RecyclerView overlayList;
    public RelativeLayout saveLayout;
    /**
     * Screen size in pixels, read once in onCreate. addBaseImage uses it as the bound for scaling.
     */
    public int screenHeight;
    public int screenWidth;
    public RecyclerView stickerList;
    public LinearLayout stickerPanel;
    public LinearLayout blendPanel;
    /**
     * True while the overlay is unmirrored. buttonFlip toggles it together with the overlay's Y
     * rotation.
     */
    public boolean isFront = true;
    /**
     * Set when the no-image toast is shown, so that further moves of the opacity bar do not stack
     * more toasts while it stays true.
     */
    public boolean toastShown = false;
    /**
     * The current fade width passed to fadeEdges. addBaseImage sets it to a default, and the
     * opacity bar then overrides it, with 1 as its smallest value.
     */
    public int blendLevel;
    public ImageButton buttonBlend, buttonPhotos, buttonBg, buttonOverlay, buttonSticker, buttonText, buttonFlip;

    // 6: frame image picked, 27: photos picked, 69: crop finished
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch below acts only on RESULT_OK, except the crop branch, which also reports
        // result 96.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                // Clears any background resource so that only the picked image shows in the frame.
                frameImage.setBackgroundResource(0);
                frameImage.setImageURI(data.getData());
            }
        } else if (requestCode == 27) {
            if (resultCode == RESULT_OK) {
                // Only the first Uri of the returned list is used, even if the list holds more.
                Uri uri = (Uri) data.getParcelableArrayListExtra("intent_path").get(0);
                // The file name embeds the current time in milliseconds, so each crop gets its own
                // file in the cache directory.
                String fileName = String.format(Locale.getDefault(), "image-%d.jpg", System.currentTimeMillis());
                // Removes any leftover file with the same name so that the crop output starts from
                // an empty path.
                if (new File(getCacheDir(), fileName).exists()) {
                    new File(getCacheDir(), fileName).delete();
                }
                Log.e("dd", "new filePath:" + new File(getCacheDir(), fileName).getAbsolutePath());
                // A file Uri in the cache directory. The crop screen writes its result there and
                // returns it under the OutputUri extra read in the 69 branch.
                Uri outputUri = Uri.fromFile(getCacheDir()).buildUpon().appendPath(fileName).build();
                Log.e("uri", outputUri.toString());
                Intent cropIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                // Caps the cropped output at 1080 by 1920 pixels. Both aspect ratio values are
                // passed as 0.0.
                bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1080);
                bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1920);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 0.0F);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 0.0F);
                cropIntent.setClass(this, UCropActivity.class);
                cropIntent.putExtras(bundle);
                // The cropped image comes back to this method under request code 69.
                startActivityForResult(cropIntent, 69);
            }
        } else if (requestCode == 69) {
            if (resultCode == RESULT_OK) {
                // Glide decodes the cropped file and calls onResourceReady with the bitmap, which
                // then becomes the new base layer.
                RequestBuilder<Bitmap> load = Glide.with(this).asBitmap();
                load.load((Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
                load.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BlendActivity.this.addBaseImage(resource);
                    }
                });
            } else if (resultCode == 96) {
                Toast.makeText(this,
                        ((Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error")).getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each call adds a new wrapper layout to saveLayout and repoints sourceBitmap and overlayView
     * at the newest image. Earlier layers stay in saveLayout.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public void addBaseImage(Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float targetWidth = this.screenWidth;
        // The height bound is the screen height less 120 pixels.
        float targetHeight = this.screenHeight - 120;
        float widthPerHeight = width / height;
        float heightPerWidth = height / width;
        // scale the image to the screen, keeping its aspect ratio
        if (width > targetWidth) {
            targetHeight = heightPerWidth * targetWidth;
        } else if (height > targetHeight) {
            targetWidth = targetHeight * widthPerHeight;
        } else {
            targetHeight = targetWidth * heightPerWidth;
        }
        // The float sizes are truncated to ints. The false filter flag scales without bilinear
        // filtering.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, false);
        // Kept in a static field so that the opacity bar can re-fade this exact bitmap later.
        sourceBitmap = scaled;
        RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageBitmap(scaled);
        // INVISIBLE still takes part in layout, so the wrapper gets the image's size while only
        // the faded overlay is seen.
        imageView.setVisibility(View.INVISIBLE);
        relativeLayout.addView(imageView);
        ImageView overlay = new ImageView(getApplicationContext());
        int scaledWidth = scaled.getWidth();
        int scaledHeight = scaled.getHeight();
        // default blend level: a sixth of the shorter side
        if (scaledHeight < scaledWidth) {
            // Integer division. For a 1080×720 image the shorter side is 720, so 720 / 3 = 240 and
            // 240 / 2 = 120.
            this.blendLevel = (scaledHeight / 3) / 2;
        } else {
            this.blendLevel = (scaledWidth / 3) / 2;
        }
        overlay.setImageBitmap(BlendImage.fadeEdges(scaled, this.blendLevel));
        // Stores the fade width as text on the view. The opacity bar writes "0" here while it
        // actually uses width 1.
        overlay.setContentDescription("" + this.blendLevel);
        // 125 out of 255 is roughly half alpha, so the frame below shows through the overlay.
        overlay.setImageAlpha(125);
        relativeLayout.addView(overlay);
        // The touch listener sits on the wrapper rather than on one image, so the base and the
        // overlay are handled together.
        relativeLayout.setOnTouchListener(new ImageTouchListener());
        this.saveLayout.addView(relativeLayout);
        overlayView = overlay;
    }

    /**
     * Wraps a baked bitmap in a StickerView on captureLayout, adds it to stickerViews as the
     * topmost entry and makes it the only sticker in edit mode. Both dialogs call this.
     */
    public void addTextSticker(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onBringToFront(StickerView stickerView) {
                // Reorders only the list, not the layout's children. A sticker that is already
                // last is left alone.
                int index = stickerViews.indexOf(stickerView);
                if (index != stickerViews.size() - 1) {
                    // Appending puts the raised sticker last. The last entry is the topmost sticker.
                    stickerViews.add(stickerViews.remove(index));
                }
            }

            @Override
            public void onRemove() {
                // Removes the sticker from both the list and the layout so that the two stay in
                // step.
                stickerViews.remove(stickerView);
                BlendActivity.this.captureLayout.removeView(stickerView);
            }

            @Override
            public void onSelected(StickerView stickerView) {
                // Turns off the previous sticker's edit mode before switching, so only one sticker
                // shows edit state at a time.
                activeSticker.setInEdit(false);
                activeSticker = stickerView;
                stickerView.setInEdit(true);
            }
        });
        // Full-size layout params let the sticker span the whole capture area. Because it is added
        // after earlier stickers, it draws above them.
        this.captureLayout.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(stickerView);
        // The check matters only for the first sticker, when no sticker is active yet.
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
        this.activeSticker = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onClick(View view) {
        // Panel buttons share a pattern. Tapping the button of the open panel closes it. Otherwise
        // the other three panels are hidden and only that button is selected, so at most one panel
        // is ever open.
        switch (view.getId()) {
            case R.id.buttonBG:
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                if (this.bgPanel.getVisibility() == View.VISIBLE) {
                    this.bgPanel.setVisibility(View.GONE);
                    this.buttonBg.setSelected(false);
                    return;
                }
                this.stickerPanel.setVisibility(View.GONE);
                this.bgPanel.setVisibility(View.VISIBLE);
                this.overlayPanel.setVisibility(View.GONE);
                this.blendPanel.setVisibility(View.GONE);
                this.buttonBlend.setSelected(false);
                this.buttonSticker.setSelected(false);
                this.buttonBg.setSelected(true);
                this.buttonOverlay.setSelected(false);
                return;
            case R.id.buttonBlend:
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                if (this.blendPanel.getVisibility() == View.VISIBLE) {
                    this.blendPanel.setVisibility(View.GONE);
                    this.buttonBlend.setSelected(false);
                    return;
                }
                this.stickerPanel.setVisibility(View.GONE);
                this.bgPanel.setVisibility(View.GONE);
                this.overlayPanel.setVisibility(View.GONE);
                this.blendPanel.setVisibility(View.VISIBLE);
                this.buttonBlend.setSelected(true);
                this.buttonSticker.setSelected(false);
                this.buttonBg.setSelected(false);
                this.buttonOverlay.setSelected(false);
                return;
            // Hides every panel, then mirrors the overlay. A Y rotation of 180 degrees mirrors it,
            // and 360 degrees looks the same as 0, which undoes the mirror.
            case R.id.buttonFlip:
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                this.stickerPanel.setVisibility(View.GONE);
                this.bgPanel.setVisibility(View.GONE);
                this.overlayPanel.setVisibility(View.GONE);
                this.blendPanel.setVisibility(View.GONE);
                this.buttonBlend.setSelected(false);
                this.buttonSticker.setSelected(false);
                this.buttonBg.setSelected(false);
                this.buttonOverlay.setSelected(false);
                // Before any base image exists there is nothing to flip, though the panels are
                // still closed.
                if (overlayView == null) {
                    return;
                }
                if (this.isFront) {
                    overlayView.setRotationY(180.0f);
                    this.isFront = false;
                    return;
                }
                overlayView.setRotationY(360.0f);
                this.isFront = true;
                return;
            case R.id.buttonOverlay:
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                if (this.overlayPanel.getVisibility() == View.VISIBLE) {
                    this.overlayPanel.setVisibility(View.GONE);
                    this.buttonOverlay.setSelected(false);
                    return;
                }
                this.stickerPanel.setVisibility(View.GONE);
                this.bgPanel.setVisibility(View.GONE);
                this.overlayPanel.setVisibility(View.VISIBLE);
                this.blendPanel.setVisibility(View.GONE);
                this.buttonBlend.setSelected(false);
                this.buttonSticker.setSelected(false);
                this.buttonBg.setSelected(false);
                this.buttonOverlay.setSelected(true);
                return;
            // Opens the external photo chooser, tinted with the SDK's primary color. Unlike the
            // other buttons, it leaves the panels and the sticker's edit mode as they are.
            case R.id.buttonPhotos:
                c.a.a.d creator = new c.a.a.c_2(this, null, null).a(new c.a.a.h.a.a.a());
                creator.a(ContextCompat.getColor(getApplicationContext(), com.seldeno.sdk.R.color.colorPrimary),
                        ContextCompat.getColor(getApplicationContext(), com.seldeno.sdk.R.color.colorPrimary), true);
                creator.b(150);
                creator.c(1);
                creator.d(1);
                c.a.a.e.p = false;
                creator.g("Limit Reached!");
                creator.h("Nothing Selected");
                creator.e(false);
                creator.f();
                return;
            case R.id.buttonSticker:
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                if (this.stickerPanel.getVisibility() == View.VISIBLE) {
                    this.stickerPanel.setVisibility(View.GONE);
                    this.buttonSticker.setSelected(false);
                    return;
                }
                this.stickerPanel.setVisibility(View.VISIBLE);
                this.bgPanel.setVisibility(View.GONE);
                this.overlayPanel.setVisibility(View.GONE);
                this.blendPanel.setVisibility(View.GONE);
                this.buttonBlend.setSelected(false);
                this.buttonSticker.setSelected(true);
                this.buttonBg.setSelected(false);
                this.buttonOverlay.setSelected(false);
                return;
            // Closes all panels before the dialog opens. The dialog's constructor ignores its
            // second argument, so passing null has no effect.
            case R.id.buttonText:
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                this.stickerPanel.setVisibility(View.GONE);
                this.bgPanel.setVisibility(View.GONE);
                this.overlayPanel.setVisibility(View.GONE);
                this.blendPanel.setVisibility(View.GONE);
                this.buttonBlend.setSelected(false);
                this.buttonSticker.setSelected(false);
                this.buttonBg.setSelected(false);
                this.buttonOverlay.setSelected(false);
                new TextDialog(this, null).show();
                return;

            // A tap on an empty part of the capture area only leaves sticker edit mode.
            case R.id.captureLayout:
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                return;
            case R.id.imageBack:
                ExitDialog.showExitDialog(this,"","");
                return;

            // Leaves sticker edit mode before saveScreenshot, so the capture shows the sticker in
            // its normal state.
            case R.id.imageSave:
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                saveScreenshot();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_blend);
        util.window.WindowSetup.apply(this);
        backImage = findViewById(R.id.imageBack);
        backImage.setOnClickListener(this);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the full pixel size of the default display. addBaseImage later uses it.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        borderSeekBar = findViewById(R.id.borderSeekbar);
        opacitySeekBar = findViewById(R.id.opacitySeekbar);
        borderSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        TextView opacityTab = findViewById(R.id.opacity);
        TextView contrastTab = findViewById(R.id.contrast);
        // The opacity tab starts highlighted and its bar visible. The two tab listeners swap the
        // tabs afterwards.
        opacityTab.setTextColor(Color.WHITE);
        opacitySeekBar.setVisibility(View.VISIBLE);
        opacityTab.setOnClickListener(new BlendTabAltClickListener(opacityTab, contrastTab));
        contrastTab.setOnClickListener(new BlendTabClickListener(contrastTab, opacityTab));
        saveLayout = findViewById(R.id.relSave);
        // captureLayout is inherited, since it is not declared in this class. It must be assigned
        // here before any sticker is added or the capture area is clicked.
        captureLayout = findViewById(R.id.captureLayout);
        saveImage = findViewById(R.id.imageSave);
        saveImage.setOnClickListener(this);
        frameImage = findViewById(R.id.frameImage);
        // The frame starts on the second entry of the shared background resource list.
        frameImage.setImageResource(BackgroundActivity.bgResIds[1]);
        overlayPreview = findViewById(R.id.imageOverlay);
        stickerPanel = findViewById(R.id.linearStickers);
        bgPanel = findViewById(R.id.linearBG);
        overlayPanel = findViewById(R.id.linearOverlay);
        blendPanel = findViewById(R.id.linearBlend);
        buttonPhotos = findViewById(R.id.buttonPhotos);
        buttonBlend = findViewById(R.id.buttonBlend);
        buttonBg = findViewById(R.id.buttonBG);
        buttonOverlay = findViewById(R.id.buttonOverlay);
        buttonSticker = findViewById(R.id.buttonSticker);
        buttonText = findViewById(R.id.buttonText);
        buttonFlip = findViewById(R.id.buttonFlip);

        captureLayout.setOnClickListener(this);
        buttonPhotos.setOnClickListener(this);
        buttonBlend.setOnClickListener(this);
        buttonBg.setOnClickListener(this);
        buttonOverlay.setOnClickListener(this);
        buttonSticker.setOnClickListener(this);
        buttonText.setOnClickListener(this);
        buttonFlip.setOnClickListener(this);

        Intent intent = getIntent();
        // When the activity is started with a data Uri, that image is loaded straight away through
        // BlendBitmapTarget, without the crop step.
        if (!(intent == null || intent.getData() == null)) {
            RequestBuilder<Bitmap> loader = Glide.with(this).asBitmap();
            loader.load(intent.getData());
            loader.into(new BlendBitmapTarget(this));
        }
        stickerList = findViewById(R.id.recyclerSticker);
        // All three pickers scroll sideways.
        stickerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        stickerList.setAdapter(new StickerAdapter(this, BackgroundActivity.stickerResIds));
        stickerList.setItemAnimator(new DefaultItemAnimator());
        // Taps on sticker items go to BackgroundChooserListener through the gesture listener, not
        // through the adapter.
        stickerList.addOnItemTouchListener(new RecyclerGestureListener(this, stickerList, new BackgroundChooserListener(this)));
        bgList = findViewById(R.id.recyclerBG);
        bgList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bgList.setAdapter(new BackgroundAdapter(this, BackgroundActivity.bgResIds));
        bgList.setItemAnimator(new DefaultItemAnimator());
        // Background list taps go to BlendPickerListener. Both lists read their resources from
        // BackgroundActivity's static arrays.
        bgList.addOnItemTouchListener(new RecyclerGestureListener(this, bgList, new BlendPickerListener(this)));
        this.overlayList = findViewById(R.id.recyclerOverlay);
        this.overlayList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.overlayList.setAdapter(new OverlayAdapter(this, BackgroundActivity.overlayResIds));
        this.overlayList.setItemAnimator(new DefaultItemAnimator());
        // Overlay list taps go to BackgroundSelectListener.
        this.overlayList.addOnItemTouchListener(new RecyclerGestureListener(this, this.overlayList, new BackgroundSelectListener(this)));
        // Created last, so addTextSticker, which appends to this list, is only usable once
        // onCreate has returned.
        this.stickerViews = new ArrayList<>();
        this.editorHelper = new PhotoEditor(this);
        // The editor helper gets a shared listener instance, not one per activity.
        this.editorHelper.stringViewListener = BlendStringViewListener.INSTANCE;
    }

    @Override
    public void onBackPressed() {
        // Back first closes any open panel and clears the panel buttons' selection. The exit
        // dialog appears only when all four panels are already closed.
        if (this.bgPanel.getVisibility() == View.VISIBLE || this.overlayPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE || this.blendPanel.getVisibility() == View.VISIBLE) {
            this.bgPanel.setVisibility(View.GONE);
            this.overlayPanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.blendPanel.setVisibility(View.GONE);
            this.buttonBlend.setSelected(false);
            this.buttonSticker.setSelected(false);
            this.buttonBg.setSelected(false);
            this.buttonOverlay.setSelected(false);
            return;
        }
        ExitDialog.showExitDialog(this,"","");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For the border bar, alpha = max − progress. With a max of 255 and a progress of 55, the
        // alpha is 200, and a progress of 0 leaves the overlay fully opaque.
        switch (seekBar.getId()) {
            case R.id.borderSeekbar:
                if (overlayView != null) {
                    overlayView.setImageAlpha(borderSeekBar.getMax() - progress);
                }
                return;
            case R.id.opacitySeekbar:
                if (overlayView == null) {
                    return;
                }
                // A progress of 0 is raised to fade width 1, while the description still records
                // "0".
                if (progress == 0 && sourceBitmap != null) {
                    overlayView.setImageBitmap(BlendImage.fadeEdges(sourceBitmap, 1));
                    overlayView.setContentDescription("0");
                    this.blendLevel = 1;
                } else if (sourceBitmap != null) {
                    // Re-enables the bar in case an earlier move without an image disabled it.
                    opacitySeekBar.setEnabled(true);
                    overlayView.setImageBitmap(BlendImage.fadeEdges(sourceBitmap, progress));
                    overlayView.setContentDescription("" + progress);
                    this.blendLevel = progress;
                } else {
                    // With no base image the bar is disabled and a toast is shown only while
                    // toastShown is false. A BlendResetRunnable is then posted on the bar to run
                    // 3000 ms later.
                    opacitySeekBar.setEnabled(false);
                    if (!this.toastShown) {
                        this.toastShown = true;
                        Toast.makeText(getApplicationContext(), "先选择目标图片！", Toast.LENGTH_SHORT).show();
                        opacitySeekBar.postDelayed(new BlendResetRunnable(this), 3000);
                    }
                }
                return;
            default:
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows a bitmap that can be tinted with a preset or chosen color and faded with a bar. OK
     * bakes the visible layout into a sticker on the activity.
     */
    public class ColorDialog extends Dialog implements View.OnClickListener {
        public static final int defaultValue = 0;
        public DiscreteSeekBar brightnessSeekBar;
        public TextView cancelButton;
        public LineColorPicker colorPicker;
        public ImageView colorButton;
        public RelativeLayout imageLayout;
        /**
         * This dialog's own image, which hides the activity's static sourceBitmap inside this
         * class.
         */
        public Bitmap sourceBitmap;
        public ImageView mainImage;
        public TextView okButton;
        public BlendActivity activity;
        public ImageView removeButton;


        /**
         * The third argument is not used. Only the activity and the bitmap are kept.
         */
        public ColorDialog(BlendActivity activity, Bitmap bitmap, BlendBitmapTarget target) {
            super(activity, R.style.Dialog);
            this.activity = activity;
            sourceBitmap = bitmap;
        }

        @Override
        public void onClick(View view) {
            // For OK, this branch adds the sticker and then falls through to dismiss() below, and
            // cancel also reaches dismiss(). The remove and color branches return early and leave
            // the dialog open.
            if (view.getId() == R.id.llokbutton) {
                Bitmap snapshot = Bitmap.createBitmap(this.imageLayout.getWidth(), this.imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
                this.imageLayout.draw(new Canvas(snapshot));
                BlendActivity.this.addTextSticker(snapshot);
            } else if (view.getId() != R.id.llcancelbutton) {
                if (view.getId() == R.id.imgremove) {
                    // Color 0 is fully transparent, and under the SRC_ATOP mode that
                    // setColorFilter(int) uses it leaves the pixels unchanged, so this restores
                    // the untinted source.
                    applyColorFilter(0);
                    return;
                }
                if (view.getId() == R.id.imgtextcolor) {
                    // Opens a color chooser. Its confirm button wraps a BlendColorDialogListener
                    // holding this dialog, and cancel uses a shared dismiss listener.
                    c.f.a.g.c_2 pickerBuilder = new c.f.a.g.c_2(this.activity);
                    pickerBuilder.a.setTitle("选择颜色");
                    pickerBuilder.e(-1);
                    pickerBuilder.f(c.f.a.c_2.b.FLOWER);
                    pickerBuilder.c_4.setDensity(12);
                    pickerBuilder.c_4.r.add(BlendIntListener.INSTANCE);
                    BlendColorDialogListener selectListener = new BlendColorDialogListener(this);
                    c.f.a.g.b okListener = new c.f.a.g.b(pickerBuilder, selectListener);
                    pickerBuilder.a.setPositiveButton("确定", okListener);
                    pickerBuilder.a.setNegativeButton("取消", BlendDismissListener.INSTANCE);
                    pickerBuilder.a().show();
                }
                return;
            }
            dismiss();
        }

        public void applyColorFilter(int color) {
            // Resets to the original bitmap before tinting, so picking two colors in a row tints
            // the source each time rather than the previous result.
            this.mainImage.setImageBitmap(null);
            this.mainImage.setImageBitmap(this.sourceBitmap);
            this.mainImage.setColorFilter(color);
            // Bakes the tinted layout into a bitmap. The color filter stays set on mainImage
            // afterwards. The bake is opaque and the image alpha is set again after it, so the
            // alpha bar counts once.
            int alpha = this.mainImage.getImageAlpha();
            this.mainImage.setImageAlpha(255);
            // The snapshot takes imageLayout's current size, so the layout must already be laid
            // out. Bitmap.createBitmap throws if the width or height is 0.
            Bitmap snapshot = Bitmap.createBitmap(this.imageLayout.getWidth(), this.imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
            this.imageLayout.draw(new Canvas(snapshot));
            this.mainImage.setImageBitmap(snapshot);
            this.mainImage.setImageAlpha(alpha);
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Inflated with no parent. The layout params passed to setContentView give it full
            // width and content height.
            View inflate = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.popupdialog, null, false);
            setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mainImage = inflate.findViewById(R.id.mainimage);
            this.removeButton = inflate.findViewById(R.id.imgremove);
            this.colorButton = inflate.findViewById(R.id.imgtextcolor);
            this.imageLayout = inflate.findViewById(R.id.imglayout);
            this.okButton = inflate.findViewById(R.id.llokbutton);
            this.cancelButton = inflate.findViewById(R.id.llcancelbutton);
            this.colorPicker = inflate.findViewById(R.id.picker);
            this.brightnessSeekBar = inflate.findViewById(R.id.seekbarbrightness);
            this.okButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            this.removeButton.setOnClickListener(this);
            this.colorButton.setOnClickListener(this);
            this.mainImage.setImageBitmap(this.sourceBitmap);
            this.brightnessSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                    // The bar value goes straight to setImageAlpha, which works on the 0 to 255
                    // scale.
                    ColorDialog.this.mainImage.setImageAlpha(value);
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }
            });
            // Eleven preset colors. Picking one calls applyColorFilter with that color, which
            // replaces the image with a new baked tint.
            this.colorPicker.setColors(new int[]{Color.parseColor("#FFFFCC"), Color.parseColor("#CCFFFF"), Color.parseColor("#99CC66"), Color.parseColor("#99CCCC"), Color.parseColor("#FFCC99"), Color.parseColor("#FFCCCC"), Color.parseColor("#FF9999"), Color.parseColor("#996699"), Color.parseColor("#0066CC"), Color.parseColor("#FF4B3C2C"), Color.parseColor("#FF4B332C")});
            this.colorPicker.setSelectedColor(0);
            this.colorPicker.setOnColorChangedListener(this::applyColorFilter);
        }
    }

    /**
     * Lists the font file names from the assets fonts folder and shows each name in its own
     * typeface. Only the row at selectedPosition shows a border.
     */
    public class FontAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<String> fontNames;
        /**
         * Starts at 0, so the first font is bordered before any click.
         */
        public int selectedPosition = 0;

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView fontNameView;
            public RelativeLayout borderLayout;

            public FontViewHolder(View view) {
                super(view);
                this.fontNameView = view.findViewById(R.id.textView);
                this.borderLayout = view.findViewById(R.id.border);
            }
        }

        public FontAdapter(Context context, List<String> list) {
            this.context = context;
            this.fontNames = list;
        }

        @Override
        public int getItemCount() {
            return this.fontNames.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
            FontViewHolder fontViewHolder = (FontViewHolder) holder;
            fontViewHolder.borderLayout.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
            // Creates a Typeface from assets on every bind, so scrolling reloads fonts as rows are
            // rebound.
            fontViewHolder.fontNameView.setTypeface(Typeface.createFromAsset(BlendActivity.this.getAssets(), "fonts/" + this.fontNames.get(position)));
            // Each bind attaches a new click listener that carries this adapter and the bound
            // position.
            fontViewHolder.fontNameView.setOnClickListener(new ColorIndexClickListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflates with the context given to the constructor and attaches to the parent only
            // through layout params.
            return new FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_font, viewGroup, false));
        }
    }

    /**
     * Text editor dialog with font, style, color and size controls. OK bakes the edited layout
     * into a sticker, but only when some text was typed.
     */
    public class TextDialog extends Dialog implements View.OnClickListener {
        public static final int defaultValue = 0;
        public Activity activity;
        public DiscreteSeekBar brightnessSeekBar;
        public TextView cancelButton;
        public ImageView colorindexbolditalik;
        public ImageView colorindexnormal;
        public ImageView typeitalik;
        public RelativeLayout imageLayout;
        public ImageView typebold;
        public TextView okButton;
        public RecyclerView fontList;
        public EditText textInput;
        public ImageView textColorButton;
        public Typeface typeface;

        public TextDialog(Activity activity, BlendBitmapTarget target) {
            super(activity, R.style.Dialog);
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // An empty text keeps the dialog open and shows a toast. Otherwise the cursor is
            // hidden first so the caret is not baked into the sticker.
            if (view.getId() == R.id.llokbutton) {
                if (!this.textInput.getText().toString().equals("")) {
                    this.textInput.setCursorVisible(false);
                    Bitmap snapshot = Bitmap.createBitmap(this.imageLayout.getWidth(), this.imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    this.imageLayout.draw(new Canvas(snapshot));
                    BlendActivity.this.addTextSticker(snapshot);
                    dismiss();
                    return;
                }
                Toast.makeText(this.activity, "Please write text.", Toast.LENGTH_SHORT).show();
            } else if (view.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (view.getId() == R.id.imgtextcolor) {
                // The color chooser uses the outer activity as its context. Its confirm button
                // wraps a BlendTextColorListener holding this dialog.
                c.f.a.g.c_2 pickerBuilder = new c.f.a.g.c_2(BlendActivity.this);
                pickerBuilder.a.setTitle("Choose color");
                pickerBuilder.e(-1);
                pickerBuilder.f(c.f.a.c_2.b.FLOWER);
                pickerBuilder.c_4.setDensity(12);
                pickerBuilder.c_4.r.add(BlendNoopIntListener.INSTANCE);
                BlendTextColorListener selectListener = new BlendTextColorListener(this);
                c.f.a.g.b okListener = new c.f.a.g.b(pickerBuilder, selectListener);
                pickerBuilder.a.setPositiveButton("ok", okListener);
                pickerBuilder.a.setNegativeButton("cancel", BlendDialogDismissListener.INSTANCE);
                pickerBuilder.a().show();
            } else if (view.getId() == R.id.textstypebold) {
                // Before any font is picked typeface is null, and the default family with that
                // style is used.
                this.textInput.setTypeface(this.typeface, Typeface.BOLD);
            } else if (view.getId() == R.id.textstypeitalik) {
                // Reuses the last picked typeface, so style and font choices combine in either
                // order.
                this.textInput.setTypeface(this.typeface, Typeface.ITALIC);
            } else if (view.getId() == R.id.textstypebolditalik) {
                this.textInput.setTypeface(this.typeface, Typeface.BOLD_ITALIC);
            } else if (view.getId() == R.id.textstypenormal) {
                this.textInput.setTypeface(this.typeface, Typeface.NORMAL);
            }
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            View inflate = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.popupdialogtext, null, false);
            setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Final so the anonymous touch listener below can read it by position.
            final List<String> fontNames = Arrays.asList(BlendActivity.this.getResources().getStringArray(R.array.fontcategory));
            this.imageLayout = inflate.findViewById(R.id.imglayout);
            this.okButton = inflate.findViewById(R.id.llokbutton);
            this.textInput = inflate.findViewById(R.id.tatootext);
            this.textColorButton = inflate.findViewById(R.id.imgtextcolor);
            this.cancelButton = inflate.findViewById(R.id.llcancelbutton);
            this.typebold = inflate.findViewById(R.id.textstypebold);
            this.typeitalik = inflate.findViewById(R.id.textstypeitalik);
            this.colorindexbolditalik = inflate.findViewById(R.id.textstypebolditalik);
            this.colorindexnormal = inflate.findViewById(R.id.textstypenormal);
            this.fontList = inflate.findViewById(R.id.recyclerFont);
            this.fontList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            this.fontList.setAdapter(new FontAdapter(this.activity, fontNames));
            // Font picks arrive through the gesture listener. The adapter's selectedPosition is
            // not changed here.
            this.fontList.addOnItemTouchListener(new RecyclerGestureListener(BlendActivity.this, this.fontList, new RecyclerGestureListener.ItemTouchListener() {
                @Override
                public void onItemLongPress(View view, int i) {
                }

                @Override
                public void onItemClick(View view, int position) {
                    // Stores the typeface so that later style buttons apply their style on top of
                    // this font.
                    typeface = Typeface.createFromAsset(outerActivity().getAssets(), "fonts/" + fontNames.get(position));
                    textInput.setTypeface(typeface);
                }
            }));
            this.okButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            this.textColorButton.setOnClickListener(this);
            this.typebold.setOnClickListener(this);
            this.typeitalik.setOnClickListener(this);
            this.colorindexbolditalik.setOnClickListener(this);
            this.colorindexnormal.setOnClickListener(this);
            this.brightnessSeekBar = inflate.findViewById(R.id.seekbarbrightness);
            // Set before the listener is attached, so it does not resize the text. The text keeps
            // its layout size until the bar moves.
            this.brightnessSeekBar.setProgress(25);
            this.brightnessSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                    // setTextSize(float) takes the value in scaled pixels.
                    textInput.setTextSize(value);
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }
            });
        }

        /**
         * Gives the anonymous listener in onCreate a plain way to reach the enclosing activity for
         * asset access.
         */
        final BlendActivity outerActivity() {
            return BlendActivity.this;
        }
    }
}
