package glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import e1.l_2;
import e1.r_2;

import c1.c_2;

import h1.i_2;

/**
 * Request manager whose request builders are GlideRequestBuilder instances.
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(
      @NonNull Glide glide,
      @NonNull l_2 manager,
      @NonNull r_2 treeNode,
      @NonNull Context context) {
    super(glide, manager, treeNode, context);
  }

  @Override
  @NonNull
  public <ResourceType> GlideRequestBuilder<ResourceType> d(@NonNull Class<ResourceType> resourceClass) {
    return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Bitmap> e() {
    return (GlideRequestBuilder<Bitmap>)super.e();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> k() {
    return (GlideRequestBuilder<Drawable>)super.k();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<c_2> l() {
    return (GlideRequestBuilder<c_2>)super.l();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> r(Uri uri) {
    return (GlideRequestBuilder<Drawable>)super.r(uri);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> s(Integer integer) {
    return (GlideRequestBuilder<Drawable>)super.s(integer);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> t(String string) {
    return (GlideRequestBuilder<Drawable>)super.t(string);
  }

  @Override
  public void y(@NonNull i_2 options) {
    // Options of another type are copied into the app's own options type first
    if (!(options instanceof GlideRequestOptions)) {
      // b copies the given options onto a new instance, so super.y only ever receives
      // GlideRequestOptions.
      super.y(
          new GlideRequestOptions().b(options));
    } else {
      super.y(options);
    }
  }
}
