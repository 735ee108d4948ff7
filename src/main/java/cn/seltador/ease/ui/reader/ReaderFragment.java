/*
 * Acts only as a redirect: on creation it starts NewReaderActivity with "player" as the "from"
 * value, then finishes the activity that hosts it.
 */
package cn.seltador.ease.ui.reader;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.Master;

/**
 * The teacher page of {@link ReaderActivity}, the older host, which has neither the player nor the
 * navigation graph the page's items open into: it hands the teacher (or the teacher's id and name)
 * on to {@link NewReaderActivity}, the current host of the page, and closes its own host.
 */
public class ReaderFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was made without arguments, so a caller must
        // always supply a bundle.
        Bundle args = requireArguments();
        Master master = (Master) args.getSerializable("column-node");
        if (master != null) {
            NewReaderActivity.startWithMaster(requireContext(), master, "player");
        } else {
            Intent intent = new Intent(requireContext(), NewReaderActivity.class);
            intent.putExtra("title", args.getString("title"));
            // A missing id arrives as -1L and is passed on as is, together with a title that may
            // be null.
            intent.putExtra("id", args.getLong("column-node-id", -1L));
            intent.putExtra("from", "player");
            startActivity(intent);
        }
        requireActivity().finish();
    }
}
