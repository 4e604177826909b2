// Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks), which the registry does not serve: only the members this app calls.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
