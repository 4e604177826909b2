/*
 * Shows a sticker picker panel in the editor: a ViewPager whose page 0 holds recently used
 * stickers and whose page n shows sticker type n-1 from the view model's observableList. The view
 * model, obtained from the hosting activity with AppUIFactory, loads types and pages. This view
 * reacts to page changes and reloads the recent list on setup and on each ShowLayout. It forwards
 * stickers that the view model asks to place to the sticker interface created in
 * createSettingBaseInterface. Showing the panel hides the editor toolbars and hiding it restores
 * them.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingStickerInterfaceImpl;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import com.base.model.utils.NetWorkUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.labelmanager.LabelStickerManagerActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewModel;
import com.ixvodor.wewinprinterprofessional.databinding.SettingStickerLayoutBinding;

public class SettingStickerLayout extends SettingBaseLayout<SettingStickerLayoutBinding, SettingStickerViewModel, SettingStickerInterfaceImpl> {
    private ISettingStickerInterface iSettingStickerInterface;
    private RxAppCompatActivity activity;

    public SettingStickerLayout(Context context) {
        this(context, null);
    }

    public SettingStickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingStickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public SettingStickerViewModel initViewModel() {
        // The context must be a ViewModelStoreOwner, so the view model is scoped to the hosting
        // activity and shared with anything else that requests it there.
        return new ViewModelProvider((ViewModelStoreOwner) getContext(), AppUIFactory.get()).get(SettingStickerViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // The context is cast to RxAppCompatActivity and kept as the lifecycle owner for
        // observers; observeEditorEvents needs this field set before it runs.
        activity = (RxAppCompatActivity) getContext();
        viewModel.requestStickerType();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.imageRecent.setOnClickListener(view -> {
            selectChooseRecentType();
        });

        binding.layoutViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the recent tab: it clears the current type, tints the recent icon
                // green and reloads recent stickers.
                if (position == 0) {
                    viewModel.setCurrentItem(null);
                    Drawable drawable = DrawableCompat.wrap(binding.imageRecent.getDrawable().mutate());
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.color_0A9773));
                    binding.imageRecent.setImageDrawable(drawable);

                    viewModel.localItemModel.loadLocalRecentData();
                } else {
                    Drawable drawable = DrawableCompat.wrap(binding.imageRecent.getDrawable().mutate());
                    DrawableCompat.setTint(drawable, Color.parseColor("#525252"));
                    binding.imageRecent.setImageDrawable(drawable);

                    // Other pages are offset by one because of the recent page; e.g. page 3
                    // scrolls the type strip to observableList index 2 and selects it. Without a
                    // network a toast is shown, but the page load still runs.
                    binding.layoutType.scrollToPosition(position - 1);
                    viewModel.setCurrentItem(viewModel.observableList.get(position - 1));
                    if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                        Toast.makeText(getContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
                    }
                    viewModel.loadPageData(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the recent tab; the explicit load below fills it without depending on a
        // page-change event.
        binding.layoutViewPager.setCurrentItem(0);

        //最近使用贴纸
        viewModel.localItemModel.loadLocalRecentData();

        viewModel.loadTypeFinish.observe(activity, unused -> {
        });

        //确定监听
        binding.confirm.setOnClickListener(view -> HiddenLayout());
    }

    @Override
    public SettingStickerInterfaceImpl createSettingBaseInterface() {
        // Stores the implementation first so the loadSticker observer registered next can reach
        // it.
        SettingStickerInterfaceImpl settingStickerInterface = new SettingStickerInterfaceImpl(getViewStepsManager());
        setISettingStickerInterface(settingStickerInterface);
        observeEditorEvents();
        return settingStickerInterface;
    }

    /**
     * The view model is shared by every sticker panel of the activity, and each of its events
     * reaches one observer only; so only the panel the editor wires to its steps manager takes
     * them (the activity's layout holds another sticker panel that nothing wires).
     */
    private void observeEditorEvents() {
        //将从云端获取的贴纸加载进编辑界面
        viewModel.loadStickerToEditor.observe(activity, stickerChildPageItemModel -> {
            if (iSettingStickerInterface != null) {
                iSettingStickerInterface.loadSticker(stickerChildPageItemModel.observableField.get(), stickerChildPageItemModel.typeEntityObservableField.get());
            }
        });
        //切换选择类型
        viewModel.chooseHorizontalIndex.observe(activity, integer -> {
            // Adds one to skip the recent page, e.g. type index 0 opens page 1.
            binding.layoutViewPager.setCurrentItem(integer + 1);
        });
        //跳转管理界面
        viewModel.jumpManagerPage.observe(activity, unused -> {
            Intent intent = new Intent(activity, LabelStickerManagerActivity.class);
            activity.startActivity(intent);
            // Closes the panel once the manager screen has been started.
            HiddenLayout();
        });
    }

    public void setISettingStickerInterface(ISettingStickerInterface iSettingStickerInterface) {
        this.iSettingStickerInterface = iSettingStickerInterface;
    }

    @Override
    public int initContentView() {
        return R.layout.setting_sticker_layout;
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
        // Reloads recent stickers on each show, and requests the type list again only while it is
        // still empty.
        if (viewModel != null) {
            viewModel.localItemModel.loadLocalRecentData();
        }
        if (viewModel != null && viewModel.observableList.isEmpty()) {
            viewModel.requestStickerType();
        }
    }

    @Override
    public void HiddenLayout() {
        super.HiddenLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
    }

    /**
     * 选择索引类型
     */
    public void selectChooseStickerParentType(String typeId) {
        // Compares the id as text with each type's numeric id, e.g. "5" matches typeId 5. A match
        // scrolls the type strip, selects that type and loads it by list index without changing
        // the ViewPager page; the loop does not stop at the first match.
        if (TextUtils.isEmpty(typeId) || viewModel == null) return;

        for (int i = 0; i < viewModel.observableList.size(); i++) {
            if (typeId.equals(String.valueOf(viewModel.observableList.get(i).observableField.get().getTypeId()))) {
                binding.layoutType.scrollToPosition(i);
                viewModel.setCurrentItem(viewModel.observableList.get(i));
                viewModel.loadPageData(i);
            }
        }

    }

    /**
     * 选择选择历史 Tab
     */
    public void selectChooseRecentType() {
        // Switching to page 0 lets onPageSelected run the recent-tab setup.
        if (viewModel == null) return;
        binding.layoutViewPager.setCurrentItem(0);
    }
}
