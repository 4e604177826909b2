package com.ixvodor.wewinprinter_api.printer;

/**
 * Outcomes NewProtocolBlockResponsePolicy can pick; ordinal() follows this declaration order.
 */
enum NewProtocolBlockResponsePolicy$Action {
    NEXT_BLOCK,
    RESEND_CURRENT_BLOCK,
    WAIT_FOR_RESUME,
    RETRY_LABEL,
    EXIT
}
