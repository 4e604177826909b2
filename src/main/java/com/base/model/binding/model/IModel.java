/*
 * The contract a model implements to release its resources in onCleared.
 */
package com.base.model.binding.model;

public interface IModel {
    void onCleared();
}
