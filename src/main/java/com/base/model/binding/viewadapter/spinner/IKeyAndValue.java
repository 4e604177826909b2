/*
 * Contract for spinner items that expose a string key and a string value.
 */
package com.base.model.binding.viewadapter.spinner;

public interface IKeyAndValue {

    String getKey();

    String getValue();
}
