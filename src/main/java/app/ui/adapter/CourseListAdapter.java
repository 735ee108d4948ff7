/*
 * Lists the sub-courses of a course under one header row. Position 0 is a title row from
 * course_label_item with nothing bound, and each later position p shows courses[p - 1]. As an
 * AdCallback, the adapter receives title, ad, VIP ad, track and login updates. The title is kept
 * in sourceTag, and every other update is passed to a matching AdBinder method together with this
 * adapter. updateListSync replaces the whole list and refreshes all rows.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.SubCourse;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdCallback {

    private final static int ITEM_TYPE_ITEM = 0;
    private final static int ITEM_TYPE_TITLE = 1;

    /**
     * The constructor turns null into an empty list, but updateListSync can store null, which
     * leaves zero rows and no header.
     */
    public List<SubCourse> courses;
    public String sourceTag;
    public final ContentActionListener listener;

    public CourseListAdapter(List<SubCourse> courses, ContentActionListener listener) {
        this.courses = courses == null ? new ArrayList<>() : courses;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateListSync(Object o) {
        // A non-List argument throws here. A List whose elements are not SubCourse throws only
        // later, when a row is bound.
        List<SubCourse> courses = (List<SubCourse>) o;
        // The swap and the notify happen under the adapter's monitor, so two updateListSync calls
        // cannot interleave. notifyDataSetChanged is a RecyclerView call that belongs on the main
        // thread.
        synchronized (this) {
            this.courses = courses;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_TYPE_TITLE : ITEM_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header: three courses give 4 rows, an empty list gives
        // 1, and null gives 0.
        return courses == null ? 0 : courses.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows use the anonymous holder and fail this check, so nothing is bound to them.
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            final int index = position - 1;
            viewHolder.subCourse = courses.get(index);
            // Numbers are 1-based and zero-padded to two digits: position 3 has index 2 and shows
            // 03. From 100 on, the number simply gets wider.
            viewHolder.numberView.setText(String.format("%02d", index + 1));
            viewHolder.readView.setVisibility(viewHolder.subCourse.finished ? View.VISIBLE : View.GONE);
            viewHolder.todoView.setVisibility(viewHolder.subCourse.locked || viewHolder.subCourse.finished ? View.GONE : View.VISIBLE);
            boolean locked = viewHolder.subCourse.locked;
            viewHolder.lockView.setVisibility(locked ? View.VISIBLE : View.GONE);
            viewHolder.titleView.setText(viewHolder.subCourse.subCourse.getTitle());
            viewHolder.durationView.setText(viewHolder.subCourse.subCourse.getDurationInAlbum());

            // 需要考虑锁定状态
            viewHolder.itemView.setOnClickListener(new CourseClickListener(this, locked, index, viewHolder));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_TITLE) {
            View view = AppHelpers.inflateLayout(parent, R.layout.course_label_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so the header uses an empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        View view = AppHelpers.inflateLayout(parent, R.layout.course_voice_item, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onTitle(String title) {
        sourceTag = title;
    }

    @Override
    public void onVipAd(VipAdBean bean) {
        AdBinder.bindVipAd(this, bean);
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {
        AdBinder.bindTrack(this, track);
    }

    @Override
    public void onVipAdUpdated(VipAdBean bean) {
        AdBinder.bindVipAdState(this, bean);
    }

    @Override
    public void onLoginChanged(Boolean aBoolean) {
        AdBinder.bindLoginState(this, aBoolean);
    }

    @Override
    public void onAd(AdBean ad) {
        AdBinder.bindAd(this, ad);
    }

    /**
     * Holder for one course row; subCourse is the item last bound to it.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder {


        public final View itemView;
        public final TextView numberView;
        public final TextView titleView;
        public final ImageView readView;
        public final ImageView lockView;
        public final TextView durationView;
        public final View todoView;
        public SubCourse subCourse;

        public CourseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            numberView = itemView.findViewById(R.id.item_number);
            // The title id comes from a different R class than the other ids, so course_voice_item
            // must use that id or titleView is null.
            titleView = itemView.findViewById(com.rich.oauth.R.id.title);
            durationView = itemView.findViewById(R.id.duration);
            lockView = itemView.findViewById(R.id.lock_logo);
            readView = itemView.findViewById(R.id.read);
            todoView = itemView.findViewById(R.id.todo);
        }

        /**
         * Builds the default ViewHolder text plus an opening quote, then passes it with a closing
         * quote to AppHelpers.appendViewText along with numberView.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder(super.toString());
            sb.append(" '");
            return AppHelpers.appendViewText(numberView, sb, "'");
        }
    }
}
