package glide;

import P0.Transformation;
import P0.f_2;
import P0.g_2;

import R0.j_2;

import Y0.p_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import h1.a_2;
import h1.h_2;

/**
 * Same pattern as the options class: each override delegates to RequestBuilder and casts the
 * result to this class, so chained calls keep it. The casts hold only while the inherited methods
 * return an instance of this class. Any other result throws ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Arguments are passed through unchanged. GlideRequests.d builds every builder through this
   * constructor with its own Glide and context.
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
  public GlideRequestBuilder<TranscodeType> b(@NonNull a_2<?> a) {
    return (GlideRequestBuilder<TranscodeType>)super.b(a);
  }

  /**
   * Cloneable lets the inherited clone copy this builder. The copy is cast back to this class so
   * it keeps the narrowed methods.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder<TranscodeType>)super.clone();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> e(@NonNull Class<?> resourceClass) {
    return (GlideRequestBuilder<TranscodeType>)super.e(resourceClass);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> f(@NonNull j_2 strategy) {
    return (GlideRequestBuilder<TranscodeType>)super.f(strategy);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> g(@NonNull p_2 transform) {
    return (GlideRequestBuilder<TranscodeType>)super.g(transform);
  }

  /**
   * This and the next three overloads take the model as a Uri, Integer, Object or String. They
   * differ only in parameter type.
   */
  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> s0(Uri uri) {
    return (GlideRequestBuilder<TranscodeType>)super.s0(uri);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> t0(Integer integer) {
    return (GlideRequestBuilder<TranscodeType>)super.t0(integer);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> u0(Object model) {
    return (GlideRequestBuilder<TranscodeType>)super.u0(model);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> v0(String string) {
    return (GlideRequestBuilder<TranscodeType>)super.v0(string);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> L() {
    return (GlideRequestBuilder<TranscodeType>)super.L();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> M() {
    return (GlideRequestBuilder<TranscodeType>)super.M();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> N() {
    return (GlideRequestBuilder<TranscodeType>)super.N();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> Q(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>)super.Q(width, height);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> R(int size) {
    return (GlideRequestBuilder<TranscodeType>)super.R(size);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> S(@NonNull com.bumptech.glide.h_2 priority) {
    return (GlideRequestBuilder<TranscodeType>)super.S(priority);
  }

  @Override
  @NonNull
  public <Y> GlideRequestBuilder<TranscodeType> W(@NonNull g_2<Y> option, @NonNull Y value) {
    return (GlideRequestBuilder<TranscodeType>)super.W(option, value);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> X(@NonNull f_2 strategy) {
    return (GlideRequestBuilder<TranscodeType>)super.X(strategy);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> Y(float sizeMultiplier) {
    return (GlideRequestBuilder<TranscodeType>)super.Y(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> B0(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
    return (GlideRequestBuilder<TranscodeType>)super.B0(options);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> Z(boolean skipMemoryCache) {
    return (GlideRequestBuilder<TranscodeType>)super.Z(skipMemoryCache);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> a0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>)super.a0(transformation);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> e0(boolean animation) {
    return (GlideRequestBuilder<TranscodeType>)super.e0(animation);
  }

  /**
   * The type parameter ties the given options to this builder's transcode type, so options for
   * another type don't compile.
   */
  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> f0(h_2<TranscodeType> options) {
    return (GlideRequestBuilder<TranscodeType>)super.f0(options);
  }
}
