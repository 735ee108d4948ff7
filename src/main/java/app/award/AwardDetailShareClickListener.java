/*
 * Click handler that opens the share sheet for one award from the detail screen, using the host
 * fragment's parent fragment manager.
 */
package app.award;

import android.view.View;

import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.ui.award.AwardDetailFragment;
import cn.seltador.ease.ui.award.ShareLinkSheetFragment;

public class AwardDetailShareClickListener implements View.OnClickListener {

    public final AwardDetailFragment.Host host;
    public final Award award;

    public AwardDetailShareClickListener(final AwardDetailFragment.Host _host, final Award _award) {
        host = _host;
        award = _award;
    }

    @Override
    public void onClick(View view) {
        // The third argument is fixed at false here. The aha screen's share handler passes the VIP
        // medal state in this position instead.
        ShareLinkSheetFragment.showShareDialog(host.fragment.getParentFragmentManager(), award, false);
    }

}
