/*
 * Fetches the home activity advert in two network requests and keeps the result in the activity
 * holder for screens to read. loadActivity first calls checkActivity. The Function starts the
 * second request, loadActivityAds for the single VIP_AD_HOME_ACTIVITY_APP_FISSION position, only
 * when that first answer succeeds with non-empty data. The first Consumer hands a successful,
 * non-null advert to activity.l. Errors of the chain reach the second Consumer, which only logs
 * their message.
 */
package app.common.state;

import android.text.TextUtils;

import app.data.evaluation.ApiClient;
import cn.seltador.ease.domain.model.ActivityAdBean;
import cn.seltador.ease.domain.model.Response;

import java.util.Collections;

import m.p.p_2;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 活动广告管理，首页广告
 */
public class ActivityAdManager {
	public int count;
	/**
	 * Holds the last advert handed in; a later load that fails or returns no data leaves the old
	 * value in place.
	 */
	public p_2<ActivityAdBean> activity = new p_2<>();
	public static volatile ActivityAdManager instance;
	public static ActivityAdManager getInstance() {
	    if (instance == null) {
            instance = new ActivityAdManager();
        }
	    return instance;
	}

    public ActivityAdManager() {}

	/**
	 * 加载活动广告
	 */
	public final void loadActivity() {
		ApiClient client = ApiClient.getInstance(1);
		client.api.checkActivity(client.getParams()).b(ApiClient.transformer).j(s.a.t.a.c_4)
            .g(s.a.o.a.a.a()).l(s.a.t.a.c_4)
            .e(new Function() {
                @Override
                public Object apply(Object o) throws Exception {
                    Response v = (Response) o;
                    // data is cast to CharSequence, so the first answer must carry text; null and
                    // "" both count as no activity and skip the advert request.
                    if (!v.isSuccess() || TextUtils.isEmpty((CharSequence) v.data)) {
                        e.m.a.a.b("loadActivity empty " + v.innerCode + " m: " + v.msg);
                        return s.a.s.e.c.e_2.a;
                    }
                    e.m.a.a.b("loadActivity " + v.data);
                    return ApiClient.getInstance(1).loadActivityAds(Collections.singletonList(ActivityAdBean.VIP_AD_HOME_ACTIVITY_APP_FISSION));
                }
            }
            )
            .h(
                new Consumer() {

                    @Override
                    public void accept(Object o) throws Exception {
                        Response on = (Response) o;
                        e.m.a.a.b("loadActivity success");
                        if (on.isSuccess() && on.data != null) {
                            ActivityAdManager.this.activity.l((ActivityAdBean) on.data);
                        }
                    }
                }
                ,
                new Consumer() {

                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        e.m.a.a.b("loadActivity " + throwable.getMessage());
                    }
                }
            );
	}

}
