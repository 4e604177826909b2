/*
 * Holds the bindable state of one row built from a DeviceParams: the parameters themselves, a
 * power text, a connected flag, and four error texts shown or hidden through showError. The click
 * command first records the row as the parent view model's current item and then posts it to that
 * model's click event. Observers of the event therefore find currentItem already set. Callers
 * change the row only through the update methods, which write to the observable fields and nothing
 * else.
 */
package com.ixvodor.wewinprinterprofessional.activities.device.model;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;

import java.util.List;

public class SearchDeviceItemModel extends ItemViewModel<SearchDeviceViewModel> {

    public ObservableField<DeviceParams> observableField = new ObservableField<DeviceParams>() ;
    public ObservableField<String> power = new ObservableField<>() ;
    public ObservableField<Boolean> isConnect = new ObservableField<Boolean>() ;

    public ObservableField<String> errorTitle = new ObservableField<String>() ;
    public ObservableField<String> errorList = new ObservableField<String>() ;
    public ObservableField<String> errorDoTitle = new ObservableField<String>() ;
    public ObservableField<String> errorDoList = new ObservableField<String>() ;

    public ObservableField<Boolean> showError = new ObservableField<Boolean>(false) ;
    public ObservableField<Boolean> showPower = new ObservableField<Boolean>(false) ;

    public BindingCommand onClick ;

    /**
     * isConnect is seeded from the parameters once here; updateState later sets only the
     * observable and never writes back into DeviceParams.
     */
    public SearchDeviceItemModel(SearchDeviceViewModel viewModel , DeviceParams deviceParams ) {
        super(viewModel);

        onClick = new BindingCommand(()->{
            viewModel.setCurrentItem( this );
            viewModel.doItemCLick.setValue( this );
        }) ;

        observableField.set( deviceParams );
        isConnect.set( deviceParams.isConnected );
    }

    public void updatePower( String powerString ){
        this.power.set( powerString );
    }

    /**
     * The list must hold at least five entries. A shorter list throws IndexOutOfBoundsException
     * after showError has already been set to true.
     */
    public void showError( List<? extends CharSequence> errorArray ){
        showError.set(true);
        errorTitle.set( String.valueOf( errorArray.get(0) ) );
        // Entries 1 and 2 are joined by a newline, so ["T","B","C","D","E"] gives errorList "B\nC"
        // and errorDoTitle "D".
        errorList.set( errorArray.get(1)+"\n"+errorArray.get(2) );
        errorDoTitle.set( String.valueOf( errorArray.get(3) ) );
        errorDoList.set( String.valueOf( errorArray.get(4) ) );
    }

    /**
     * Only the flag changes; the four error texts keep their last values until the next showError
     * overwrites them.
     */
    public void hideError(){
        showError.set(false);
    }

    public void updateState(boolean isConnect) {
        this.isConnect.set(isConnect);
    }
}
