/*
 * Plays the completion screen for a finished flow: a staged opening animation of background, text,
 * a flower and three balls drifting into place, followed by a horizontal list of reward ambiances.
 * When the Observer on FlowRepository.currentFlow receives a flow with content, the title goes
 * into the subtitle, the flow id is kept in FlowEndingViewModel, and the scene rewards for that id
 * are requested through ApiClient, with AmbianceListMapper, FlowEndingListConsumer and
 * FlowEndingErrorConsumer handling the outcome. A second Observer on the view model's ambiances
 * refills the adapter. Tapping an item opens PreviewActivity. The loaded flag is set on tap and
 * cleared on resume, and it decides whether onDestroy marks the flow consumed.
 */
package cn.seltador.ease.ui.flow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.ui.preview.PreviewActivity;

import java.util.HashMap;
import java.util.List;

import m.p.ViewModelProvider;
import m.y.s_2;

import app.common.state.FlowRepository;
import app.data.evaluation.ApiClient;
import app.sheet.LittleWallPaperAdapter;
import app.sheet.WallPaperAdapter;
import app.ui.flow.AmbianceListMapper;
import app.ui.flow.FlowEndingErrorConsumer;
import app.ui.flow.FlowEndingListConsumer;
import app.ui.flow.FlowEndingShowTask;
import app.ui.flow.FlowEndingViewModel;
import app.util2.AnalyticsHelper;
import app.util2.DeviceUtils;
import androidx.lifecycle.Observer;

public class FlowEndingActivity extends BaseActivity implements WallPaperAdapter.OnItemClickListener {

