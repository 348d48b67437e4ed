package glide;

import P0.Transformation;
import P0.f_2;
import P0.g_2;

import R0.j_2;

import Y0.p_2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.h_2;

import h1.a_2;
import h1.i_2;

/**
 * Every override below calls the inherited method and casts the result to this class, so a chain
 * of calls keeps this type. Each cast holds only while the inherited method returns an instance of
 * this class, such as this object or a copy of it. Any other result throws ClassCastException.
 */
public final class GlideRequestOptions extends i_2 implements Cloneable {
  @Override
  @NonNull
  public GlideRequestOptions e0(boolean animation) {
    return (GlideRequestOptions)super.e0(animation);
  }

  @Override
  @NonNull
  public GlideRequestOptions b(@NonNull a_2<?> a) {
    return (GlideRequestOptions)super.b(a);
  }

  @Override
  @NonNull
  public GlideRequestOptions c() {
    return (GlideRequestOptions)super.c();
  }

  /**
   * Cloneable is declared so the inherited clone can copy these options. The copy is cast back the
   * same way as every other result.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions)super.clone();
  }

  @Override
  @NonNull
  public GlideRequestOptions e(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions)super.e(resourceClass);
  }

  @Override
  @NonNull
  public GlideRequestOptions f(@NonNull j_2 strategy) {
    return (GlideRequestOptions)super.f(strategy);
  }

  @Override
  @NonNull
  public GlideRequestOptions g(@NonNull p_2 transform) {
    return (GlideRequestOptions)super.g(transform);
  }

  @Override
  @NonNull
  public GlideRequestOptions K() {
    return (GlideRequestOptions)super.K();
  }

  @Override
  @NonNull
  public GlideRequestOptions L() {
    return (GlideRequestOptions)super.L();
  }

  @Override
  @NonNull
  public GlideRequestOptions M() {
    return (GlideRequestOptions)super.M();
  }

  @Override
  @NonNull
  public GlideRequestOptions N() {
    return (GlideRequestOptions)super.N();
  }

  @Override
  @NonNull
  public GlideRequestOptions Q(int width, int height) {
    return (GlideRequestOptions)super.Q(width, height);
  }

  @Override
  @NonNull
  public GlideRequestOptions R(int size) {
    return (GlideRequestOptions)super.R(size);
  }

  @Override
  @NonNull
  public GlideRequestOptions S(@NonNull h_2 priority) {
    return (GlideRequestOptions)super.S(priority);
  }

  @Override
  @NonNull
  public <Y> GlideRequestOptions W(@NonNull g_2<Y> option, @NonNull Y value) {
    return (GlideRequestOptions)super.W(option, value);
  }

  @Override
  @NonNull
  public GlideRequestOptions X(@NonNull f_2 strategy) {
    return (GlideRequestOptions)super.X(strategy);
  }

  @Override
  @NonNull
  public GlideRequestOptions Y(float sizeMultiplier) {
    return (GlideRequestOptions)super.Y(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequestOptions Z(boolean skipMemoryCache) {
    return (GlideRequestOptions)super.Z(skipMemoryCache);
  }

  /**
   * Like the others, this adds no behaviour beyond narrowing the return type.
   */
  @Override
  @NonNull
  public GlideRequestOptions a0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a0(transformation);
  }
}
