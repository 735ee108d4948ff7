/*
 * Selectable symptom card: the constructor reads images and texts from layout attributes and
 * inflates the card layout, then onFinishInflate binds the child views, applies those values and
 * links the checkbox to a shared symptom state. Checking shows a foreground overlay and, when a
 * listener is set, records the card's String tag as checked or unchecked in the listener's
 * fragment.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragmentGrid;

import app.onboard.question.SymptomCardListener;
import app.ui.course.widget.CheckCardClickListener;
import app.log.Logger;

public class SymptomCheckCard extends ConstraintLayout {
    public interface CheckedChangeListener {
    }

    public CheckBox checkBox;
    public View foregroundView;
    public ImageView coverImage;
    public ImageView checkIcon;
    public TextView label;
    public Drawable normalDrawable, checkedDrawable;
    public String titleText, checkText;
    public CheckedChangeListener listener;

    public SymptomCheckCard(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SymptomCheckCard, 0, 0);
        // Attributes are read by position in the SymptomCheckCard styleable (1 cover, 0 check
        // icon, 2 label, 3 checkbox text), so their order there matters.
        normalDrawable = a.getDrawable(1);
        checkedDrawable = a.getDrawable(0);
        titleText = a.getString(2);
        checkText = a.getString(3);
        a.recycle();

        ViewGroup.inflate(context, R.layout.check_image_layout, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        checkBox = findViewById(com.rich.oauth.R.id.checkbox);
        foregroundView = findViewById(R.id.image_fg);
        coverImage = findViewById(R.id.image_cover);
        checkIcon = findViewById(R.id.check_icon);
        label = findViewById(R.id.check_label);

        coverImage.setOnClickListener(new CheckCardClickListener(this));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                foregroundView.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);

                SymptomCheckCard card = SymptomCheckCard.this;
                if (listener != null) {
                    // The listener must be a SymptomCardListener, since it is cast to reach its
                    // fragment; state is keyed by the card's tag, and a tag that is not a String
                    // records nothing.
                    SymptomFragmentGrid fragment = ((SymptomCardListener) listener).fragment;
                    Logger.debug("onCheckboxClicked: " + isChecked + " tag: " + card.getTag());
                    if (card.getTag() instanceof String) {
                        fragment.symptomState.setChecked((String) card.getTag(), isChecked);
                    }
                }
            }
        });
        // The change listener fires only on later changes, so the overlay is synced once here to
        // the starting check state.
        foregroundView.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.INVISIBLE);

        if (normalDrawable != null) {
            coverImage.setImageDrawable(normalDrawable);
        }
        if (checkedDrawable != null) {
            checkIcon.setImageDrawable(checkedDrawable);
        }
        // Empty or missing texts leave whatever the inflated layout already shows.
        if (!TextUtils.isEmpty(titleText)) {
            label.setText(titleText);
        }
        if (!TextUtils.isEmpty(checkText)) {
            checkBox.setText(checkText);
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }
}
