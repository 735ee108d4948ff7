/*
 * RecyclerView adapter for a family membership list. Position 0 is a header showing the signed-in
 * user, the remaining slots and an add button, and each later position shows one FamilyVipInfo
 * relation. The item count and every binding read the public familyVipInfo field, so a caller that
 * replaces it has to notify the adapter itself. View type 1 (header) and view type 0 (member)
 * connect getItemViewType, onCreateViewHolder and onBindViewHolder.
 */
package app.vip.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.state.UserSession;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.model.FamilyVipInfo;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import java.util.List;

public class FamilyMemberAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {

    public static class FamilyMemberViewHolder extends RecyclerView.ViewHolder {

        public FamilyMemberViewHolder(final View view) {
            super(view);
            this.titleView = ((TextView) view.findViewById(com.rich.oauth.R.id.title));
            this.subTitleView =
                    ((TextView) view.findViewById(R.id.sub_title));
        }


        public final TextView subTitleView;
        public final TextView titleView;
        /**
         * Set during binding, so the holder keeps the relation it currently shows.
         */
        public FamilyVipInfo.FamilyVipRelationInfo relationInfo;
    }
    public static class FamilyHeadViewHolder extends RecyclerView.ViewHolder {
        public FamilyHeadViewHolder(final View view) {
            super(view);
            this.titleView = ((TextView) view.findViewById(com.rich.oauth.R.id.title));
            this.subTitleView =
                    ((TextView) view.findViewById(R.id.sub_title));
            this.remainView =
                    ((TextView) view.findViewById(R.id.remain));
            this.addButton =
                    ((TextView) view.findViewById(R.id.add_btn));
            this.bindLabelLayout = view.findViewById(R.id.bind_label_layout);
        }


        public final View bindLabelLayout;
        public final TextView titleView;
        public final TextView subTitleView;
        public final TextView remainView;
        public final TextView addButton;
    }
    public interface OnAddListener {
        void onClickAdd(final View p0);
    }
    public FamilyMemberAdapter(final OnAddListener addListener) {
        this.addListener = addListener;
    }


    @Override
    public int getItemCount() {
        // Without info the list is empty, and with info but a null relation list only the header
        // row appears. For example, three relations give a count of 4.
        if (this.familyVipInfo == null) {
            return 0;
        }
        final List relationInfo = this.familyVipInfo.relationInfo;
        if (relationInfo == null) {
            return 1;
        }
        return relationInfo.size() + 1;
    }


    @Override
    public int getItemViewType(final int n) {
        // Only the first position is the header; every other position is a member row.
        if (n == 0) {
            return 1;
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
            final int n) {
        if (this.getItemViewType(n) == 0) {
            final FamilyMemberViewHolder familyMemberViewHolder =
                    (FamilyMemberViewHolder)viewHolder;

            // Member positions are offset by one for the header, so position 1 reads relation 0.
            // This relies on familyVipInfo and its relationInfo being non-null, which holds
            // whenever getItemCount returned more than 1.
            familyMemberViewHolder.relationInfo = this.familyVipInfo.relationInfo.get(n - 1);

            familyMemberViewHolder.titleView.setText(familyMemberViewHolder
                    .relationInfo.phone);
            familyMemberViewHolder.subTitleView.setText(String.format
                    ("会员有效期至：%s", familyMemberViewHolder.relationInfo.getVipEndDate()));
        }
        else if (this.getItemViewType(n) == 1) {
            final FamilyHeadViewHolder familyHeadViewHolder =
                    (FamilyHeadViewHolder)viewHolder;
            // The title is taken from the user profile held by UserSession and mapped through
            // UserNameFunction. When that profile is null the title is empty.
            familyHeadViewHolder.titleView.setText((CharSequence) Optional.ofNullable((UserProfile) UserSession.getInstance().userProfile.d()).map(UserNameFunction.INSTANCE)
                    .orElse(""));
            // The subtitle puts the profile's VIP end date after a fixed "valid until" prefix.
            // With no profile the date is empty.
            familyHeadViewHolder.subTitleView.setText(String.format
                    ("会员有效期至：%s", Optional.ofNullable((UserProfile) UserSession
                    .getInstance().userProfile.d()).map(UserProfile::getVipEndDate)
                    .orElse("")));
            // The same remain value drives the hint text, the button's enabled state and the
            // button's count.
            final int remain = this.familyVipInfo.remain();
            familyHeadViewHolder.remainView.setText(String.format
                    ("还可添加%d个亲友", remain));
            // With no slots left the button is disabled but still shows the count; for example,
            // remain 0 gives "(0)".
            familyHeadViewHolder.addButton.setEnabled(remain > 0);
            familyHeadViewHolder.addButton.setText(String.format
                    ("继续添加亲友卡(%d)", remain));
            // A new click handler, tied to this adapter, is attached each time the header is
            // bound.
            familyHeadViewHolder.addButton.setOnClickListener(new AddClickListener(this));
            // The bind label layout is visible only when used() is greater than 1. Values of 0 or
            // 1 hide it with GONE.
            familyHeadViewHolder.bindLabelLayout.setVisibility((this
                    .familyVipInfo.used() <= 1) ? View.GONE : View
                    .VISIBLE);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup
            viewGroup, final int n) {
        // View type 1 inflates the header layout, and any other type inflates the member layout.
        if (n == 1) {
            return new FamilyHeadViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.vip_member_head, viewGroup, false));
        }
        return new FamilyMemberViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vip_member_item, viewGroup, false));
    }


    public OnAddListener addListener;
    public FamilyVipInfo familyVipInfo;
}
