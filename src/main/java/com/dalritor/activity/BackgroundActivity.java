/*
 * Runs an image-editing screen that shows EraseActivity.savedBitmap in a CollageView over a frame
 * image, with horizontal pickers for background, overlay and sticker resources, a flip button, a
 * text tool and four adjustment bars (opacity, brightness, contrast, saturation). Each tool button
 * either closes its own panel or opens it and closes the other three, and onBackPressed closes any
 * open panel before it offers to exit. Every seek bar reports to onProgressChanged, which rebuilds
 * the shown bitmap from savedBitmap and stores the result in StorageUtil.placeholderBitmap. The
 * two inner dialogs draw their preview layout into a bitmap and pass it to addSticker, which keeps
 * the stickerViews list and the single currentSticker selection.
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
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import sticker.picker.BackgroundAdapter;
import sticker.picker.OverlayAdapter;
import sticker.picker.StickerAdapter;
import exit.dialog.ExitDialog;
import app.listener.BackgroundDialogListener;
import app.listener.BackgroundImageSelectListener;
import app.listener.BackgroundIntListener;
import app.listener.BackgroundItemClickListener;
import app.listener.BackgroundNoopDialogListener;
import app.listener.BackgroundOptionClickListener;
import app.listener.BackgroundPickListener;
import app.listener.BitmapDefaults;
import app.listener.BlendDismissListener;
import app.listener.BlendIntListener;
import app.listener.SaveScreenshotActivity;
import app.listener.TabClickListener;
import app.listener.TextColorListener;
import app.sticker.PhotoEditor;
import app.sticker.StickerView;
import app.ui.RecyclerGestureListener;
import app.ui.StorageUtil;
import app.widget.touch.ImageTouchListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import util.window.WindowSetup;

import com.dalritor.ps.R;
import com.dalritor.view.SeekBarCompat;
import com.dalritor.view.background.CollageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * The activity is its own click listener for every button and reset icon and its own listener for
 * all four adjustment bars, so onClick and onProgressChanged tell sources apart by view id.
 */
