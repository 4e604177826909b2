/*
 * Edits the account's username. The account bean comes in as the "userBean" extra and its username
 * fills the text field. Save copies the field back into the bean and sends the whole bean, turned
 * into a JSON object, to editUserInfo. Only on success is the bean stored locally, posted on
 * EventBus and the screen closed; a failure leaves the screen open with a toast. A text watcher
 * shows the clear button only while the field holds text.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.api.RetrofitHelper;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;
import com.ixvodor.wewinprinterprofessional.utils.ProgressUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ModifyNicknameActivity extends BaseActivity {

    private ImageButton backBtn;
    private EditText nicknameEditText;
    private Button saveBtn, deleteInputBtn;

    /**
     * Account being edited; set once in initView from the intent and changed in place by Save.
     */
    private LoginUserBean userBean;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JSONObject jsonObject;
            switch (view.getId()) {
                case R.id.modifyBackBtn:
                    //返回按钮
                    finish();
                    break;
                case R.id.modifySaveBtn:
                    // Only a zero-length field is refused; a name made of spaces passes, since the
                    // text is not trimmed.
                    if(nicknameEditText.getText().toString().isEmpty()){
                        ToastUtils.showLong("请输入昵称");
                        return;
                    }

                    // The name goes into the bean before the conversion, so the JSON sent carries
                    // it along with every other field of the bean.
                    userBean.setUsername(nicknameEditText.getText().toString());
                    jsonObject = (JSONObject) JSONObject.toJSON(userBean);
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread, so the handlers below may touch views and finish the activity.
                    RetrofitHelper.getLoginApiService().editUserInfo(jsonObject)
                            .compose(ProgressUtils.applyProgressBar(ModifyNicknameActivity.this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // Saving before the post means a receiver that reloads the stored
                                // account sees the new name too.
                                userBean.save(ModifyNicknameActivity.this);
                                EventBus.getDefault().post(userBean);
                                ModifyNicknameActivity.this.finish();
                            }, throwable -> ToastUtils.showLong("保存失败"));
                    break;
                case R.id.modifyDeleteInputNameNumber:
                    // Emptying the field fires the watcher, which hides this same button.
                    nicknameEditText.setText("");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        initView();
    }

    private void initView() {
        //按钮监听事件
        backBtn = findViewById(R.id.modifyBackBtn);
        nicknameEditText = findViewById(R.id.modifyNicknameEditText);
        saveBtn = findViewById(R.id.modifySaveBtn);
        deleteInputBtn = findViewById(R.id.modifyDeleteInputNameNumber);

        saveBtn.setOnClickListener(onClickListener);
        deleteInputBtn.setOnClickListener(onClickListener);
        backBtn.setOnClickListener(onClickListener);

        // The caller must put a LoginUserBean under "userBean"; the cast fails for any other type.
        userBean = (LoginUserBean) getIntent().getExtras().get("userBean");

        nicknameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length() > 0){
                    deleteInputBtn.setVisibility(View.VISIBLE);
                }
                else{
                    deleteInputBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Set after the watcher is attached, so the watcher runs once and the clear button matches
        // the starting text.
        nicknameEditText.setText(userBean.getUsername());
    }
}
