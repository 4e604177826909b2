/*
 * Backs one font tile. It merges a font with its database copy, derives which badges the tile
 * shows (download, downloading, manager) and downloads the font file on request. The constructor
 * looks up the font by id, so a font already downloaded takes its local path and hides the
 * download badge. Taps go to a FontSelectCallback with this tile and its item view model. downFont
 * saves the file under a timestamp name in the font directory, records the path and time in the
 * database, flips the badges, and then runs the success or fail runnable.
 */
package com.base.model.tools.font.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.R;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.datafactory.FontDataFactory;
import com.base.model.download.DownLoadManager;
import com.base.model.download.ProgressCallBack;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;
import com.base.model.tools.font.FontSelectCallback;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.base.model.utils.FileUtils;

import okhttp3.ResponseBody;

public class FontItemChildViewModel extends ItemViewModel<BaseViewModel<AppHttpRepository>> {
    public ObservableField<FontEntity> fontField = new ObservableField<>();
    public ObservableField<Integer> chooseRes = new ObservableField<>();
    public ObservableField<Boolean> showDownState = new ObservableField<>();
    public ObservableField<Boolean> showDowningState = new ObservableField<>();
    public ObservableField<Boolean> showManagerState = new ObservableField<>();
    public ObservableField<FontTypeEntity> fontTypeEntityObservableField = new ObservableField<>();
    /**
     * Passed to the host as fromDown when this tile is picked.
     */
    public boolean fromDownLoad = false;
    /**
     * Starts true; the constructor replaces it with whether the font has a cover URL.
     */
    public ObservableField<Boolean> showBg = new ObservableField<>(true);
    private FontItemViewModel fontItemViewModel;

    public FontItemChildViewModel(BaseViewModel<AppHttpRepository> viewModel, FontItemViewModel itemViewModel,
                                  FontEntity fontEntity, FontTypeEntity typeEntity) {
        super(viewModel);
        this.fontItemViewModel = itemViewModel;
        fontTypeEntityObservableField.set(typeEntity);
        // "0" is the default font, "-10086" the manager entry; neither is downloadable
        if (!fontEntity.getFontId().equals(FontDataFactory.FONT_DEFAULT_ID) && !fontEntity.getFontId().equals("-10086")) {
            // When a database row exists, its local path overwrites the one on the passed entity,
            // which is itself changed; otherwise the entity's own path is kept.
            FontEntity entity = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(fontEntity.getFontId());
            if (entity != null) {
                fontEntity.setLocalPath(entity.getLocalPath());
            }
        }
        showBg.set(!TextUtils.isEmpty(fontEntity.getCoverUrl()));
        fontField.set(fontEntity);
        boolean isManager = "-10086".equals(fontEntity.getFontId());
        showManagerState.set(isManager);
        // The manager and default entries never show the download badge. Any other font shows it
        // while its local path is empty, for example a font with no database row.
        if (!isManager) {
            if (fontEntity.getFontId().equals(FontDataFactory.FONT_DEFAULT_ID)) {
                showDownState.set(false);
            } else {
                showDownState.set(TextUtils.isEmpty(fontEntity.getLocalPath()));
            }
        } else {
            showDownState.set(false);
        }

        showDowningState.set(false);
        // An empty URL here makes downFont fail at once for the default and manager entries.
        if (!fontEntity.getFontId().equals(FontDataFactory.FONT_DEFAULT_ID) && !fontEntity.getFontId().equals("-10086")) {
            downUrl = fontEntity.getResourceUrl();
        } else {
            downUrl = "";
        }
        chooseRes.set(R.drawable.shape_f7f7f8_r8_bg);

    }

    /**
     * The callback is read when the tap happens, so it may be set after construction; with none
     * set, a tap does nothing.
     */
    public BindingCommand<Object> onItemClick = new BindingCommand<>(() -> {
        if (this.fontSelectCallback != null) {
            this.fontSelectCallback.onSelect(FontItemChildViewModel.this, fontItemViewModel);
        }
    });
    private FontSelectCallback fontSelectCallback;

    public void setFontSelectCallback(FontSelectCallback fontSelectCallback) {
        this.fontSelectCallback = fontSelectCallback;
    }

    public String downUrl;

    public void downFont(Context context, Runnable success, Runnable fail) {
        // With no URL only fail runs; the badges stay unchanged.
        if (TextUtils.isEmpty(downUrl)) {
            if (fail != null) {
                fail.run();
            }
            return;
        }
        showDowningState.set(true);
        String savePath = FileUtils.createFontDir(context).getAbsolutePath();
        // The name is the current time in milliseconds, so downloading the same font twice gives
        // two different files. The path recorded on success is the save directory joined with this
        // name.
        String fileName = String.valueOf(System.currentTimeMillis());
        DownLoadManager.get().load(downUrl, new ProgressCallBack<ResponseBody>(savePath, fileName) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                showDowningState.set(false);
                showDownState.set(false);
                String localPath = savePath + "/" + fileName;
                FontEntity entity = fontField.get();
                if (entity != null) {
                    entity.setLocalPath(localPath);
                    entity.setTime(System.currentTimeMillis());
                    MakeidDB.instance().getJingFontInfoDao().insertFont(entity);
                }
                // success is run without a null check, so callers must pass one; fail may be null.
                success.run();
            }

            @Override
            public void progress(long progress, long total) {

            }

            @Override
            public void onError(Throwable e) {
                // On error the tile goes back to showing the download badge so it can be tried
                // again.
                showDowningState.set(false);
                showDownState.set(true);
                if (fail != null) {
                    fail.run();
                }
            }
        });
    }
}
