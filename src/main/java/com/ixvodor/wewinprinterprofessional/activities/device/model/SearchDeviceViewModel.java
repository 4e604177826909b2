package com.ixvodor.wewinprinterprofessional.activities.device.model;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SearchDeviceViewModel extends BaseViewModel {

    public ObservableList<SearchDeviceItemModel> observableList = new ObservableArrayList<>() ;
    // 5 is the data binding variable id used by the item layout
    public ItemBinding<SearchDeviceItemModel> itemBinding = ItemBinding.of(5, R.layout.item_search_device ) ;

    public SingleLiveEvent<SearchDeviceItemModel>  doItemCLick = new SingleLiveEvent<>();
    public SearchDeviceItemModel currentItem ;

    public SearchDeviceViewModel(Application application ) {
        super(application );
    }


    /**
     * Rebuilds the list from scratch. currentItem ends as the last connected device, or simply the
     * last device when isInBleFrag is true. If nothing qualifies, it keeps its previous value.
     */
    public void loadDeviceData( List<DeviceParams> mDeviceParamsArray , boolean isInBleFrag){
        observableList.clear();
        for ( DeviceParams deviceParams : mDeviceParamsArray ){
            if( deviceParams.isConnected || isInBleFrag ){
                currentItem = new SearchDeviceItemModel( SearchDeviceViewModel.this , deviceParams );
                observableList.add( currentItem );
            }else {
                observableList.add( new SearchDeviceItemModel( SearchDeviceViewModel.this , deviceParams) );
            }
        }
    }

    public SearchDeviceItemModel getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(SearchDeviceItemModel currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Writes the state into the row's DeviceParams as well as its observable, so that object
     * carries the new flag into a later loadDeviceData. Does nothing until a current item exists.
     */
    public void updateCurrentDevice(boolean isConnect) {
        if( currentItem == null ){
            return;
        }
        currentItem.observableField.get().isConnected = isConnect;
        currentItem.updateState( isConnect );
    }

}
