/*
 * Narrows the return type of Glide's RequestOptions chain methods to GlideRequestOptions, so
 * option chains keep the app's own type. Each override forwards to the superclass and casts its
 * result, adding no behavior. GlideRequests.setRequestOptions converts options of any other type
 * into this class, so the manager's stored defaults are of this class.
 */
package glide;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The superclass methods return this object or a clone of it. Because clone keeps the runtime
 * class, the casts below hold.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  @Override
  @NonNull
  public GlideRequestOptions useAnimationPool(boolean animation) {
    // Passed straight to RequestOptions; the result is cast back to this subclass.
    return (GlideRequestOptions)super.useAnimationPool(animation);
  }

  @Override
  @NonNull
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> a) {
    // Copies the settings of another options object onto this one. GlideRequests uses this to
    // convert foreign options.
    return (GlideRequestOptions)super.apply(a);
  }

  @Override
  @NonNull
  public GlideRequestOptions centerCrop() {
    // Crops the image to fill the target. Unlike the optional variants, this one is required.
    return (GlideRequestOptions)super.centerCrop();
  }

  @Override
  public GlideRequestOptions clone() {
    // Returns a GlideRequestOptions copy that can be changed separately from this one.
    return (GlideRequestOptions)super.clone();
  }

  @Override
  @NonNull
  public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions)super.decode(resourceClass);
  }

  @Override
  @NonNull
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestOptions)super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy transform) {
    return (GlideRequestOptions)super.downsample(transform);
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalCenterCrop() {
    // The optional transformations are used only for resource types that have a matching
    // transformation, and are skipped for the rest instead of failing the load.
    return (GlideRequestOptions)super.optionalCenterCrop();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions)super.optionalCenterInside();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions)super.optionalCircleCrop();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions)super.optionalFitCenter();
  }

  @Override
  @NonNull
  public GlideRequestOptions override(int width, int height) {
    // Width and height are in pixels and replace the size taken from the target.
    return (GlideRequestOptions)super.override(width, height);
  }

  @Override
  @NonNull
  public GlideRequestOptions placeholder(int size) {
    // The int is used as a drawable resource id, shown while loading.
    return (GlideRequestOptions)super.placeholder(size);
  }

  @Override
  @NonNull
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions)super.priority(priority);
  }

  @Override
  @NonNull
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // The shared type Y makes the compiler check that the value fits the Option.
    return (GlideRequestOptions)super.set(option, value);
  }

  @Override
  @NonNull
  public GlideRequestOptions signature(@NonNull Key strategy) {
    // The key becomes part of the cache key, so a different key means a different cached result.
    return (GlideRequestOptions)super.signature(strategy);
  }

  @Override
  @NonNull
  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestOptions)super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    // Affects only the memory cache. Disk caching follows the disk cache strategy.
    return (GlideRequestOptions)super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @NonNull
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // Applies a Bitmap transformation to the loaded image.
    return (GlideRequestOptions) super.transform(transformation);
  }
}
