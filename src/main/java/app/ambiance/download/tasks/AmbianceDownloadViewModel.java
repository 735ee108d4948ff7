/*
 * Tracks the download of an ambiance's video, audio and image assets and publishes their combined
 * progress. downloadAmbiance stores the ambiance and fetches the downloads rxFetch returns for its
 * id, then starts each asset that is not in the DOWNLOADING state. Each per-asset method either
 * marks an already present asset through a background cache task, or saves the ambiance on an io
 * thread and enqueues a tagged download. The listener registered in the constructor and removed in
 * onCleared reads progress for matching tags and republishes the average.
 */
package app.ambiance.download.tasks;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import com.tonyodev.fetch2.Download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.common.state.AmbianceRepository;
import app.common.state.VoiceDownloadManager;
import app.util2.TaskExecutor;

import app.util.AppHelpers;
import e.a.a.q_2;
import app.log.Logger;

import rx.core.android.schedulers.AndroidSchedulers;
import rx.core.internal.operators.source.EmptySource;
import rx.core.internal.operators.source.ValueSource;
import rx.core.schedulers.Schedulers;

public class AmbianceDownloadViewModel extends ViewModel {

  /**
   * Set to Success(false) on the main thread each time one asset download is queued, so one
   * downloadAmbiance call can set it up to three times; queuing errors go through
   * AppHelpers.emitError with the common_failed string.
   */
  public MutableLiveData<Result<Boolean>> queueResult = new MutableLiveData<>();
  public MutableLiveData<Result<Integer>> progressResult = new MutableLiveData<>();

  /**
   * Divisor for the average in updateProgress; it matches the three tracked assets, and zero or
   * less stops progress from being published.
   */
  public int assetCount = 3;
  /**
   * Per-asset progress, written by the listener, by the initial query in downloadAmbiance, or
   * forced to 100 when the asset is already present; the flatMap branches also write these on io
   * threads.
   */
  public int videoProgress;
  public int audioProgress;
  public int imageProgress;
  /**
   * The ambiance whose downloads are tracked; until it is set, the listener ignores every update.
   */
  public MutableLiveData<Ambiance> ambiance = new MutableLiveData<>();
  /**
   * Written with postValue by RewardResponseHandler and RewardErrorHandler, so those handlers may
   * run off the main thread.
   */
  public MutableLiveData<Result<Integer>> rewardResult = new MutableLiveData<>();

  public AmbianceDownloadViewModel() {
    // downloadListener is assigned by its field initializer before this constructor body runs,
    // even though it is declared further down; observeForever has no lifecycle owner, so only the
    // removal in onCleared stops the callbacks.
    VoiceDownloadManager.getInstance().downloadUpdates.observeForever(downloadListener);
  }

  @Override
  public void onCleared() {
    VoiceDownloadManager.getInstance().downloadUpdates.removeObserver(downloadListener);
  }

  /**
   * An update counts only when download.f0() equals the current ambiance id; any other tag is
   * still logged and still triggers updateProgress.
   */
  public final Observer<Download> downloadListener = download -> {
    if(ambiance.getValue() == null) return;
    Ambiance ambiance = this.ambiance.getValue();
    if(download.f0() == ambiance.id) {
      Logger.log(1, "progress",
          String.format("%d, %s", download.getProgress(), download.getTag()));
      if("ambiance_video".equals(download.getTag())) {
        videoProgress = download.getProgress();
      } else if("ambiance_audio".equals(download.getTag())) {
        audioProgress = download.getProgress();
      } else if("ambiance_image".equals(download.getTag())) {
        imageProgress = download.getProgress();
      }
      updateProgress();
    }
  };

  /**
   * Must be called on the main thread because it uses setValue; the query runs on Schedulers.io
   * and its result is handled on the main thread.
   */
  public void downloadAmbiance(Ambiance ambiance) {
    this.ambiance.setValue(ambiance);
    VoiceDownloadManager.getInstance()
        .rxFetch
        .l((int) ambiance.id)
        .a()
        .subscribeOn(Schedulers.io)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(r -> {
          q_2 downloading = q_2.DOWNLOADING;
          Logger.log(1, "downloading ambiance assets: ", r);
          // An asset is started unless r holds a download with its tag in the DOWNLOADING state,
          // so an asset missing from r is started too; for example, if r holds only a downloading
          // video, audio and image are started.
          if(r != null) {
            boolean videoDownloading = false;
            boolean audioDownloading = false;
            boolean imageDownloading = false;
            for(final Download download : r) {
              if("ambiance_video".equals(download.getTag())) {
                videoProgress = download.getProgress();
                videoDownloading = download.O0() == downloading;
              }
              if("ambiance_audio".equals(download.getTag())) {
                audioProgress = download.getProgress();
                audioDownloading = download.O0() == downloading;
              }
              if("ambiance_image".equals(download.getTag())) {
                imageProgress = download.getProgress();
                imageDownloading = download.O0() == downloading;
              }
            }
            if(!videoDownloading)
              downloadVideo(ambiance);
            if(!audioDownloading)
              downloadAudio(ambiance);
            if(!imageDownloading)
              downloadImage(ambiance);
            updateProgress();
            return;
          }
          // When r is null all three are started, image first, and no progress is published here.
          downloadImage(ambiance);
          downloadAudio(ambiance);
          downloadVideo(ambiance);
        }, throwable -> {
          // failures while querying existing downloads are ignored
        });
  }

