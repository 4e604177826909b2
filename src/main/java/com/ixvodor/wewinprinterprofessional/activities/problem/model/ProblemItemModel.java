/*
 * One row of the problem list. It holds the IssueBean, its title text and whether it is the last
 * row. The click command opens ProblemDetailsActivity with the bean.
 */
package com.ixvodor.wewinprinterprofessional.activities.problem.model;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.activities.problem.ProblemDetailsActivity;
import com.ixvodor.wewinprinterprofessional.entity.IssueBean;

public class ProblemItemModel extends ItemViewModel<ProblemViewModel> {
    public ObservableField<IssueBean> observableField = new ObservableField<>();

    public ObservableField<String> name = new ObservableField<>();

    public ObservableField<Boolean> showLast = new ObservableField<>(false);

    /**
     * The bean goes under "key", the key ProblemDetailsActivity reads, so IssueBean must be
     * Serializable. The viewModel field is the parent passed to super.
     */
    public BindingCommand onClick = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", observableField.get());
        viewModel.startActivity(ProblemDetailsActivity.class, bundle);
    });

    /**
     * bean must be non-null because getIssue is called on it. last is computed by
     * ProblemViewModel.
     */
    public ProblemItemModel(ProblemViewModel viewModel, IssueBean bean, boolean last) {
        super(viewModel);
        observableField.set(bean);
        name.set(bean.getIssue());
        showLast.set(last);
    }
}