    public static final int DEFAULT_MODE = 0;
    public FlowEndingViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_ending;
    }

    /**
     * Every animation offset below is passed through this helper, including negative ones such as
     * -125.5.
     */
    public float dp(float size) {
        return s_2.X(this, size);
    }

    @Override
    public void onItemClick(int id) {
        // Looks the tapped id up in the current ambiance list; when there is no list or no match,
        // d stays null.
        List<Ambiance> origins = viewModel.ambiances.d();
        Ambiance d = null;
        if (origins != null) {
            for (Ambiance d2 : origins) {
                if (d2.id == id) {
                    d = d2;
                    break;
                }
            }
        }

        // loaded is raised before leaving for the preview, so if this activity is destroyed while
        // the preview is on top, onDestroy marks the flow consumed; returning here runs onResume,
        // which lowers it again.
        viewModel.loaded = true;
        // lastLoadTime holds the flow id stored by the currentFlow Observer, and is forwarded to
        // the preview as flowId.
        long flowId = viewModel.lastLoadTime;
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("amb", d);
        intent.putExtra("needReceive", true);
        intent.putExtra("flowId", flowId);
        intent.putExtra("sceneTitle", d.getSceneTitle());
        FlowEndingActivity.this.startActivity(intent);
    }

    @Override
    public void finish() {
        e.m.a.a.c("flow ending show finish");
        // Leaving through finish always marks the flow consumed, whereas onDestroy alone does so
        // only while loaded is true.
        FlowRepository.getInstance().markConsumed();
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        e.m.a.a.e("welcome in ending show create start");
        getIntent();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        viewModel = new ViewModelProvider(this).a(FlowEndingViewModel.class);

        // toolbar is inherited from BaseActivity.
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);

        final TextView helloSubText = findViewById(R.id.hello_sub);
        RecyclerView recyclerView = findViewById(R.id.list);
        // Horizontal and not reversed, so the rewards scroll sideways in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        final WallPaperAdapter adapter = new LittleWallPaperAdapter(this);
        recyclerView.setAdapter(adapter);
        FlowRepository.getInstance().currentFlow.e(this, new Observer<Flow>() {
            @Override
            public void onChanged(Flow flow) {
                // Both the flow and its content must be present; otherwise that update leaves the
                // subtitle and the reward list untouched.
                if (flow != null && flow.flowContent != null) {
                    helloSubText.setText(String.format("你完成了【%s】", flow.flowContent.title));
                    FlowEndingViewModel viewModel = FlowEndingActivity.this.viewModel;
                    long flowId = flow.id;
                    // The id is stored before the request, so onItemClick can pass it to
                    // PreviewActivity even before the rewards arrive.
                    viewModel.lastLoadTime = flowId;
                    // AmbianceListMapper and both consumers each receive the view model; every new
                    // flow value with content starts another request for that flow id.
                    ApiClient.getInstance(1).service.getSceneRewards(flowId).b(ApiClient.transformer).j(s.a.t.a.c_4).g(s.a.o.a.a.a()).l(s.a.t.a.c_4).j(s.a.t.a.c_4).g(s.a.t.a.c_4).f(new AmbianceListMapper(viewModel)).g(s.a.o.a.a.a()).h(new FlowEndingListConsumer(viewModel), new FlowEndingErrorConsumer(viewModel));
                }
            }
        });

        viewModel.ambiances.e(this, new Observer<List<Ambiance>>() {
            @Override
            public void onChanged(List<Ambiance> list) {
                // The adapter takes the new list reference and redraws everything, and
                // updateSelectedPosition runs after the data change so it sees the new items.
                adapter.items = list;
                adapter.notifyDataSetChanged();
                adapter.updateSelectedPosition();
            }
        });


        final View colorBg = findViewById(R.id.anim_color_bg);
        final ImageView bg = findViewById(R.id.anim_bg);
        final ImageView colors = findViewById(R.id.anim_colors);
        final View hello = findViewById(R.id.hello);
        final View helloSub = findViewById(R.id.hello_sub);
        final View tipsScenes = findViewById(R.id.tips_scenes);
        final RecyclerView listView = findViewById(R.id.list);

        // Timeline in ms from create: colour background scales up over 0–200, the background image
        // slides and fades in over 200–680, the colours over 680–1150, the flower over 800–1200,
        // the texts over 1040–1480, the blue, yellow and red balls from 1160, 1360 and 1560 for
        // 1200 each, and tips and list over 2520–3000.
        colorBg.setScaleX(0);
        colorBg.setScaleY(0);
        colorBg.animate().setDuration(200).scaleX(1).scaleY(1).start();

        // Starts 253 dp above its resting spot; translationY(0) then returns it to its layout
        // position.
        bg.setTranslationY(-dp(253));
        bg.setAlpha(0);
        bg.animate().setStartDelay(200).setDuration(480).translationY(0).alpha(1).start();

        hello.setAlpha(0);
        hello.animate().setStartDelay(1040).setDuration(440).alpha(1).start();

        helloSub.setAlpha(0);
        helloSub.animate().setStartDelay(1040).setDuration(440).alpha(1).start();

        colors.setTranslationY(-dp(103));
        colors.setScaleX(0);
        colors.setScaleY(0);
        colors.animate().setStartDelay(680).setDuration(470).scaleX(1).scaleY(1).translationY(0).start();

        // 花儿
        final ImageView flower = findViewById(R.id.anim_flower);
        flower.setScaleY(0);
        flower.setScaleY(0);
        // The keyframes overshoot to 1 and settle at 0.80, so the flower ends at 80% of its size.
        ObjectAnimator o1 = ObjectAnimator.ofFloat(flower, "scaleX",
                0, 0.33f, 0.67f, 1f, 0.93f, 0.80f).setDuration(400);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(flower, "scaleY",
                0, 0.33f, 0.67f, 1f, 0.93f, 0.80f).setDuration(400);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(o1, o2);
        set.setStartDelay(800);
        set.start();

        // 蓝球
        final ImageView blueBall = findViewById(R.id.anim_blue_ball);
        // Each ball starts rotated, scaled to 0 and offset, and two parallel ObjectAnimators pull
        // it through a midpoint to its layout position; for the blue ball X runs 103→41→0 dp and Y
        // 114.5→69.5→0 dp over 1200 ms.
        blueBall.setRotation(28);
        blueBall.setScaleX(0);
        blueBall.setScaleY(0);
        blueBall.setTranslationX(dp(103f));
        blueBall.setTranslationY(dp(114.5f));

        ObjectAnimator ballx1 = ObjectAnimator.ofFloat(blueBall, "translationX",
                dp(103f), dp(41f), 0).setDuration(1200);
        AnimatorSet setx1 = new AnimatorSet();
        // playSequentially with one animator just wraps it, so set2 can start the X and Y moves
        // together under a single delay.
        setx1.playSequentially(ballx1);

        ObjectAnimator bally1 = ObjectAnimator.ofFloat(blueBall, "translationY",
                dp(114.5f), dp(69.5f), 0).setDuration(1200);
        AnimatorSet setY1 = new AnimatorSet();
        setY1.playSequentially(bally1);

        AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(setx1, setY1);
        set2.setStartDelay(1160);
        set2.start();

        // Same delay and duration as set2, so the growth, the turn from 28° to -8° and the
        // movement all finish together at 2360 ms.
        ViewPropertyAnimator animator = blueBall.animate().setStartDelay(1160)
                .setDuration(1200).scaleX(1).scaleY(1).rotation(-8f);
        animator.start();

        // 红球
        final ImageView redBall = findViewById(R.id.anim_red_ball);
        redBall.setRotation(33f);
        redBall.setScaleX(0);
        redBall.setScaleY(0);
        redBall.setTranslationX(dp(70f));
        redBall.setTranslationY(dp(121.5f));

        ObjectAnimator ballx2 = ObjectAnimator.ofFloat(redBall, "translationX",
                dp(70f), dp(33f), 0).setDuration(1200);
        AnimatorSet setx2 = new AnimatorSet();
        setx2.playSequentially(ballx2);

        ObjectAnimator bally2 = ObjectAnimator.ofFloat(redBall, "translationY",
                dp(121.5f), dp(62f), 0).setDuration(1200);
        AnimatorSet setY2 = new AnimatorSet();
        setY2.playSequentially(bally2);

        AnimatorSet set3 = new AnimatorSet();
        set3.playTogether(setx2, setY2);
        // The red ball starts last, at 1560 ms, so the balls enter in the order blue, yellow, red,
        // 200 ms apart.
        set3.setStartDelay(1560);
        set3.start();

        ViewPropertyAnimator animator2 = redBall.animate().setStartDelay(1560)
                .setDuration(1200).scaleX(1).scaleY(1).rotation(-3);

        animator2.start();

        // 黄球
        final ImageView yellowBall = findViewById(R.id.anim_yellow_ball);
        yellowBall.setRotation(-24);
        yellowBall.setScaleX(0);
        yellowBall.setScaleY(0);
        yellowBall.setTranslationX(dp(-125.5f));
        yellowBall.setTranslationY(dp(177.5f));

        ObjectAnimator ballx3 = ObjectAnimator.ofFloat(yellowBall, "translationX",
                dp(-125.5f), dp(-42f), 0).setDuration(1200);
        AnimatorSet setx3 = new AnimatorSet();
        setx3.playSequentially(ballx3);

        ObjectAnimator bally3 = ObjectAnimator.ofFloat(yellowBall, "translationY",
                dp(177.5f), dp(99f), 0).setDuration(1200);
        AnimatorSet setY3 = new AnimatorSet();
        setY3.playSequentially(bally3);

        AnimatorSet set4 = new AnimatorSet();
        set4.playTogether(setx3, setY3);
        set4.setStartDelay(1360);
        set4.start();


        // The yellow ball settles at 0.87 scale, the only ball not ending at full size, and turns
        // from -24° to -3°.
        ViewPropertyAnimator last = yellowBall.animate().setStartDelay(1360)
                .setDuration(1200).scaleX(0.87f).scaleY(0.87f).rotation(-3);
        last.start();

        tipsScenes.setAlpha(0);
        tipsScenes.animate().setStartDelay(2520).setDuration(480).alpha(1).start();

        // The list starts GONE and transparent; withStartAction runs FlowEndingShowTask on it when
        // the fade begins, 2520 ms in.
        listView.setVisibility(View.GONE);
        listView.setAlpha(0);
        listView.animate().setStartDelay(2520).setDuration(480).alpha(1)
                .withStartAction(new FlowEndingShowTask(listView))
                .start();
        // flow_done is logged once per creation and only if a flow exists at that moment; a flow
        // that arrives later through the Observer is not logged.
        if (FlowRepository.getInstance().currentFlow.d() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("device_id", DeviceUtils.getDeviceId(this));
            params.put("flow_id", FlowRepository.getInstance().currentFlow.d().id + "");
            AnalyticsHelper.onEventWithParams(this, "flow_done", params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While loaded is true, meaning an item was tapped and this screen has not resumed since,
        // destruction also marks the flow consumed.
        if (viewModel.loaded) {
            FlowRepository.getInstance().markConsumed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing loaded on every resume limits it to the span between an item tap and the next
        // return to this screen.
        viewModel.loaded = false;
    }
}