  /**
   * A downloaded ambiance or a cached audio file skips the network: progress becomes 100 and
   * AudioCacheTask records it on TaskExecutor, with no queueResult update.
   */
  public void downloadAudio(Ambiance ambiance) {
    if(ambiance.downloaded || ambiance.isAudioCached()) {
      audioProgress = 100;
      TaskExecutor.getInstance().execute(new AudioCacheTask(ambiance));
      return;
    }
    // Saves the ambiance before enqueuing, then checks the cache again; the "ambiance_audio" tag
    // is what the listener and downloadAmbiance match on.
    new ValueSource<>(ambiance)
        .subscribeOn(Schedulers.io)
        .observeOn(Schedulers.io)
        .map(_ambiance -> AmbianceRepository.getInstance().saveAmbiance(_ambiance))
        .observeOn(Schedulers.io)
        .flatMap(_ambiance -> {
          if(!_ambiance.isAudioCached()) {
            return VoiceDownloadManager.getInstance()
                .enqueueDownload(_ambiance.audio.toString(), _ambiance.id, "ambiance_audio")
                .a();
          } else {
            AmbianceRepository.getInstance().markDownloadAudio(ambiance.id, true);
            audioProgress = 100;
            return EmptySource.INSTANCE;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(r -> {
          AppHelpers.logLongMessage(AppHelpers.newBuilder("download audio queue success "), ambiance.id);
          ambiance.downloading = true;
          queueResult.setValue(new Result.Success<>(false));
        }, throwable -> {
          Logger.error("download fail");
          throwable.printStackTrace();
          AppHelpers.emitError(R.string.common_failed, queueResult);
        });
  }

  /**
   * Same flow as downloadAudio, using the image cache check, ImageCacheTask and the
   * "ambiance_image" tag.
   */
  public void downloadImage(Ambiance ambiance) {
    if(ambiance.downloaded || ambiance.isImageCached()) {
      imageProgress = 100;
      TaskExecutor.getInstance().execute(new ImageCacheTask(ambiance));
      return;
    }
    new ValueSource<>(ambiance)
        .subscribeOn(Schedulers.io)
        .observeOn(Schedulers.io)
        .map(_ambiance -> AmbianceRepository.getInstance().saveAmbiance(_ambiance))
        .observeOn(Schedulers.io)
        .flatMap(_ambiance -> {
          if(!_ambiance.isImageCached()) {
            return VoiceDownloadManager.getInstance()
                .enqueueDownload(_ambiance.image.toString(), _ambiance.id, "ambiance_image")
                .a();
          } else {
            AmbianceRepository.getInstance().markDownloadImage(ambiance.id, true);
            imageProgress = 100;
            return EmptySource.INSTANCE;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(r -> {
          AppHelpers.logLongMessage(AppHelpers.newBuilder("download img queue success "), ambiance.id);
          ambiance.downloading = true;
          queueResult.setValue(new Result.Success<>(false));
        }, throwable -> {
          Logger.error("download fail");
          throwable.printStackTrace();
          AppHelpers.emitError(R.string.common_failed, queueResult);
        });
  }

  /**
   * Same flow as downloadAudio, using the video cache check, VideoCacheTask and the
   * "ambiance_video" tag.
   */
  public void downloadVideo(Ambiance ambiance) {
    if(ambiance.downloaded || ambiance.isVideoCached()) {
      videoProgress = 100;
      TaskExecutor.getInstance().execute(new VideoCacheTask(ambiance));
      return;
    }
    new ValueSource<>(ambiance)
        .subscribeOn(Schedulers.io)
        .observeOn(Schedulers.io)
        .map(_ambiance -> AmbianceRepository.getInstance().saveAmbiance(_ambiance))
        .observeOn(Schedulers.io)
        .flatMap(_ambiance -> {
          if(!_ambiance.isVideoCached()) {
            return VoiceDownloadManager.getInstance()
                .enqueueDownload(_ambiance.video.toString(), _ambiance.id, "ambiance_video")
                .a();
          } else {
            AmbianceRepository.getInstance().markDownloadVideo(ambiance.id, true);
            videoProgress = 100;
            return EmptySource.INSTANCE;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(r -> {
          AppHelpers.logLongMessage(AppHelpers.newBuilder("download video queue success "), ambiance.id);
          ambiance.downloading = true;
          queueResult.setValue(new Result.Success<>(false));
        }, throwable -> {
          Logger.error("download fail");
          throwable.printStackTrace();
          AppHelpers.emitError(R.string.common_failed, queueResult);
        });
  }

  /**
   * Integer average of the three values: 100, 50 and 0 give 150 / 3 = 50, and 100, 100, 99 give
   * 299 / 3 = 99 because the remainder is dropped.
   */
  public void updateProgress() {
    int assetCount = this.assetCount;
    if(assetCount > 0) {
      // setValue must run on the main thread; the listener and the main-thread subscribe in
      // downloadAmbiance both call this there.
      progressResult.setValue(new Result.Success<>((videoProgress + audioProgress + imageProgress) / assetCount));
    }
  }
}
