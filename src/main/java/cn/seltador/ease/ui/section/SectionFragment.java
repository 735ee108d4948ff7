/*
 * Shows the list of one column node, which is read from the fragment arguments, and keeps it in
 * step with several shared sources. The node's ItemViewModel lives in the activity store under the
 * node's identity, so each column keeps its own data while its views come and go. Observers feed
 * node lists, ads, VIP ads, load errors, profile changes and card changes into one SectionAdapter.
 * Unlock and play-trace updates are observed through a separate visible lifecycle that the view
 * lifecycle drives. A local broadcast receiver is registered while the view exists and reloads the
 * node's data when it receives its action.
 */
package cn.seltador.ease.ui.section;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.utils.VisibleLifecycleOwner;
import cn.seltador.ease.widget.MyLoadingLayout;

import e.i.a.a.a;
import e.i.a.a.b;

import java.lang.ref.WeakReference;
import java.util.Optional;

import app.HomeViewModel;
import app.common.state.CardManager;
import app.common.state.PlayTraceTracker;
import app.common.state.ThemeStateHolder;
import app.common.state.UnlockStore;
import app.common.state.UserSession;
import app.ui.adapter.AdCallback;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.ItemViewModel;
import app.section.adapter.CardObserver;
import app.section.adapter.LongSparseObserver;
import app.section.adapter.PlayTraceObserver;
import app.section.adapter.SectionAdapter;
import app.section.adapter.SectionScrollObserver;
import app.section.adapter.SectionTypeConsumer;
import app.section.adapter.VipAdObserver;
import app.util2.VisibleLifecycleObserver;

public class SectionFragment extends BaseFragment implements SectionAdapter.SectionCallback {
    public HomeViewModel mainViewModel;

    /**
     * The parent fragment must implement this interface, since onCreateView casts
     * getParentFragment() to it when creating the adapter.
     */
    public interface NodeClickListener extends ContentActionListener {
        void onNodeClick(final NodeBean node);
    }

