/*
 * Lists the members of a family plan. onCreate starts loading family VIP data through the
 * application-scoped FamilyVipViewModel and binds the RecyclerView to a FamilyMemberAdapter that
 * FamilyVipInfoObserver feeds from familyVipLiveData. The adapter receives this activity as its
 * add listener, so its add action arrives at onClickAdd.
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.vip.callback.FamilyMemberAdapter;
import app.vip.callback.FamilyVipInfoObserver;
import app.vip.callback.FamilyVipViewModel;

public class FamilyMemberActivity extends BaseActivity
        implements FamilyMemberAdapter.OnAddListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FamilyVipViewModel vipViewModel;

    @Override
    public void onClickAdd(View view) {
        // Opens the add-member screen through BaseActivity.startNewTask. This activity is not
        // finished, so it stays in place underneath.
        BaseActivity.startNewTask(this, AddMemberActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vipViewModel = new ViewModelProvider((ViewModelStoreOwner) getApplication()).get(FamilyVipViewModel.class);
        vipViewModel.loadFamilyVip();
        final RecyclerView recyclerView = findViewById(R.id.list);
        final FamilyMemberAdapter adapter = new FamilyMemberAdapter(this);
        recyclerView.setAdapter(adapter);
        // The observer is bound to this activity's lifecycle. LiveData delivers its latest value
        // once the activity becomes active, so data loaded before this line still reaches the
        // adapter.
        vipViewModel.familyVipLiveData.observe(this, new FamilyVipInfoObserver(adapter));
    }
}
