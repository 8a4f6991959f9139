/*
 * Wraps common Glide requests so callers can load a URL, resource id, bitmap or other model into
 * an ImageView with one call. Most loaders first pass the context to
 * ActivityCompatHelper.assertValidRequest and return without loading when it is rejected. They
 * then build a RequestOptions with an error or placeholder drawable and an optional crop or
 * rounding transform, and start the load bound to that context. Bitmaps are first encoded to PNG
 * bytes, so Glide decodes them like any other data. The class holds no state, so its methods can
 * be called in any order.
 */
package com.melrera.framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.CornerTransform;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

public class GlideUtils {

    /**
     * Loads url with corners of corner dp and the default friend avatar as error image; the check
     * runs before Glide.with, so a rejected context starts no request.
     */
    public static void loadRoundHeadImage(Context context, int corner, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Each setter mutates this new RequestOptions in place and returns it, so ignoring the
        // returned value still keeps the setting.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.default_friend_head_5_icon);
        options.transform(new GlideRoundTransform(corner));
        // A null url makes Glide fail the request and show the error drawable, since no fallback
        // drawable is set.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Circle-crops an in-memory bitmap by encoding it to PNG bytes and loading those bytes, so it
     * goes through Glide's decoder and transformations like a downloaded image.
     */
    public static void loadBitmapCircle(Context context, Bitmap bmp, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect; bmp is used directly and
        // must not be null.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.default_friend_head_5_icon);
        options.centerCrop().circleCrop();
        Glide.with(context).load(bytes).apply(options).into(imageView);
    }

    /**
     * Loads url as a circle with the default friend avatar on failure.
     */
    public static void loadCircleImage(Context context, String url,  ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.default_friend_head_5_icon);
        options.centerCrop().circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Same request as loadRoundHeadImage with the corner fixed at 5 dp.
     */
    public static void loadRoundImage(Context context, String url, final ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.default_friend_head_5_icon);
        options.transform(new GlideRoundTransform(5));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Delegates with holder 0.
     */
    public static void loadSystemIcon(Context context, final ImageView imageView) {
        loadEmptySystemIcon(context, imageView, 0);
    }

    /**
     * Sets system_icon as the error drawable; there is no assertValidRequest check here, so
     * Glide.with receives the context as given.
     */
    public static void loadEmptySystemIcon(Context context, final ImageView imageView, final int holder) {
        RequestOptions options = new RequestOptions().centerCrop()
                .error(com.melrera.miaoliao.R.drawable.system_icon);
        Glide.with(context).load("").apply(options).into(imageView);
    }

    public static void loadObjectHead(Context context, final ImageView imageView, Object object) {
        loadObjectWithHeadIcon(context, imageView, object, 0);
    }

    /**
     * object can be any model Glide accepts, such as a String, Uri, File or resource id; the
     * friend head icon is shown on failure, and there is no context check.
     */
    public static void loadObjectWithHeadIcon(Context context, final ImageView imageView, Object object,
                                              final int holder) {
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .error(com.melrera.miaoliao.R.drawable.default_friend_head_icon);
        Glide.with(context).load(object).apply(requestOptions).into(imageView);
    }


    /**
     * The override asks Glide for width x height px and is set on the builder; apply then merges
     * only the error setting, so the override stays in effect.
     */
    public static void loadResized(Context context, String data, ImageView imageView, int width, int height) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.logo);
        Glide.with(context).load(data).override(width, height).apply(options).into(imageView);
    }

    /**
     * Cancels any pending load into imageView and releases its resources; the null checks return
     * early because Glide.with and clear need non-null arguments.
     */
    public static void clearImage(Context context, ImageView imageView) {
        if (null == context) return;
        if (null == imageView) return;
        Glide.with(context).clear(imageView);
    }

    /**
     * Uses the application context, so a view can be cleared without an activity at hand.
     */
    public static void clearAppImage(ImageView imageView) {
        if (null == imageView) return;
        Glide.with(com.melrera.miaoliao.App.getAppContext()).clear(imageView);
    }

    /**
     * The logo is only a placeholder while the resource decodes, and no error drawable is set.
     */
    public static void loadResourceId(Context context, int path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.placeholder(com.melrera.miaoliao.R.drawable.logo);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * Loads a bitmap through PNG bytes with default options: no placeholder, error image or
     * transform.
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        RequestOptions requestOptions = new RequestOptions();
        Glide.with(context).load(bytes).apply(requestOptions).into(imageView);
    }

    /**
     * CheckResult lint is suppressed because the return value of options.error is ignored; the
     * call mutates options in place.
     */
    @SuppressLint("CheckResult")
    public static void loadUrlWithError(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.logo);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * With no error drawable set, Glide falls back to the placeholder, so resourceId also stays
     * visible after a failed load.
     */
    public static void loadWithPlaceholder(Context context, String path, ImageView imageView,
                                           int resourceId) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.placeholder(resourceId);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * Builds the same request as loadUrlWithError, loadUrl and loadLogoImage: path, with the logo
     * on failure.
     */
    public static void loadUrlWithLogo(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.logo);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * Corners of corner dp, with the logo on failure; loadRoundLogoImage, loadRoundLogoUrl and
     * loadRoundLogoFromUrl build the same request.
     */
    public static void loadRoundWithLogo(Context context, int corner, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.logo);

        options.transform(new GlideRoundTransform(corner));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadUrl(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.logo);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void loadRoundLogoImage(Context context, int corner, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        RequestOptions options = new RequestOptions().error(com.melrera.miaoliao.R.drawable.logo);
        options.transform(new GlideRoundTransform(corner));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Blocks until Glide delivers a size x size px bitmap, using TUILogin's app context. It must
     * run off the main thread, where FutureTarget.get throws. Returns null for a null model or a
     * rejected context; load failures reach the caller as ExecutionException.
     */
    public static Bitmap loadBitmapSync(Object object, int size) throws InterruptedException, ExecutionException {
        if (null == object) {
            return null;
        }
        if (!ActivityCompatHelper.assertValidRequest(com.melrera.miaoliao.txmodule.mcore.TUILogin.getAppContext())) {
            return null;
        }

        Bitmap bitmap = Glide.with(com.melrera.miaoliao.txmodule.mcore.TUILogin.getAppContext()).asBitmap().load(object)
                .apply(new RequestOptions().error(com.melrera.miaoliao.R.drawable.default_friend_head_icon)).into(size, size).get();
        return bitmap;
    }

    /**
     * The memory cache is skipped, but DiskCacheStrategy.ALL still writes both the source data and
     * the transformed result to disk and reads them back.
     */
    public static void loadUrlNoCache(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000 image needs
        // about 2 MB instead of 4 MB. Glide may still choose ARGB_8888 for images with alpha.
        // SIZE_ORIGINAL decodes at the source's own size, not the view's.
        RequestOptions options = new RequestOptions()
                .error(com.melrera.miaoliao.R.drawable.logo)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * Same settings as loadUrlNoCache, but decoded to fit 200x200 px; at 2 bytes per pixel a full
     * 200x200 result is 80,000 bytes.
     */
    public static void loadUrlSized200(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .error(R.drawable.logo)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
        // apply merges only the override into options, keeping the error, cache and format
        // settings already set.
        options = options.apply(new RequestOptions().override(200, 200));
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void loadBorderedCircle(Context context, String path, int resultId, ImageView imageview) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // A resultId of 0 means no error image was given, so the logo is used instead.
        if(resultId == 0) {
            resultId = com.melrera.miaoliao.R.drawable.logo;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // borderDp 0 gives a 0 px border, so the circle spans the shorter side and the white ring
        // is a zero-width stroke, which Android draws as a one-pixel hairline. DATA caches only
        // the fetched source on disk, so the circle is recomputed from it. getColor with a theme
        // argument needs API level 23 or higher.
        options.error(resultId).centerCrop().transform(
                        new GlideCircleTransformWithBorder(context, 0,
                                context.getResources().getColor(com.melrera.miaoliao.R.color.white, null)))
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(path).apply(options).into(imageview);
    }

    /**
     * Same request as loadBorderedCircle with resultId 0.
     */
    public static void loadBorderedCircleLogo(Context context, String path, ImageView imageview) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.logo).centerCrop().transform(
                        new GlideCircleTransformWithBorder(context, 0,
                                context.getResources().getColor(com.melrera.miaoliao.R.color.white, null)))
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(path).apply(options).into(imageview);
    }

    /**
     * Uses TUILogin's app context rather than the view's and has no context check; listener
     * receives Glide's ready and failure callbacks for this request.
     */
    public static void loadCornerImage(ImageView imageView, String path, RequestListener listener, float round) {
        CornerTransform mTransform = new CornerTransform(com.melrera.miaoliao.txmodule.mcore.TUILogin.getAppContext(), round);
        RequestOptions options = new RequestOptions().centerCrop().transform(mTransform);
        Glide.with(com.melrera.miaoliao.txmodule.mcore.TUILogin.getAppContext()).load(path).apply(options).listener(listener).into(imageView);
    }

    /**
     * Loads path with the logo on failure and no transform.
     */
    public static void loadLogoImage(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.logo);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * Bare request with default options: no placeholder, error image or transform.
     */
    public static void loadUrlDefault(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * Circle-crops a drawable resource id with no placeholder or error image.
     */
    public static void loadResourceCircle(Context context, int path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.centerCrop().circleCrop();
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * The logo shows while the PNG bytes of data decode; data must not be null.
     */
    public static void loadBitmapPlaceholderCircle(Context context, Bitmap data, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.placeholder(com.melrera.miaoliao.R.drawable.logo).centerCrop().circleCrop();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        data.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        Glide.with(context).load(bytes).apply(options).into(imageView);
    }

    /**
     * Loads path as a circle with the logo on failure.
     */
    public static void loadUrlCircleLogo(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.logo).centerCrop().circleCrop();
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * radius is in dp; no placeholder or error image is set.
     */
    public static void loadRoundUrl(Context context, int radius, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(radius));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * With no error drawable set, holder is shown while loading and also after a failure.
     */
    public static void loadRoundPlaceholder(Context context, int radius, String url, ImageView imageView, int holder) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(holder)
                .transform(new GlideRoundTransform(radius));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRoundLogoUrl(Context context, int corner, String url, ImageView imageview) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(com.melrera.miaoliao.R.drawable.logo)
                .transform(new GlideRoundTransform(corner));
        Glide.with(context).load(url).apply(options).into(imageview);
    }

    /**
     * Same request as loadRoundLogoUrl.
     */
    public static void loadRoundLogoFromUrl(Context context, int corner, String url, ImageView imageview) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .error(com.melrera.miaoliao.R.drawable.logo)
                .transform(new GlideRoundTransform(corner));
        Glide.with(context).load(url).apply(options).into(imageview);
    }

    /**
     * Circle-crops a resource id with the default friend avatar on failure.
     */
    public static void loadResourceCircleHead(Context context, int path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.error(com.melrera.miaoliao.R.drawable.default_friend_head_5_icon);
        options.centerCrop().circleCrop();
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
