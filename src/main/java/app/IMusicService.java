/*
 * Defines a binder contract for controlling a playback service from another process, together with
 * both ends of it. Stub.Proxy turns each call into a Parcel sent under a fixed numeric code, and
 * Stub.onTransact reads the same code, unpacks the arguments in the same order, runs the matching
 * method and writes the reply. Callers get an instance through Stub.asInterface, which returns the
 * registered object for in-process binders and a Proxy otherwise. Every reply starts with an
 * exception header that the Proxy consumes with readException before reading any result. Several
 * stub cases cast this to MusicPlaybackService.ServiceStub and read or reorder its service's
 * queue, queuePosition and static playHistory directly, holding the service's monitor while they
 * do.
 */
package app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.state.PlaybackTrackRepository;
import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.Objects;

/**
 * Each method is tied to one transaction code, used both by its Proxy method and by its onTransact
 * case, so changing a signature or code means editing both sides in step and keeping the argument
 * order identical.
 */
public interface IMusicService extends IInterface {
  long getPlayedTime() throws RemoteException;

  /**
   * Sent as code 27 with only the offset; the reply carries just the exception header.
   */
  void seekRelative(long offset) throws RemoteException;

  /**
   * Sent as code 26; the returned long is whatever the service's seek produced, not the requested
   * position.
   */
  long seek(long position) throws RemoteException;

  boolean isShuffling() throws RemoteException;

  int getQueuePosition() throws RemoteException;

  void setQueuePosition(int position) throws RemoteException;

  int getHistorySize() throws RemoteException;

  /**
   * Sent as code 44 with first before last; the int result comes straight from the service's
   * removeRange.
   */
  int removeRange(int first, int last) throws RemoteException;

  long getCategoryId() throws RemoteException;

  long getAudioId() throws RemoteException;

  long getArtistId() throws RemoteException;

  /**
   * Sent as code 1; contents is written as a length-prefixed typed array, followed by position, id
   * and type.
   */
  void open(VoiceContent[] contents, int position, long id, int type) throws RemoteException;

  boolean isPrepared() throws RemoteException;

  long getTotalTime() throws RemoteException;

  long getPosition() throws RemoteException;

  String getAlbumName() throws RemoteException;

  boolean enqueue(VoiceContent[] contents, int position, long id, int type) throws RemoteException;

  /**
   * Sent as code 54; content is written unconditionally, so a null content fails on the caller's
   * side before anything is sent.
   */
  boolean playContent(VoiceContent content, long id, IdType idType, String source) throws RemoteException;

  int getQueueSize() throws RemoteException;

  long getAlbumId() throws RemoteException;

  String getArtistName() throws RemoteException;

  void setShuffle(boolean enabled) throws RemoteException;

  void pause() throws RemoteException;

  boolean isLoading() throws RemoteException;

  void play() throws RemoteException;

  VoiceContent getCurrentContent() throws RemoteException;

  long getNextAudioId() throws RemoteException;

  boolean isPlaying() throws RemoteException;

  void next() throws RemoteException;

  void setRepeatMode(int mode) throws RemoteException;

  void setRepeat(boolean enabled) throws RemoteException;

  int getRepeatMode() throws RemoteException;

  int getShuffleMode() throws RemoteException;

  VoiceContent[] getQueue() throws RemoteException;

  void stop() throws RemoteException;

  void setPlayMode(int mode) throws RemoteException;

  /**
   * Sent as code 47 with the id written before the position.
   */
  boolean removeTrackAtPosition(long id, int position) throws RemoteException;

  long getDuration() throws RemoteException;

  MusicPlaybackTrack getCurrentTrack() throws RemoteException;

  long getSessionTime() throws RemoteException;

  /** The current voice's audio URL (code 42); null when nothing is loaded. */
  String getTrackName() throws RemoteException;

  /**
   * Server side of the contract: a subclass supplies the methods and onTransact routes incoming
   * codes to them. Several cases also reach into MusicPlaybackService.ServiceStub and its service,
   * so the concrete subclass has to be that type for those codes to work.
   */
  public static abstract class Stub extends Binder implements IMusicService {
    public static final int NO_FLAGS;

