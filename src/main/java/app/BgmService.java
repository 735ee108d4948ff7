/*
 * Defines the Binder call protocol for the background music player and both ends of it. A client
 * gets a BgmService from Stub.asInterface: the service object itself when it lives in the calling
 * process, otherwise a Proxy. The Proxy writes the interface token and arguments into a Parcel,
 * sends a numbered transaction, then reads an exception header and any result. Stub.onTransact
 * checks the token, calls the matching method and writes the reply in the order the Proxy reads
 * it. Two extra codes, track duration and position, have no interface method and read the owning
 * service's playback state directly.
 */
package app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import cn.seltador.ease.BackgroundMusicPlaybackService;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Binder contract for the background music service; the interface token "cn.seltador.ease.IBgmService"
 * must match on both sides or enforceInterface rejects the call.
 */
public interface BgmService extends IInterface {

    /**
     * Each call below maps to one transaction code in Stub. Through a Proxy it is sent with flags
     * 0, so the caller waits for the reply, and an exception written on the service side is
     * rethrown here.
     */
    public void setDataSource(String path) throws RemoteException;
    public void pause() throws RemoteException;
    public void resume() throws RemoteException;
    public boolean isPlaying() throws RemoteException;
    public String getTrackName() throws RemoteException;
    public void stop() throws RemoteException;

    public static abstract class Stub extends Binder implements BgmService {

        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow a different order from the method list;
         * for example, stop is FIRST_CALL_TRANSACTION + 1 and getTrackName is + 7. Proxy and Stub
         * must agree on every value, or a call runs the wrong method.
         */
        private static final int TRANSACTION_setDataSource = IBinder.FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;
        private static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 2;
        private static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION + 3;
        private static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 4;
        private static final int TRANSACTION_getTrackDuration = IBinder.FIRST_CALL_TRANSACTION + 5;
        private static final int TRANSACTION_getTrackPosition = IBinder.FIRST_CALL_TRANSACTION + 6;
        private static final int TRANSACTION_getTrackName = IBinder.FIRST_CALL_TRANSACTION + 7;
        public static final int DEFAULT_FLAGS = 0;

        public Stub() {
            // Registering this object under the token lets queryLocalInterface in asInterface
            // return it directly, with no Proxy, when caller and service share a process.
            attachInterface(this, "cn.seltador.ease.IBgmService");
        }

        /** The service itself when bound in-process, otherwise a Proxy over the binder. */
        public static BgmService asInterface(IBinder binder) {
            // A null binder yields null, so callers must check the result before use.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("cn.seltador.ease.IBgmService");
            return local instanceof BgmService ? (BgmService) local : new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the switch and without enforceInterface,
            // because it carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("cn.seltador.ease.IBgmService");
                return true;
            }
            switch (code) {
                case TRANSACTION_setDataSource: {
                    // enforceInterface consumes the token the Proxy wrote first and throws
                    // SecurityException on a mismatch. It has to run before any argument is read,
                    // since the token comes before the arguments in the parcel.
                    data.enforceInterface("cn.seltador.ease.IBgmService");
                    setDataSource(data.readString());
                    // writeNoException writes the header that Proxy's readException consumes, so
                    // any return value must be written after it.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface("cn.seltador.ease.IBgmService");
                    stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface("cn.seltador.ease.IBgmService");
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface("cn.seltador.ease.IBgmService");
                    resume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface("cn.seltador.ease.IBgmService");
                    boolean success = isPlaying();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, which matches the Proxy's readInt()
                    // != 0.
                    reply.writeInt(success ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getTrackDuration: {
                    data.enforceInterface("cn.seltador.ease.IBgmService");
                    // This case, like getTrackPosition, only works when this Stub is a
                    // BackgroundMusicPlaybackService.ServiceBinder. It reaches the service through
                    // that binder's serviceRef.
                    BackgroundMusicPlaybackService service = ((BackgroundMusicPlaybackService.ServiceBinder) this).serviceRef.get();
                    BackgroundMusicPlaybackService.PlaybackController track = service.playback;
                    // The duration is -1 when there is no controller or it is not prepared, so a
                    // caller can tell "nothing loaded" apart from a real length.
                    final long dur = track == null || !track.isPrepared ? -1 : track.duration();
                    reply.writeNoException();
                    reply.writeLong(dur);
                    return true;
                }
                case TRANSACTION_getTrackPosition: {
                    data.enforceInterface("cn.seltador.ease.IBgmService");
                    BackgroundMusicPlaybackService service = ((BackgroundMusicPlaybackService.ServiceBinder) this).serviceRef.get();
                    // -1 when there is no initialized player
                    long position = -1;
                    // The possible results are: no player gives -1; a prepared controller with a
                    // null player gives 0, as does one whose getCurrentPosition throws
                    // IllegalStateException; otherwise the player's current position is returned.
                    // An unprepared controller also leaves -1.
                    if (service.hasPlayer()) {
                        BackgroundMusicPlaybackService.PlaybackController track = service.playback;
                        if (track.isPrepared) {
                            SimpleExoPlayer mp = track.player;
                            position = 0;
                            if (mp != null) {
                                try {
                                    position = mp.getCurrentPosition();
                                } catch (IllegalStateException e) {
                                    Log.e("BackgroundMusic", "Media player not initialized!:position");
                                }
                            }
                        }
                    }
                    reply.writeNoException();
                    reply.writeLong(position);
                    return true;
                }
                case TRANSACTION_getTrackName: {
                    data.enforceInterface("cn.seltador.ease.IBgmService");
                    String name = getTrackName();
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling, which returns false for codes
            // it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements BgmService {

            /**
             * Every call is sent through this binder, and asBinder hands back this same object.
             */
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setDataSource(String path) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they
                // return to the pool even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("cn.seltador.ease.IBgmService");
                    _data.writeString(path);
                    if (!remote.transact(TRANSACTION_setDataSource, _data, _reply, 0)) {
                        int defaultFlags = Stub.DEFAULT_FLAGS;
                    }
                    // readException rethrows any exception the service side wrote in place of
                    // writeNoException, and it must be read before any result.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("cn.seltador.ease.IBgmService");
                    if (!remote.transact(TRANSACTION_pause, _data, _reply, 0)) {
                        int defaultFlags = Stub.DEFAULT_FLAGS;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("cn.seltador.ease.IBgmService");
                    if (!remote.transact(TRANSACTION_resume, _data, _reply, 0)) {
                        int defaultFlags = Stub.DEFAULT_FLAGS;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("cn.seltador.ease.IBgmService");
                    if (!remote.transact(TRANSACTION_isPlaying, _data, _reply, 0)) {
                        int defaultFlags = Stub.DEFAULT_FLAGS;
                    }
                    _reply.readException();
                    // Reads the int the Stub wrote for isPlaying; any non-zero value counts as
                    // true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTrackName() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("cn.seltador.ease.IBgmService");
                    if (!remote.transact(TRANSACTION_getTrackName, _data, _reply, 0)) {
                        int defaultFlags = Stub.DEFAULT_FLAGS;
                    }
                    _reply.readException();
                    // The name can be null, because writeString and readString both carry null
                    // through the parcel.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("cn.seltador.ease.IBgmService");
                    if (!remote.transact(TRANSACTION_stop, _data, _reply, 0)) {
                        int defaultFlags = Stub.DEFAULT_FLAGS;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
