/*
 * Consumer for a server response that carries an image URL string for the personal-center popup
 * controller.
 */
package app.common.state;

import android.text.TextUtils;

import cn.seltador.ease.domain.model.Response;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class ResponseDataSaver implements Consumer {
    public final PersonalCenterPopupController target;

    @Override
    public final void accept(Object obj) {
        PersonalCenterPopupController personalCenterPopupController = this.target;
        Response response = (Response) obj;
        Objects.requireNonNull(personalCenterPopupController);
        // Only a successful response with non-empty string data counts: it sets shown back to
        // false and passes the string to l on imageUrl, while any other response leaves both
        // fields untouched.
        if (response.isSuccess() && !TextUtils.isEmpty((CharSequence) response.data)) {
            personalCenterPopupController.shown = false;
            personalCenterPopupController.imageUrl.l((String) response.data);
        }
    }

    public ResponseDataSaver(PersonalCenterPopupController personalCenterPopupController) {
        this.target = personalCenterPopupController;
    }
}
