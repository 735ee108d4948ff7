/*
 * The next button on FmSetStyleFragment calls loadContent, which on success appends a fresh item
 * and makes it current. It then sends an action=next log with the fragment's tagCode under
 * fmStatus.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import app.util.AppHelpers;

public final class SetStyleNextClick implements android.view.View.OnClickListener {
    public final FmSetStyleFragment fragment;

    @Override
    public final void onClick(android.view.View view) {
        FmSetStyleFragment fmSetStyleFragment = this.fragment;
        fmSetStyleFragment.viewModel.loadContent();
        AppHelpers.sendLog(new StringBuilder().append("action=next, tagCode="), fmSetStyleFragment.tagCode, "fmStatus");
    }

    public SetStyleNextClick(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
