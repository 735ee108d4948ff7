package e.e.a;

import android.content.Context;

import e.e.a.o.l_2;

import app.ImageRequestManager;

/**
 * Each call returns a new ImageRequestManager built from the four arguments in the order they were
 * received.
 */
public final class a implements e.e.a.o.k.b{
  @Override
  public j a(c key, e.e.a.o.g signature, l_2 height, Context width) {
    return new ImageRequestManager(key,signature,height,width);
  }
}
