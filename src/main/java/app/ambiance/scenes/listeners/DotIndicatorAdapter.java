/*
 * Adapter for a row of dot indicators. It shows three dots once any ambiance is present and makes
 * only the dot at selected modulo three visible.
 */
package app.ambiance.scenes.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * 指示器的适配器
 */
public class DotIndicatorAdapter extends RecyclerView.Adapter {
    public List<Ambiance> ambiances = new ArrayList<>();
    /**
     * Mapped onto the three dots by modulo, so 5 lights the dot at position 2.
     */
    public long selected;

    @Override
    public int getItemCount() {
        // A null or empty list gives no dots, so binding never runs with a divisor of 0.
        if (ambiances == null || ambiances.size() <= 0) {
            return 0;
        }
        // 有数据时固定显示三个点
        return 3;
    }

    /**
     * A negative selected gives a negative remainder in Java, so no dot is visible.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DotViewHolder) holder).dot.setVisibility((position == (selected % getItemCount()) ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder dot =  new DotViewHolder(AppHelpers.inflateLayout(
                parent, R.layout.dot_layout, parent, false
        ));
        return dot;
    }

    public static class DotViewHolder extends RecyclerView.ViewHolder {
        public final View dot;
        public DotViewHolder(View view) {
            super(view);
            dot = view.findViewById(R.id.dot_indicator);
        }
    }
}
