/*
 * Lists what a print job can report: initialisation, the normal state of each mode, head heat,
 * cover, paper and ribbon faults, paper checking, cancellation, disconnection and a general error.
 */
package com.milavel.enumdata;

/**
 * States of a print job reported to Pos.IProgressListener.onPrintingState.
 */
public enum PrintingStateEnum {
    State_Initializing,
    State_Thermal_Mode_Normal,
    State_Hot_Transfer_Mode_Normal,
    State_Head_Over_Hot,
    State_Cover_Up,
    State_Cover_Up_When_Printing,
    State_Without_Page,
    State_Without_Carbon_Frame,
    State_Thermal_Mode_Mode_Have_Carbon_Frame,
    State_Printer_Pager_Checking,
    State_Canceling_Print,
    State_Cancel_Print,
    State_Printing_Process_BT_Disconnected,
    State_Error
}
