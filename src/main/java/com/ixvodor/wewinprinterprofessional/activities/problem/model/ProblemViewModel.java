/*
 * Loads the issue list in the current app language through HttpRepository. Each IssueBean is
 * wrapped in a ProblemItemModel and appended to observableList. itemBinding pairs every item with
 * item_problem_layout, so the bound list shows rows as they are added. A dialog is shown when the
 * request starts and dismissed when it ends.
 */
package com.ixvodor.wewinprinterprofessional.activities.problem.model;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.IssueBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ProblemViewModel extends BaseViewModel<HttpRepository> {
    /**
     * Additions to this observable list notify the bound list view. Nothing here clears it, so
     * repeated loads append.
     */
    public ObservableList<ProblemItemModel> observableList = new ObservableArrayList<>();

    /**
     * Every row uses the same layout, item_problem_layout.
     */
    public ItemBinding<ProblemItemModel> itemBinding = ItemBinding.of(5, R.layout.item_problem_layout);

    public ProblemViewModel(Application application, HttpRepository model) {
        super(application, model);
    }

    /**
     * Requests the issue list and fills observableList from the response.
     */
    public void loadData() {
        int language = MultiLanguageUtils.getInstance(BaseModelApplication.getInstance()).getCurrentLanguage();
        HttpCallRequest.getInstance()
                .callRequest(model.requestIssue(language), new HttpCallBack<JingBaseResponse<List<IssueBean>>>() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(JingBaseResponse<List<IssueBean>> listJingBaseResponse) {
                        // A response that is not OK, or one with null data, adds nothing, and the
                        // list stays as it was.
                        if (listJingBaseResponse.isOk() && listJingBaseResponse.getData() != null) {
                            // The last-row flag is true only at the final index. With three
                            // issues, indices 0, 1 and 2 get false, false and true. An empty list
                            // adds no rows.
                            for (int i = 0; i < listJingBaseResponse.getData().size(); i++) {
                                IssueBean bean = listJingBaseResponse.getData().get(i);
                                observableList.add(new ProblemItemModel(ProblemViewModel.this, bean, i == listJingBaseResponse.getData().size() - 1));
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        // The dialog is closed only in onEnd. onSuccess does not close it.
                        dismissDialog();
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailed() {

                    }
                }, ProblemViewModel.this);
    }
}
