/*
 * Runs the photo editor. photoView shows the shared bitmap held in Sticker.sourceBitmap. The
 * toolbar icons reuse the one selectRecycler for three panels: frames, stickers and filters. Each
 * panel gets its own adapter and a new horizontal layout manager. Frames are drawn into frameView.
 * Image stickers and text stickers are added as children of stickerLayout. Text is created or
 * edited by a round trip to TextActivity under request code 9082, with a bundle of text properties
 * going out and coming back. The done icon writes backLayout to a PNG, records its path in
 * AppConstants.savedFilePath, and then shows a loaded interstitial (whose close handler opens the
 * preview screen) or opens that screen at once.
 */
package com.prinovik.republicphotogreeting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prinovik.republicphotogreeting.g.FilterAdapter;
import com.prinovik.republicphotogreeting.g.FilterFactory;
import com.prinovik.republicphotogreeting.g.FilterItem;
import com.prinovik.republicphotogreeting.h.PhotoTouchListener;
import com.prinovik.republicphotogreeting.i.ComponentInfo;
import com.prinovik.republicphotogreeting.i.StickerView;
import com.prinovik.republicphotogreeting.i.TextInfo;
import com.prinovik.republicphotogreeting.i.TextStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class EditActivity extends AppCompatActivity implements FilterAdapter.FilterListener,
        StickerView.StickerTouchListener, TextStickerView.TextStickerListener {
    /**
     * Adapter for the filter panel; replaced by a new instance on every click of the effect icon.
     */
    private FilterAdapter filterAdapter;
    /**
     * Adapter for the frame panel; rebuilt with a new list on every click of the background icon.
     */
    private ValentineAdapter valentineAdapter;
    /**
     * Interstitial shown between a save and the preview screen; requestAd keeps a load ready, and
     * onAdClosed opens the preview.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set to this in onCreate, so anonymous listeners can pass it where a Context or Activity is
     * needed.
     */
    private Activity activity;
    private AdView adView;
    /**
     * Adapter for the sticker panel; rebuilt with a new list on every click of the love icon.
     */
    private LoveAdapter loveAdapter;

    /**
     * Applies the chosen filter to Sticker.sourceBitmap; setFilter replaces the previous filter,
     * so filters are not layered.
     */
    GPUImage gpuImage;
    /**
     * backLayout is the view rendered into the saved PNG; mainLayout's size positions new
     * stickers; stickerLayout holds every StickerView and TextStickerView as children.
     */
    RelativeLayout backLayout, mainLayout,
            stickerLayout;
    ImageView backgroundIcon, frameView, textIcon, flipIcon, doneIcon, photoView,
            loveIcon, effectIcon;

    /**
     * The one RecyclerView shared by all three panels; whichever icon was clicked last decides its
     * adapter.
     */
    RecyclerView selectRecycler;

    /**
     * Last view reported by onTouchDown, compared by reference to tell a new touch target from a
     * repeated one.
     */
    private View touchedView;

    /**
     * Set by both adapters on every bind and every click, so it holds whichever sticker was
     * touched most recently.
     */
    private Sticker currentSticker;

    /**
     * True from onTextStickerEdit until the TextActivity result arrives; it tells onActivityResult
     * to update the last text sticker instead of adding a new one.
     */
    private boolean isEditingText = false;

    /**
     * Empty list handed to the FilterAdapter built in onCreate; the filter panel has items only
     * after the effect icon builds its own list.
     */
    ArrayList<FilterItem> filterItems = new ArrayList<>();

    /**
     * Starts a load only when none is in flight and none is waiting to be shown. Repeated calls
     * from onCreate and onAdClosed therefore never stack requests.
     */
    private void requestAd() {
        if (!this.interstitialAd.isLoading()) {
            if (!interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }


    /**
     * The intent carries no extras; the save flow stores the file path in
     * AppConstants.savedFilePath before this runs.
     */
    private void openSaveScreen() {
        Intent intent = new Intent(activity, Save_PreViewActivity.class);
        startActivity(intent);

    }

    /**
     * Sends TextActivity the defaults for a new text sticker: a 200dp square centred in
     * mainLayout. For example, if mainLayout is 1080 px wide and dpToPx(100) gives 300, X is 540 -
     * 300 = 240 and "wi" is 600.
     */
    private void openTextEditor() {

        try {
            hideAllBorders();
            Intent intent = new Intent(this, TextActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("X", (mainLayout.getWidth() / 2) - Sticker.dpToPx(this, 100));
            bundle.putInt("Y", (mainLayout.getHeight() / 2) - Sticker.dpToPx(this, 100));
            bundle.putInt("wi", Sticker.dpToPx(this, 200));
            bundle.putInt("he", Sticker.dpToPx(this, 200));
            bundle.putString("text", "");
            bundle.putString("fontName", "");
            bundle.putInt("tColor", Color.WHITE);
            bundle.putInt("tAlpha", 100);

            bundle.putInt("shadowColor", Color.BLACK);
            bundle.putInt("shadowProg", 5);
            bundle.putInt("bgDrawable", 0);
            bundle.putInt("bgColor", Color.BLACK);
            bundle.putInt("bgAlpha", 0);
            bundle.putFloat("rotation", 0);
            bundle.putString("view", "mosaic");

            intent.putExtras(bundle);
            // isEditingText is not touched here and is false unless an edit is pending, so the
            // result for this request adds a new TextStickerView.
            startActivityForResult(intent, 9082);
        } catch (final OutOfMemoryError oom) {
            oom.printStackTrace();
        } catch (final ArrayIndexOutOfBoundsException i) {
            i.printStackTrace();
        } catch (final ActivityNotFoundException activityNotFound) {
            activityNotFound.printStackTrace();
        } catch (final Resources.NotFoundException r) {
            r.printStackTrace();
        } catch (final NullPointerException nl) {
            nl.printStackTrace();
        } catch (final StackOverflowError stackOverflowError) {
            stackOverflowError.printStackTrace();
        } catch (final IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }
    }

    /**
     * When an ad is ready, the preview is deferred to the interstitial's onAdClosed. Otherwise the
     * preview opens at once, so a save never waits for an ad to load.
     */
    private void showAdThenSave() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {

            interstitialAd.show();
        } else {
            openSaveScreen();

        }
    }

    /**
     * Mirrors horizontally by pre-scaling x by -1, and creates a new bitmap of the same width and
     * height with filtering on. The source bitmap is returned unchanged as an object.
     */
    public Bitmap flipBitmap(Bitmap source, int state) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * 1 means photoView shows the bitmap as is, 2 means it shows a mirrored copy; the flip icon
     * switches between the two.
     */
    int flipState = 1;

    /**
     * Only the adapter position reaches FilterFactory, so the effect list order must match the
     * order the factory expects. The filter always runs on Sticker.sourceBitmap, so switching
     * filters never compounds them. The result also replaces a mirrored image shown by the flip
     * icon.
     */
    @Override
    public void onFilterSelected(int position) {

        gpuImage.setFilter(FilterFactory.createFilter(activity, position));
        photoView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(Sticker.sourceBitmap));

    }

    /**
     * Reads TextInfo from the last child of stickerLayout, which must be a TextStickerView, and
     * sends every property to TextActivity. The result then writes back to that same last child.
     * Here bgDrawable travels as a string, matching the string onActivityResult reads.
     */
    @Override
    public void onTextStickerEdit() {
        hideAllBorders();
        isEditingText = true;
        TextInfo textInfo = ((TextStickerView) stickerLayout.getChildAt(stickerLayout.getChildCount() - 1)).getTextInfo();
        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("X", (int) textInfo.getX());
        bundle.putInt("Y", (int) textInfo.getY());
        bundle.putInt("wi", textInfo.getWidth());
        bundle.putInt("he", textInfo.getHeight());
        bundle.putString("text", textInfo.getText());
        bundle.putString("fontName", textInfo.getFontName());
        bundle.putInt("tColor", textInfo.getTextColor());
        bundle.putInt("tAlpha", textInfo.getTextAlpha());

        bundle.putInt("shadowColor", textInfo.getShadowColor());
        bundle.putInt("shadowProg", textInfo.getShadowProg());
        bundle.putString("bgDrawable", textInfo.getBgDrawable());
        bundle.putInt("bgColor", textInfo.getBgColor());
        bundle.putInt("bgAlpha", textInfo.getBgAlpha());
        bundle.putFloat("rotation", textInfo.getRotation());
        intent.putExtras(bundle);
        startActivityForResult(intent, 9082);
    }

    /**
     * Listener callback that takes no action here.
     */
    @Override
    public void onReset() {

    }

    /**
     * Frame panel: each thumbnail click loads its drawable into frameView, which replaces the
     * current frame, so one frame is shown at a time.
     */
    public class ValentineAdapter extends RecyclerView.Adapter<ValentineAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.myimgSticker);
            }
        }

        /**
         * Kept by reference as given; this adapter never copies or changes it.
         */
        private List<Sticker> items;

        public ValentineAdapter(List<Sticker> list) {
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // The position is captured as final, so the click handler reads the item that was
            // bound at that position.
            currentSticker = this.items.get(position);
            Glide.with(EditActivity.this).load(currentSticker.drawableId).into(viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the chosen frame is shown over the photo
                    currentSticker = ValentineAdapter.this.items.get(position);
                    Glide.with(EditActivity.this).load(currentSticker.drawableId).into(frameView);
                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stickerstyle, viewGroup, false));
        }
    }

    /**
     * Sticker panel: each thumbnail click adds a new StickerView through addSticker, so repeated
     * clicks add more stickers rather than replacing one.
     */
    public class LoveAdapter extends RecyclerView.Adapter<LoveAdapter.ViewHolder> {
        private List<Sticker> items;

        public LoveAdapter(List<Sticker> list) {
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            currentSticker = this.items.get(position);
            Glide.with(EditActivity.this).load(currentSticker.drawableId).into(viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideAllBorders();
                    currentSticker = LoveAdapter.this.items.get(position);
                    Glide.with(EditActivity.this).load(currentSticker.drawableId);
                    addSticker(currentSticker.drawableId);
                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stickerstyle, viewGroup, false));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.myimgSticker);
            }
        }
    }

    /**
     * Adds a 140dp square image sticker centred in mainLayout. For example, with a 1080×1440
     * layout and dpToPx(70) = 210, X = 540 - 210 = 330, Y = 720 - 210 = 510, and the size is
     * 420×420. The new view becomes the last child of stickerLayout.
     */
    public void addSticker(int drawableId) {
        try {

            hideAllBorders();
            int layout_width = mainLayout.getWidth();
            int layout_height = mainLayout.getHeight();
            ComponentInfo componentInfo = new ComponentInfo();

            componentInfo.setX((layout_width / 2) - Sticker.dpToPx(this, 70));
            componentInfo.setY((layout_height / 2) - Sticker.dpToPx(this, 70));
            componentInfo.setWidth(Sticker.dpToPx(this, 140));
            componentInfo.setHeight(Sticker.dpToPx(this, 140));
            componentInfo.setRotation(0.0f);
            componentInfo.setResId(drawableId);
            componentInfo.setResType("res");
            StickerView stickerView = new StickerView(this);
            stickerView.setComponentInfo(componentInfo);

            // The sticker joins stickerLayout before its listener is set. Its border starts
            // hidden, like every other border after hideAllBorders.
            stickerLayout.addView(stickerView);
            stickerView.setStickerTouchListener(this);
            stickerView.setBorderVisibility(false);
        } catch (final OutOfMemoryError oom) {
            oom.printStackTrace();
        } catch (final ArrayIndexOutOfBoundsException i) {
            i.printStackTrace();
        } catch (final ActivityNotFoundException activityNotFound) {
            activityNotFound.printStackTrace();
        } catch (final Resources.NotFoundException r) {
            r.printStackTrace();
        } catch (final NullPointerException nl) {
            nl.printStackTrace();
        } catch (final StackOverflowError stackOverflowError) {
            stackOverflowError.printStackTrace();
        } catch (final IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }

    }

    /**
     * Walks every child of stickerLayout and hides its border when it is a TextStickerView or
     * StickerView; children of any other type are skipped.
     */
    public void hideAllBorders() {

        for (int i = 0; i < this.stickerLayout.getChildCount(); i++) {
            View childAt = this.stickerLayout.getChildAt(i);
            if (childAt instanceof TextStickerView) {
                ((TextStickerView) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof StickerView) {
                ((StickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    /**
     * Only request 9082 is handled. RESULT_OK builds a TextInfo from the returned extras, and any
     * other result just ends a pending edit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 9082 && resultCode == RESULT_OK) {
            try {
                hideAllBorders();
                // TextActivity returns its data only with RESULT_OK; a Back goes to the branch
                // below, which ends any edit without adding or changing a sticker.
                Bundle bundle = data.getExtras();
                // Each getter falls back to a default when TextActivity leaves a key out; the
                // 200dp width and height match the size openTextEditor sends.
                TextInfo textInfo = new TextInfo();
                textInfo.setX(bundle.getInt("X", 0));
                textInfo.setY(bundle.getInt("Y", 0));
                textInfo.setWidth(bundle.getInt("wi", Sticker.dpToPx(this, 200)));
                textInfo.setHeight(bundle.getInt("he", Sticker.dpToPx(this, 200)));
                textInfo.setText(bundle.getString("text", ""));
                textInfo.setFontName(bundle.getString("fontName", ""));
                textInfo.setTextColor(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                textInfo.setTextAlpha(bundle.getInt("tAlpha", 100));

                textInfo.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                textInfo.setShadowProg(bundle.getInt("shadowProg", 5));
                textInfo.setBgColor(bundle.getInt("bgColor", 0));
                textInfo.setBgDrawable(bundle.getString("bgDrawable", "0"));
                textInfo.setBgAlpha(bundle.getInt("bgAlpha", 255));
                textInfo.setRotation(bundle.getFloat("rotation", 0.0f));
                // The edit path writes into the last child of stickerLayout, the same view
                // onTextStickerEdit read, as long as no sticker was added in between. The flag is
                // then cleared so the next result adds a new sticker.
                if (isEditingText) {
                    ((TextStickerView) stickerLayout.getChildAt(stickerLayout.getChildCount() - 1)).setTextInfo(textInfo);
                    isEditingText = false;
                } else {
                    hideAllBorders();
                    // The new TextStickerView becomes the last child, so a later onTextStickerEdit
                    // that reads the last child reaches this view.
                    TextStickerView stickerView = new TextStickerView(this);
                    stickerLayout.addView(stickerView);
                    stickerView.setTextInfo(textInfo);
                    stickerView.setTextStickerListener(this);
                    stickerView.setBorderVisibility(false);
                }
            } catch (final OutOfMemoryError oom) {
                oom.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException i) {
                i.printStackTrace();
            } catch (final ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException r) {
                r.printStackTrace();
            } catch (final NullPointerException nl) {
                nl.printStackTrace();
            } catch (final StackOverflowError stackOverflowError) {
                stackOverflowError.printStackTrace();
            } catch (final IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }

        } else if (requestCode == 9082) {
            try {
                hideAllBorders();
                this.isEditingText = false;
            } catch (final OutOfMemoryError oom) {
                oom.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException i) {
                i.printStackTrace();
            } catch (final ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException r) {
                r.printStackTrace();
            } catch (final NullPointerException nl) {
                nl.printStackTrace();
            } catch (final StackOverflowError stackOverflowError) {
                stackOverflowError.printStackTrace();
            } catch (final IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Finds the views, shows the unfiltered source photo, and wires the icon panels, the save
     * flow, the banner and the interstitial. An interstitial load is started at the end, so an ad
     * may be ready by the first save.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        this.backgroundIcon = findViewById(R.id.icbackground);
        activity = this;
        this.backLayout = findViewById(R.id.rlback);
        this.frameView = findViewById(R.id.ivframe);
        this.mainLayout = findViewById(R.id.lay_main);
        this.stickerLayout = findViewById(R.id.txt_stkr_rel);
        this.textIcon = findViewById(R.id.ictext);
        this.flipIcon = findViewById(R.id.icflip);
        this.loveIcon = findViewById(R.id.icabc);
        this.effectIcon = findViewById(R.id.iceffect);
        this.doneIcon = findViewById(R.id.icdone);
        this.selectRecycler = findViewById(R.id.rvselect);

        this.photoView = findViewById(R.id.rlphoto);
        photoView.setImageBitmap(Sticker.sourceBitmap);
        photoView.setOnTouchListener(new PhotoTouchListener());
        // The initial adapter gets the empty filterItems list, so the row shows nothing until an
        // icon is clicked.
        this.selectRecycler.setAdapter(new FilterAdapter(activity, filterItems));
        gpuImage = new GPUImage(activity);
        // A touch on mainLayout hides every border and returns false, so the touch is not consumed
        // and the view still handles it.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideAllBorders();
                return false;
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        // toolbar title font from assets
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        // The visible title is the toolbar_title TextView set in a font from assets; the built-in
        // action bar title is cleared below so only that TextView shows text.
        Typeface customFont = Typeface.createFromAsset(getAssets(),
                AppConstants.fontPath);
        tv.setTypeface(customFont);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // setElevation on the action bar is called only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ab.setElevation(25);
        }
        // The banner is requested once here and made visible only in onAdLoaded.
        this.adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                EditActivity.this.adView.setVisibility(View.VISIBLE);
            }
        });
        // Builds the 22 frame items and puts them in selectRecycler with a new horizontal layout
        // manager.
        this.backgroundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllBorders();
                ArrayList<Sticker> arrayList = new ArrayList<>();
                arrayList.add(new Sticker(R.drawable.valentine1, 0));
                arrayList.add(new Sticker(R.drawable.valentine2, 16));
                arrayList.add(new Sticker(R.drawable.valentine3, 15));
                arrayList.add(new Sticker(R.drawable.valentine4, 15));
                arrayList.add(new Sticker(R.drawable.valentine5, 19));
                arrayList.add(new Sticker(R.drawable.valentine6, 30));
                arrayList.add(new Sticker(R.drawable.valentine7, 16));
                arrayList.add(new Sticker(R.drawable.valentine8, 15));
                arrayList.add(new Sticker(R.drawable.valentine9, 15));
                arrayList.add(new Sticker(R.drawable.valentine10, 15));
                arrayList.add(new Sticker(R.drawable.valentine11, 36));
                arrayList.add(new Sticker(R.drawable.valentine12, 56));
                arrayList.add(new Sticker(R.drawable.valentine13, 124));
                arrayList.add(new Sticker(R.drawable.valentine14, 55));
                arrayList.add(new Sticker(R.drawable.valentine15, 30));
                arrayList.add(new Sticker(R.drawable.valentine16, 16));
                arrayList.add(new Sticker(R.drawable.valentine17, 15));
                arrayList.add(new Sticker(R.drawable.valentine18, 15));
                arrayList.add(new Sticker(R.drawable.valentine19, 19));
                arrayList.add(new Sticker(R.drawable.valentine20, 30));
                arrayList.add(new Sticker(R.drawable.valentine21, 16));
                arrayList.add(new Sticker(R.drawable.valentine22, 15));
                valentineAdapter = new ValentineAdapter(arrayList);
                // Every panel swaps a horizontal LinearLayoutManager together with its adapter on
                // the same RecyclerView.
                selectRecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
                selectRecycler.setAdapter(valentineAdapter);
            }
        });

        this.textIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllBorders();
                openTextEditor();
            }
        });

        // Borders are hidden before capture so they don't appear in the saved image. Then
        // backLayout's drawing cache is written as a PNG named with the current time in
        // milliseconds, in a folder under external storage.
        this.doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllBorders();

                backLayout.setDrawingCacheEnabled(true);
                Bitmap drawingCache = backLayout.getDrawingCache();
                String filePath = Environment.getExternalStorageDirectory()
                        .toString();
                File filedir = new File(filePath + "/"
                        + AppConstants.folderName);
                // Creates the folder and any missing parents when they don't exist yet.
                filedir.mkdirs();
                File file = new File(filedir, (AppConstants.filePrefix
                        + System.currentTimeMillis() + ".png"));
                // Stored before the write, and read again below for the media scan broadcast.
                AppConstants.savedFilePath = file.getPath();

                // The timestamp makes the name new on each save, so this delete only matters if a
                // file already has that name.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    try (FileOutputStream ostream = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality argument of 10 doesn't change the pixels
                        // that are written.
                        if (!drawingCache.compress(Bitmap.CompressFormat.PNG, 10,
                                ostream)) {
                            // A false from compress is turned into an exception, so it takes the
                            // same path as a write error.
                            throw new IOException("compress failed");
                        }
                    }
                    // Turning the drawing cache off after the write discards it, so the next save
                    // captures backLayout as it looks then.
                    backLayout.setDrawingCacheEnabled(false);

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write is neither reported as saved, scanned nor previewed.
                    return;
                }
                Toast.makeText(getApplicationContext(), "Save Successfully",
                        Toast.LENGTH_SHORT).show();

                // Asks the media scanner to index the new file so gallery apps can list it.
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(AppConstants.savedFilePath)));
                sendBroadcast(intent);
                EditActivity.this.showAdThenSave();

            }
        });
        // Changes only what photoView shows; Sticker.sourceBitmap keeps the unmirrored bitmap.
        // From state 1 a tap shows the mirrored copy and sets 2. The next tap shows the original
        // again and sets 1.
        this.flipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllBorders();

                Bitmap bmp = Sticker.sourceBitmap;

                if (flipState == 1) {
                    photoView.setImageBitmap(flipBitmap(bmp, 2));
                    Sticker.sourceBitmap = bmp;
                    flipState = 2;

                } else if (flipState == 2) {
                    photoView.setImageBitmap(bmp);
                    flipState = 1;

                }
            }
        });
        // Builds the sticker list and puts it in selectRecycler. Clicking an item adds a sticker
        // rather than swapping the frame.
        this.loveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllBorders();
                ArrayList<Sticker> arrayList = new ArrayList<>();
                arrayList.add(new Sticker(R.drawable.love1, 0));
                arrayList.add(new Sticker(R.drawable.love2, 16));
                arrayList.add(new Sticker(R.drawable.love3, 15));
                arrayList.add(new Sticker(R.drawable.love4, 15));
                arrayList.add(new Sticker(R.drawable.love5, 19));
                arrayList.add(new Sticker(R.drawable.love6, 30));
                arrayList.add(new Sticker(R.drawable.love7, 16));
                arrayList.add(new Sticker(R.drawable.love8, 15));
                arrayList.add(new Sticker(R.drawable.love9, 15));
                arrayList.add(new Sticker(R.drawable.love10, 15));
                arrayList.add(new Sticker(R.drawable.love11, 36));
                arrayList.add(new Sticker(R.drawable.love12, 56));
                arrayList.add(new Sticker(R.drawable.love13, 124));
                arrayList.add(new Sticker(R.drawable.love14, 55));
                arrayList.add(new Sticker(R.drawable.love15, 30));
                arrayList.add(new Sticker(R.drawable.love16, 16));
                arrayList.add(new Sticker(R.drawable.love17, 15));
                arrayList.add(new Sticker(R.drawable.love18, 15));
                arrayList.add(new Sticker(R.drawable.love19, 19));
                arrayList.add(new Sticker(R.drawable.love20, 30));
                arrayList.add(new Sticker(R.drawable.love21, 16));
                arrayList.add(new Sticker(R.drawable.love22, 15));
                arrayList.add(new Sticker(R.drawable.love23, 15));

                arrayList.add(new Sticker(R.drawable.love35, 19));
                arrayList.add(new Sticker(R.drawable.love36, 30));
                arrayList.add(new Sticker(R.drawable.love37, 16));
                arrayList.add(new Sticker(R.drawable.love38, 0));
                arrayList.add(new Sticker(R.drawable.love39, 16));
                arrayList.add(new Sticker(R.drawable.love40, 15));
                arrayList.add(new Sticker(R.drawable.love41, 15));
                arrayList.add(new Sticker(R.drawable.love42, 19));
                arrayList.add(new Sticker(R.drawable.love43, 30));
                arrayList.add(new Sticker(R.drawable.love44, 16));
                arrayList.add(new Sticker(R.drawable.love45, 15));
                arrayList.add(new Sticker(R.drawable.love46, 15));
                arrayList.add(new Sticker(R.drawable.love47, 15));
                arrayList.add(new Sticker(R.drawable.love48, 36));
                arrayList.add(new Sticker(R.drawable.love49, 56));
                arrayList.add(new Sticker(R.drawable.love50, 124));
                arrayList.add(new Sticker(R.drawable.love51, 55));
                arrayList.add(new Sticker(R.drawable.love52, 30));
                arrayList.add(new Sticker(R.drawable.love53, 16));
                arrayList.add(new Sticker(R.drawable.love54, 15));
                arrayList.add(new Sticker(R.drawable.love55, 15));
                arrayList.add(new Sticker(R.drawable.love56, 19));
                arrayList.add(new Sticker(R.drawable.love57, 30));
                arrayList.add(new Sticker(R.drawable.love58, 16));
                arrayList.add(new Sticker(R.drawable.love59, 0));
                arrayList.add(new Sticker(R.drawable.love60, 16));
                arrayList.add(new Sticker(R.drawable.love61, 15));
                arrayList.add(new Sticker(R.drawable.love62, 15));
                arrayList.add(new Sticker(R.drawable.love63, 19));

                loveAdapter = new LoveAdapter(arrayList);
                selectRecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
                selectRecycler.setAdapter(loveAdapter);
            }
        });
        // Builds the 21 filter items in the order whose positions onFilterSelected hands to
        // FilterFactory, with "Original" at position 0.
        this.effectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllBorders();
                ArrayList<FilterItem> arrayList = new ArrayList<>();
                arrayList.add(new FilterItem(R.drawable.filter_thumb_1, "Original"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_2, "Tropic"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_3, "Valencia"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_4, "Nashville"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_5, "B&W"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_6, "Lomo"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_7, "Autumn"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_8, "Fresh"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_9, "Elegance"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_10, "Mellow"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_11, "Time"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_12, "Earlybird"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_13, "Dark"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_14, "Retro"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_15, "Twilight"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_16, "Inkwell"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_17, "Rise"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_18, "Myth"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_19, "Soft"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_20, "Sweet"));
                arrayList.add(new FilterItem(R.drawable.filter_thumb_21, "Forest"));
                filterAdapter = new FilterAdapter(EditActivity.this.activity, arrayList);
                selectRecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
                selectRecycler.setAdapter(filterAdapter);
            }
        });

        // Closing the interstitial opens the preview and starts loading the next ad, so one can be
        // ready for the next save.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openSaveScreen();
                EditActivity.this.requestAd();
            }
        });
        requestAd();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Home calls onBackPressed and returns true. Share sends AppConstants.shareText followed by
     * appUrl as plain text. More apps and rate us open a URL and show a toast when no app can
     * handle it. Every other case returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;

        } else if (id == R.id.shareapp) {
            String shareBody = AppConstants.shareText
                    + AppConstants.appUrl;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        } else if (id == R.id.moreapp) {
            Uri uri = Uri.parse(AppConstants.moreAppsUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.rateus) {
            Uri uri = Uri.parse(AppConstants.appUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG)
                        .show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Listener callback that takes no action here.
     */
    @Override
    public void onItemClick(View view, String str) {
    }

    /**
     * Hides every border on each touch down, and records the touched view when it differs from the
     * last one.
     */
    @Override
    public void onTouchDown(View view) {
        hideAllBorders();
        if (this.touchedView != view) {
            hideAllBorders();
            this.touchedView = view;
            if (this.touchedView instanceof StickerView) {

            }
        }
        if (this.touchedView instanceof StickerView) {

        }
    }

    /**
     * Listener callback that takes no action here.
     */
    @Override
    public void onTouchUp(View view) {

    }
}