public class BackgroundActivity extends SaveScreenshotActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Drawable ids for the overlay picker, 25 entries, handed as-is to OverlayAdapter; list
     * positions reported by the picker index this array.
     */
    public static Integer[] overlayResIds = {R.drawable.ol0,R.drawable.o1, R.drawable.o2, R.drawable.o3,
            R.drawable.o4, R.drawable.o5, R.drawable.o6, R.drawable.o7, R.drawable.o8,
            R.drawable.o9, R.drawable.o10, R.drawable.o11, R.drawable.o12, R.drawable.o13,
            R.drawable.o14, R.drawable.o15, R.drawable.o16, R.drawable.o17, R.drawable.o18,
            R.drawable.o19, R.drawable.o20, R.drawable.o21, R.drawable.o22, R.drawable.o23,
            R.drawable.o24 };
    /**
     * Drawable ids for the sticker picker, 92 entries (sticker0 to sticker89 and two more at the
     * end), handed to StickerAdapter.
     */
    public static Integer[] stickerResIds = {R.drawable.sticker0, R.drawable.sticker1,
            R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4, R.drawable.sticker5,
            R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8, R.drawable.sticker9,
            R.drawable.sticker10, R.drawable.sticker11, R.drawable.sticker12, R.drawable.sticker13,
            R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16, R.drawable.sticker17,
            R.drawable.sticker18, R.drawable.sticker19, R.drawable.sticker20, R.drawable.sticker21,
            R.drawable.sticker22, R.drawable.sticker23, R.drawable.sticker24, R.drawable.sticker25,
            R.drawable.sticker26, R.drawable.sticker27, R.drawable.sticker28, R.drawable.sticker29,
            R.drawable.sticker30, R.drawable.sticker31, R.drawable.sticker32, R.drawable.sticker33,
            R.drawable.sticker34, R.drawable.sticker35, R.drawable.sticker36, R.drawable.sticker37,
            R.drawable.sticker38, R.drawable.sticker39, R.drawable.sticker40, R.drawable.sticker41,
            R.drawable.sticker42, R.drawable.sticker43, R.drawable.sticker44, R.drawable.sticker45,
            R.drawable.sticker46, R.drawable.sticker47, R.drawable.sticker48, R.drawable.sticker49,
            R.drawable.sticker50, R.drawable.sticker51, R.drawable.sticker52, R.drawable.sticker53,
            R.drawable.sticker54, R.drawable.sticker55, R.drawable.sticker56, R.drawable.sticker57,
            R.drawable.sticker58, R.drawable.sticker59, R.drawable.sticker60, R.drawable.sticker61,
            R.drawable.sticker62, R.drawable.sticker63, R.drawable.sticker64, R.drawable.sticker65,
            R.drawable.sticker66, R.drawable.sticker67, R.drawable.sticker68, R.drawable.sticker69,
            R.drawable.sticker70, R.drawable.sticker71, R.drawable.sticker72, R.drawable.sticker73,
            R.drawable.sticker74, R.drawable.sticker75, R.drawable.sticker76, R.drawable.sticker77,
            R.drawable.sticker78, R.drawable.sticker79, R.drawable.sticker80, R.drawable.sticker81,
            R.drawable.sticker82, R.drawable.sticker83, R.drawable.sticker84, R.drawable.sticker85,
            R.drawable.sticker86, R.drawable.sticker87, R.drawable.sticker88, R.drawable.sticker89, R.drawable.wa, R.drawable.sd };
    /**
     * Drawable ids for the background picker, 29 entries; onCreate also shows entry 1 as the
     * starting frame.
     */
    public static Integer[] bgResIds = {R.drawable.bg0, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9,
            R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14,
            R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19,
            R.drawable.bg20, R.drawable.bg21, R.drawable.bg22, R.drawable.bg23, R.drawable.bg24, R.drawable.bg25, R.drawable.bg26 , R.drawable.gz , R.drawable.sh };
    public TextView textSaturation;
    public TextView textContrast;
    public ViewGroup saturationBlock;
    public ViewGroup contrastBlock;
    public SeekBarCompat saturationBar;
    public ViewGroup brightnessBlock;
    public LinearLayout bgPanel;
    public LinearLayout blendPanel;
    public TextView textBrightness;

    /**
     * Starting and reset value of the brightness bar; adjustBrightnessContrast subtracts 127 from
     * it, so 127 means no shift.
     */
    public int brightnessValue = 127;
    /**
     * Starting and reset value of the contrast bar; adjustBrightnessContrast turns it into the
     * scale (63 + 64) / 128 = 0.9921875.
     */
    public int contrastValue = 63;
    /**
     * Starting and reset value of the saturation bar; divided by 256 in onProgressChanged, so 256
     * gives saturation 1.0.
     */
    public int saturationValue = 256;
    public SeekBarCompat contrastBar;
    public SeekBarCompat brightnessBar;
    public ImageView imageBack;
    /**
     * Its progress runs opposite to the image alpha: onProgressChanged sets alpha to max minus
     * progress, so 0 is the fully opaque reset value.
     */
    public SeekBarCompat opacityBar;
    /**
     * Target of every adjustment, of the flip and of the touch listener set in onCreate; it stays
     * null until onCreate looks it up.
     */
    public CollageView collage;
    /**
     * Holds added stickers in the order kept by addSticker's listener; created at the end of
     * onCreate, so addSticker must not run before that.
     */
    public ArrayList<View> stickerViews;
    /**
     * True while the collage is at its normal orientation; the flip case in onClick toggles it
     * together with the Y rotation.
     */
    public boolean flipped = true;

    public ImageView frameImage;
    public ImageView resetBrightnessImage;
    public ImageView resetContrastImage;
    public ImageView resetOpacityImage;
    public ImageView resetSaturationImage;
    public ImageView saveImage;

    public ImageView overlayImage;
    public ImageButton bgButton;
    public ImageButton blendButton;
    public ImageButton overlayButton;
    public ImageButton stickerButton;
    public ImageButton flipButton;
    public ImageButton textButton;
    /**
     * Set up in onCreate with BitmapDefaults.DEFAULTS as its stringViewListener; nothing else in
     * this class reads it.
     */
    public PhotoEditor editor;
    public LinearLayout overlayPanel;
    public LinearLayout stickerPanel;

    public RecyclerView bgList;
    public RecyclerView overlayList;
    public RecyclerView stickerList;

    public TextView textOpacity;
    /**
     * The sticker now in edit mode, or null before the first sticker is added; most buttons take
     * it out of edit mode before acting.
     */
    public StickerView currentSticker;
    public ViewGroup opacityBlock;

    public void addSticker(Bitmap bitmap) {
        // The new sticker spans the whole capture area (see the addView call below), so all
        // stickers share one coordinate space.
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        // These callbacks close over both this new sticker and the activity fields, so removing or
        // reordering always works on stickerViews and captureLayout.
        sticker.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onSelected(StickerView stickerView) {
                // currentSticker is non-null here because addSticker sets it before any sticker
                // can be tapped; the old one leaves edit mode first so only one sticker shows its
                // handles.
                currentSticker.setInEdit(false);
                currentSticker = stickerView;
                currentSticker.setInEdit(true);
            }

            @Override
            public void onRemove() {
                // Drops the sticker from both the list and the layout so the two stay in step.
                stickerViews.remove(sticker);
                captureLayout.removeView(sticker);
            }

            @Override
            public void onBringToFront(StickerView stickerView) {
                // Moves the sticker to the end of stickerViews. Example: list [A, B, C] and B
                // pressed gives index 1, remove returns B, add appends it, giving [A, C, B]. Only
                // the list order changes here; this method does not touch the child order of
                // captureLayout.
                int position = stickerViews.indexOf(stickerView);
                // A sticker already at the end is left in place.
                if (position != stickerViews.size() - 1) {
                    stickerViews.add(stickerViews.remove(position));
                }
            }
        });
        // Every sticker view spans the whole capture area.
        captureLayout.addView(sticker, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickerViews.add(sticker);
        // The previous selection leaves edit mode before the new sticker takes over, so at most
        // one sticker is in edit mode after this call.
        StickerView deselect = currentSticker;
        if (deselect != null) {
            deselect.setInEdit(false);
        }
        currentSticker = sticker;
        sticker.setInEdit(true);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Back first collapses any open tool panel and clears all four button highlights; the exit
        // dialog only appears when no panel is open.
        if (bgPanel.getVisibility() == View.VISIBLE || overlayPanel.getVisibility() == View.VISIBLE
                || stickerPanel.getVisibility() == View.VISIBLE || blendPanel.getVisibility() == View.VISIBLE) {
            bgPanel.setVisibility(View.GONE);
            overlayPanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            blendPanel.setVisibility(View.GONE);
            blendButton.setSelected(false);
            stickerButton.setSelected(false);
            bgButton.setSelected(false);
            overlayButton.setSelected(false);
            return;
        }
        ExitDialog.showExitDialog(this, "", "");
    }

    @Override
    public void onClick(View view) {
        // The tool buttons are handled here; reset icons, save, back and the capture area fall
        // through to the inner switch under default.
        switch (view.getId()) {
            // Every panel case follows one pattern: if its panel is already open, close it and
            // unhighlight its button; otherwise open only this panel and highlight only this
            // button.
            case R.id.buttonBG:
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                if (bgPanel.getVisibility() == View.VISIBLE) {
                    bgPanel.setVisibility(View.GONE);
                    bgButton.setSelected(false);
                    return;
                }
                stickerPanel.setVisibility(View.GONE);
                bgPanel.setVisibility(View.VISIBLE);
                overlayPanel.setVisibility(View.GONE);
                blendPanel.setVisibility(View.GONE);
                blendButton.setSelected(false);
                stickerButton.setSelected(false);
                bgButton.setSelected(true);
                overlayButton.setSelected(false);
                return;
            case R.id.buttonBlend:
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                if (blendPanel.getVisibility() == View.VISIBLE) {
                    blendPanel.setVisibility(View.GONE);
                    blendButton.setSelected(false);
                    return;
                }
                stickerPanel.setVisibility(View.GONE);
                bgPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                blendPanel.setVisibility(View.VISIBLE);
                blendButton.setSelected(true);
                stickerButton.setSelected(false);
                bgButton.setSelected(false);
                overlayButton.setSelected(false);
                return;
            // Flip closes all panels, then toggles the Y rotation. Starting with flipped true, the
            // first press sets 180 degrees and false, the next sets 360 degrees (same look as 0)
            // and true again.
            case R.id.buttonFlip:
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                stickerPanel.setVisibility(View.GONE);
                bgPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                blendPanel.setVisibility(View.GONE);
                blendButton.setSelected(false);
                stickerButton.setSelected(false);
                bgButton.setSelected(false);
                overlayButton.setSelected(false);
                if (collage == null) {
                    return;
                }
                if (flipped) {
                    collage.setRotationY(180.0f);
                    flipped = false;
                    return;
                }
                collage.setRotationY(360.0f);
                flipped = true;
                return;
            case R.id.buttonOverlay:
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                if (overlayPanel.getVisibility() == View.VISIBLE) {
                    overlayPanel.setVisibility(View.GONE);
                    overlayButton.setSelected(false);
                    return;
                }
                stickerPanel.setVisibility(View.GONE);
                bgPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                blendButton.setSelected(false);
                stickerButton.setSelected(false);
                bgButton.setSelected(false);
                overlayButton.setSelected(true);
                return;
            case R.id.buttonSticker:
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    stickerPanel.setVisibility(View.GONE);
                    stickerButton.setSelected(false);
                    return;
                }
                stickerPanel.setVisibility(View.VISIBLE);
                bgPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                blendPanel.setVisibility(View.GONE);
                blendButton.setSelected(false);
                stickerButton.setSelected(true);
                bgButton.setSelected(false);
                overlayButton.setSelected(false);
                return;
            // Text closes all panels and opens a TextDialog; the finished text comes back as a
            // sticker through addSticker.
            case R.id.buttonText:
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                stickerPanel.setVisibility(View.GONE);
                bgPanel.setVisibility(View.GONE);
                overlayPanel.setVisibility(View.GONE);
                blendPanel.setVisibility(View.GONE);
                blendButton.setSelected(false);
                stickerButton.setSelected(false);
                bgButton.setSelected(false);
                overlayButton.setSelected(false);
                new TextDialog(this, null).show();
                return;
            default:
                // Ids not listed here do nothing.
                switch (view.getId()) {
                    case R.id.imageBack:
                    case R.id.captureLayout:
                        // Tapping the empty capture area only ends sticker editing; the back image
                        // shows the same exit dialog as onBackPressed.
                        if (view.getId() == R.id.captureLayout) {
                            if (currentSticker != null)
                                currentSticker.setInEdit(false);
                            return;
                        }
                        ExitDialog.showExitDialog(this, "", "");
                        return;
                    // Each reset sets its bar to the matching default from the fields above
                    // (opacity 0), and that progress change comes back through onProgressChanged
                    // to rebuild the image.
                    case R.id.imageResetBrightness:
                        brightnessBar.setProgress(127);
                        break;
                    case R.id.imageResetContrast:
                        contrastBar.setProgress(63);
                        break;
                    case R.id.imageResetOpacity:
                        opacityBar.setProgress(0);
                        break;
                    case R.id.imageResetSaturation:
                        saturationBar.setProgress(256);
                        break;
                    // Editing handles are turned off before saveScreenshot so they are not part of
                    // the saved picture.
                    case R.id.imageSave:
                        if (currentSticker != null)
                            currentSticker.setInEdit(false);
                        saveScreenshot();
                        return;
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_background);
        WindowSetup.apply(this);

        imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        // Local copy of the static array; it is the same array object, used for the starting frame
        // and the background adapter.
        Integer[] bgResIds = BackgroundActivity.bgResIds;


        opacityBar = findViewById(R.id.opacitySeekbar);
        // Listeners are attached before the starting setProgress calls below, so those calls can
        // reach onProgressChanged while collage is still unassigned; the opacity branch checks
        // collage for null, and the other branches run inside try blocks.
        opacityBar.setOnSeekBarChangeListener(this);
        brightnessBar = findViewById(R.id.brightnessSeekbar);
        brightnessBar.setOnSeekBarChangeListener(this);
        contrastBar = findViewById(R.id.contrastSeekbar);
        contrastBar.setOnSeekBarChangeListener(this);
        saturationBar = findViewById(R.id.saturationSeekbar);
        saturationBar.setOnSeekBarChangeListener(this);

        opacityBar.setProgress(0);
        brightnessBar.setProgress(brightnessValue);
        contrastBar.setProgress(contrastValue);
        saturationBar.setProgress(saturationValue);


        resetOpacityImage = findViewById(R.id.imageResetOpacity);
        resetBrightnessImage = findViewById(R.id.imageResetBrightness);
        resetContrastImage = findViewById(R.id.imageResetContrast);
        resetSaturationImage = findViewById(R.id.imageResetSaturation);

        resetOpacityImage.setOnClickListener(this);
        resetBrightnessImage.setOnClickListener(this);
        resetContrastImage.setOnClickListener(this);
        resetSaturationImage.setOnClickListener(this);
        RelativeLayout relativeLayout = findViewById(R.id.relSave);
        // captureLayout is the container that addSticker and the sticker remove callback use, and
        // tapping it clears sticker editing through onClick.
        captureLayout = findViewById(R.id.captureLayout);
        collage = findViewById(R.id.collageView);

        saveImage = findViewById(R.id.imageSave);
        saveImage.setOnClickListener(this);

        frameImage = findViewById(R.id.frameImage);
        // The frame starts with bgResIds[1]; onActivityResult can later replace it with an image
        // from a URI.
        frameImage.setImageResource(bgResIds[1]);

        overlayImage = findViewById(R.id.imageOverlay);

        stickerPanel = findViewById(R.id.linearStickers);
        bgPanel = findViewById(R.id.linearBG);

        overlayPanel = findViewById(R.id.linearOverlay);
        blendPanel = findViewById(R.id.linearBlend);
        blendButton = findViewById(R.id.buttonBlend);
        bgButton = findViewById(R.id.buttonBG);
        overlayButton = findViewById(R.id.buttonOverlay);
        stickerButton = findViewById(R.id.buttonSticker);
        textButton = findViewById(R.id.buttonText);
        flipButton = findViewById(R.id.buttonFlip);

        captureLayout.setOnClickListener(this);
        blendButton.setOnClickListener(this);
        bgButton.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);


        // The collage only gets an image and a touch listener when EraseActivity.savedBitmap is
        // set; the adjustment handlers read the same static bitmap as their source.
        if (getIntent() != null && EraseActivity.savedBitmap != null) {
            collage.setImageBitmap(EraseActivity.savedBitmap);
            collage.setOnTouchListener(new ImageTouchListener());
            blendButton.setSelected(false);
            blendPanel.setVisibility(View.GONE);
        }


        stickerList =  findViewById(R.id.recyclerSticker);
        // All three pickers are horizontal lists; each gesture listener gets a separate handler
        // object that is given this activity.
        stickerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        stickerList.setAdapter(new StickerAdapter(this, stickerResIds));
        stickerList.setItemAnimator(new DefaultItemAnimator());
        stickerList.addOnItemTouchListener(new RecyclerGestureListener(this, stickerList, new BackgroundItemClickListener(this)));

        bgList = findViewById(R.id.recyclerBG);
        bgList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bgList.setAdapter(new BackgroundAdapter(this, bgResIds));
        bgList.setItemAnimator(new DefaultItemAnimator());
        bgList.addOnItemTouchListener(new RecyclerGestureListener(this, bgList, new BackgroundPickListener(this)));

        overlayList =  findViewById(R.id.recyclerOverlay);
        overlayList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        overlayList.setAdapter(new OverlayAdapter(this, overlayResIds));
        overlayList.setItemAnimator(new DefaultItemAnimator());
        overlayList.addOnItemTouchListener(new RecyclerGestureListener(this, overlayList, new BackgroundImageSelectListener(this)));

        textOpacity = findViewById(R.id.textOpacity);
        textBrightness = findViewById(R.id.textBrightness);
        textContrast = findViewById(R.id.textContrast);
        textSaturation = findViewById(R.id.textSaturation);
        opacityBlock = findViewById(R.id.opacity_block);
        brightnessBlock = findViewById(R.id.brightness_block);
        saturationBlock = findViewById(R.id.saturation_block);
        contrastBlock = findViewById(R.id.contrast_block);

        // Each label gets its own TabClickListener; the opacity tab is shown first by the
        // showAdjustBlock call below.
        textBrightness.setOnClickListener(new TabClickListener(this));
        textOpacity.setOnClickListener(new TabClickListener(this));
        textContrast.setOnClickListener(new TabClickListener(this));
        textSaturation.setOnClickListener(new TabClickListener(this));
        showAdjustBlock(textOpacity);


        // Created only here, at the end of onCreate, so stickers can only be added once setup has
        // finished.
        stickerViews = new ArrayList<>();

        editor = new PhotoEditor(this);
        editor.stringViewListener = BitmapDefaults.DEFAULTS;
    }

    public static Bitmap adjustBrightnessContrast(Bitmap bitmap, float contrast, float brightness) {
        // offset = brightness - 127 and scale = (contrast + 64) / 128. Example: contrast 0,
        // brightness 200 gives scale 0.5 and offset 73, so a red value of 100 becomes 100 * 0.5 +
        // 73 = 123.
        float offset = brightness - 127.0f;
        double d = contrast + 64.0f;
        float scale = (float) (d / 128.0d);
        // Each colour channel is scaled by the contrast factor and shifted by the brightness offset
        ColorMatrix cm = new ColorMatrix();
        // Rows one to three scale R, G and B by the same factor and add the offset, so hue stays
        // the same; the fourth row copies alpha unchanged.
        cm.set(new float[]{scale, 0.0f, 0.0f, 0.0f, offset, 0.0f, scale, 0.0f, 0.0f, offset, 0.0f, 0.0f, scale, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        // The result is a new bitmap with the size and config of the input; the input is never
        // changed, which is why callers can always start again from savedBitmap.
        Bitmap ret = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return ret;
    }

    public final void showAdjustBlock(View view) {
        // All four blocks become INVISIBLE rather than GONE, so the space they take in the layout
        // stays the same when switching tabs.
        opacityBlock.setVisibility(View.INVISIBLE);
        brightnessBlock.setVisibility(View.INVISIBLE);
        saturationBlock.setVisibility(View.INVISIBLE);
        contrastBlock.setVisibility(View.INVISIBLE);
        textOpacity.setTextColor(Color.LTGRAY);
        textSaturation.setTextColor(Color.LTGRAY);
        textContrast.setTextColor(Color.LTGRAY);
        textBrightness.setTextColor(Color.LTGRAY);
        // Any view whose id is not saturation, contrast or brightness falls through to the opacity
        // block, including the textOpacity label itself.
        ViewGroup block = opacityBlock;
        if (view.getId() == R.id.textSaturation) {
            textSaturation.setTextColor(Color.WHITE);
            block = saturationBlock;
        } else if (view.getId() == R.id.textContrast) {
            textContrast.setTextColor(Color.WHITE);
            block = contrastBlock;
        } else if (view.getId() == R.id.textBrightness) {
            textBrightness.setTextColor(Color.WHITE);
            block = brightnessBlock;
        } else {
            textOpacity.setTextColor(Color.WHITE);
        }
        block.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 6 with RESULT_OK replaces the frame with the returned image URI. The
        // background resource is cleared first so only the chosen image shows.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            frameImage.setBackgroundResource(0);
            frameImage.setImageURI(intent.getData());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        // Brightness is handled by the final else branch; contrast, opacity and saturation by the
        // inner chain. Brightness and contrast each rebuild from savedBitmap, and so does
        // saturation, so a saturation change replaces the brightness and contrast result and the
        // other way round.
        if (id != R.id.brightnessSeekbar) {
            if (id == R.id.contrastSeekbar) {
                // Stores the new contrast so a later brightness change can combine with it;
                // example: contrast 40 with the stored brightness 127 gives scale 104 / 128 =
                // 0.8125 and no shift.
                contrastValue = progress;
                try {
                    collage.setImageBitmap(StorageUtil.placeholderBitmap = adjustBrightnessContrast(EraseActivity.savedBitmap, progress, brightnessValue));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (id == R.id.opacitySeekbar) {
                // The bar is inverted: full progress makes the image fully transparent
                int alpha = opacityBar.getMax() - progress;
                if (collage != null) {
                    collage.setImageAlpha(alpha);
                }
            } else if (id == R.id.saturationSeekbar) {
                saturationValue = progress;
                Bitmap mutableBitmap = null;
                try {
                    // A fresh ARGB_8888 target the size of savedBitmap; if savedBitmap is null the
                    // call throws and the catch below leaves the target null.
                    mutableBitmap = Bitmap.createBitmap(EraseActivity.savedBitmap.getWidth(), EraseActivity.savedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                } catch (Exception exception) {
                    // If allocation fails while savedBitmap exists, the source bitmap itself
                    // becomes the drawing target.
                    Bitmap bitmap = EraseActivity.savedBitmap;
                    if (bitmap != null) {
                        mutableBitmap = bitmap;
                    }
                }
                ColorMatrix colorMatrix = new ColorMatrix();
                // progress / 256 sets the saturation: 0 gives greyscale, 256 gives 1.0 and keeps
                // the colours, 128 gives 0.5.
                colorMatrix.setSaturation(progress / 256.0f);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                // With no target bitmap nothing is drawn and the collage keeps its current image.
                if (mutableBitmap != null) {
                    try {
                        new Canvas(mutableBitmap).drawBitmap(EraseActivity.savedBitmap, 0.0f, 0.0f, paint);
                        StorageUtil.placeholderBitmap = mutableBitmap;
                        collage.setImageBitmap(StorageUtil.placeholderBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Stores the new brightness and combines it with the stored contrastValue; example:
            // progress 150 with contrast 63 gives offset 23 and scale 0.9921875.
            brightnessValue = progress;
            try {
                collage.setImageBitmap(StorageUtil.placeholderBitmap = adjustBrightnessContrast(EraseActivity.savedBitmap, contrastValue, progress));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Lists font file names and previews each one in its own typeface; the item at
     * selectedPosition shows a border.
     */
    public class FontAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<String> fonts;
        /**
         * Only the item at this position shows its border; it starts at 0, the first font.
         */
        public int selectedPosition = 0;

        public FontAdapter(Context context, List<String> fonts) {
            this.context = context;
            this.fonts = fonts;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_font, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            FontViewHolder viewHolder = (FontViewHolder) holder;
            viewHolder.border.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
            // The typeface is loaded from assets/fonts/ plus the listed name on every bind, so
            // each name in the list must match a font file there.
            viewHolder.fontLabel.setTypeface(Typeface.createFromAsset(BackgroundActivity.this.getAssets(), "fonts/" + this.fonts.get(position)));
            // The click listener is given this adapter and the bound position.
            viewHolder.fontLabel.setOnClickListener(new BackgroundOptionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.fonts.size();
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout border;
            public TextView fontLabel;

            public FontViewHolder(View itemView) {
                super(itemView);
                this.fontLabel = itemView.findViewById(R.id.textView);
                this.border = itemView.findViewById(R.id.border);
            }
        }
    }

    /**
     * Collects text with a font, style and size, then turns the whole preview layout into a bitmap
     * sticker.
     */
    public class TextDialog extends Dialog implements View.OnClickListener {

        /**
         * Same value as Typeface.NORMAL, used by the normal style button.
         */
        public static final int DEFAULT_STYLE = 0;
        public EditText textInput;
        public RelativeLayout imageLayout;
        public TextView okButton;
        public TextView cancelButton;
        public ImageView colorButton;
        public ImageView boldButton;
        public ImageView italicButton;
        public ImageView boldItalicButton;
        public ImageView normalButton;
        public DiscreteSeekBar brightnessSeekBar;
        public RecyclerView fontList;
        /**
         * Set when a font is picked in the list; until then it is null, and setTypeface with a
         * null typeface falls back to the default family in the requested style.
         */
        public Typeface currentTypeface;
        public Activity hostActivity;

        public TextDialog(Activity activity, BackgroundItemClickListener myListener) {
            super(activity, R.style.Dialog);
            this.hostActivity = activity;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.llokbutton) {
                // Empty input shows a toast and keeps the dialog open. Otherwise the cursor is
                // hidden first so it is not drawn into the snapshot.
                if (!this.textInput.getText().toString().equals("")) {
                    this.textInput.setCursorVisible(false);
                    // The snapshot has the size of imageLayout, so the layout must have a nonzero
                    // size at this point, because createBitmap rejects a zero width or height.
                    Bitmap snapshot = Bitmap.createBitmap(this.imageLayout.getWidth(), this.imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    this.imageLayout.draw(new Canvas(snapshot));
                    BackgroundActivity.this.addSticker(snapshot);
                    dismiss();
                    return;
                }
                Toast.makeText(this.hostActivity, "Please write text.", Toast.LENGTH_SHORT).show();
            } else if (view.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (view.getId() == R.id.imgtextcolor) {
                c.f.a.g.c_2 pickerBuilder = new c.f.a.g.c_2(BackgroundActivity.this);
                pickerBuilder.a.setTitle("选择颜色");
                pickerBuilder.e(-1);
                pickerBuilder.f(c.f.a.c_2.b.FLOWER);
                pickerBuilder.c_4.setDensity(12);
                // The selection listener is a shared instance, while the positive-button listener
                // is built on each click around a TextColorListener that is given this dialog.
                BlendIntListener selectionListener = BlendIntListener.INSTANCE;
                pickerBuilder.c_4.r.add(selectionListener);
                TextColorListener okListener = new TextColorListener(this);
                c.f.a.g.b positiveListener = new c.f.a.g.b(pickerBuilder, okListener);
                pickerBuilder.a.setPositiveButton("确定", positiveListener);
                pickerBuilder.a.setNegativeButton("取消", BlendDismissListener.INSTANCE);
                pickerBuilder.a().show();
            } else if (view.getId() == R.id.textstypebold) {
                // The style buttons reuse the font last picked in the list and change only its
                // style.
                this.textInput.setTypeface(this.currentTypeface, Typeface.BOLD);
            } else if (view.getId() == R.id.textstypeitalik) {
                this.textInput.setTypeface(this.currentTypeface, Typeface.ITALIC);
            } else if (view.getId() == R.id.textstypebolditalik) {
                this.textInput.setTypeface(this.currentTypeface, Typeface.BOLD_ITALIC);
            } else if (view.getId() == R.id.textstypenormal) {
                this.textInput.setTypeface(this.currentTypeface, DEFAULT_STYLE);
            }
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.popupdialogtext, null, false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Font names come from the fontcategory string array; the same list feeds the adapter
            // and the click handler below, so their positions line up.
            final List<String> fonts = Arrays.asList(BackgroundActivity.this.getResources().getStringArray(R.array.fontcategory));
            this.imageLayout = findViewById(R.id.imglayout);
            this.okButton = findViewById(R.id.llokbutton);
            this.textInput = findViewById(R.id.tatootext);
            this.colorButton = findViewById(R.id.imgtextcolor);
            this.cancelButton = findViewById(R.id.llcancelbutton);
            this.boldButton = findViewById(R.id.textstypebold);
            this.italicButton = findViewById(R.id.textstypeitalik);
            this.boldItalicButton = findViewById(R.id.textstypebolditalik);
            this.normalButton = findViewById(R.id.textstypenormal);
            this.fontList = findViewById(R.id.recyclerFont);
            this.fontList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            this.fontList.setAdapter(new FontAdapter(this.hostActivity, fonts));
            this.fontList.addOnItemTouchListener(new RecyclerGestureListener(BackgroundActivity.this, this.fontList, new RecyclerGestureListener.ItemTouchListener() {
                @Override
                public void onItemLongPress(View view, int i) {
                }

                @Override
                public void onItemClick(View view, int position) {
                    // Picking a font stores it in currentTypeface so the style buttons apply their
                    // style to it.
                    TextDialog.this.currentTypeface = Typeface.createFromAsset(BackgroundActivity.this.getAssets(), "fonts/" + fonts.get(position));
                    TextDialog.this.textInput.setTypeface(TextDialog.this.currentTypeface);
                }
            }));
            this.okButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            this.colorButton.setOnClickListener(this);
            this.boldButton.setOnClickListener(this);
            this.italicButton.setOnClickListener(this);
            this.boldItalicButton.setOnClickListener(this);
            this.normalButton.setOnClickListener(this);
            this.brightnessSeekBar = findViewById(R.id.seekbarbrightness);
            // The listener is attached after this call, so the starting value 25 does not change
            // the text size until the bar moves; after that each value is passed to setTextSize,
            // which reads it in sp.
            this.brightnessSeekBar.setProgress(25);
            this.brightnessSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                    TextDialog.this.textInput.setTextSize(value);
                }
            });
        }
    }

    /**
     * Shows a given bitmap with a chosen tint and alpha, and turns the whole preview layout into a
     * sticker when confirmed.
     */
    public class ColorPickerDialog extends Dialog implements View.OnClickListener {

        public LineColorPicker colorPicker;
        public RelativeLayout imageLayout;
        public TextView okButton;
        public TextView cancelButton;
        public ImageView mainImage;
        public ImageView removeButton;
        public ImageView colorButton;
        public DiscreteSeekBar brightnessSeekBar;
        /**
         * The untinted image passed to the constructor; applyColorFilter always starts from it.
         */
        public Bitmap bitmap;
        public BackgroundActivity activity;

        public ColorPickerDialog(BackgroundActivity activity, Bitmap b, BackgroundItemClickListener myListener) {
            super(activity);
            this.activity = activity;
            this.bitmap = b;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.llokbutton) {
                // The snapshot takes in the current tint and the alpha from the bar, so the
                // sticker looks like the preview.
                Bitmap snapshot = Bitmap.createBitmap(this.imageLayout.getWidth(), this.imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
                this.imageLayout.draw(new Canvas(snapshot));
                BackgroundActivity.this.addSticker(snapshot);
                dismiss();
            } else if (view.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (view.getId() == R.id.imgremove) {
                // Colour 0 is fully transparent, so this brings back the untinted bitmap, as
                // described at applyColorFilter.
                applyColorFilter(0);
            } else if (view.getId() == R.id.imgtextcolor) {
                c.f.a.g.c_2 pickerBuilder = new c.f.a.g.c_2(this.activity);
                pickerBuilder.a.setTitle("Choose color");
                pickerBuilder.e(-1);
                pickerBuilder.f(c.f.a.c_2.b.FLOWER);
                pickerBuilder.c_4.setDensity(12);
                // Both the selection listener and the OK listener are given this dialog; the
                // negative button gets its own listener that is also given this dialog.
                BackgroundIntListener selectionListener = new BackgroundIntListener(this);
                pickerBuilder.c_4.r.add(selectionListener);
                BackgroundDialogListener okListener = new BackgroundDialogListener(this);
                c.f.a.g.b positiveListener = new c.f.a.g.b(pickerBuilder, okListener);
                pickerBuilder.a.setPositiveButton("ok", positiveListener);
                pickerBuilder.a.setNegativeButton("cancel", new BackgroundNoopDialogListener(this));
                pickerBuilder.a().show();
            }
        }

        /**
         * Re-shows the original bitmap with the tint, snapshots the whole imageLayout and then
         * shows that snapshot. Starting from this.bitmap each time makes a new tint replace the
         * last one rather than stack on it. Colour 0 is fully transparent, so under ImageView's
         * default SRC_ATOP tint it leaves the pixels as they are; the remove button relies on
         * this. The snapshot is taken opaque and shown with the image alpha again, so the alpha
         * bar counts once.
         */
        public void applyColorFilter(int color) {
            this.mainImage.setImageBitmap(null);
            this.mainImage.setImageBitmap(this.bitmap);
            this.mainImage.setColorFilter(color);
            // The alpha is saved and set back to 255 before drawing, so the snapshot is opaque and
            // the bar's alpha is applied only once, when it is restored.
            int alpha = this.mainImage.getImageAlpha();
            this.mainImage.setImageAlpha(255);
            // imageLayout must already have a nonzero size here, because createBitmap rejects a
            // zero width or height.
            Bitmap snapshot = Bitmap.createBitmap(this.imageLayout.getWidth(), this.imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
            this.imageLayout.draw(new Canvas(snapshot));
            this.mainImage.setImageBitmap(snapshot);
            this.mainImage.setImageAlpha(alpha);
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.popupdialog, null, false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mainImage = findViewById(R.id.mainimage);
            this.removeButton = findViewById(R.id.imgremove);
            this.colorButton = findViewById(R.id.imgtextcolor);
            this.imageLayout = findViewById(R.id.imglayout);
            this.okButton = findViewById(R.id.llokbutton);
            this.cancelButton = findViewById(R.id.llcancelbutton);
            this.colorPicker = findViewById(R.id.picker);
            this.brightnessSeekBar = findViewById(R.id.seekbarbrightness);
            this.okButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            this.removeButton.setOnClickListener(this);
            this.colorButton.setOnClickListener(this);
            // The preview starts with the plain bitmap.
            this.mainImage.setImageBitmap(this.bitmap);
            this.brightnessSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                    // The bar's value goes straight to setImageAlpha, which works on a 0 to 255
                    // scale; applyColorFilter keeps this alpha across a tint change.
                    ColorPickerDialog.this.mainImage.setImageAlpha(value);
                }
            });
            // These eleven fixed colours are the only ones the line picker offers; each choice
            // goes through applyColorFilter.
            this.colorPicker.setColors(new int[]{Color.parseColor("#284A4A"), Color.parseColor("#4C2B2B"), Color.parseColor("#4C2B40"), Color.parseColor("#422B49"), Color.parseColor("#2C2B49"), Color.parseColor("#000000"), Color.parseColor("#2A3B49"), Color.parseColor("#29454A"), Color.parseColor("#284A43"), Color.parseColor("#4B3C2C"), Color.parseColor("#4B332C")});
            this.colorPicker.setSelectedColor(0);
            this.colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int c) {
                    // Each colour change re-tints from the original bitmap, so picking a new
                    // colour replaces the old tint rather than adding to it.
                    ColorPickerDialog.this.applyColorFilter(c);
                }
            });
        }
    }
}
