/*
 * Declares a class with no fields, methods or base type beyond Object.
 */
package com.base.model.tools.label;

public class SettingLabelPanelFragment {
}
