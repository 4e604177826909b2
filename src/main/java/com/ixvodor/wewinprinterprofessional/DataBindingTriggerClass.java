/*
 * An empty public class with no members, excluded from unused warnings.
 */
package com.ixvodor.wewinprinterprofessional;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {

}
