/*
 * Setup steps a view implements: parameters, data, then observable bindings.
 */
package com.base.model.binding;

public interface IBaseView {
    void initParam();

    void initData();

    void initViewObservable();

}
