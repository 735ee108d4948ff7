/*
 * Observer that reorders a sub-course list for the player's adapter. The items after the one
 * matching the current voice id come first, followed by the ones before it, and the matching item
 * itself is left out.
 */
package app.masterclass.listener;

import cn.seltador.ease.domain.model.SubCourse;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.masterclass.MasterClassPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.lifecycle.Observer;

public final class PlaylistRotateConsumer implements Observer {
    public final MasterClassPlayer player;

    public PlaylistRotateConsumer(MasterClassPlayer player) {
        this.player = player;
    }

    @Override
    public final void onChanged(Object list) {
        MasterClassPlayer masterClassPlayer = this.player;
        List list2 = (List) list;
        Objects.requireNonNull(masterClassPlayer);
        List arrayList = new ArrayList();
        if (list2 != null) {
            // If several items share the voice id, the last match wins, because the loop never
            // stops early.
            int currentIndex = -1;
            for (int i = 0; i < list2.size(); i++) {
                SubCourse subCourse = (SubCourse) list2.get(i);
                VoiceContent voiceContent = masterClassPlayer.voice;
                if (voiceContent != null && subCourse.subCourse.id == voiceContent.id) {
                    currentIndex = i;
                }
            }
            // Start the list after the current item and wrap around to the ones before it
            if (currentIndex != -1) {
                // For example, five items with the match at index 2 give items 3 and 4, then 0 and
                // 1; a match at index 0 adds no second part.
                arrayList.addAll(list2.subList(currentIndex + 1, list2.size()));
                if (currentIndex != 0) {
                    arrayList.addAll(list2.subList(0, currentIndex));
                }
            } else {
                // With no match, or with a null voice, the list keeps its original order; a null
                // list gives the adapter an empty list.
                arrayList.addAll(list2);
            }
        }
        masterClassPlayer.adapter.setItems(arrayList);
    }
}
