/*
 * Requests the configuration link from HttpRepository and publishes its instruction URL through
 * loadContentEvent for the activity to load. A dialog is shown when the request starts and
 * dismissed when it ends, whatever the outcome.
 */
package com.ixvodor.wewinprinterprofessional.activities.instruction;

import android.app.Application;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.ixvodor.wewinprinterprofessional.entity.ConfigLinkBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class InstructionViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Carries the instruction link; a value is set only from a successful response.
     */
    public SingleLiveEvent<String> loadContentEvent = new SingleLiveEvent<>();

    public InstructionViewModel(Application application, HttpRepository model) {
        super(application, model);
    }


    public void loadData() {

        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestConfigLink(), new HttpCallBack<JingBaseResponse<ConfigLinkBean>>() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(JingBaseResponse<ConfigLinkBean> configLinkBeanJingBaseResponse) {
                // A response that is not OK, as well as onError and onFailed, publishes nothing,
                // so the page stays blank while onEnd still dismisses the dialog.
                if (configLinkBeanJingBaseResponse.isOk()){
                    // The value may be empty; the activity's loadData ignores empty links.
                    loadContentEvent.setValue(configLinkBeanJingBaseResponse.getData().getInstruction());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onEnd() {
                dismissDialog();
            }
        }, new BaseViewModel<>(getApplication()));
    }


}
