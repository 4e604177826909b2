/*
 * Builds the app's PopupDialogs from fixed layouts: each factory inflates a layout, fills its text
 * views, hides optional views whose text is empty and wires the buttons. The button handlers
 * dismiss the dialog first and then call the caller's listener or Runnable, and they skip that
 * call when it is null, so a null listener still leaves a working close button. Simpler variants
 * delegate to the untitled and titled cancel-confirm builders and then adjust the result, for
 * example a text colour, a hidden button or whether the dialog can be cancelled. The text-input
 * dialogs report back through OnKeyboardCallback, and the length picker reports through
 * OnFixLengthSelectCallback.
 */
package com.base.model.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.base.model.R;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.view.wheelview.adapter.WheelAdapter;
import com.base.model.view.wheelview.view.WheelView;

/**
 * Static factories for PopupDialog. The untitled overload that takes both button texts, the input
 * dialogs, the fixed-length picker and the show* / login, limit, error and exit-multiple members
 * call show() themselves; the others return an unshown dialog.
 */
public class DialogHelper {

    /**
     * 更改标签之后续改后面参数的弹窗
     *
     * @param onClickListener 点击回调
     * @return 弹窗
     */
    public static PopupDialog createChangeLabelDialog(Context context, View.OnClickListener onClickListener) {
        // The cancel listener is null, so the cancel button only closes the dialog. Both button
        // labels stay as the layout defines them.
        return createCancelConfirmDialog(context, context.getString(R.string.dialog_change_label_content), null, onClickListener);
    }

    /**
     * 修改标签时需要重新适配的弹窗
     *
     * @param context         初始化弹窗上下文
     * @param onClickListener 点击回调
     * @return 弹窗
     */
    public static PopupDialog createAutoAdapterDialog(Context context, String brandName, View.OnClickListener onClickListener) {
        // String.replace swaps every occurrence of the two-character marker ** in the message for
        // brandName before the text is handed to the builder.
        return createCancelConfirmDialog(context,
                context.getString(R.string.check_and_change_template_message).replace("**", brandName),
                null,
                onClickListener);
    }

    /**
     * 打开App登录弹窗
     *
     * @param context         初始化弹窗上下文
     * @param onClickListener 点击回调
     * @return 登录弹窗
     */
    public static PopupDialog createLoginDialog(Context context, View.OnClickListener onClickListener) {
        // This uses the five-argument overload, so the confirm button shows the login text. The
        // cancel button keeps its layout text and only closes the dialog, because its listener is
        // null.
        return createCancelConfirmDialog(context, context.getString(R.string.dialog_login_label_content), context.getString(R.string.login), null, onClickListener);
    }

    /**
     * 通用的行排列对称的取消确认的弹窗
     *
     * @param context         初始化弹窗上下文
     * @param content         弹窗展示内容
     * @param onClickListener 点击回调
     * @return 弹窗
     */
    public static PopupDialog createCancelConfirmDialog(Context context, String content,
                                                        View.OnClickListener onCancelListener,
                                                        View.OnClickListener onClickListener) {
        // Only the message is set here. Both buttons keep the texts that
        // dialog_common_confirm_cancel gives them.
        PopupDialog popupDialog = new PopupDialog(context, R.layout.dialog_common_confirm_cancel, true);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(content);
        // The dialog is dismissed before the callback runs. A listener that opens another dialog,
        // or throws, therefore still leaves this one closed.
        popupDialog.findViewById(R.id.common_cancel_confirm_cancel).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        return popupDialog;
    }

    /**
     * 通用的取消确认的弹窗，可自定义确认按钮文字
     *
     * @param context              初始化弹窗上下文
     * @param content              弹窗展示内容
     * @param buttonConfirmContent 确认按钮文字
     * @param onClickListener      点击回调
     * @return 弹窗
     */
    public static PopupDialog createCancelConfirmDialog(Context context, String content,
                                                        String buttonConfirmContent,
                                                        View.OnClickListener onCancelListener,
                                                        View.OnClickListener onClickListener) {
        // The wiring matches the four-argument overload. The confirm label is replaced and the
        // cancel label stays as laid out.
        PopupDialog popupDialog = new PopupDialog(context, R.layout.dialog_common_confirm_cancel, true);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(content);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setText(buttonConfirmContent);
        popupDialog.findViewById(R.id.common_cancel_confirm_cancel).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        return popupDialog;
    }

