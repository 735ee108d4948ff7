/*
 * Lets the user edit their display name: the field is filled from the logged-in session's profile,
 * and pressing back sends the trimmed text through ProfileEditViewModel instead of leaving at
 * once. The screen closes only when the view model's edit result reports success; any other
 * result, including null, keeps it open.
 */
package cn.seltador.ease.ui.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import app.common.state.UserSession;
import app.ui.profile.edit.ProfileEditViewModel;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import m.p.z_2;
import m.y.s_2;
import androidx.lifecycle.Observer;

public class NameEditActivity extends BaseActivity {

  public ProfileEditViewModel viewModel;
  public EditText nameInput;

  @Override
  public void onBackPressed() {
    e.m.a.a.c("save clicked");
    // Whitespace-only input counts as empty, so back leaves without a request; otherwise the name
    // is sent with null for the other two arguments and the screen waits for the result.
    if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
      viewModel.updateProfile(nameInput.getText().toString().trim(), null, null);
      return;
    }
    // This runs only when no save was started; otherwise the result below closes the screen.
    getOnBackPressedDispatcher().onBackPressed();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_name_edit;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new z_2(this).a(ProfileEditViewModel.class);
    nameInput = findViewById(R.id.name);
    viewModel.editResult.e(this, new Observer() {
      @Override
      public void onChanged(Object o) {
        Result r = (Result) o;
        // A null result is handled like a failure, with the common failure string, and the screen
        // stays open.
        if (r != null && r.isSuccess()) {
          //更新成功
          finish();
        }else {
          s_2.B0(NameEditActivity.this, R.string.common_failed, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    nameInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every text change rebuilds the options menu so it reflects the current input.
        invalidateOptionsMenu();
      }
    });

    //init data
    if(UserSession.getInstance().isLoggedIn()){
      final String name = UserSession.getInstance().userProfile.d().name;
      nameInput.setText(name);
    }
    s_2.f1(this, nameInput);
  }
}
