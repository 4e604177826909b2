/*
 * Empty event class; only its type carries meaning.
 */
package com.ixvodor.wewinprinterprofessional.event;

public class TemplateSavedRefreshEvent {
}
