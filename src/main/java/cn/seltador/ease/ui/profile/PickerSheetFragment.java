/*
 * Bottom sheet offering camera, gallery or cancel, which reports the choice to the hosting
 * activity. The activity is cast to PickerListener on attach, so a host that doesn't implement the
 * interface throws at that point, and the reference is dropped on detach. Each button dismisses
 * the sheet before calling back, and the null checks skip the callback once the listener has been
 * cleared.
 */
package cn.seltador.ease.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seltador.ease.fm.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 拍照和相册选择弹窗
 */
public class PickerSheetFragment extends BottomSheetDialogFragment {

  public interface PickerListener{
    void onCameraSelected();

    void onGallerySelected();
  }

  public PickerListener listener;

  @Override
  public void onAttach(Context context) {
    listener = (PickerListener) getActivity();
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(0, R.style.CustomBottomSheetDialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with no parent, so the XML root's layout params are not resolved against the
    // container.
    final View view = getLayoutInflater().inflate(R.layout.dialog_pic_picker, null);

    final View camera = view.findViewById(R.id.picker_capture);
    final View gallery = view.findViewById(R.id.picker_gallery);
    final View cancel = view.findViewById(R.id.picker_cancel);

    camera.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (listener != null) {
          listener.onCameraSelected();
        }
      }
    });

    gallery.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (listener != null) {
          listener.onGallerySelected();
        }
      }
    });

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    return view;
  }

  @Override
  public void onDetach() {
    listener = null;
    super.onDetach();
  }
}
