package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.View;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Runs bulk operations on the CustomView children of the editor layout: remove, copy, mirror,
 * selection queries and text creation. A view counts as selected when its isShowLine flag is true.
 * Mirror pairs share one mirrorId. Only the half with isMirrorSelected true stands for the pair in
 * focus and count queries.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {
    private final Context mContext;
    private final ViewsEditorLayout mViewsEditorLayout;

    private mainActivity mMainActivity;
    //region 删除所有元素视图
    public void removeAllCustomView(boolean isSave) {
        // The RFID view goes first, with false passed so it does not save on its own. One save at
        // the end covers the whole removal.
        removeRFIDView(false);

        //循环删除子视图
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            if(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i) instanceof CustomView){
                mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().removeViewAt(i);
            }
        }
        //循环判断是否删除子视图
        boolean isRemove = true;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            if(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i) instanceof CustomView){
                isRemove = false;
            }
        }

        // Saving happens once, at the innermost call that finds no CustomView left. With isSave
        // false, the views are removed but nothing is saved.
        if(isRemove){
            if(!isSave){
                return;
            }
            doOperateSave();
        }else{
            removeAllCustomView(isSave);
        }
    }
    //endregion
    //region 复制/镜像 元素视图
    public void copyCustomView(){
        if(!hasViewFocus()) return;
        if(hasViewLocked()){
            GlobalDialogManager.getInstance().make(mMainActivity,mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }
        ViewStepsHashMap<String, Object> currOperateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        // With no current step yet, one save is made to create it. If a step is still missing, the
        // copy is aborted with an error.
        if(currOperateStep == null) {
            doOperateSave();
            currOperateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        }
        if(currOperateStep == null){
            GlobalDialogManager.getInstance().make(mMainActivity,mContext.getString(R.string.copy_view_error)).showMessage();
            return;
        }
        ArrayList<?> sources = (ArrayList<?>)currOperateStep.get("views");
        // A step without a "views" entry aborts the copy before any view is touched.
        if(sources == null){
            GlobalDialogManager.getInstance().make(mMainActivity,mContext.getString(R.string.copy_view_error)).showMessage();
            return;
        }
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        List<CustomView> newViews = new ArrayList<>();
        //克隆选中的元素视图
        int childCount = editorLayout.getChildCount();
        for(int i = 0;i < childCount;i++){
            View childView = editorLayout.getChildAt(i);

            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);

                // Locked views are skipped here, but hasViewLocked above has already rejected any
                // selection that contains one.
                if(customView.getCustomViewAttribute().isShowLine()) {
                    if (customView.getCustomViewAttribute().isLocked()) {
                        //若为锁定元素视图，则不加入
                        continue;
                    }
                    if(customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID){
                        //若为RFID,则不克隆
                    }else{
                        CustomView newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
                        if(newCustomView == null) continue;
                        //设置原有视图为可用编辑
                        customView.getCustomViewAttribute().setShowLine(false);
                        customView.getCustomViewAttribute().setLocked(false);
                        //添加复制值
                        float locationX = customView.getCustomViewAttribute().getViewCenterPoint()[0] + customView.getViewButtonHalfWidth();
                        float locationY = customView.getCustomViewAttribute().getViewCenterPoint()[1] + customView.getViewButtonHalfHeight();
                        newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{locationX, locationY});

                        newViews.add(newCustomView);
                    }
                }
            }
        }
        if(newViews.size() <=0 ){
            return;
        }
        //region 更新新元素的镜像Id
        for(int i = 0;i < newViews.size() - 1;i++){
            for(int j = i + 1;j < newViews.size();j++){
                if(newViews.get(i).getCustomViewAttribute().getMirrorId().isEmpty()){
                    continue;
                }
                if(newViews.get(i) == newViews.get(j)){
                    continue;
                }
                if(newViews.get(i).getCustomViewAttribute().getMirrorId().equals(newViews.get(j).getCustomViewAttribute().getMirrorId())){
                    String newMirrorId = UUID.randomUUID().toString().replaceAll("-", "");

                    // The first copy moves back by a full button size. For example, (112,58) with
                    // halves 12 and 8 becomes (88,42).
                    float locationX = newViews.get(i).getCustomViewAttribute().getViewCenterPoint()[0] - newViews.get(i).getViewButtonHalfWidth() * 2;
                    float locationY = newViews.get(i).getCustomViewAttribute().getViewCenterPoint()[1] - newViews.get(i).getViewButtonHalfHeight() * 2;
                    //设置镜像锁定第一个视图的坐标
                    newViews.get(i).getCustomViewAttribute().setViewCenterPoint(new float[]{locationX, locationY});

                    newViews.get(i).getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(newMirrorId);
                    newViews.get(j).getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(newMirrorId);
                }
            }
        }
        //endregion

        for(CustomView customView : newViews){
            //设置数据源单一
            customView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
            customView.getCustomViewAttribute().setShowLine(true);
            customView.getCustomViewAttribute().setLocked(false);
            editorLayout.addView(customView);
        }

        doOperateSave();
    }

    /**
     * There are three cases, judged over selected, unlocked, non-RFID, non-Form views. If none is
     * mirrored, each one gets a mirrored partner. If all are mirrored, the selected halves are
     * unpaired and the other halves deleted. If the selection is mixed, only the unpaired views
     * get partners.
     */
    public void setMirrorCustomView(){
        //1或多元素时操作，包含镜像元素对，但未包含单独元素时；删除选中镜像元素，而目前非选中元素变为非镜像元素
        //当有选中项，但选中项全为非镜像元素，则生成镜像元素。
        if(!hasViewFocus()) return;
        if(hasViewLocked()){
            GlobalDialogManager.getInstance().make(mMainActivity,mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }
        ViewStepsHashMap<String, Object> currOperateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        if(currOperateStep == null) {
            doOperateSave();
            currOperateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        }
        if(currOperateStep == null){
            GlobalDialogManager.getInstance().make(mMainActivity,mContext.getString(R.string.copy_view_error)).showMessage();
            return;
        }
        ArrayList<?> sources = (ArrayList<?>)currOperateStep.get("views");
        if(sources == null){
            GlobalDialogManager.getInstance().make(mMainActivity,mContext.getString(R.string.copy_view_error)).showMessage();
            return;
        }
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        List<CustomView> newViews = new ArrayList<>();
        List<CustomView> deleteViews = new ArrayList<>();
        //region 查询是否是单独选择或未选择，或者视图对数一致
        int viewCount = 0;
        int singleCount = 0;
        int mirrorCount = 0;
        for(int i = 0;i < editorLayout.getChildCount();i++){
            View childView = editorLayout.getChildAt(i);

            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                if(customView.getCustomViewAttribute().isShowLine()) {
                    if (customView.getCustomViewAttribute().isLocked()) {
                        //若为锁定元素视图，则不加入
                        continue;
                    }
                    if(customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID){
                        //若为RFID,则不克隆
                        continue;
                    }
                    if(customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form){
                        //若为Form,则不克隆
                        continue;
                    }
                    viewCount++;
                    if(customView.getCustomViewAttribute().getMirrorId().isEmpty()){
                        singleCount++;
                    }else if(!customView.getCustomViewAttribute().getMirrorId().isEmpty()){
                        mirrorCount++;
                    }
                }
            }
        }
        //endregion

        //region 判断操作镜像方式执行
        //region 批量无镜像，每都有镜像

        if(singleCount == viewCount) {
            //设置镜像并克隆新视图
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childView = editorLayout.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = ((CustomView) childView);
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        if (customView.getCustomViewAttribute().isLocked()) {
                            //若为锁定元素视图，则不加入
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                            //若为RFID,则不克隆
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                            //若为Form,则不克隆
                            continue;
                        }
                        CustomView newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
                        //添加坐标
                        float y = editorLayout.getHeight() - customView.getCustomViewAttribute().getViewCenterPoint()[1];
                        float x = editorLayout.getWidth() - customView.getCustomViewAttribute().getViewCenterPoint()[0];
                        newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{x, y});
                        //添加角度
                        float newAngle = (newCustomView.getCustomViewAttribute().getViewDegree() + 180f) % 360;
                        newCustomView.getCustomViewAttribute().setViewDegree(newAngle,true);

                        String mirrorId = UUID.randomUUID().toString().replaceAll("-","");
                        customView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                        // The source keeps isMirrorSelected true and the new view gets false.
                        // getFocusView and getSelectedViewCount therefore report the source and
                        // count the pair once.
                        customView.getCustomViewAttribute().setMirrorSelected(true);
                        customView.setSelected(false);
                        customView.setSelected(true);
                        newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                        newCustomView.getCustomViewAttribute().setMirrorSelected(false);

                        newViews.add(newCustomView);

                    }
                }
            }
        }
        //endregion
        //region 批量有镜像，非批量无镜像
        else if(mirrorCount == viewCount){
            //选中的则设置相应的值为未选中状态
            int childCount = editorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = editorLayout.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = ((CustomView) childView);
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        if (customView.getCustomViewAttribute().isLocked()) {
                            //若为锁定元素视图，则不加入
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                            //若为RFID,则不克隆
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                            //若为Form,则不克隆
                            continue;
                        }
                        //1. 若选中镜像项，则全取消其两者的镜像，全取消选中状态
                        if(customView.getCustomViewAttribute().isMirrorSelected()){
                            customView.getCustomViewAttribute().setMirrorSelected(false);
                            customView.getCustomViewAttribute().setMirrorId("");
                            customView.setSelected(false);
                            customView.setSelected(true);
                        }
                        //2. 若未选中镜像项，则删除
                        else{
                            // Deletion waits until after the loop. Removing here would shift child
                            // indices mid-iteration.
                            deleteViews.add(customView);
                        }
                    }
                }
            }
        }
        //endregion
        //region 批量有镜像，批量无镜像
        else{
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childView = editorLayout.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = ((CustomView) childView);
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        if (customView.getCustomViewAttribute().isLocked()) {
                            //若为锁定元素视图，则不加入
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                            //若为RFID,则不克隆
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                            //若为Form,则不克隆
                            continue;
                        }
                        //1. 若无镜像项，则设置为镜像
                        if(customView.getCustomViewAttribute().getMirrorId().isEmpty()){
                            CustomView newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
                            //添加坐标
                            float y = editorLayout.getHeight() - customView.getCustomViewAttribute().getViewCenterPoint()[1];
                            float x = editorLayout.getWidth() - customView.getCustomViewAttribute().getViewCenterPoint()[0];
                            newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{x, y});
                            //添加角度
                            float newAngle = (newCustomView.getCustomViewAttribute().getViewDegree() + 180f) % 360;
                            newCustomView.getCustomViewAttribute().setViewDegree(newAngle,true);

                            String mirrorId = UUID.randomUUID().toString().replaceAll("-","");
                            customView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                            customView.getCustomViewAttribute().setMirrorSelected(true);
                            customView.setSelected(false);
                            customView.setSelected(true);
                            newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                            newCustomView.getCustomViewAttribute().setMirrorSelected(false);

                            newViews.add(newCustomView);
                        }

                    }
                }
            }
        }
        //endregion
        //endregion

        //region 操作结果
        //删除视图
        for(CustomView customView : deleteViews){
            deleteViewCustom(customView);
        }
        //添加创建的新视图
        for(CustomView customView : newViews){
            //设置数据源单一
            customView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);

            customView.getCustomViewAttribute().setShowRightCenterButton(false);
            customView.getCustomViewAttribute().setShowLine(true);
            customView.getCustomViewAttribute().setLocked(false);
            editorLayout.addView(customView);
        }
        // One save records the whole mirror operation, whichever branch ran.
        doOperateSave();
        //endregion
    }

    /**
     * 设置镜像文本线显示与否
     * @param mCustomView
     */
    public void setMirrorTextShowLine(CustomView mCustomView){
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView activeView =((CustomView) childView);
                if(activeView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())
                    && activeView.getCustomViewAttribute().isMirrorSelected() == false){
                    activeView.getCustomViewAttribute().setShowLine(false);
                }
            }
        }
    }
    //endregion
    //region 获取元素焦点相关方法集
    public boolean hasViewFocus(){
        boolean result = false;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine()){
                    if(customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Returns the lock state of the last selected non-RFID view it checks, stopping at the first
     * unlocked one. So it is true only when all are locked. With no selected view it returns
     * false.
     */
    public boolean hasAllViewsLocked(){
        boolean result = false;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine()){
                    if(customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    result = customViewAttribute.isLocked();
                    if(!result)break;
                }
            }
        }
        return result;
    }
    /**
     * True as soon as one selected non-RFID view is locked. Copy and mirror refuse to run in that
     * case.
     */
    public boolean hasViewLocked(){
        boolean result = false;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine()){
                    if(customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    result = customViewAttribute.isLocked();
                    if(result)break;
                }
            }
        }
        return result;
    }
    /**
     * 获取当前焦点的元素，null则是无焦点的元素
     * @return CustomView 或 null
     */
    public CustomView getFocusView(){
        CustomView result = null;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine()){
                    if(customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    if(!customViewAttribute.getMirrorId().isEmpty()){
                        if(customViewAttribute.isMirrorSelected() == false) continue;
                    }
                    result = customView;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * A mirror pair counts once, through its mirrorSelected half. RFID views are not counted.
     */
    public int getSelectedViewCount(){
        int count = 0;
        //region 循环查询选中的镜像组
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childView instanceof CustomView) {
                CustomView customView = ((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if (customViewAttribute.isShowLine()) {
                    if (customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    if(!customViewAttribute.getMirrorId().isEmpty()){
                        if(customViewAttribute.isMirrorSelected() == false) continue;
                    }
                    count++;
                }
            }
        }
        //endregion
        return count;
    }
    /**
     * 获取当前编辑中的元素，null则是无编辑元素
     * @return CustomView 或 null
     */
    public CustomView getEditingView(){
        CustomView result = null;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine() && customViewAttribute.isEditing()){
                    result = customView;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * 获取当前的RFID元素，null则是无RFID元素
     * @return CustomView 或 null
     */
    public CustomView getRFIDView(){
        CustomView result = null;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                if(customView.getChildAt(0) instanceof CustomRfidView) {
                    result = customView;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * 获取当前的Form元素，null则是无Form元素
     * @return CustomView 或 null
     */
    public CustomView getFormView(){
        CustomView result = null;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                if(customView.getChildAt(0) instanceof CustomFormView) {
                    result = customView;
                    break;
                }
            }
        }
        return result;
    }
    //endregion
    //region 定制专用方法集
    //region 添加文本元素视图

    /**
     * 添加文本元素视图
     * @param content
     * @param isSave
     */
    public void createTextView(String content,final boolean isSave,final Runnable callBack){
        try {
            // This is read before the new view is added and selected, so it refers to the view
            // focused before the call.
            CustomView originCustomView = getFocusView();

            final CustomView customView = new CustomView(mContext,mViewsEditorLayout);
            customView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Text);
            //设置缩放比
            customView.getCustomViewAttribute().setViewScaleMultiple(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(),false
            );
            //设置样式包
            customView.getCustomViewAttribute().setStylePackage(mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());

            // This manager receives the new view's attribute change events.
            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);

            customView.setId(CommonUtils.generateViewId());
            customView.getCustomTextAttribute().setTextString(content);

            // If the font asset cannot be loaded, the exception goes to the catch below. In that
            // case the view is neither saved nor reported to the callback.
            Typeface mTypeface = Typeface. createFromAsset(customView.getContext().getAssets(), "font/typeface_default.ttf");
            customView.getCustomTextAttribute().setTextTypeface(mTypeface);

            customView.getCustomTextAttribute().setTextFontName(mContext.getResources().getString(R.string.def_font));
            customView.getCustomTextAttribute().setTextFontId("0");
            customView.getCustomTextAttribute().setTextFontUrl("");
            customView.getCustomTextAttribute().setTextSize(34f,false);

            // The view starts hidden so it does not show at its default spot before the posted
            // move. It is made visible at once only when there is no view to offset from.
            customView.setVisibility(View.GONE);

            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);

            float x = 0f;
            float y = 0f;
            if(originCustomView != null) {
                x = originCustomView.getCustomViewAttribute().getViewCenterPoint()[0] + originCustomView.getViewButtonHalfWidth();
                y = originCustomView.getCustomViewAttribute().getViewCenterPoint()[1] + originCustomView.getViewButtonHalfHeight();
            }else {
                customView.setVisibility(View.VISIBLE);
            }

            // Multi-select is switched off before focusing, so the new view is the only selection.
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            //聚焦当前元素视图
            setAllViewNoFocus(customView);
            final float otherPointX = x;
            final float otherPointY = y;
            customView.post(new Runnable() {
                @Override
                public void run() {
                    customView.setVisibility(View.VISIBLE);

                    // A (0,0) anchor means no focus view, and no move happens. An anchor computed
                    // as exactly (0,0) is treated the same way.
                    if(otherPointX != 0 ||  otherPointY != 0){
                        // The extra offset grows with the zoom. For example, a source at (100,50)
                        // with halves 12 and 8 at scale 2 places the new view at (132,78).
                        float offset = customView.getCustomViewAttribute().getViewScaleMultiple() * 10f;
                        float newPointX = otherPointX + offset;
                        float newPointY = otherPointY + offset;
                        // The move runs in post() so it happens after the view has been laid out
                        // in the editor.
                        customView.moveViewByCenterPoint(new PointF(newPointX,newPointY));
                    }

                    mViewsEditorLayout.ScrollToViewPosition(customView);

                    if(isSave){
                        doOperateSave();
                    }

                    if(callBack == null){
                        return;
                    }
                    callBack.run();
                }
            });
        }catch (Exception e){
            System.out.println("创建文本视图失败，原因：" + e.getMessage());
        }
    }
    //endregion

    //endregion
}
