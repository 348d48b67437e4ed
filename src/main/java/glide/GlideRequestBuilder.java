/*
 * Narrows the return type of Glide's RequestBuilder chain methods to GlideRequestBuilder, so a
 * chain started from GlideRequests keeps the app's own type to the end. Each override only calls
 * the superclass method and casts its result; none adds behavior. Instances are created by
 * GlideRequests.as, which asBitmap, asDrawable and asGif in Glide's RequestManager go through.
 */
package glide;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The superclass methods return this builder or a clone of it. Object.clone keeps the runtime
 * class, so the cast in each override holds.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * GlideRequests.as calls this with its own glide and context fields and itself as the request
   * manager.
   */
  public GlideRequestBuilder(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> a) {
    // Merges the given options into this builder's options, and returns the result typed as this
    // subclass.
    return (GlideRequestBuilder<TranscodeType>)super.apply(a);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // The copy has the same runtime class, so it can be cast and changed without affecting this
    // builder.
    return (GlideRequestBuilder<TranscodeType>)super.clone();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    // Sets the resource class to decode into. TranscodeType, the type the caller finally receives,
    // stays the same.
    return (GlideRequestBuilder<TranscodeType>)super.decode(resourceClass);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>)super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy transform) {
    return (GlideRequestBuilder<TranscodeType>)super.downsample(transform);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(Uri uri) {
    // Each load overload is chosen at compile time by the argument type. Only a model that matches
    // none of them goes to load(Object).
    return (GlideRequestBuilder<TranscodeType>)super.load(uri);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(Integer integer) {
    return (GlideRequestBuilder<TranscodeType>)super.load(integer);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(Object model) {
    // Takes any model type Glide has a loader for. The model's type is checked when the request
    // runs, not here.
    return (GlideRequestBuilder<TranscodeType>)super.load(model);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(String string) {
    return (GlideRequestBuilder<TranscodeType>)super.load(string);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder<TranscodeType>)super.optionalCenterInside();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (GlideRequestBuilder<TranscodeType>)super.optionalCircleCrop();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
    return (GlideRequestBuilder<TranscodeType>)super.optionalFitCenter();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    // Fixes the target width and height in pixels, in place of a size taken from the target view.
    return (GlideRequestBuilder<TranscodeType>)super.override(width, height);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> placeholder(int size) {
    // RequestOptions treats the int as a drawable resource id, shown while the load is in
    // progress.
    return (GlideRequestBuilder<TranscodeType>)super.placeholder(size);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
    // Sets how soon this request runs relative to others.
    return (GlideRequestBuilder<TranscodeType>)super.priority(priority);
  }

  @Override
  @NonNull
  public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    // The type parameter Y ties the value's type to the Option's type, so a mismatched pair does
    // not compile.
    return (GlideRequestBuilder<TranscodeType>)super.set(option, value);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> signature(@NonNull Key strategy) {
    // Adds the given key to the cache key. Changing the key makes Glide treat the load as a
    // different cached entry.
    return (GlideRequestBuilder<TranscodeType>)super.signature(strategy);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Glide accepts only multipliers from 0 to 1 and throws IllegalArgumentException outside that
    // range.
    return (GlideRequestBuilder<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
    // The wildcard bound lets transitions written for a supertype of TranscodeType be passed.
    return (GlideRequestBuilder<TranscodeType>)super.transition(options);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    // When true, the result is neither read from nor written to the in-memory cache. The disk
    // cache strategy is separate.
    return (GlideRequestBuilder<TranscodeType>)super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    // Applies a Bitmap transformation to the loaded image.
    return (GlideRequestBuilder<TranscodeType>)super.transform(transformation);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean animation) {
    return (GlideRequestBuilder<TranscodeType>)super.useAnimationPool(animation);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> options) {
    // Appends to the listeners already set, unlike RequestBuilder.listener, which replaces them.
    return (GlideRequestBuilder<TranscodeType>)super.addListener(options);
  }
}
