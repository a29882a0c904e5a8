/*
 * Edits one photo, named by the "ImageUri" intent extra, inside a square canvas and saves the
 * canvas as a JPEG. onCreate loads the photo, fills the filter, background, colour and sticker
 * pickers, and routes every tool button to onClick and both seek bars to this activity. Filters
 * are rendered from originalBitmap into filteredBitmap, and the border is then drawn over
 * filteredBitmap into mainImageView. BlurAsyncTask blurs a separate 400x400 crop of the same photo
 * off the UI thread and sets it as the canvas background. Saving snapshots the whole canvas,
 * copies it to a numbered file and opens the share screen; the saved flag decides whether Back
 * asks first.
 */
package com.zalmeza.insta.square.pic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalmeza.insta.square.pic.filter.Filter1977;
import com.zalmeza.insta.square.pic.filter.FilterAmaro;
import com.zalmeza.insta.square.pic.filter.FilterBrannan;
import com.zalmeza.insta.square.pic.filter.FilterEarlybird;
import com.zalmeza.insta.square.pic.filter.FilterHefe;
import com.zalmeza.insta.square.pic.filter.FilterHudson;
import com.zalmeza.insta.square.pic.filter.FilterInkwell;
import com.zalmeza.insta.square.pic.filter.FilterLomo;
import com.zalmeza.insta.square.pic.filter.FilterLordKelvin;
import com.zalmeza.insta.square.pic.filter.FilterNashville;
import com.zalmeza.insta.square.pic.filter.FilterRise;
import com.zalmeza.insta.square.pic.filter.FilterSierra;
import com.zalmeza.insta.square.pic.filter.FilterSutro;
import com.zalmeza.insta.square.pic.filter.FilterToaster;
import com.zalmeza.insta.square.pic.filter.FilterValencia;
import com.zalmeza.insta.square.pic.filter.FilterWalden;
import com.zalmeza.insta.square.pic.filter.FilterXproII;
import com.zalmeza.insta.square.pic.multitouch.photosortr.PhotoSortrView;
import com.zalmeza.insta.square.pic.multitouch.sticker.BitmapSticker;
import com.zalmeza.insta.square.pic.multitouch.sticker.Sticker;
import com.zalmeza.insta.square.pic.text.LineColorPicker;
import com.zalmeza.insta.square.pic.text.LineColors;
import com.zalmeza.insta.square.pic.text.OnColorChangedListener;
import com.zalmeza.insta.square.pic.text.TextActivity;
import com.zalmeza.insta.square.pic.utils.BlurUtils;
import com.zalmeza.insta.square.pic.utils.BorderUtils;
import com.zalmeza.insta.square.pic.utils.ImageUtils;
import com.zalmeza.insta.square.pic.utils.LifecycleHelper;
import com.zalmeza.insta.square.pic.utils.ScalingUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Serves as the click listener for every tool and close button and as the change listener for both
 * seek bars, telling the sources apart by view id.
 */
public class SquareActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{


    BackgroundAdapter backgroundAdapter;

