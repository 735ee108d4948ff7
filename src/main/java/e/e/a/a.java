/*
 * Request-manager factory for Glide's RequestManagerRetriever, returning a new ImageRequestManager
 * built from the same four arguments in the same order.
 */
package e.e.a;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.ImageRequestManager;

public final class a implements com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory{
  @Override
  public com.bumptech.glide.RequestManager build(com.bumptech.glide.Glide key, com.bumptech.glide.manager.Lifecycle signature, RequestManagerTreeNode height, Context width) {
    return new ImageRequestManager(key,signature,height,width);
  }
}