    public ItemViewModel sectionViewModel;
    /**
     * Created once and kept for reuse, so each new view registers the same receiver instance.
     */
    public AppForegroundListener foregroundListener;
    /**
     * Must be non-null by the time onCreateView runs, because its identity keys the view model
     * there.
     */
    public NodeBean node;
    /**
     * Kept across view recreation: it is built only when null, so a recreated view reattaches the
     * same adapter and its data.
     */
    public AdCallback adapter;
    public static final class AppForegroundListener extends BroadcastReceiver {
        /**
         * A weak reference, so a receiver that stays registered does not keep the fragment alive;
         * once the fragment is collected, broadcasts are ignored.
         */
        public final WeakReference<SectionFragment> fragmentRef;
        public AppForegroundListener(SectionFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            SectionFragment fragment = fragmentRef.get();
            if (fragment == null) {
                e.m.a.a.c("received app foreground message " + action + ", but fragment is released already");
                return;
            }
            fragment.sectionViewModel.reload();
        }
    }
    public VisibleLifecycleOwner visibleLifecycleOwner = new VisibleLifecycleOwner();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null!=arguments){
            this.node =(NodeBean) arguments.getSerializable("column-node");
        }
    }

    @Override
    public View onCreateView (
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState){
            mainViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
            // Keyed by node identity in the activity store, so nodes with distinct identities get
            // separate view models, and a returning node gets its earlier one back.
            sectionViewModel = new ViewModelProvider(requireActivity()).get(node.getIdentity(), ItemViewModel.class);
            sectionViewModel.setNode(node);
            // Restart the visible lifecycle and let the view's lifecycle drive it
            this.visibleLifecycleOwner.resetLifecycle();
            this.visibleLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            getViewLifecycleOwner().getLifecycle().addObserver(new VisibleLifecycleObserver(visibleLifecycleOwner));
            View view = inflater.inflate(R.layout.fragment_section_list, container, false);
            MyLoadingLayout loadingLayout = view.findViewById(R.id.my_loading_layout);
            loadingLayout.setOnReloadListener(new MyLoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    sectionViewModel.loadNodes(true);
                }
            });
            Context context = view.getContext();
            RecyclerView recyclerView = view.findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            if (adapter == null){
                // On first creation, nodeLiveData must already hold a value, since its nodeList is
                // read directly.
                adapter = new SectionAdapter(sectionViewModel.nodeLiveData.getValue().nodeList, (NodeClickListener) getParentFragment(), this);
            }
            recyclerView.setAdapter((RecyclerView.Adapter) adapter);
            sectionViewModel.nodeLiveData.observe(getViewLifecycleOwner(), new Observer<NodeBean>() {
                @Override
                public void onChanged(NodeBean nodeBean) {
                    adapter.onDataChanged(nodeBean.nodeList);
                    // The loading view is hidden only once the view model reports a node list; an
                    // update without one leaves it showing.
                    if (sectionViewModel.hasNodeList()) {
                        loadingLayout.showLoading(false);
                    }
                }
            });
            ThemeStateHolder.getInstance().themeLiveData.observe(getViewLifecycleOwner(), new SectionScrollObserver(this, recyclerView));
            sectionViewModel.adLiveData.observe(getViewLifecycleOwner(), new Observer<AdBean>() {
                @Override
                public void onChanged(AdBean adBean) {
                    adapter.onAd(adBean);
                }
            });
            sectionViewModel.vipAdLiveData.observe(getViewLifecycleOwner(), new Observer<VipAdBean>() {
                @Override
                public void onChanged(VipAdBean vipAd) {
                    adapter.onVipAdUpdated(vipAd);
                }
            });
            sectionViewModel.monthlyVipAdLiveData.observe(getViewLifecycleOwner(), new VipAdObserver(this));
            b helper = b.c((RecyclerView.Adapter) adapter);
            a config = helper.a;
            config.f = R.layout.custom_footer;
            config.h = R.layout.custom_no_more;
            config.j = R.layout.custom_no_more;
            config.r = true;
            config.p = true;
            config.l = new a.l_2() {
                @Override
                public void a(a.g call) {
                    e.m.a.a.b("load more");
                    helper.b(true);
                }
            };
            helper.a(recyclerView);
            // When a list already exists, a failed refresh keeps the content visible. For example,
            // a failure while hasNodeList() is true just hides the loading view. A failure with no
            // list shows either the resource error or the exception message.
            sectionViewModel.freshErrorResult.observe(getViewLifecycleOwner(), new Observer<Result>() {
                @Override
                public void onChanged(Result result) {
                    if (result.isSuccess() || sectionViewModel.hasNodeList()) {
                        loadingLayout.showLoading(false);
                    } else {
                        Result.Error error = (Result.Error) result;
                        if (error.getError() instanceof Result.ResException) {
                            int errString = result.getErrResString();
                            loadingLayout.showError(errString);
                        } else {
                            loadingLayout.showErrorMessage(error.getError().getMessage(), false);
                        }
                    }
                }
            });
            // Any profile change rebinds every row of the adapter.
            UserSession.getInstance().userProfile.observe(getViewLifecycleOwner(), new Observer<UserProfile>() {
                @Override
                public void onChanged(UserProfile userProfile) {
                    ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
                    helper.b(false);
                }
            });
            // These two are tied to the visible lifecycle owner instead of the view lifecycle, so
            // they deliver updates according to that owner's state.
            UnlockStore.getInstance().unlocks.observe(this.visibleLifecycleOwner, new LongSparseObserver(this));
            PlayTraceTracker.getInstance().traceEvents.observe(this.visibleLifecycleOwner, new PlayTraceObserver(this));
            CardObserver cardObserver = new CardObserver(this);
            // One observer instance receives both the current and the previous card.
            CardManager.getInstance().currentCard.observe(getViewLifecycleOwner(), cardObserver);
            CardManager.getInstance().previousCard.observe(getViewLifecycleOwner(), cardObserver);
            Optional.ofNullable(this.node).ifPresent(new SectionTypeConsumer(this));
            return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so each view instance holds exactly one
        // registration of the receiver.
        LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.foregroundListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.foregroundListener == null) {
            this.foregroundListener = new AppForegroundListener(this);
        }
        // Registered for the "action.ease.app.foreground" action only; each matching broadcast
        // triggers sectionViewModel.reload().
        LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(this.foregroundListener, new IntentFilter("action.ease.app.foreground"));
    }
}
