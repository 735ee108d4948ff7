/*
 * Observer that redraws every row of the content adapter on each user profile update; the profile
 * value itself is not read.
 */
package app.ui.reader.events;

import app.ui.adapter.ContentListAdapter2;

import cn.seltador.ease.bean.UserProfile;
import androidx.lifecycle.Observer;

public final class ProfileRefreshConsumer implements Observer<UserProfile> {
     public final ContentListAdapter2 adapter;

     public ProfileRefreshConsumer(ContentListAdapter2 adapter2) {
         adapter = adapter2;
     }

     @Override
     public void onChanged(UserProfile userProfile) {
         adapter.notifyDataSetChanged();
     }
 }