    /**
     * 模板切换二级标签提示
     */
    public static void createTemplateLabelChangeDialog(Context context, Runnable igonRun, Runnable changRun) {
        // The six-argument overload already shows the dialog. Its cancel button carries the ignore
        // text and runs igonRun; its confirm button carries the change text and runs changRun.
        PopupDialog dialog = createCancelConfirmDialog(context,
                context.getResources().getString(R.string.template_label_change),
                context.getResources().getString(R.string.igon),
                context.getResources().getString(R.string.label_change),
                view -> {
                    if (igonRun != null) {
                        igonRun.run();
                    }
                },
                view -> {
                    if (changRun != null) {
                        changRun.run();
                    }
                }
        );
        // These two calls reach a dialog that is already on screen. From then on, back presses and
        // outside taps are turned off and the two buttons remain the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 历史模板二级标签弹窗
     */
    public static void createHistoryChangeDialog(Context context, Runnable igonRun, Runnable changRun) {
        // The buttons are the same as in createTemplateLabelChangeDialog, but the message is the
        // history text and cancelability is left untouched. Closing the dialog any way other than
        // its buttons runs neither Runnable.
        createCancelConfirmDialog(context,
                context.getResources().getString(R.string.history_label_change),
                context.getResources().getString(R.string.igon),
                context.getResources().getString(R.string.label_change),
                view -> {
                    if (igonRun != null) {
                        igonRun.run();
                    }
                },
                view -> {
                    if (changRun != null) {
                        changRun.run();
                    }
                }
        );
    }

    /**
     * 通用的行排列非对称的取消确认的弹窗
     *
     * @param context         初始化弹窗上下文
     * @param content         弹窗展示内容
     * @param onClickListener 点击回调
     * @return 弹窗
     */
    public static PopupDialog createCancelConfirmDialog(Context context, String content,
                                                        String buttonCancelContent,
                                                        String buttonConfirmContent,
                                                        View.OnClickListener onCancelListener,
                                                        View.OnClickListener onClickListener) {
        // This is the only untitled builder that sets both button labels, and the caller gets back
        // a dialog that is already showing.
        PopupDialog popupDialog = new PopupDialog(context, R.layout.dialog_common_confirm_cancel, true);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(content);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_cancel)).setText(buttonCancelContent);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setText(buttonConfirmContent);
        popupDialog.findViewById(R.id.common_cancel_confirm_cancel).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        popupDialog.show();
        return popupDialog;
    }

    /**
     * 带标题的取消确认弹窗，返回后由调用方显示
     *
     * @param context              初始化弹窗上下文
     * @param content              弹窗展示内容
     * @param title                标题，为空时不显示标题
     * @param buttonCancelContent  取消按钮文字
     * @param buttonConfirmContent 确认按钮文字
     * @return 弹窗
     */
    public static PopupDialog createCancelConfirmTitleDialog(Context context, String content,
                                                             String title,
                                                             String buttonCancelContent,
                                                             String buttonConfirmContent,
                                                             View.OnClickListener onCancelListener,
                                                             View.OnClickListener onClickListener) {
        // This builder uses the titled layout. A null or empty title sets the title view to GONE,
        // which takes it out of the layout instead of leaving a blank row.
        PopupDialog popupDialog = new PopupDialog(context, R.layout.dialog_common_title_confirm_cancel, true);
        TextView titleView = popupDialog.findViewById(R.id.text_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(content);
        // The layout's tips line is never used by this builder, so it is hidden each time.
        popupDialog.findViewById(R.id.common_cancel_confirm_tips).setVisibility(View.GONE);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_cancel)).setText(buttonCancelContent);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setText(buttonConfirmContent);
        popupDialog.findViewById(R.id.common_cancel_confirm_cancel).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        return popupDialog;
    }

    /**
     * 带标题的取消确认弹窗，可设置能否通过返回键和点击外部关闭，以及确认按钮文字颜色
     *
     * @param cancelable   false 时只能通过两个按钮关闭
     * @param confirmColor 确认按钮文字颜色，如 "#1FABA5"，为空时保持布局颜色
     */
    public static PopupDialog createCancelConfirmTitleDialog(Context context, boolean cancelable,
                                                             String content,
                                                             String title,
                                                             String buttonCancelContent,
                                                             String buttonConfirmContent,
                                                             String confirmColor,
                                                             View.OnClickListener onCancelListener,
                                                             View.OnClickListener onClickListener) {
        // The plain titled dialog is built first, and the colour and cancelability settings are
        // layered on top of it.
        PopupDialog popupDialog = createCancelConfirmTitleDialog(context, content, title,
                buttonCancelContent, buttonConfirmContent, onCancelListener, onClickListener);
        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything it cannot parse, so a non-empty confirmColor must
        // be well formed.
        if (!TextUtils.isEmpty(confirmColor)) {
            ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setTextColor(Color.parseColor(confirmColor));
        }
        // When cancelable is false, both back-key and outside-tap cancelling are turned off. The
        // buttons, which run their listeners, are then the exit path.
        popupDialog.setCancelable(cancelable);
        popupDialog.setCanceledOnTouchOutside(cancelable);
        return popupDialog;
    }

    /**
     * 带标题的取消确认弹窗，取消按钮用布局文字，确认按钮以主题色突出，返回后由调用方显示
     */
    public static PopupDialog createCancelConfirmTitleDialogColor(Context context, String content,
                                                                  String title,
                                                                  String buttonConfirmContent,
                                                                  View.OnClickListener onCancelListener,
                                                                  View.OnClickListener onClickListener) {
        // The cancel label comes from R.string.cancel. The confirm text is then tinted with
        // main_color, which ContextCompat.getColor resolves from the resources for this context.
        PopupDialog popupDialog = createCancelConfirmTitleDialog(context, content, title,
                context.getString(R.string.cancel), buttonConfirmContent, onCancelListener, onClickListener);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setTextColor(ContextCompat.getColor(context, R.color.main_color));
        return popupDialog;
    }

    /**
     * 固定长度选择弹窗：10~1000mm，步长5，打开时停在当前长度，确认后回调所选长度
     *
     * @param activity  上下文
     * @param fixLength 当前长度
     * @param callback  确认回调
     */
    public static void showFixLengthSelectDialog(Activity activity, int fixLength, OnFixLengthSelectCallback callback) {
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_label_fix_length_select, true);
        WheelView wheelView = popupDialog.findViewById(R.id.fixLengthWheel);
        // Non-cyclic, so scrolling stops at the first and last lengths instead of wrapping around.
        wheelView.setCyclic(false);
        wheelView.setAdapter(new WheelAdapter<Integer>() {
            @Override
            public int getItemsCount() {
                // (1000 - 10) / 5 + 1 gives 199 items, so valid indices run from 0 to 198.
                return (FIX_LENGTH_MAX - FIX_LENGTH_MIN) / FIX_LENGTH_STEP + 1;
            }

            @Override
            public Integer getItem(int index) {
                // Converts an index to a length. Index 0 gives 10, and index 198 gives 10 + 198 *
                // 5 = 1000.
                return FIX_LENGTH_MIN + index * FIX_LENGTH_STEP;
            }

            @Override
            public int indexOf(Integer item) {
                // This is the inverse of getItem. Integer division rounds an off-grid value down,
                // so 17 gives index 1, the 15 item.
                return (item - FIX_LENGTH_MIN) / FIX_LENGTH_STEP;
            }
        });
        // A length off the 5 mm grid or out of range opens on the nearest step inside it.
        int length = Math.max(FIX_LENGTH_MIN, Math.min(FIX_LENGTH_MAX, fixLength));
        // The clamped length becomes an index by integer division. A length of 14 gives (14 - 10)
        // / 5 = 0 and opens on 10; 2000 clamps to 1000 and opens on index 198; a negative length
        // opens on 10.
        wheelView.setCurrentItem((length - FIX_LENGTH_MIN) / FIX_LENGTH_STEP);
        // Cancel only dismisses the dialog, and the callback is not told.
        popupDialog.findViewById(R.id.fixLengthCancel).setOnClickListener(v -> popupDialog.dismiss());
        popupDialog.findViewById(R.id.fixLengthConfirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (callback != null) {
                // The length is recomputed from the wheel index with the same formula as getItem.
                // For indices 0 to 198 it is 10 + 5k, a multiple of 5 from 10 to 1000.
                callback.onSelect(FIX_LENGTH_MIN + wheelView.getCurrentItem() * FIX_LENGTH_STEP);
            }
        });
        popupDialog.show();
    }

    /**
     * Bounds and step of the picker. The item count, getItem, indexOf, the starting index and the
     * confirmed value all derive from these three constants, so changing one keeps them in step.
     */
    private static final int FIX_LENGTH_MIN = 10;
    private static final int FIX_LENGTH_MAX = 1000;
    private static final int FIX_LENGTH_STEP = 5;

    /**
     * This is called only when the user confirms, after the dialog is dismissed, and never on
     * cancel.
     */
    public interface OnFixLengthSelectCallback {
        void onSelect(int length);
    }

    /**
     * No buttons are wired, so the caller owns showing and dismissing this dialog. The cotent text
     * goes into text_load.
     */
    public static PopupDialog createLoadingDialog(Context context, String cotent) {
        PopupDialog popupDialog = new PopupDialog(context, R.layout.dialog_loading_layout, true);
        ((TextView) popupDialog.findViewById(R.id.text_load)).setText(cotent);
        return popupDialog;
    }

    /**
     * 模板保存弹窗
     *
     * @param activity           上下文
     * @param onKeyboardCallback 键盘回调
     */
    public static void createTemplateInputCancelConfirmDialog(Activity activity, int inputMaxLength,
                                                              OnKeyboardCallback onKeyboardCallback) {
        // Delegates with the save prompt and the save button label taken from resources.
        createTemplateInputCancelConfirmDialog(activity, inputMaxLength, activity.getString(R.string.dialog_input_save), activity.getString(R.string.save), onKeyboardCallback);
    }

    /**
     * 模板保存弹窗
     *
     * @param activity           上下文
     * @param onKeyboardCallback 键盘回调
     */
    public static void createTemplateInputCancelConfirmDialog(Activity activity, int inputMaxLength,
                                                              String content,
                                                              String confirm,
                                                              OnKeyboardCallback onKeyboardCallback) {
        // The prompt and the confirm label are set from the arguments. The cancel button keeps its
        // layout text.
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_common_input_confirm_cancel, true);
        ((TextView) popupDialog.findViewById(R.id.common_input_cancel_confirm_content)).setText(content);
        ((TextView) popupDialog.findViewById(R.id.common_input_cancel_confirm_confirm)).setText(confirm);
        EditText editText = popupDialog.findViewById(R.id.common_input_cancel_confirm_edit);
        // A zero or negative inputMaxLength leaves the field unlimited. A value of 8 caps input at
        // 8 characters.
        if ((inputMaxLength > 0)) {
            editText.getText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});//最大长度
        }
        // Cancel hides the keyboard but never calls confirm.
        popupDialog.findViewById(R.id.common_input_cancel_confirm_cancel).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onKeyboardCallback != null) {
                onKeyboardCallback.hideKeyboard();
            }
        });
        popupDialog.findViewById(R.id.common_input_cancel_confirm_confirm).setOnClickListener(v -> {
            // The text is read before the keyboard is hidden. The keyboard goes away even when the
            // input is empty, in which case the dialog stays open.
            String inputContent = editText.getText().toString();
            if (onKeyboardCallback != null) {
                onKeyboardCallback.hideKeyboard();
            }
            // Empty input shows a toast and keeps the dialog up. TextUtils.isEmpty checks only for
            // null or zero length, so input made only of spaces counts as non-empty and is
            // accepted.
            if (!TextUtils.isEmpty(inputContent)) {
                popupDialog.dismiss();
                if (onKeyboardCallback != null) {
                    onKeyboardCallback.confirm(inputContent);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.save_template_name_empty), Toast.LENGTH_SHORT).show();
            }
        });
        // The keyboard is requested from the show listener, so it is asked for once the dialog,
        // with its EditText, is on screen.
        popupDialog.setOnShowListener(dialog -> {
            if (onKeyboardCallback != null) {
                onKeyboardCallback.showKeyboard(editText);
            }
        });
        popupDialog.show();
    }

    /**
     * 覆盖保存或另存为模板弹窗
     *
     * @param activity           上下文
     * @param templateName       默认填入的模板名称
     * @param onKeyboardCallback 覆盖保存回调
     * @param cancel             另存为回调
     */
    public static void createCoverSaveTemplateDialog(Activity activity, String templateName,
                                                     OnKeyboardCallback onKeyboardCallback,
                                                     OnKeyboardCallback cancel) {
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_covert_save_template, true);
        EditText editText = popupDialog.findViewById(R.id.common_input_cancel_confirm_edit);
        // A null or empty templateName leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(templateName)) {
            editText.setText(templateName);
        }
        // The 30-character filter is attached after the name is filled in, so it applies to edits
        // made from here on.
        editText.getText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});//最大长度
        // The close icon dismisses the dialog and hides the keyboard through both callbacks.
        // Neither callback's confirm is called.
        popupDialog.findViewById(R.id.common_input_icon_close).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onKeyboardCallback != null) {
                onKeyboardCallback.hideKeyboard();
            }
            if (cancel != null) {
                cancel.hideKeyboard();
            }
        });

        // Unlike the confirm button, this button hides the keyboard through cancel rather than
        // onKeyboardCallback. It then applies the same empty-name check and, on success, passes
        // the name to cancel.confirm.
        popupDialog.findViewById(R.id.common_input_cancel_confirm_cancel).setOnClickListener(v -> {
            if (cancel != null) {
                cancel.hideKeyboard();
            }
            String inputContent = editText.getText().toString();
            if (!TextUtils.isEmpty(inputContent)) {
                popupDialog.dismiss();
                if (cancel != null) {
                    cancel.confirm(inputContent);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.save_template_name_empty), Toast.LENGTH_SHORT).show();
            }
        });
        // The same empty check applies here. An empty name shows the toast and keeps the dialog
        // open, while a non-empty one dismisses the dialog and goes to onKeyboardCallback.confirm.
        popupDialog.findViewById(R.id.common_input_cancel_confirm_confirm).setOnClickListener(v -> {
            String inputContent = editText.getText().toString();
            if (onKeyboardCallback != null) {
                onKeyboardCallback.hideKeyboard();
            }
            if (!TextUtils.isEmpty(inputContent)) {
                popupDialog.dismiss();
                if (onKeyboardCallback != null) {
                    onKeyboardCallback.confirm(inputContent);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.save_template_name_empty), Toast.LENGTH_SHORT).show();
            }
        });
        popupDialog.show();
    }

    /**
     * showKeyboard is called only by the template input dialog, when it appears. Each input dialog
     * calls hideKeyboard on its button presses, and calls confirm only with non-empty text, after
     * dismissing the dialog.
     */
    public interface OnKeyboardCallback {

        void showKeyboard(EditText editText);

        void hideKeyboard();

        void confirm(String inputContent);
    }

    /**
     * 带标题和说明文字的取消确认弹窗，返回后由调用方显示
     *
     * @param descColor 说明文字颜色，如 "#848484"，为空时保持布局颜色
     * @param desc      说明文字，为空时不显示
     */
    public static PopupDialog createCancelConfirmTitleDescDialog(Context context, String title,
                                                                 String content,
                                                                 String descColor,
                                                                 String desc,
                                                                 String buttonCancelContent,
                                                                 String buttonConfirmContent,
                                                                 View.OnClickListener onCancelListener,
                                                                 View.OnClickListener onClickListener) {
        // This builder follows createCancelConfirmTitleDialog but adds an optional description
        // line and uses the title-desc layout.
        PopupDialog popupDialog = new PopupDialog(context, R.layout.dialog_common_title_desc_confirm_cancel, true);
        TextView titleView = popupDialog.findViewById(R.id.text_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(content);
        TextView descView = popupDialog.findViewById(R.id.common_cancel_confirm_desc);
        // An empty desc hides the description line and ignores descColor. descColor is parsed only
        // when desc is present, under the same Color.parseColor rules.
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(desc);
            if (!TextUtils.isEmpty(descColor)) {
                descView.setTextColor(Color.parseColor(descColor));
            }
        }
        popupDialog.findViewById(R.id.common_cancel_confirm_tips).setVisibility(View.GONE);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_cancel)).setText(buttonCancelContent);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setText(buttonConfirmContent);
        popupDialog.findViewById(R.id.common_cancel_confirm_cancel).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        return popupDialog;
    }

    /**
     * 登录弹窗，内容为给定文字，确认按钮为登录；返回后由调用方显示
     */
    public static PopupDialog createLoginDialog(Context context, int contentResId, View.OnClickListener onClickListener) {
        // The message comes from a string resource id, and getString throws
        // Resources.NotFoundException for an id that does not exist. The cancel button only
        // dismisses the dialog.
        return createCancelConfirmDialog(context, context.getString(contentResId), context.getString(R.string.login), null, onClickListener);
    }

    /**
     * Excel 导入需要登录的弹窗，直接显示
     */
    public static PopupDialog createExcelLoginDialog(Activity activity, View.OnClickListener onClickListener) {
        // The dialog is shown right after it is built, and it is also returned so the caller can
        // dismiss it later.
        PopupDialog popupDialog = createLoginDialog(activity, R.string.dialog_excel_import_login_content, onClickListener);
        popupDialog.show();
        return popupDialog;
    }

    /**
     * 扫码登录需要先登录的弹窗，直接显示；确认后执行 openLogin
     */
    public static void showScanLoginDialog(Context context, Runnable openLogin) {
        // show() is chained onto the built dialog, and the dialog itself is not handed back to the
        // caller.
        createLoginDialog(context, R.string.dialog_scan_login_content, v -> {
            if (openLogin != null) {
                openLogin.run();
            }
        }).show();
    }

    /**
     * 扫码登录的二维码无效时的弹窗，直接显示；确认后执行 onRescan 重新扫码
     */
    public static void showScanErrorDialog(Activity activity, Runnable onRescan) {
        // Built through createTipsDialog with a null title, so the title row is hidden and the
        // rescan button is the only button.
        PopupDialog popupDialog = createTipsDialog(activity, null, activity.getString(R.string.login_error),
                activity.getString(R.string.rescan_login), v -> {
                    if (onRescan != null) {
                        onRescan.run();
                    }
                });
        // Made non-cancelable before it is shown, so the back key cannot close it. The rescan
        // button is the way out.
        popupDialog.setCancelable(false);
        popupDialog.show();
    }

    /**
     * AI 识别次数已用完的提示弹窗，直接显示
     */
    public static PopupDialog createAiLimitCountDialog(Context context) {
        // The subtitle view is hidden, and the confirm view is relabelled with the acknowledge
        // text and only dismisses the dialog.
        PopupDialog popupDialog = new PopupDialog(context, R.layout.layout_ai_limit_count_dialog, true);
        ((TextView) popupDialog.findViewById(R.id.LabelSizeInfoTitle)).setText(R.string.dialog_ai_limit_title);
        popupDialog.findViewById(R.id.LabelSizeInfoSubTitle).setVisibility(View.GONE);
        ((TextView) popupDialog.findViewById(R.id.LabelSizeInfoDescription)).setText(R.string.recognition_daily_limit_reached);
        ((TextView) popupDialog.findViewById(R.id.LabelSizeConfirm)).setText(R.string.knownBtn);
        popupDialog.findViewById(R.id.LabelSizeConfirm).setOnClickListener(v -> popupDialog.dismiss());
        popupDialog.show();
        return popupDialog;
    }

    /**
     * Excel 读取失败/受限的提示弹窗，直接显示
     */
    public static PopupDialog createLodExcelErroeDialog(Activity activity, String title, String content, View.OnClickListener onClickListener) {
        // This is a single-action dialog: only the confirm view is wired, and it dismisses the
        // dialog before calling onClickListener. An empty title hides the title view.
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_load_excel_confirm_cancel, true);
        TextView titleView = popupDialog.findViewById(R.id.commonCancelConfirmTitle);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(content);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setText(R.string.knownBtn);
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        popupDialog.show();
        return popupDialog;
    }

    /**
     * 断开 Excel 数据源的确认弹窗，返回后由调用方显示
     */
    public static PopupDialog createDisExcelTipsDialog(Activity activity, Runnable onCancel, Runnable onConfirm) {
        // All texts come from resources. Cancelability is left at the dialog's default, unlike
        // createRebindExcelTipsDialog.
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_excel_disconnect_tips, true);
        ((TextView) popupDialog.findViewById(R.id.text_title)).setText(R.string.dialog_excel_disconnect_title);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(R.string.dialog_excel_disconnect_content);
        popupDialog.findViewById(R.id.common_cancel_confirm_tips).setVisibility(View.GONE);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_cancel)).setText(R.string.cancel);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setText(R.string.dialog_excel_disconnect_confirm);
        popupDialog.findViewById(R.id.common_cancel_confirm_cancel).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onCancel != null) {
                onCancel.run();
            }
        });
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        return popupDialog;
    }

    /**
     * 自定义标签尺寸说明弹窗，返回后由调用方显示
     */
    public static PopupDialog createCustomLabelSizeDialog(Context context) {
        // The content is fixed text from resources, and the confirm button only dismisses the
        // dialog.
        PopupDialog popupDialog = new PopupDialog(context, R.layout.layout_custom_label_size_info_dialog, true);
        ((TextView) popupDialog.findViewById(R.id.LabelSizeInfoTitle)).setText(R.string.dialog_label_size_info_title);
        ((TextView) popupDialog.findViewById(R.id.LabelSizeInfoSubTitle)).setText(R.string.dialog_label_size_info_sub_title);
        ((TextView) popupDialog.findViewById(R.id.LabelSizeInfoDescription)).setText(R.string.dialog_label_size_info_description);
        popupDialog.findViewById(R.id.LabelSizeConfirm).setOnClickListener(v -> popupDialog.dismiss());
        return popupDialog;
    }

    /**
     * 打印机识别到的标签与当前标签不同时的切换弹窗，返回后由调用方显示；只能通过两个按钮关闭
     *
     * @param labelName        识别到的标签名称，替换文案中的 "**"
     * @param onClickListener  确认切换回调
     * @param onCancelListener 取消回调
     */
    public static PopupDialog createAutoAdapterLabelDialog(Context context, String labelName,
                                                           View.OnClickListener onClickListener,
                                                           View.OnClickListener onCancelListener) {
        // A null labelName becomes an empty string, because String.replace throws
        // NullPointerException on a null replacement. This method takes the confirm listener
        // first, but the builder expects the cancel listener first, hence the swapped order here.
        PopupDialog popupDialog = createCancelConfirmDialog(context,
                context.getString(R.string.check_and_change_template_message).replace("**", labelName == null ? "" : labelName),
                onCancelListener,
                onClickListener);
        // Both ways of cancelling are turned off, so the user must choose, and each button runs
        // its matching listener.
        popupDialog.setCancelable(false);
        popupDialog.setCanceledOnTouchOutside(false);
        return popupDialog;
    }

    /**
     * 多选模式下点击画布空白处的退出多选弹窗，直接显示；确认后执行 onExit，关闭图标只关闭弹窗
     */
    public static PopupDialog createExitMultipleDialog(Activity activity, Runnable onExit) {
        // text_close only dismisses the dialog. text_conform dismisses it and then runs onExit.
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_exit_multi_layout, true);
        ((TextView) popupDialog.findViewById(R.id.text_conform)).setText(R.string.main_cancel_multi_element);
        popupDialog.findViewById(R.id.text_close).setOnClickListener(v -> popupDialog.dismiss());
        popupDialog.findViewById(R.id.text_conform).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onExit != null) {
                onExit.run();
            }
        });
        popupDialog.show();
        return popupDialog;
    }

    /**
     * 模板绑定的 Excel 文件缺失时的弹窗，返回后由调用方显示；只能通过两个按钮关闭
     *
     * @param onDisconnect 断开 Excel 数据源（取消按钮）
     * @param onRebind     重新选择 Excel 文件（确认按钮）
     */
    public static PopupDialog createRebindExcelTipsDialog(Activity activity, Runnable onDisconnect, Runnable onRebind) {
        // The cancel button reuses the disconnect confirm label and runs onDisconnect. The confirm
        // button runs onRebind.
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_rebind_excel_tips, true);
        ((TextView) popupDialog.findViewById(R.id.text_title)).setText(R.string.dialog_rebind_excel_title);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(R.string.dialog_rebind_excel_content);
        popupDialog.findViewById(R.id.common_cancel_confirm_tips).setVisibility(View.GONE);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_cancel)).setText(R.string.dialog_excel_disconnect_confirm);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setText(R.string.dialog_rebind_excel_confirm);
        popupDialog.findViewById(R.id.common_cancel_confirm_cancel).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onDisconnect != null) {
                onDisconnect.run();
            }
        });
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onRebind != null) {
                onRebind.run();
            }
        });
        // Back presses and outside taps are turned off, so one of the two choices must be taken.
        popupDialog.setCancelable(false);
        popupDialog.setCanceledOnTouchOutside(false);
        return popupDialog;
    }

    /**
     * 申请相机权限前的说明弹窗，直接显示；确认后由 onClickListener 发起系统权限申请，取消只关闭弹窗
     */
    public static void showCarmaPermissionDialog(Activity activity, View.OnClickListener onClickListener) {
        // Cancel only dismisses the dialog. On confirm, the listener runs after the dialog has
        // been dismissed.
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_tips_common, true);
        ((TextView) popupDialog.findViewById(R.id.tv_title)).setText(R.string.permissionEnableCameraDenied);
        ((TextView) popupDialog.findViewById(R.id.dialogTipsContent)).setText(R.string.dialog_camera_permission_content);
        ((TextView) popupDialog.findViewById(R.id.dialogTipsCancel)).setText(R.string.cancel);
        ((TextView) popupDialog.findViewById(R.id.dialogTipsConfirm)).setText(R.string.confirm);
        popupDialog.findViewById(R.id.dialogTipsCancel).setOnClickListener(v -> popupDialog.dismiss());
        popupDialog.findViewById(R.id.dialogTipsConfirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        popupDialog.show();
    }

    /**
     * 相机权限被永久拒绝后引导去系统设置的弹窗，直接显示；确认后由 onClickListener 打开设置页
     */
    public static void showCarmaOrPhotoSettingDialog(Activity activity, View.OnClickListener onClickListener) {
        // Only the go-to-settings button is wired, and it dismisses the dialog before calling
        // onClickListener.
        PopupDialog popupDialog = new PopupDialog(activity, R.layout.dialog_photo_permission_set, true);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_content)).setText(R.string.permissionCameraDenied);
        ((TextView) popupDialog.findViewById(R.id.common_cancel_confirm_confirm)).setText(R.string.dialog_go_setting);
        popupDialog.findViewById(R.id.common_cancel_confirm_confirm).setOnClickListener(v -> {
            popupDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        popupDialog.show();
    }

    /**
     * 只有一个确认按钮的提示弹窗（取消按钮隐藏），返回后由调用方显示
     */
    private static PopupDialog createTipsDialog(Context context, String title, String content,
                                                String buttonConfirmContent, View.OnClickListener onClickListener) {
        // Passes an empty cancel label and a null cancel listener, then hides the cancel button.
        // What remains is one confirm button that dismisses the dialog and calls onClickListener;
        // a null title hides the title row.
        PopupDialog popupDialog = createCancelConfirmTitleDialog(context, content, title,
                "", buttonConfirmContent, null, onClickListener);
        popupDialog.findViewById(R.id.common_cancel_confirm_cancel).setVisibility(View.GONE);
        return popupDialog;
    }
}