    /**
     * Client side used when the binder lives in another process. Each method obtains a data and a
     * reply Parcel, writes the interface token and then its arguments in the order its onTransact
     * case reads them, sends a synchronous transact with flags 0 so the caller waits for the
     * reply, lets readException surface any exception the service reported, reads the result, and
     * recycles both parcels in finally so they go back to the pool even when an exception escapes.
     */
    public static class Proxy implements IMusicService {
      /**
       * Binder of the remote service; every call goes through it and asBinder hands it back
       * unchanged.
       */
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public long getPlayedTime() throws RemoteException {
        // Code 24; the reply holds the played time as a long produced by the stub's getPlayedTime.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // The token must precede all arguments: the stub's enforceInterface reads it first and
          // rejects a parcel written for another descriptor.
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(24, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          // Has to come before the result is read: it consumes the header written by
          // writeNoException and rethrows an exception reported by the service, so readLong only
          // ever sees the value itself.
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void seekRelative(long offset) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeLong(offset);
          if (!this.remote.transact(27, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long seek(long position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeLong(position);
          if (!this.remote.transact(26, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isShuffling() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(58, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getQueuePosition() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(18, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setQueuePosition(int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeInt(position);
          if (!this.remote.transact(8, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getHistorySize() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(20, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int removeRange(int first, int last) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeInt(first);
          data.writeInt(last);
          if (!this.remote.transact(44, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getCategoryId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(37, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getAudioId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(28, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getArtistId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(35, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void open(VoiceContent[] contents, int position, long id, int type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeTypedArray(contents, 0);
          data.writeInt(position);
          data.writeLong(id);
          data.writeInt(type);
          if (!this.remote.transact(1, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isPrepared() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(55, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getTotalTime() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(25, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getPosition() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(23, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getAlbumName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(40, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean enqueue(VoiceContent[] contents, int position, long id, int type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeTypedArray(contents, 0);
          data.writeInt(position);
          data.writeLong(id);
          data.writeInt(type);
          if (!this.remote.transact(7, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean playContent(VoiceContent content, long id, IdType idType, String source) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeInt(1);
          content.writeToParcel(data, 0);
          data.writeLong(id);
          // A null idType is sent as a single 0; otherwise a 1 precedes the int code, and the stub
          // reads the flag before deciding whether to build an IdType.
          if (idType != null) {
            data.writeInt(1);
            data.writeInt(idType.code);
          } else {
            data.writeInt(0);
          }
          // Written last; the stub reads it only after the idType block, so the two must stay in
          // this order.
          data.writeString(source);
          if (!this.remote.transact(54, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getQueueSize() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(17, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getAlbumId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(36, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getArtistName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(39, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setShuffle(boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeInt(enabled ? 1 : 0);
          if (!this.remote.transact(51, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void pause() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(3, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isLoading() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(56, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void play() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(4, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public VoiceContent getCurrentContent() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(30, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0 ? VoiceContent.CREATOR.createFromParcel(reply) : null;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getNextAudioId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(32, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isPlaying() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(14, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void next() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(6, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setRepeatMode(int mode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeInt(mode);
          if (!this.remote.transact(10, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setRepeat(boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeInt(enabled ? 1 : 0);
          if (!this.remote.transact(52, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getRepeatMode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(48, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getShuffleMode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(43, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public VoiceContent[] getQueue() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(15, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.createTypedArray(VoiceContent.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void stop() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(2, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setPlayMode(int mode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeInt(mode);
          if (!this.remote.transact(9, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean removeTrackAtPosition(long id, int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          data.writeLong(id);
          data.writeInt(position);
          if (!this.remote.transact(47, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getDuration() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(22, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public MusicPlaybackTrack getCurrentTrack() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(29, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readInt() != 0 ? MusicPlaybackTrack.CREATOR.createFromParcel(reply) : null;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getSessionTime() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          if (!this.remote.transact(57, data, reply, 0)) {
            int ignored = IMusicService.Stub.NO_FLAGS;
          }
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getTrackName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("cn.seltador.ease.IMusicService");
          this.remote.transact(38, data, reply, 0);
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }

    /**
     * Registering under the descriptor is what lets asInterface find this object through
     * queryLocalInterface and skip the Proxy for in-process callers.
     */
    public Stub() {
      attachInterface(this, "cn.seltador.ease.IMusicService");
    }

    /** The service itself when bound in-process, otherwise a Proxy over the binder. */
    public static IMusicService asInterface(IBinder binder) {
      // A null binder yields null rather than a Proxy, so callers check the result before use.
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface("cn.seltador.ease.IMusicService");
      // queryLocalInterface returns null for a binder from another process, and then a Proxy is
      // wrapped around it.
      return local instanceof IMusicService ? (IMusicService) local : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        // Answered with the descriptor alone, with no token check and no exception header.
        case 1598968902:
          reply.writeString("cn.seltador.ease.IMusicService");
          return true;
        case 58:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          boolean shuffling = isShuffling();
          reply.writeNoException();
          reply.writeInt(shuffling ? 1 : 0);
          return true;
        case 57:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long sessionTime = getSessionTime();
          reply.writeNoException();
          reply.writeLong(sessionTime);
          return true;
        case 56:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          boolean loading = isLoading();
          reply.writeNoException();
          reply.writeInt(loading ? 1 : 0);
          return true;
        case 55:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          boolean prepared = isPrepared();
          reply.writeNoException();
          reply.writeInt(prepared ? 1 : 0);
          return true;
        case 54: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // The leading int decides whether a VoiceContent follows; a 0 passes null on to
          // playContent.
          VoiceContent content = data.readInt() != 0 ? VoiceContent.CREATOR.createFromParcel(data) : null;
          long id = data.readLong();
          // The idType block is read after the id, mirroring the Proxy's write order.
          IdType idType = data.readInt() != 0 ? IdType.CREATOR.createFromParcel(data) : null;
          String source = data.readString();
          boolean played = playContent(content, id, idType, source);
          reply.writeNoException();
          reply.writeInt(played ? 1 : 0);
          return true;
        }
        case 53:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // Only checks that the service reference is set, failing with NullPointerException
          // otherwise, and replies with the exception header and no value.
          Objects.requireNonNull(((MusicPlaybackService.ServiceStub) this).serviceRef.get());
          reply.writeNoException();
          return true;
        case 52:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          setRepeat(data.readInt() != 0);
          reply.writeNoException();
          return true;
        case 51:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          setShuffle(data.readInt() != 0);
          reply.writeNoException();
          return true;
        case 50: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // Reports the service's getMountedCount; no Proxy method sends code 50.
          int mountedCount = ((MusicPlaybackService.ServiceStub) this).serviceRef.get().getMountedCount();
          reply.writeNoException();
          reply.writeInt(mountedCount);
          return true;
        }
        case 49:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // After the same null check as code 53, replies with a constant 0 without asking the
          // service.
          Objects.requireNonNull(((MusicPlaybackService.ServiceStub) this).serviceRef.get());
          reply.writeNoException();
          reply.writeInt(0);
          return true;
        case 48: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int repeatMode = getRepeatMode();
          reply.writeNoException();
          reply.writeInt(repeatMode);
          return true;
        }
        case 47: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long id = data.readLong();
          int position = data.readInt();
          boolean removed = removeTrackAtPosition(id, position);
          reply.writeNoException();
          reply.writeInt(removed ? 1 : 0);
          return true;
        }
        case 46: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long id = data.readLong();
          // Removes by id through ServiceStub.removeTrack and returns its int; code 45 below does
          // the same for several ids at once.
          int removed = ((MusicPlaybackService.ServiceStub) this).removeTrack(id);
          reply.writeNoException();
          reply.writeInt(removed);
          return true;
        }
        case 45: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // createLongArray reads a length-prefixed array and returns null for a length of -1.
          long[] ids = data.createLongArray();
          int removed = ((MusicPlaybackService.ServiceStub) this).removeTracks(ids);
          reply.writeNoException();
          reply.writeInt(removed);
          return true;
        }
        case 44: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int first = data.readInt();
          int last = data.readInt();
          int removed = removeRange(first, last);
          reply.writeNoException();
          reply.writeInt(removed);
          return true;
        }
        case 43: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int shuffleMode = getShuffleMode();
          reply.writeNoException();
          reply.writeInt(shuffleMode);
          return true;
        }
        case 42: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          String url = null;
          // Walks from the current track to its voiceContent to getVoiceUrl; a missing track or
          // content leaves url null, and writeString(null) is read back as null.
          MusicPlaybackTrack track = ((MusicPlaybackService.ServiceStub) this).serviceRef.get().getCurrentTrack();
          if (track != null) {
            VoiceContent content = track.voiceContent;
            if (content != null) {
              url = content.getVoiceUrl();
            }
          }
          reply.writeNoException();
          reply.writeString(url);
          return true;
        }
        case 41: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // Category name comes straight from the service; only a raw transact with code 41
          // reaches it.
          String str = ((MusicPlaybackService.ServiceStub) this).serviceRef.get().getCategoryName();
          reply.writeNoException();
          reply.writeString(str);
          return true;
        }
        case 40: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          String str = getAlbumName();
          reply.writeNoException();
          reply.writeString(str);
          return true;
        }
        case 39: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          String str = getArtistName();
          reply.writeNoException();
          reply.writeString(str);
          return true;
        }
        case 38: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // Code 38 returns the track's trackName, or null when there is no current track.
          MusicPlaybackTrack track = ((MusicPlaybackService.ServiceStub) this).serviceRef.get().getCurrentTrack();
          String str = track != null ? track.trackName : null;
          reply.writeNoException();
          reply.writeString(str);
          return true;
        }
        case 37: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l = getCategoryId();
          reply.writeNoException();
          reply.writeLong(l);
          return true;
        }
        case 36: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l = getAlbumId();
          reply.writeNoException();
          reply.writeLong(l);
          return true;
        }
        case 35: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l = getArtistId();
          reply.writeNoException();
          reply.writeLong(l);
          return true;
        }
        case 34:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          Objects.requireNonNull(((MusicPlaybackService.ServiceStub) this).serviceRef.get());
          reply.writeNoException();
          // After the null check, always answers -1 without consulting the service.
          reply.writeLong(-1L);
          return true;
        case 33: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // Previous audio id comes from ServiceStub.getPreviousAudioId; no Proxy method sends
          // code 33.
          long l = ((MusicPlaybackService.ServiceStub) this).getPreviousAudioId();
          reply.writeNoException();
          reply.writeLong(l);
          return true;
        }
        case 32: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l = getNextAudioId();
          reply.writeNoException();
          reply.writeLong(l);
          return true;
        }
        case 31: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int position = data.readInt();
          // Looks up the track at the requested queue position through the service's getTrack and
          // sends it with a presence flag, so a null result becomes a single 0.
          MusicPlaybackTrack track = ((MusicPlaybackService.ServiceStub) this).serviceRef.get().getTrack(position);
          reply.writeNoException();
          if (track != null) {
            reply.writeInt(1);
            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, the flag for objects written as
            // a return value.
            track.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case 30: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // A null content is sent as a lone 0, which the Proxy turns back into null.
          VoiceContent content = getCurrentContent();
          reply.writeNoException();
          if (content != null) {
            reply.writeInt(1);
            content.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case 29: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          MusicPlaybackTrack track = getCurrentTrack();
          reply.writeNoException();
          if (track != null) {
            reply.writeInt(1);
            track.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case 28: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l = getAudioId();
          reply.writeNoException();
          reply.writeLong(l);
          return true;
        }
        case 27: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // The offset is read and handed to seekRelative; nothing is written after the header.
          long l = data.readLong();
          seekRelative(l);
          reply.writeNoException();
          return true;
        }
        case 26: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // The same variable first holds the requested position and then the value seek returns,
          // which is what goes back.
          long l1 = data.readLong();
          l1 = seek(l1);
          reply.writeNoException();
          reply.writeLong(l1);
          return true;
        }
        case 25: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l1 = getTotalTime();
          reply.writeNoException();
          reply.writeLong(l1);
          return true;
        }
        case 24: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l1 = getPlayedTime();
          reply.writeNoException();
          reply.writeLong(l1);
          return true;
        }
        case 23: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l1 = getPosition();
          reply.writeNoException();
          reply.writeLong(l1);
          return true;
        }
        case 22: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          long l1 = getDuration();
          reply.writeNoException();
          reply.writeLong(l1);
          return true;
        }
        case 21: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int[] arrayOfInt;
          // Copying happens under the service's monitor, so the array length and the entries read
          // come from the same snapshot of the static playHistory; a history of 4, 0, 2 is sent as
          // the int array 4, 0, 2.
          synchronized (((MusicPlaybackService.ServiceStub) this).serviceRef.get()) {
            arrayOfInt = new int[MusicPlaybackService.playHistory.size()];
            for (int i = 0; i < MusicPlaybackService.playHistory.size(); i++) {
              arrayOfInt[i] = MusicPlaybackService.playHistory.get(i).intValue();
            }
          }
          reply.writeNoException();
          reply.writeIntArray(arrayOfInt);
          return true;
        }
        case 20: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int historySize = getHistorySize();
          reply.writeNoException();
          reply.writeInt(historySize);
          return true;
        }
        case 19: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int position = data.readInt();
          int entry;
          synchronized (((MusicPlaybackService.ServiceStub) this).serviceRef.get()) {
            // Bounds are checked under the lock: with a history of 4, 0, 2, position 1 gives 0,
            // while position 3 or -1 gives -1 instead of an IndexOutOfBoundsException.
            if (position >= 0 && position < MusicPlaybackService.playHistory.size()) {
              entry = MusicPlaybackService.playHistory.get(position).intValue();
            } else {
              entry = -1;
            }
          }
          reply.writeNoException();
          reply.writeInt(entry);
          return true;
        }
        case 18: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int queuePosition = getQueuePosition();
          reply.writeNoException();
          reply.writeInt(queuePosition);
          return true;
        }
        case 17: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int queueSize = getQueueSize();
          reply.writeNoException();
          reply.writeInt(queueSize);
          return true;
        }
        case 16: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int position = data.readInt();
          VoiceContent content = null;
          MusicPlaybackService service = ((MusicPlaybackService.ServiceStub) this).serviceRef.get();
          synchronized (service) {
            // The same bounds check on the queue: an out-of-range position, or an entry with no
            // voiceContent, leaves content null and is sent as a lone 0.
            if (position >= 0 && position < service.queue.size()) {
              content = service.queue.get(position).voiceContent;
            }
          }
          reply.writeNoException();
          if (content != null) {
            reply.writeInt(1);
            content.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case 15: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          VoiceContent[] arrayOfVoiceContent = getQueue();
          reply.writeNoException();
          // writeTypedArray writes a null array as length -1 and null slots as 0, which the
          // Proxy's createTypedArray reverses.
          reply.writeTypedArray(arrayOfVoiceContent, 1);
          return true;
        }
        case 14: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          boolean playing = isPlaying();
          reply.writeNoException();
          reply.writeInt(playing ? 1 : 0);
          return true;
        }
        case 13:
          // Codes 13 and 12 take no arguments and only ask the service to notifyChange with a
          // fixed action and true; the reply carries just the exception header.
          data.enforceInterface("cn.seltador.ease.IMusicService");
          ((MusicPlaybackService.ServiceStub) this).serviceRef.get().notifyChange("cn.seltador.ease.playlistchanged", true);
          reply.writeNoException();
          return true;
        case 12:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          ((MusicPlaybackService.ServiceStub) this).serviceRef.get().notifyChange("cn.seltador.ease.refresh", true);
          reply.writeNoException();
          return true;
        case 11: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          int from = data.readInt();
          int to = data.readInt();
          MusicPlaybackService service = ((MusicPlaybackService.ServiceStub) this).serviceRef.get();
          synchronized (service) {
            // Both indices are clamped into 0 to size-1: with five entries, a from of 9 becomes 4
            // and a to of -2 becomes 0. On an empty queue both first become -1 and then 0, so from
            // equals to and nothing moves.
            if (from >= service.queue.size()) {
              from = service.queue.size() - 1;
            }
            if (to >= service.queue.size()) {
              to = service.queue.size() - 1;
            }
            if (from < 0) {
              from = 0;
            }
            if (to < 0) {
              to = 0;
            }
            if (from != to) {
              // Move the queue entry and keep the current position on the same track
              MusicPlaybackTrack track = service.queue.remove(from);
              // Removing at from shifts later entries left, so inserting at to puts the track at
              // index to. With from 1 and to 3: a playing index of 1 follows the track to 3, an
              // index of 2 or 3 slides to 1 or 2, and 0 or 4 stays put.
              if (from < to) {
                service.queue.add(to, track);
                int current = service.queuePosition;
                if (current == from) {
                  service.queuePosition = to;
                } else if (current >= from && current <= to) {
                  service.queuePosition = current - 1;
                }
              } else if (to < from) {
                // Inserting at to pushes entries to through from-1 right by one. With from 3 and
                // to 1: a playing index of 3 becomes 1, an index of 1 or 2 becomes 2 or 3, and
                // others stay.
                service.queue.add(to, track);
                int current = service.queuePosition;
                if (current == from) {
                  service.queuePosition = to;
                } else if (current >= to && current <= from) {
                  service.queuePosition = current + 1;
                }
              }
              // Saving and notifying run only when something moved, and still under the lock, so
              // no other locked queue change can land between the move and the save.
              PlaybackTrackRepository.getInstance().saveQueue(service.queue);
              service.notifyChange("cn.seltador.ease.queuechanged", true);
            }
          }
          reply.writeNoException();
          return true;
        }
        case 10: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // The mode int is passed on as read, with no range check here.
          int n0 = data.readInt();
          setRepeatMode(n0);
          reply.writeNoException();
          return true;
        }
        case 9: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // The mode int goes straight to setPlayMode.
          int n0 = data.readInt();
          setPlayMode(n0);
          reply.writeNoException();
          return true;
        }
        case 8: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // Any int is passed on; range handling is left to setQueuePosition.
          int n0 = data.readInt();
          setQueuePosition(n0);
          reply.writeNoException();
          return true;
        }
        case 7: {
          data.enforceInterface("cn.seltador.ease.IMusicService");
          // Reads array, position, id and type in the order the Proxy's enqueue writes them.
          VoiceContent[] arrayOfVoiceContent = data.createTypedArray(VoiceContent.CREATOR);
          int n0 = data.readInt();
          long l = data.readLong();
          int n1 = data.readInt();
          boolean queued = enqueue(arrayOfVoiceContent, n0, l, n1);
          reply.writeNoException();
          reply.writeInt(queued ? 1 : 0);
          return true;
        }
        case 6:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          next();
          reply.writeNoException();
          return true;
        case 5:
          // Code 5 reads one int flag, treats non-zero as true and hands it to the service's
          // previous; no Proxy method sends this code.
          data.enforceInterface("cn.seltador.ease.IMusicService");
          ((MusicPlaybackService.ServiceStub) this).serviceRef.get().previous(data.readInt() != 0);
          reply.writeNoException();
          return true;
        case 4:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          play();
          reply.writeNoException();
          return true;
        case 3:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          pause();
          reply.writeNoException();
          return true;
        case 2:
          data.enforceInterface("cn.seltador.ease.IMusicService");
          stop();
          reply.writeNoException();
          return true;
        case 1:
          // Code 1 leaves the switch instead of returning, so the open handling after the switch
          // runs.
          break;
      }
      // Reached only from case 1, since every other case returns inside the switch; the reads
      // follow the Proxy's open layout of array, position, id and type.
      data.enforceInterface("cn.seltador.ease.IMusicService");
      VoiceContent[] arrayOfVoiceContent = data.createTypedArray(VoiceContent.CREATOR);
      int n = data.readInt();
      long l = data.readLong();
      int n1 = data.readInt();
      open(arrayOfVoiceContent, n, l, n1);
      reply.writeNoException();
      return true;
    }

    static {
      // NO_FLAGS gets its value of 0 here, in Stub's static initializer, rather than at its
      // declaration.
      NO_FLAGS = 0;
    }
  }
}
