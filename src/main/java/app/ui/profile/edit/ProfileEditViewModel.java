/*
 * Sends single-field profile edits and reports their outcome. updateProfile builds an
 * editType/editValue JSON body and posts it to editProfile, and its two callbacks turn the reply
 * into editResult, syncing the user session first on success. avatarResult is written by
 * AvatarUploadConsumer and AvatarUploadErrorConsumer.
 */
package app.ui.profile.edit;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;

import m.p.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

import s.a.o.a.AndroidSchedulers;
import s.a.t.Schedulers;

import w.MediaType;
import w.RequestBody;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.ViewModel;

public class ProfileEditViewModel extends ViewModel {
    public MutableLiveData<Result<Integer>> editResult = new MutableLiveData<>();
    public MutableLiveData<Result<Integer>> avatarResult = new MutableLiveData<>();

    /**
     * Meant to receive one non-null argument. If several are given, later blocks overwrite both
     * keys, so birthday beats sex, which beats nickName; with all three null the body is "{}".
     */
    public void updateProfile(String nickName, String sex_, String birthday) {
        ApiClient apiClient = ApiClient.getInstance(1);
        JSONObject params = new JSONObject();
        try {
            if (nickName != null) {
                params.put("editType", "nick_name");
                params.put("editValue", nickName);
            }
            if (sex_ != null) {
                params.put("editType", "sex");
                params.put("editValue", sex_);
            }
            if (birthday != null) {
                params.put("editType", "birthday");
                params.put("editValue", birthday);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.c(params.toString(), MediaType.c("application/json"));
        s.a.e_2 call = apiClient.service.editProfile(requestBody).b(ApiClient.responseTransformer);
        call.j(Schedulers.c_4).g(AndroidSchedulers.mainThread()).l(Schedulers.c_4).h(new Consumer() {
            @SuppressWarnings("rawtypes")
            @Override
            public void accept(Object o) throws Exception {
                Response response = (Response)o;
                // Unsuccessful responses post Error, as thrown errors do.
                if (response.isSuccess()) {
                    // The session sync is started before observers of editResult are told about
                    // the success.
                    UserSession.getInstance().syncUserProfile();
                    editResult.l(new Result.Success(1));
                } else {
                    editResult.l(new Result.Error(new Exception(response.msg)));
                }
            }
        }, new Consumer() {
            @SuppressWarnings("CastToConcreteClass")
            @Override
            public void accept(Object o) throws Exception {
                // Thrown errors keep their message and become the cause of the posted Error.
                Throwable e = (Throwable)o;
                editResult.l(new Result.Error(new Exception(e.getMessage(), e)));
            }
        });
    }


}
