/*
 * A base model with an empty onCleared, for models that have nothing to release.
 */
package com.base.model.binding.model;

public class BaseModel implements IModel {
    @Override
    public void onCleared() {
    }
}
