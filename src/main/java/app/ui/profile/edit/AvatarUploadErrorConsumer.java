/*
 * Error callback for the avatar upload. Any thrown error becomes a Result.Error on avatarResult
 * that wraps a new Exception with the same message and the original throwable as cause.
 */
package app.ui.profile.edit;

import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class AvatarUploadErrorConsumer implements Consumer {
    public final ProfileEditViewModel viewModel;

    public AvatarUploadErrorConsumer(final ProfileEditViewModel viewModel1) {
        viewModel = viewModel1;
    }

    @SuppressWarnings({"CastToConcreteClass", "rawtypes", "RedundantSuppression"})
    @Override
    public void accept(Object obj) throws Exception {
        Throwable e = (Throwable) obj;
        viewModel.avatarResult.l(new Result.Error(new Exception(e.getMessage(), e)));
    }
}