    protected ImageView mainImageView;
    protected RelativeLayout canvasLayout;
    FilterAdapter filterAdapter;
    /**
     * screenWidth sizes the square canvas in onCreate. stickerType is one of 9 to 13 and chooses
     * both the StickerAdapter category and the ImageUtils sticker array that a grid tap indexes.
     */
    private int borderColor, screenWidth, stickerType;
    /**
     * originalBitmap stays as loaded so every filter starts from it. filteredBitmap holds the
     * latest filter result without a border. blurredBackground is the last finished blur, shown
     * again at once when the blur tool is chosen.
     */
    private Bitmap originalBitmap, filteredBitmap, blurredBackground;
    /**
     * One renderer is reused for every filter pick; its image is deleted after each render.
     */
    private GPUImage gpuImage;
    private Animation showAnimation, hideAnimation;
    private FilterFactory filterFactory;
    public ArrayList<Sticker> stickers;
    private AdView adView;
    private PhotoSortrView photoSorterView;
    /**
     * Becomes true when the save button is pressed and false again only when copying the snapshot
     * fails; onBackPressed reads it to skip the exit dialog.
     */
    private boolean saved = false;
    /**
     * Decodes only the bounds first, then halves both sides until neither exceeds 900 to get a
     * power-of-two sample size. For example, 3000x2000 becomes 1500x1000 and then 750x500, so
     * sampleSize is 4. The subsampled bitmap is then cropped to 400x400 by ScalingUtils. The blur
     * task's onPreExecute is its caller.
     */
    private Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        // If the file cannot be decoded, outWidth and outHeight are not positive, so the loop is
        // skipped and the sample size stays 1.
        while (width>900 || height>900) {
            width /= 2;
            height /= 2;
            sampleSize *= 2;
        }
        // A fresh options object is used so that inJustDecodeBounds is false and the second decode
        // returns pixels.
        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        newOptions.inSampleSize = sampleSize;
        return ScalingUtils.createScaledBitmap(BitmapFactory.decodeFile(path, newOptions), 400, 400,
                ScalingUtils.ScalingLogic.CROP);
    }

    /**
     * Lists every filter kind createFilter has a case for; the filter strip offers only the types
     * placed in FilterFactory.filters.
     */
    enum FilterType {
        CONTRAST,
        GRAYSCALE,
        SHARPEN,
        SEPIA,
        SOBEL_EDGE_DETECTION,
        THREE_X_THREE_CONVOLUTION,
        FILTER_GROUP,
        EMBOSS,
        POSTERIZE,
        GAMMA,
        BRIGHTNESS,
        INVERT,
        HUE,
        PIXELATION,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        OPACITY,
        RGB,
        WHITE_BALANCE,
        VIGNETTE,
        TONE_CURVE,
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL,
        LOOKUP_AMATORKA,
        I_1977,
        I_AMARO,
        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,
        I_LOMO,
        I_LORDKELVIN,
        I_NASHVILLE,
        I_RISE,
        I_SIERRA,
        I_SUTRO,
        I_TOASTER,
        I_VALENCIA,
        I_WALDEN,
        I_XPROII
    }

    /**
     * Holds the most recently created activity, set in onCreate, cleared in onDestroy, and is
     * handed out by getInstance.
     */
    static SquareActivity instance;
    /**
     * Radius stored by the blur seek bar. BlurAsyncTask blurs with one more than this, so the
     * default 24 gives 25.
     */
    private int blurRadius = 24;
    /**
     * Passed to BorderUtils.addBorder on every redraw; the border seek bar sets it to progress /
     * 20.
     */
    private int borderWidth = 5;
    private StickerAdapter stickerAdapter;
    /**
     * Returns null before onCreate has run and after onDestroy.
     */
    public static SquareActivity getInstance() {
        return instance;
    }
    private ImageButton blurButton;
    private GridView stickerGridView;
    private void setCanvasBackgroundColor(int i) {
        canvasLayout.setBackgroundColor(i);
    }
    /**
     * Maps a position in the filter strip to a GPUImage filter. filters fixes the order of the
     * offered types, and createFilter builds a new filter for a type on each call. Being an inner
     * class lets it reach the activity's resources and base context.
     */
    public class FilterFactory {
        /**
         * A tap at position i applies filters.get(i), so the thumbnail shown at position i should
         * belong to that entry. There are 23 entries, the 17 I_ types first.
         */
        List<FilterType> filters = new LinkedList<FilterType>();

        FilterFactory() {
            filters.add(FilterType.I_1977);
            filters.add(FilterType.I_AMARO);
            filters.add(FilterType.I_BRANNAN);
            filters.add(FilterType.I_EARLYBIRD);
            filters.add(FilterType.I_HEFE);
            filters.add(FilterType.I_HUDSON);
            filters.add(FilterType.I_INKWELL);
            filters.add(FilterType.I_LOMO);
            filters.add(FilterType.I_LORDKELVIN);
            filters.add(FilterType.I_NASHVILLE);
            filters.add(FilterType.I_RISE);
            filters.add(FilterType.I_SIERRA);
            filters.add(FilterType.I_SUTRO);
            filters.add(FilterType.I_TOASTER);
            filters.add(FilterType.I_VALENCIA);
            filters.add(FilterType.I_WALDEN);
            filters.add(FilterType.I_XPROII);
            filters.add(FilterType.CONTRAST);
            filters.add(FilterType.BRIGHTNESS);
            filters.add(FilterType.SEPIA);
            filters.add(FilterType.VIGNETTE);
            filters.add(FilterType.TONE_CURVE);
            filters.add(FilterType.LOOKUP_AMATORKA);
        }

        /**
         * Builds a new filter with fixed settings on every call, for example contrast 2.0,
         * brightness 0.2 and hue 90. Resource-backed filters reload their resource each time. A
         * type without a case reaches the default and throws IllegalStateException.
         */
        private GPUImageFilter createFilter(FilterType filterType) {
            GPUImageFilter filter = null;
            switch (filterType) {
                case CONTRAST:
                    filter = new GPUImageContrastFilter(2.0f);
                    break;
                case GAMMA:
                    filter = new GPUImageGammaFilter(2.0f);
                    break;
                case INVERT:
                    filter = new GPUImageColorInvertFilter();
                    break;
                case PIXELATION:
                    filter = new GPUImagePixelationFilter();
                    break;
                case HUE:
                    filter = new GPUImageHueFilter(90.0f);
                    break;
                case BRIGHTNESS:
                    filter = new GPUImageBrightnessFilter(0.2f);
                    break;
                case GRAYSCALE:
                    filter = new GPUImageGrayscaleFilter();
                    break;
                case SEPIA:
                    filter = new GPUImageSepiaToneFilter();
                    break;
                case SHARPEN:
                    GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                    filter = sharpenFilter;
                    sharpenFilter.setSharpness(2.0f);
                    break;
                case SOBEL_EDGE_DETECTION:
                    filter = new GPUImageSobelEdgeDetectionFilter();
                    break;
                case THREE_X_THREE_CONVOLUTION:
                    GPUImage3x3ConvolutionFilter convolutionFilter = new GPUImage3x3ConvolutionFilter();
                    filter = convolutionFilter;
                    // Row-major 3x3 kernel: the right column is weighted positive, the left
                    // negative, and the middle row double.
                    convolutionFilter.setConvolutionKernel(new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f});
                    break;
                case EMBOSS:
                    filter = new GPUImageEmbossFilter();
                    break;
                case POSTERIZE:
                    filter = new GPUImagePosterizeFilter();
                    break;
                case FILTER_GROUP:
                    // The group applies its filters in list order: contrast, then directional
                    // Sobel, then grayscale.
                    List<GPUImageFilter> groupFilters = new LinkedList<>();
                    groupFilters.add(new GPUImageContrastFilter());
                    groupFilters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    groupFilters.add(new GPUImageGrayscaleFilter());
                    filter = new GPUImageFilterGroup(groupFilters);
                    break;
                case SATURATION:
                    filter = new GPUImageSaturationFilter(1.0f);
                    break;
                case EXPOSURE:
                    filter = new GPUImageExposureFilter(0.0f);
                    break;
                case HIGHLIGHT_SHADOW:
                    filter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                    break;
                case MONOCHROME:
                    filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                    break;
                case OPACITY:
                    filter = new GPUImageOpacityFilter(1.0f);
                    break;
                case RGB:
                    filter = new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                    break;
                case WHITE_BALANCE:
                    filter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                    break;
                case VIGNETTE:
                    // The centre is given in normalised coordinates, so 0.5, 0.5 is the middle of
                    // the image. Black is the vignette colour, and 0.3 and 0.75 are where the
                    // darkening starts and ends.
                    PointF centerPoint = new PointF();
                    centerPoint.x = 0.5f;
                    centerPoint.y = 0.5f;
                    filter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                    break;
                case TONE_CURVE:
                    GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                    filter = toneCurveFilter;
                    // The curve data is read from a raw resource stream each time this type is
                    // created.
                    toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.tone_cuver_sample));
                    break;
                case BLEND_DIFFERENCE:
                    filter = createBlendFilter(GPUImageDifferenceBlendFilter.class);
                    break;
                case BLEND_SOURCE_OVER:
                    filter = createBlendFilter(GPUImageSourceOverBlendFilter.class);
                    break;
                case BLEND_COLOR_BURN:
                    filter = createBlendFilter(GPUImageColorBurnBlendFilter.class);
                    break;
                case BLEND_COLOR_DODGE:
                    filter = createBlendFilter(GPUImageColorDodgeBlendFilter.class);
                    break;
                case BLEND_DARKEN:
                    filter = createBlendFilter(GPUImageDarkenBlendFilter.class);
                    break;
                case BLEND_DISSOLVE:
                    filter = createBlendFilter(GPUImageDissolveBlendFilter.class);
                    break;
                case BLEND_EXCLUSION:
                    filter = createBlendFilter(GPUImageExclusionBlendFilter.class);
                    break;
                case BLEND_HARD_LIGHT:
                    filter = createBlendFilter(GPUImageHardLightBlendFilter.class);
                    break;
                case BLEND_LIGHTEN:
                    filter = createBlendFilter(GPUImageLightenBlendFilter.class);
                    break;
                case BLEND_ADD:
                    filter = createBlendFilter(GPUImageAddBlendFilter.class);
                    break;
                case BLEND_DIVIDE:
                    filter = createBlendFilter(GPUImageDivideBlendFilter.class);
                    break;
                case BLEND_MULTIPLY:
                    filter = createBlendFilter(GPUImageMultiplyBlendFilter.class);
                    break;
                case BLEND_OVERLAY:
                    filter = createBlendFilter(GPUImageOverlayBlendFilter.class);
                    break;
                case BLEND_SCREEN:
                    filter = createBlendFilter(GPUImageScreenBlendFilter.class);
                    break;
                case BLEND_ALPHA:
                    filter = createBlendFilter(GPUImageAlphaBlendFilter.class);
                    break;
                case BLEND_COLOR:
                    filter = createBlendFilter(GPUImageColorBlendFilter.class);
                    break;
                case BLEND_HUE:
                    filter = createBlendFilter(GPUImageHueBlendFilter.class);
                    break;
                case BLEND_SATURATION:
                    filter = createBlendFilter(GPUImageSaturationBlendFilter.class);
                    break;
                case BLEND_LUMINOSITY:
                    filter = createBlendFilter(GPUImageLuminosityBlendFilter.class);
                    break;
                case BLEND_LINEAR_BURN:
                    filter = createBlendFilter(GPUImageLinearBurnBlendFilter.class);
                    break;
                case BLEND_SOFT_LIGHT:
                    filter = createBlendFilter(GPUImageSoftLightBlendFilter.class);
                    break;
                case BLEND_SUBTRACT:
                    filter = createBlendFilter(GPUImageSubtractBlendFilter.class);
                    break;
                case BLEND_CHROMA_KEY:
                    filter = createBlendFilter(GPUImageChromaKeyBlendFilter.class);
                    break;
                case BLEND_NORMAL:
                    filter = createBlendFilter(GPUImageNormalBlendFilter.class);
                    break;
                case LOOKUP_AMATORKA:
                    GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                    filter = lookupFilter;
                    // The lookup table is decoded from a drawable on every creation of this type.
                    lookupFilter.setBitmap(BitmapFactory.decodeResource(SquareActivity.this.getResources(), R.drawable.lookup_amatorka));
                    break;
                case I_1977:
                    filter = new Filter1977(getBaseContext());
                    break;
                case I_AMARO:
                    filter = new FilterAmaro(getBaseContext());
                    break;
                case I_BRANNAN:
                    filter = new FilterBrannan(getBaseContext());
                    break;
                case I_EARLYBIRD:
                    filter = new FilterEarlybird(getBaseContext());
                    break;
                case I_HEFE:
                    filter = new FilterHefe(getBaseContext());
                    break;
                case I_HUDSON:
                    filter = new FilterHudson(getBaseContext());
                    break;
                case I_INKWELL:
                    filter = new FilterInkwell(getBaseContext());
                    break;
                case I_LOMO:
                    filter = new FilterLomo(getBaseContext());
                    break;
                case I_LORDKELVIN:
                    filter = new FilterLordKelvin(getBaseContext());
                    break;
                case I_NASHVILLE:
                    filter = new FilterNashville(getBaseContext());
                    break;
                case I_RISE:
                    filter = new FilterRise(getBaseContext());
                    break;
                case I_SIERRA:
                    filter = new FilterSierra(getBaseContext());
                    break;
                case I_SUTRO:
                    filter = new FilterSutro(getBaseContext());
                    break;
                case I_TOASTER:
                    filter = new FilterToaster(getBaseContext());
                    break;
                case I_VALENCIA:
                    filter = new FilterValencia(getBaseContext());
                    break;
                case I_WALDEN:
                    filter = new FilterWalden(getBaseContext());
                    break;
                case I_XPROII:
                    filter = new FilterXproII(getBaseContext());
                    break;
                default:
                    throw new IllegalStateException("No filter of that type!");
            }
            return filter;
        }

        /**
         * Instantiates the class by reflection, so the class needs an accessible no-argument
         * constructor. The second input is always the launcher icon. Any exception, including one
         * from decoding or setBitmap, is printed and yields null.
         */
        private GPUImageFilter createBlendFilter(Class<? extends GPUImageTwoInputFilter> filterClass) {
            GPUImageTwoInputFilter filter = null;
            try {
                filter = filterClass.newInstance();
                filter.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            } catch (Exception e) {
                e.printStackTrace();
                filter = null;
            }
            return filter;
        }
    }
    /**
     * Copies in 1 KB chunks, overwriting any existing destination, and closes both streams once
     * read returns no more bytes or a read or write fails.
     */
    private void copyFile(File source, File destination) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buf = new byte[1024];
                // Returning from inside the loop still runs both finally blocks, so the output is
                // closed before the input.
                while (true) {
                    int len = in.read(buf);
                    if (len > 0) {
                        out.write(buf, 0, len);
                    } else {
                        return;
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
    /**
     * Runs in three steps: onPreExecute loads the source on the UI thread, doInBackground blurs
     * it, and onPostExecute installs the result as the canvas background. An AsyncTask executes
     * only once, and every caller here creates a new instance.
     */
    public class BlurAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Context handed to BlurUtils.blur.
         */
        private Context context;

        BlurAsyncTask(Context context) {
            this.context = context;
        }
        /**
         * Written in onPreExecute and read in doInBackground; the task's fixed step order keeps
         * the two accesses apart.
         */
        Bitmap tobeBlurred;
        Bitmap blurredBitmap;

        protected Bitmap blurInBackground(Void... voidArr) {
            // blurRadius is read when the background step runs. The +1 keeps the radius at least 1
            // when the bar is at 0.
            blurredBitmap = BlurUtils.blur(context, tobeBlurred, blurRadius + 1);
            return blurredBitmap;
        }

        /**
         * Runs on the UI thread through onPostExecute. Only blurredBackground survives; it is the
         * background thread's blurredBitmap, so of the two working bitmaps only the source is
         * recycled and cleared after the background is set.
         */
        protected void applyBlur(Bitmap result) {
            super.onPostExecute(result);
            blurredBackground = result;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                canvasLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBackground));
            } else {
                canvasLayout.setBackground(new BitmapDrawable(getResources(), blurredBackground));
            }

            if (tobeBlurred != null) {
                tobeBlurred.recycle();
                tobeBlurred = null;
            }
            if (blurredBitmap != null && blurredBitmap != blurredBackground) {
                blurredBitmap.recycle();
                blurredBitmap = null;
            }
        }

        @Override
        protected Bitmap doInBackground(Void... voidArr) {
            return blurInBackground(voidArr);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            applyBlur(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Loaded on the UI thread before the background step starts, from the same path
            // onCreate used for originalBitmap.
            tobeBlurred = loadScaledBitmap(getIntent().getStringExtra("ImageUri"));
        }
    }

    /**
     * Must run before onCreate sizes the canvas, because the canvas is screenWidth by screenWidth.
     */
    private void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        try {
            screenWidth = metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private LifecycleHelper lifecycleHelper;

    /**
     * Keeps the colour in borderColor so later filter and width changes redraw with it. The border
     * is always drawn on filteredBitmap, never on the original.
     */
    private void applyBorder(int color) {
        borderColor = color;
        mainImageView.setImageBitmap(BorderUtils.addBorder(filteredBitmap, borderWidth, color));
    }
    /**
     * Puts every tool button back to its idle image; each tool case in onClick calls this first
     * and then marks its own button. For the blur button the idle image is btn_blur and the marked
     * one btn_blur_hover, whereas the other buttons use their _hover image as idle.
     */
    private void resetToolIcons() {
        findViewById(R.id.filterBtn).setBackgroundResource(R.mipmap.btn_filter_hover);
        findViewById(R.id.stickerBtn).setBackgroundResource(R.mipmap.btn_sticker_hover);
        findViewById(R.id.textBtn).setBackgroundResource(R.mipmap.btn_master_text_hover);
        blurButton.setImageResource(R.mipmap.btn_blur);
        findViewById(R.id.borderColorBtn).setBackgroundResource(R.mipmap.btn_frame_hover);
    }

    /**
     * Does the same for the five sticker category buttons; the chosen category then gets its
     * _hover image.
     */
    private void resetStickerIcons() {
        findViewById(R.id.btn_s2).setBackgroundResource(R.mipmap.btn_s2);
        findViewById(R.id.btn_s1).setBackgroundResource(R.mipmap.btn_s1);
        findViewById(R.id.btn_sticker).setBackgroundResource(R.mipmap.btn_heart);
        findViewById(R.id.btn_smile).setBackgroundResource(R.mipmap.btn_smile);
        findViewById(R.id.btn_crown).setBackgroundResource(R.mipmap.btn_crown);
    }
    /**
     * True after the sticker or text tool is chosen, and false after the filter, blur or border
     * tool.
     */
    public boolean stickerMode = false;
    @Override
    public void onClick(View view) {
        // Each tool case resets the toolbar icons and shows its panel with showAnimation. Each
        // close case starts hideAnimation and sets the panel to GONE.
        switch (view.getId()) {
            case R.id.saveBtn:
                // The flag is set before saveImage so that saveImage goes on to the share screen.
                // Once it is true, Back leaves without asking; a save that fails clears it.
                saved=true;
                saveImage();
                // Called after saveImage returns, whatever its outcome.
                lifecycleHelper.onImageSaved();
                return;
            case R.id.stickerBtn:
                resetToolIcons();
                stickerMode = true;
                findViewById(R.id.stickerBtn).setBackgroundResource(R.mipmap.btn_sticker);
                findViewById(R.id.stickerLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.stickerLayout).startAnimation(showAnimation);
                return;
            case R.id.filterBtn:
                resetToolIcons();
                stickerMode = false;
                findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.filterLayout).startAnimation(showAnimation);
                findViewById(R.id.filterBtn).setBackgroundResource(R.mipmap.btn_filter);
                return;
            case R.id.textBtn:
                resetToolIcons();
                stickerMode = true;
                // TextActivity opens on top of this activity, and stickerMode is set as for the
                // sticker tool.
                startActivity(new Intent(this, TextActivity.class));
                findViewById(R.id.textBtn).setBackgroundResource(R.mipmap.btn_master_text);
                return;
            case R.id.blurBtn:
                resetToolIcons();
                stickerMode = false;
                blurButton.setImageResource(R.mipmap.btn_blur_hover);
                // setBackground needs Jelly Bean or later; older devices use
                // setBackgroundDrawable. Until the new task finishes, the canvas shows the
                // previous blur result.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    canvasLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBackground));
                } else {
                    canvasLayout.setBackground(new BitmapDrawable(getResources(), blurredBackground));
                }
                new BlurAsyncTask(this).execute();
                findViewById(R.id.blurSeekbarLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.blurSeekbarLayout).startAnimation(showAnimation);
                return;
            case R.id.btn_blur_seek_close:
                findViewById(R.id.blurSeekbarLayout).startAnimation(hideAnimation);
                findViewById(R.id.blurSeekbarLayout).setVisibility(View.GONE);
                blurButton.setImageResource(R.mipmap.btn_blur);
                return;
            case R.id.btn_filter_close:
                findViewById(R.id.filterLayout).startAnimation(hideAnimation);
                findViewById(R.id.filterLayout).setVisibility(View.GONE);
                return;
            case R.id.borderColorBtn:
                resetToolIcons();
                stickerMode = false;
                findViewById(R.id.borderColorLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.borderColorLayout).startAnimation(showAnimation);
                findViewById(R.id.borderColorBtn).setBackgroundResource(R.mipmap.btn_frame);
                return;
            case R.id.btn_border_seek_close:
                findViewById(R.id.borderColorLayout).startAnimation(hideAnimation);
                findViewById(R.id.borderColorLayout).setVisibility(View.GONE);
                return;
            case R.id.btn_crown:
                resetStickerIcons();
                // The number given to StickerAdapter is also stored in stickerType, because the
                // grid's item listener chooses the sticker array by it: 9 crown, 10 smile, 11
                // heart, 12 s1 and 13 s2.
                stickerAdapter=new StickerAdapter(this,9);
                stickerGridView.setAdapter(stickerAdapter);
                stickerType=9;
                findViewById(R.id.btn_crown).setBackgroundResource(R.mipmap.btn_crown_hover);
                return;
            case R.id.btn_smile:
                resetStickerIcons();
                stickerAdapter=new StickerAdapter(this,10);
                stickerGridView.setAdapter(stickerAdapter);
                stickerType=10;
                findViewById(R.id.btn_smile).setBackgroundResource(R.mipmap.btn_smile_hover);
                return;

            case R.id.btn_sticker:
                resetStickerIcons();
                stickerAdapter=new StickerAdapter(this,11);
                stickerGridView.setAdapter(stickerAdapter);
                stickerType=11;
                findViewById(R.id.btn_sticker).setBackgroundResource(R.mipmap.btn_heart_hover);
                return;
            case R.id.btn_s1:
                resetStickerIcons();
                stickerAdapter=new StickerAdapter(this,12);
                stickerGridView.setAdapter(stickerAdapter);
                stickerType=12;
                findViewById(R.id.btn_s1).setBackgroundResource(R.mipmap.btn_s1_hover);
                return;
            case R.id.btn_s2:
                resetStickerIcons();
                stickerAdapter=new StickerAdapter(this,13);
                stickerGridView.setAdapter(stickerAdapter);
                stickerType=13;
                findViewById(R.id.btn_s2).setBackgroundResource(R.mipmap.btn_s2_hover);
                return;
            case R.id.btn_sticker_close:
                findViewById(R.id.stickerLayout).startAnimation(hideAnimation);
                findViewById(R.id.stickerLayout).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Snapshots canvasLayout through its drawing cache, writes it as a quality-90 JPEG to
     * WelcomeActivity.tempFile, and then copies that file to a numbered picture. Only a failed
     * copy stops the save.
     */
    private void saveImage() {
        Bitmap whatToStore = null;
        FileOutputStream fos;
        canvasLayout.setDrawingCacheEnabled(true);
        // The drawing cache stays enabled until after the copy and is turned off on both the
        // failure path and the success path.
        whatToStore = canvasLayout.getDrawingCache(true);

        try {
            fos = new FileOutputStream(WelcomeActivity.tempFile);
            whatToStore.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A stale snapshot must not be copied as this one; the copy below then fails.
            WelcomeActivity.tempFile.delete();
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The counter is raised before the copy, so a failed copy still uses up a number. For
        // example, a stored 4 becomes 5 and names the file insta_square_5.jpg.
        int count = sharedPreferences.getInt("count", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("count", count + 1);
        edit.apply();
        String storageRoot = Environment.getExternalStorageDirectory().toString();
        new File(storageRoot + "/" + getString(R.string.app_name) + "/DCIM").mkdirs();
        File file;
        // The DCIM folder is created before this check, whether or not storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(storageRoot + "/" + getString(R.string.app_name) + "/DCIM/insta_square_" + (count + 1) + ".jpg");
        } else {
            // Without mounted storage the picture goes to the app's private files folder under one
            // fixed name, so each such save replaces the previous one.
            file = new File(getFilesDir(), "insta_square_");
        }
        try {
            copyFile(WelcomeActivity.tempFile, file);
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved: no share screen, and Back asks again.
            saved = false;
            canvasLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Could not save to : " + getString(R.string.app_name), Toast.LENGTH_LONG).show();
            return;
        }
        // Resizes the canvas to the snapshot's own width and height and keeps it centred.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(whatToStore.getWidth(), whatToStore.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        canvasLayout.setLayoutParams(layoutParams);
        canvasLayout.setDrawingCacheEnabled(false);
        Toast.makeText(this, "Save to : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        try {
            // Asks the media scanner to index the new file; the completion callback does nothing.
            // The MEDIA_MOUNTED broadcast is inside the same try, so an exception from either call
            // is only printed.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Coming from the save button, saved is true here, so the share screen opens with the
        // file's absolute path under the extra "mImageUri".
        if (saved) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("mImageUri", file.getAbsolutePath());
            startActivity(intent);
        }
        else{
            Toast.makeText(this,"Please Save Your Work First !",Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        // After a save the activity simply finishes; otherwise the exit dialog asks first.
        if(saved)
        {
            this.finish();
            super.onBackPressed();

        }
        else {
            showExitDialog();
        }
    }

    /**
     * "Yes" finishes the activity without saving and "No" only dismisses the dialog. Because the
     * dialog is cancelable, Back also dismisses it.
     */
    private void showExitDialog()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle("Exit");

        String message = "Are you sure you want to Exit?";
        builder.setMessage(message).setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)

            {
                finish();
            }
        })

                .setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        // Must come before the canvas layout parameters below, which use screenWidth.
        measureScreen();
        lifecycleHelper = new LifecycleHelper(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // getInstance returns this activity from here until onDestroy.
        instance = this;
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        blurButton = (ImageButton) findViewById(R.id.blurBtn);
        canvasLayout = (RelativeLayout) findViewById(R.id.mLayout);
        mainImageView = (ImageView) findViewById(R.id.mainImage);


        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.stickerBtn).setOnClickListener(this);
        findViewById(R.id.filterBtn).setOnClickListener(this);
        findViewById(R.id.textBtn).setOnClickListener(this);
        findViewById(R.id.blurBtn).setOnClickListener(this);
        findViewById(R.id.shapeBtn).setOnClickListener(this);
        findViewById(R.id.borderColorBtn).setOnClickListener(this);
        findViewById(R.id.btn_crown).setOnClickListener(this);
        findViewById(R.id.btn_smile).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_s1).setOnClickListener(this);
        findViewById(R.id.btn_s2).setOnClickListener(this);
        findViewById(R.id.btn_sticker_close).setOnClickListener(this);
        // Every added sticker goes into this one list, and addStickerBitmap hands the whole list
        // to photoSorterView each time.
        stickers = new ArrayList<>();
        photoSorterView = (PhotoSortrView) findViewById(R.id.photoSorter);
        photoSorterView.setVisibility(View.VISIBLE);

        // Loaded once by ImageUtils with 500x500 bounds. filteredBitmap starts as a mutable
        // ARGB_8888 copy, so the border has a source before any filter is picked.
        originalBitmap = ImageUtils.loadBitmap(getIntent().getStringExtra("ImageUri"), 500, 500);
        filteredBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // White is the border colour only until applyBorder below replaces it with the picker's
        // initial colour.
        borderColor = Color.WHITE;
        gpuImage = new GPUImage(this);
        filterFactory = new FilterFactory();
        mainImageView.setImageBitmap(BorderUtils.addBorder(filteredBitmap, borderWidth,borderColor));
        // Makes the canvas a square as wide as the screen, for example 1080x1080 on a display 1080
        // pixels wide.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        canvasLayout.setLayoutParams(layoutParams);
        RecyclerView backgroundRecyclerView = (RecyclerView) findViewById(R.id.background_recycler_view);
        backgroundAdapter = new BackgroundAdapter(this, ImageUtils.backgrounds);
        backgroundRecyclerView.setAdapter(backgroundAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroundRecyclerView.setLayoutManager(layoutManager);
        backgroundRecyclerView.addOnItemTouchListener(new TouchDetector(getApplicationContext(), new TouchDetector.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a background thumbnail replaces the current blur or colour background
                // with ImageUtils.backgrounds[position].
                canvasLayout.setBackgroundResource(ImageUtils.backgrounds[position]);
            }
        }));
        RecyclerView filterRecyclerView = (RecyclerView) findViewById(R.id.filter_recycler_view);
        filterAdapter = new FilterAdapter(this,ImageUtils.filterThumbnails);
        filterRecyclerView.setAdapter(filterAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(mLayoutManager);
        filterRecyclerView.addOnItemTouchListener(new TouchDetector(getApplicationContext(), new TouchDetector.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each pick starts from originalBitmap, so a second filter replaces the first
                // instead of stacking on it. deleteImage clears the renderer after each render,
                // and the border is redrawn with the current width and colour.
                gpuImage.setFilter(filterFactory.createFilter(filterFactory.filters.get(position)));
                filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
                gpuImage.deleteImage();
                mainImageView.setImageBitmap(BorderUtils.addBorder(filteredBitmap,borderWidth,borderColor));
            }
        }));
        ((SeekBar) findViewById(R.id.bgSeekBar)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.borderSizeSeekbar)).setOnSeekBarChangeListener(this);
        findViewById(R.id.btn_blur_seek_close).setOnClickListener(this);
        findViewById(R.id.btn_filter_close).setOnClickListener(this);
        findViewById(R.id.btn_border_seek_close).setOnClickListener(this);
        LineColorPicker colorPicker = (LineColorPicker) findViewById(R.id.bgColorPicker);
        LineColorPicker borderColorPicker = (LineColorPicker) findViewById(R.id.borderColorpicker);
        colorPicker.setColors(LineColors.colors);
        // Selecting colour index 1 sets the background colour now; the blur task started below
        // replaces this background when it finishes.
        colorPicker.setSelectedColor(LineColors.colors[1]);
        setCanvasBackgroundColor(colorPicker.getColor());
        colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setCanvasBackgroundColor(color);
            }
        });
        borderColorPicker.setColors(LineColors.colors);
        borderColorPicker.setSelectedColor(LineColors.colors[1]);
        // Redraws the border with the picker's initial colour, replacing the white set above.
        applyBorder(borderColorPicker.getColor());
        borderColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                applyBorder(color);
            }
        });
        // The first blur uses the default radius, 24 + 1.
        new BlurAsyncTask(this).execute();
        stickerGridView=(GridView) findViewById(R.id.stickerGridView);
        // The crown category, 9, is shown first, matching the first case of the item listener
        // below.
        stickerType=9;
        stickerAdapter=new StickerAdapter(this,stickerType);
        stickerGridView.setAdapter(stickerAdapter);
        stickerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes the array of the current category, so each StickerAdapter must
                // list the same array in the same order. Any other value of stickerType adds
                // nothing.
                switch (stickerType)
                {
                    case 9:
                        addStickerBitmap(BitmapFactory.decodeResource(getResources(),ImageUtils.crownStickers[position]));
                        break;
                    case 10:
                        addStickerBitmap(BitmapFactory.decodeResource(getResources(),ImageUtils.smileStickers[position]));
                        break;
                    case 11:
                        addStickerBitmap(BitmapFactory.decodeResource(getResources(),ImageUtils.heartStickers[position]));
                        break;
                    case 12:
                        addStickerBitmap(BitmapFactory.decodeResource(getResources(),ImageUtils.s1Stickers[position]));
                        break;
                    case 13:
                        addStickerBitmap(BitmapFactory.decodeResource(getResources(),ImageUtils.s2Stickers[position]));
                        break;
                }
            }
        });
    }

    /**
     * Appends the sticker, reloads the full list into photoSorterView, and invalidates it so the
     * new sticker is drawn.
     */
    public void addStickerBitmap(Bitmap bitmap)
    {
        stickers.add(new BitmapSticker(bitmap,getResources()));
        photoSorterView.loadStickers(SquareActivity.this, stickers);
        photoSorterView.invalidate();
    }
    @Override
    public void onDestroy() {
        // The ad view is released before instance is cleared and the superclass tears down.
        if (adView != null) {
            adView.destroy();
        }
        instance = null;
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The centre D-pad key goes to photoSorterView and is consumed; every other key follows
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            photoSorterView.onCenterKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For the blur bar only the radius is stored, and the blur runs again in
        // onStopTrackingTouch. A drag therefore starts one task when the bar is released, not one
        // per step.
        switch (seekBar.getId()) {
            case R.id.bgSeekBar:
                blurRadius = progress;
                break;
            case R.id.borderSizeSeekbar:
                // setMax(1000) runs on every change, so the bar has its 0 to 1000 range after its
                // first move. borderWidth is progress / 20 with integer division: 250 gives 12,
                // 1000 gives 50, and anything under 20 gives 0.
                seekBar.setMax(1000);
                borderWidth = progress / 20;
                mainImageView.setImageBitmap(BorderUtils.addBorder(filteredBitmap, borderWidth, borderColor));
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleHelper != null) {
            lifecycleHelper.onActivityResume();
        }
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.bgSeekBar:
                // Sets the blur bar's maximum to 24 and then starts a new blur with the radius
                // stored during the drag.
                seekBar.setMax(24);
                new BlurAsyncTask(this).execute();
                break;
        }
    }
}
