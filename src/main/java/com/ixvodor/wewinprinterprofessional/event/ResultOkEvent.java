/*
 * Event with no state; only its type carries meaning.
 */
package com.ixvodor.wewinprinterprofessional.event;

public class ResultOkEvent {

    public ResultOkEvent() {
    }
}
