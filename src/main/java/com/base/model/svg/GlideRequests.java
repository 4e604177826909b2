/*
 * A request manager that hands out GlideRequest builders instead of plain RequestBuilders and
 * keeps its default options as GlideOptions. The superclass builds its typed requests through as,
 * so overriding as makes asBitmap, asDrawable, load and download all produce GlideRequest objects,
 * which lets the casts below succeed. The lifecycle passed in pauses, resumes and clears the
 * requests this manager starts.
 */
package com.base.model.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A generated class that extends {@link com.bumptech.glide.RequestManager} with all
 * the options from our {@link com.bumptech.glide.annotation.GlideOption} methods in {@link
 * GlideOptions} and
 * {@link com.bumptech.glide.annotation.GlideType} methods in
 * {@link GlideExtension} that we wrote.
 *
 * @see com.bumptech.glide.request.RequestOptions
 * @see com.bumptech.glide.TransitionOptions
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(
       Glide glide,
       Lifecycle lifecycle,
       RequestManagerTreeNode treeNode,
       Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  protected void setRequestOptions(
       RequestOptions toSet) {
    // Defaults that are already GlideOptions are kept as given; any other RequestOptions are
    // copied into a new GlideOptions through apply, so the stored defaults are always
    // GlideOptions.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions((RequestOptions) toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      Class<ResourceType> resourceClass) {
    // Each request gets this manager's context and Glide instance and is tied to this manager.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * applyDefaultRequestOptions merges into the current defaults, while setDefaultRequestOptions
   * replaces them; both are synchronized like the superclass and return this manager for chaining.
   */
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      RequestOptions requestOptions) {
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * The listener is called for every request started from this manager, besides any listener set
   * on the request itself.
   */
  @Override
  public GlideRequests addDefaultRequestListener(
      RequestListener<Object> requestListener) {
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * Each load shortcut builds a Drawable request and sets its model, the same as
   * asDrawable().load(model).
   */
  @Override
  public GlideRequest<Drawable> load(
      Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load(
      Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  public GlideRequest<Drawable> load(
      String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Override
  public GlideRequest<Drawable> load(
      Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  public GlideRequest<Drawable> load(
      File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  public GlideRequest<Drawable> load(
      Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  public GlideRequest<Drawable> load(
      URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  public GlideRequest<Drawable> load(
      byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  public GlideRequest<Drawable> load(
      Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * downloadOnly and download fetch the source into a File without decoding it; download(model) is
   * downloadOnly().load(model).
   */
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public GlideRequest<File> download(
      Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }
}
