package glide

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import common.Drawables.noIconPlaceHolder
import common.Drawables.placeHolder
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ExecutionException

/**
 * 统一的 Glide 图片加载工具类
 */
object ImageLoader {

    /**
     * 加载资源图片
     * @param imageView 目标 ImageView
     * @param resId drawable 资源 ID
     */
    fun loadResource(imageView: ImageView, resId: Int, useNoIconPlaceHolder:Boolean=true) {
        // The two branches differ only in which placeholder drawable is passed; the loaded
        // resource is the same.
        val builder = if(useNoIconPlaceHolder){
            Glide.with(imageView).load(resId).placeholder(noIconPlaceHolder)
        }else{
            Glide.with(imageView).load(resId).placeholder(placeHolder)
        }

        builder .into(imageView)
    }

    /**
     * 加载网络图片
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     * @param useNoIconPlaceHolder 是否使用无图占位
     */
    fun loadUrl(imageView: ImageView, url: String, useNoIconPlaceHolder:Boolean=true) {
        // Leading and trailing whitespace is removed before the string reaches Glide, so " a.png "
        // and "a.png" load the same string.
        var url=url
        try {
            url=url.trim()
        }catch (e:Exception){

        }

        val builder = if(useNoIconPlaceHolder){
            Glide.with(imageView)
                .load(url)
                .placeholder(noIconPlaceHolder)

        }else{
            Glide.with(imageView)
                .load(url)
                .placeholder(placeHolder)

        }

        builder.into(imageView)
    }

    /**
     * 加载网络图片（附加请求选项）
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     */
    fun loadUrlCached(imageView: ImageView, url: String) {
        var url=url
        try {
            url=url.trim()
        }catch (e:Exception){

        }


        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .placeholder(placeHolder)

            .into(imageView)
    }

    /**
     * 加载网络图片（指定尺寸）
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     * @param width 目标宽度（像素）
     * @param height 目标高度（像素）
     */
    fun loadUrlSized(imageView: ImageView, url: String, width: Int, height: Int ) {
        var url=url
        try {
            url=url.trim()
        }catch (e:Exception){

        }


        // Same chain as loadUrlCached, plus Q with the caller's width and height in pixels.
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .placeholder(placeHolder)

            .override(width, height)
            .into(imageView)
    }

    /**
     * 加载同步图片（直接请求Drawable，需在后台线程调用）
     * @param mContext 上下文
     * @param url 图片 URL
     * @return Drawable 或 null
     */
    fun loadDrawable(mContext: Context, url: String?): Drawable? {
        var url=url
        try {
            // A null url stays null here because ?. skips trim.
            url=url?.trim()
        }catch (e:Exception){

        }
        var result: Drawable? = null
        // On ExecutionException or InterruptedException the stack trace is printed and null is
        // returned; any other exception reaches the caller.
        try {
            result = Glide.with(mContext)
                .load(url)
                .submit()
                .get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        }
        return result
    }

    fun clear(imageView: ImageView) {
        Glide.with(imageView.context).clear(imageView)
    }

    /**
     * 加载 Uri 图片
     * @param imageView 目标 ImageView
     * @param uri 图片 Uri
     * @param placeholderResId 占位图资源 ID（可选）
     */
    fun loadUri(imageView: ImageView, uri: Uri, placeholderResId: Int = -1) {
        // -1 means no placeholder was given, so noIconPlaceHolder is used; passing -1 on purpose
        // has the same effect.
        val placeholder = if (placeholderResId == -1) noIconPlaceHolder else placeholderResId
        val builder = Glide.with(imageView)
            .load(uri)
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
        builder.into(imageView)
    }

    /**
     * 加载网络图片（跳过缓存）
     * 
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     */
    fun loadUrlSkipCache(imageView: ImageView, url: String) {
        var url=url
        try {
            url=url.trim()
        }catch (e:Exception){

        }

        // Same options as loadUri, applied to a trimmed URL string with noIconPlaceHolder fixed.
        Glide.with(imageView)
            .load(url)
            .placeholder(noIconPlaceHolder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imageView)
    }

    /**
     * 加载网络图片（简单直接加载）
     * 不使用自定义占位图
     * 
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     */
    fun loadUrlDirect(imageView: ImageView, url: String) {
        var url=url
        try {
            url=url.trim()
        }catch (e:Exception){

        }
        // Unlike the other URL loaders, no placeholder or extra options are applied.
        Glide.with(imageView)
            .load(url)
            .into(imageView)
    }

}
