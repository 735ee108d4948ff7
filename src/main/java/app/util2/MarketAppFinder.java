/*
 * Reports which of a fixed set of app-market packages own an activity that resolves the given
 * intent, keeping the order in which the package manager returned the matches. queryPackages and
 * marketPackages are second names for findInstalledMarkets and markets.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class MarketAppFinder {
    public static ArrayList<String> markets=new ArrayList<String>();
    static{
        markets.add("com.huawei.appmarket");//华为
        markets.add("com.xiaomi.market");//小米
        markets.add("com.bbk.appstore");
        markets.add("com.tencent.android.qqdownloader");//应用宝
    }
    /**
     * 查找已经安装的应用商店
     */
    public static List<String> findInstalledMarkets(Context context, Intent intent){
        PackageManager pm=context.getPackageManager();
        // MATCH_ALL asks for every matching activity, without the default-only filtering.
        final List<ResolveInfo> resolves = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        List<PackageInfo> packages = null;
        ArrayList<String> appeared=new ArrayList<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName=packages.get(i).packageName;
                if(markets.contains(packageName))
                    appeared.add(packageName);
                e.m.a.a.h("find app: "+packageName);
            }
        } else if (resolves != null) {
            for(ResolveInfo resolve:resolves){
                String packageName=resolve.activityInfo.packageName;
                // A package with several matching activities is added once per activity; when
                // nothing matches, the result is an empty list.
                if(markets.contains(packageName))
                    appeared.add(packageName);
                e.m.a.a.h("find activity: "+packageName);
            }
        }
        return appeared;
    }

    /** The same list as markets. */
    public static ArrayList<String> marketPackages = markets;

    public static List<String> queryPackages(Context context, Intent intent) {
        return findInstalledMarkets(context, intent);
    }
}
