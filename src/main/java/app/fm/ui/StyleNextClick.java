/*
 * The next button on FmStyleFragment calls loadContent, which on success appends a fresh item and
 * makes it current. It then logs action=next with the fragment's tagCode under fmStatus.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.ui.fm.FmStyleFragment;

import app.util.AppHelpers;

public final class StyleNextClick implements View.OnClickListener {
    public final FmStyleFragment fragment;

    @Override
    public final void onClick(View view) {
        FmStyleFragment fmStyleFragment = this.fragment;
        fmStyleFragment.fmViewModel.loadContent();
        AppHelpers.sendLog(new StringBuilder().append("action=next, tagCode="), fmStyleFragment.tagCode, "fmStatus");
    }

    public StyleNextClick(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
