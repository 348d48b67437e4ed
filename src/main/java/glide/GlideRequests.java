/*
 * Replaces Glide's RequestManager with a subclass whose request builders are GlideRequestBuilder.
 * The override of as creates those builders, and Glide's asBitmap, asDrawable, asGif and load
 * return what as creates, so the overrides only narrow the return type. setRequestOptions keeps
 * the manager's default options of type GlideRequestOptions.
 */
package glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle manager,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    // Hands the Glide instance, lifecycle, tree node and context to RequestManager. The inherited
    // glide and context fields used by as are set from these.
    super(glide, manager, treeNode, context);
  }

  @Override
  @NonNull
  public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // This is the one override that creates objects rather than forwarding. Every as, asBitmap and
    // load result comes from here as a GlideRequestBuilder, which is why the casts in the methods
    // below hold.
    return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Bitmap> asBitmap() {
    // RequestManager builds this through as(Bitmap.class), so the result is a GlideRequestBuilder.
    return (GlideRequestBuilder<Bitmap>)super.asBitmap();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>)super.asDrawable();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<GifDrawable> asGif() {
    return (GlideRequestBuilder<GifDrawable>)super.asGif();
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> load(Uri uri) {
    // Loads through asDrawable, so the builder's type is GlideRequestBuilder<Drawable>.
    return (GlideRequestBuilder<Drawable>)super.load(uri);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> load(Integer integer) {
    return (GlideRequestBuilder<Drawable>)super.load(integer);
  }

  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> load(String string) {
    return (GlideRequestBuilder<Drawable>)super.load(string);
  }

  /**
   * Both branches give the superclass a GlideRequestOptions. An instance already of that type is
   * passed on as is, not copied.
   */
  @Override
  public void setRequestOptions(@NonNull RequestOptions options) {
    // Options of another type are copied into the app's own options type first
    if (!(options instanceof GlideRequestOptions)) {
      super.setRequestOptions(
          new GlideRequestOptions().apply(options));
    } else {
      super.setRequestOptions(options);
    }
  }
}
