/*
 * Handles a click on the score prompt: it logs the click, then offers to open this app's store
 * page. MarketAppFinder returns the packages able to handle the market details URI, and one VIEW
 * intent is built per package. A chooser then shows the first intent as its main target and passes
 * the rest as initial intents.
 */
package app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util2.MarketAppFinder;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.MainActivity$ScorePrompt;
import cn.seltador.ease.http.worker.SendLogWorker;

import java.util.ArrayList;
import java.util.List;

public class ScoreDialogListener implements DialogInterface.OnClickListener {
   public final MainActivity$ScorePrompt prompt;

   public ScoreDialogListener(MainActivity$ScorePrompt prompt) {
      this.prompt = prompt;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      SendLogWorker.sendLog("scoreStatus", "action=click");
      MainActivity activity = prompt.this$0;
      String packageName = activity.getPackageName();
      ArrayList<String> marketPackages = MarketAppFinder.marketPackages;
      try {
         // An empty package name shows nothing, because no market URI can be built from it.
         if (!TextUtils.isEmpty(packageName)) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            List<String> packages = MarketAppFinder.queryPackages(activity, new Intent("android.intent.action.VIEW", uri));
            ArrayList<Intent> intents = new ArrayList<>();
            for (String pkg : packages) {
               Intent intent = new Intent("android.intent.action.VIEW", uri);
               // An empty package entry leaves its intent unbound, so the system resolves it to
               // any matching handler.
               if (!TextUtils.isEmpty(pkg)) {
                  intent.setPackage(pkg);
               }
               // The same flag is added to each per-package intent and to the chooser.
               intent.addFlags(268435456);
               intents.add(intent);
            }
            // When no package handles the URI, no chooser is shown and the click only logs.
            if (!intents.isEmpty()) {
               Intent chooser = Intent.createChooser(intents.remove(0),
                     "\u8bf7\u9009\u62e9\u5e94\u7528\u5546\u5e97");
               chooser.putExtra("android.intent.extra.INITIAL_INTENTS",
                     intents.toArray(new Parcelable[0]));
               chooser.addFlags(268435456);
               activity.startActivity(chooser);
            }
         }
      } catch (Exception e) {
         // Any exception while building or starting the intents is printed and swallowed, so the
         // click never crashes the activity.
         e.printStackTrace();
      }
   }
}
