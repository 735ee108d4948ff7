/*
 * Reads the UMID that the Umeng SDK reports for the app and logs it together with the profile's
 * uid. When the UMID is not empty, it posts it to ApiClient's uploadUmid as a JSON object with a
 * single "umid" key.
 */
package app;

import android.text.TextUtils;

import app.data.evaluation.ApiClient;
import app.util2.AnalyticsHelper;
import cn.seltador.ease.MainActivity$ProfileObserver;
import cn.seltador.ease.app.App;
import cn.seltador.ease.bean.UserProfile;

import com.umeng.commonsdk.UMConfigure;

import e.m.a.a;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.functions.Consumer;

public class UmidUploader implements Runnable {
   public final UserProfile profile;

   public UmidUploader(MainActivity$ProfileObserver observer, UserProfile profile) {
      this.profile = profile;
   }

   @Override
   public void run() {
      App app = App.instance;
      ArrayList<AnalyticsHelper.Listener> listeners = AnalyticsHelper.listeners;
      String umidString = UMConfigure.getUMIDString(app);
      a.h("mmid: " + umidString);
      a.h("uid: " + this.profile.uid);
      // TextUtils.isEmpty is true for both null and "", so in either case no request is made.
      if (!TextUtils.isEmpty(umidString)) {
         ApiClient client = ApiClient.getClient(1);
         JSONObject object = new JSONObject();
         try {
            object.put("umid", umidString);
         } catch (JSONException e) {
            // If put fails, the exception is printed and the body is sent as an empty JSON object.
            e.printStackTrace();
         }
         // The body carries the content type application/json. The same s.a.s.b.a.c_4 value is
         // passed to h for both of its arguments.
         w.j0 body = w.j0.c(object.toString(), w.c0.c("application/json"));
         s.a.e_2 request = client.api.uploadUmid(body).b(ApiClient.transformer);
         s.a.i scheduler = s.a.t.a.c_4;
         s.a.e_2 scheduled = request.j(scheduler).g(s.a.o.a.a.a()).l(scheduler);
         Consumer<Object> ignore = s.a.s.b.a.c_4;
         scheduled.h(ignore, ignore);
      }
   }
}
