package com.ixvodor.wewinprinter_api.printer;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateHelper;

/**
 * Decides what a print job does after a new-protocol printer has answered one dot block of a label
 * (see ixvodorPrinterOperateHelper for the frames). A block that got no answer or a resend request
 * is sent again up to MAX_RESEND times in a row; a printer asking to start the label over gets that
 * up to MAX_LABEL_RETRY times per label. Use one policy per label (onNewLabel between labels).
 */
public class NewProtocolBlockResponsePolicy {

    /**
     * Outcomes NewProtocolBlockResponsePolicy can pick; ordinal() follows this declaration order.
     */
    public enum Action {
        NEXT_BLOCK,
        RESEND_CURRENT_BLOCK,
        WAIT_FOR_RESUME,
        RETRY_LABEL,
        EXIT
    }

    public static final int MAX_RESEND = 3;
    public static final int MAX_LABEL_RETRY = 2;

    private int resendCount = 0;
    private int labelRetryCount = 0;

    public void onNewLabel() {
        resendCount = 0;
        labelRetryCount = 0;
    }

    /**
     * @param result the result byte of the block reply, or -1 when no reply came in time
     * @param stopRequested the job was cancelled meanwhile
     */
    public Action decide(int result, boolean stopRequested) {
        if (stopRequested) return Action.EXIT;
        switch (result) {
            case ixvodorPrinterOperateHelper.BLOCK_RESULT_OK:
                resendCount = 0;
                return Action.NEXT_BLOCK;
            case -1:
            case ixvodorPrinterOperateHelper.BLOCK_RESULT_RESEND:
                return ++resendCount <= MAX_RESEND ? Action.RESEND_CURRENT_BLOCK : Action.EXIT;
            case ixvodorPrinterOperateHelper.BLOCK_RESULT_PAUSED:
                // The printer kept nothing of this block: after the pause it is sent again.
                resendCount = 0;
                return Action.WAIT_FOR_RESUME;
            case ixvodorPrinterOperateHelper.BLOCK_RESULT_RESTART_LABEL:
                resendCount = 0;
                return ++labelRetryCount <= MAX_LABEL_RETRY ? Action.RETRY_LABEL : Action.EXIT;
            default:
                return Action.EXIT;
        }
    }
}
