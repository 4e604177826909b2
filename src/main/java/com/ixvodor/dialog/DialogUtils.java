/*
 * Shows dialogs over an Activity one at a time, tracking each by id so it can be closed later.
 * Each show method checks the Context and, while any tracked dialog is showing, waits in
 * reStartDialog. It then posts the build to a Looper through runInAllThread. MessageBox or
 * AsyncProgress builds the Dialog, and showDialog registers it in the shared mDialogList under a
 * millisecond timestamp id. Caller callbacks are wrapped so that, once they return, the dialog is
 * closed by that id unless the button asks to stay open. Progress variants run their task on a new
 * thread and close when it ends; closeDialog clears every entry, and the toast methods skip the
 * list and forward straight to MessageToast.
 */
package com.ixvodor.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.ixvodor.dialog.message_box.MessageBox;
import com.ixvodor.dialog.message_toast.MessageToast;
import com.ixvodor.dialog.progress_box.AsyncProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹出窗体工具类<br>
 * 可以使用静态代码的方式使用弹出窗体
 */

public class DialogUtils {

    //存放弹框列表
    private static final List<DialogUtil> mDialogList = Collections.synchronizedList(new ArrayList<DialogUtil>());
    //输入对话框，返回值数据
    public static String[] getInputValues = null;
    //进度框最大值（默认值为100）
    public static int progressBar_maxNum = 100;
    //进度框当前进度
    public static int progressBar_progressNum = 0;
    //进度条显示样式
    public static ProgressBar_Enum progressBar_progressEnum = ProgressBar_Enum.number;

    /**
     * Returns true as soon as one tracked entry's Dialog reports isShowing. It returns false for
     * an empty list, or when every entry is null, has no Dialog or is hidden. Entries can stay in
     * mDialogList after their Dialog was dismissed elsewhere, so counting entries would give the
     * wrong answer and each Dialog has to be asked. Every show method calls this first to decide
     * whether to build now or to wait in reStartDialog.
     */
    public static boolean isShowingDialog() {
        // Fast exit for an empty list, so no loop runs and no Dialog is touched.
        if (mDialogList.size() <= 0) return false;
        boolean isShow = false;

        // size() is read again on every pass because closeCurrentDialog can remove entries from
        // another thread while this loop runs.
        for (int i = 0; i < mDialogList.size(); i++) {
            DialogUtil mDialogUtil = null;
            // The synchronized list guards each call only by itself. If an entry is removed
            // between size() and get(), the get throws, and that index is then skipped rather than
            // failing the whole check.
            try {
                mDialogUtil = mDialogList.get(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null entry, or one without a Dialog, cannot be showing and is passed over.
            if (mDialogUtil == null || mDialogUtil.getDialog() == null) continue;
            isShow = mDialogUtil.getDialog().isShowing();
            // Stops at the first showing dialog; later entries are not looked at.
            if (isShow) return isShow;
        }

        // Reached only when no entry reported showing, so this is false.
        return isShow;
    }

    /**
     * Closes every tracked dialog. The id -1 selects the branches of closeCurrentDialog that
     * dismiss and remove all entries, whether there is one entry or many.
     */
    public static void closeDialog() {
        closeCurrentDialog(-1);
    }

    /**
     * 显示警告消息框
     *
     * @param context         Context
     * @param title           标题
     * @param message         提示语
     * @param intro           窗体说明
     * @param confirmRunnable 确定事件
     * @param cancelRunnable  取消事件
     * @param canCancel       true=可取消；false=不可取消
     */
    public static void showAlertBox(final Context context, final String title, final String message, final String intro, final Runnable confirmRunnable, final Runnable cancelRunnable, final boolean canCancel) {
        // Every show method starts with this guard. A null Context returns before anything is
        // queued or built, leaving only a console message.
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // While another tracked dialog is up, this call is not dropped. The same arguments are
        // captured in a Runnable that reStartDialog replays once nothing is showing, and the
        // replay passes through these checks again.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showAlertBox(context, title, message, intro, confirmRunnable, cancelRunnable, canCancel);
                }
            });
            return;
        }

        // Checked after the deferral test, so a call that had to wait is checked again on replay
        // and skipped if its Activity closed in the meantime. A Context that is not an Activity
        // also counts as destroyed, which keeps the Activity cast in showDialog from failing.
        if (isDestroyed(context)) return;

        // Building and showing are posted with zero delay rather than run inline, so they always
        // happen on a thread that has a Looper, even when the caller is a worker thread.
        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The creation time in milliseconds becomes the id used to find this entry in
                    // mDialogList again; the button wrappers capture it.
                    final long dialogId = (new Date()).getTime();
                    // Both caller callbacks are wrapped so that this entry is closed after the
                    // caller's code returns, and a null callback still closes it. For example,
                    // pressing confirm runs confirmRunnable, then closeCurrentDialog(dialogId)
                    // dismisses and removes only this entry, leaving any other entries alone.
                    showDialog(dialogId, MessageBox.getInstance().showAlertBox(context, title, message, intro, new Runnable() {
                        @Override
                        public void run() {
                            // The caller's code runs before the close, so the dialog is still
                            // showing while it runs; if that code throws, the close on the next
                            // line is not reached.
                            if (confirmRunnable != null) confirmRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (cancelRunnable != null) cancelRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    }, canCancel), context);
                } catch (Exception e) {
                    // An Exception from MessageBox or showDialog is printed and the posted
                    // Runnable ends. If show() threw, showDialog never added an entry for this id.
                    String error = "弹出警告消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出警告消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示警告消息框
     *
     * @param context         Context
     * @param title           标题
     * @param message         提示语
     * @param intro           窗体说明
     * @param confirmText     确定按钮名称
     * @param cancelText      取消按钮名称
     * @param confirmRunnable 确定事件
     * @param cancelRunnable  取消事件
     * @param canCancel       true=可取消；false=不可取消
     */
    public static void showAlertBox(final Context context, final String title, final String message, final String intro, final String confirmText, final String cancelText, final Runnable confirmRunnable, final Runnable cancelRunnable, final boolean canCancel) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Same wait-and-replay as the shorter overload. The Runnable captures all nine arguments,
        // so the custom button texts survive the wait.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showAlertBox(context, title, message, intro, confirmText, cancelText, confirmRunnable, cancelRunnable, canCancel);
                }
            });
            return;
        }

        // The Activity is checked only here and again on any replay, not while the dialog is being
        // built on the Looper.
        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    // Same close-after-callback wrapping as the other showAlertBox, with
                    // confirmText and cancelText passed on to MessageBox for the two buttons.
                    showDialog(dialogId, MessageBox.getInstance().showAlertBox(context, title, message, intro, confirmText, cancelText, new Runnable() {
                        @Override
                        public void run() {
                            if (confirmRunnable != null) confirmRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (cancelRunnable != null) cancelRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    }, canCancel), context);
                } catch (Exception e) {
                    String error = "弹出警告消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出警告消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示图像Toast消息<br>
     * 定时弹出提示框，3s后自动关闭
     *
     * @param context      Context
     * @param bmp          图像
     * @param messageBlack 黑色消息内容
     * @param messageRed   红色消息内容
     */
    public static void showImageToastBox(final Context context, final Bitmap bmp, final String messageBlack, final String messageRed) {
        // Unlike the ToastMessage methods, this timed box goes through the same null check,
        // one-at-a-time queue and tracking list as every other dialog here.
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // A timed box requested while another dialog shows waits too, so its three seconds start
        // only once it is actually shown.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showImageToastBox(context, bmp, messageBlack, messageRed);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    // The box has no buttons, so it is closed by the timer below or by
                    // closeDialog.
                    showDialog(dialogId, MessageBox.getInstance().showImageToastBox(context, bmp, messageBlack, messageRed), context);

                    // Each box gets its own Timer with its own background thread.
                    final Timer timer = new Timer();
                    // Fires once, 3 * 1000 = 3000 ms after scheduling, on the Timer's thread
                    // rather than the Looper thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling the Timer from inside its own task lets its thread end
                            // after this run, so each box's timer fires only once.
                            timer.cancel();
                            // Closing by id removes the box only if it is still tracked. If
                            // closeDialog already emptied the list, the call returns at once; if
                            // other entries remain but none matches, nothing is dismissed.
                            closeCurrentDialog(dialogId);
                        }
                    }, 3 * 1000);
                } catch (Exception e) {
                    String error = "弹出图像提示框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出图像提示框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示图像确认框
     *
     * @param context           Context
     * @param title             标题
     * @param titleIntro        标题说明
     * @param bitmapResources   图像资源ID列表
     * @param confirmFuncString 确定按钮显示的文字、及相关的事件
     * @param cancelFuncString  取消按钮显示的文字、及相关的事件
     * @see ButtonUtil
     */
    public static void showImageConfirmBox(final Context context, final String title, final String titleIntro, final int[] bitmapResources, final ButtonUtil confirmFuncString, final ButtonUtil cancelFuncString) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Image confirm requests queue behind a showing dialog the same way; the int array of
        // resource ids is captured as it stands, so changes made to it before the replay are seen.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showImageConfirmBox(context, title, titleIntro, bitmapResources, confirmFuncString, cancelFuncString);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {

                    final long dialogId = (new Date()).getTime();
                    // Fresh ButtonUtil objects go to MessageBox, so the caller's objects keep
                    // their own runnables. Only the title and canClose are copied from them.
                    ButtonUtil confirmButtonUtil = new ButtonUtil();
                    ButtonUtil cancelButtonUtil = new ButtonUtil();

                    // Without a caller ButtonUtil, the fresh copy keeps its default empty title,
                    // and its runnable only closes this dialog.
                    if (confirmFuncString != null) {
                        // The caller's runnable is read once, while the dialog is built. Replacing
                        // it on the caller's object later does not change this dialog.
                        final Runnable oldRunnable = confirmFuncString.getButtonRunnable();
                        Runnable confirmRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                // canClose is read from the caller's object at click time, not
                                // from the copy. Changing it while the dialog is up therefore
                                // changes whether a click closes it. With canClose false the
                                // dialog stays open after the callback.
                                if (!confirmFuncString.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                        confirmButtonUtil.setButtonTitle(confirmFuncString.getButtonTitle());
                        confirmButtonUtil.setCanClose(confirmFuncString.isCanClose());
                        confirmButtonUtil.setButtonRunnable(confirmRunnable);
                    } else
                        confirmButtonUtil.setButtonRunnable(new Runnable() {
                            @Override
                            public void run() {
                                closeCurrentDialog(dialogId);
                            }
                        });

                    // The cancel button follows the same rules as confirm: caller runnable first,
                    // then close unless the caller's isCanClose is false at that moment.
                    if (cancelFuncString != null) {
                        final Runnable oldRunnable = cancelFuncString.getButtonRunnable();
                        Runnable cancelRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!cancelFuncString.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                        cancelButtonUtil.setButtonTitle(cancelFuncString.getButtonTitle());
                        cancelButtonUtil.setCanClose(cancelFuncString.isCanClose());
                        cancelButtonUtil.setButtonRunnable(cancelRunnable);
                    } else
                        cancelButtonUtil.setButtonRunnable(new Runnable() {
                            @Override
                            public void run() {
                                closeCurrentDialog(dialogId);
                            }
                        });

                    // MessageBox receives the cancel ButtonUtil before the confirm one here, the
                    // reverse of this method's own parameter order.
                    showDialog(dialogId, MessageBox.getInstance().showImageConfirmBox(context, title, titleIntro, bitmapResources, cancelButtonUtil, confirmButtonUtil), context);
                } catch (Exception e) {
                    String error = "弹出图像确认弹出框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出图像确认弹出框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示纵向按键列表
     *
     * @param context     Context
     * @param title       标题
     * @param message     提示语
     * @param buttonUtil1 按钮功能函数1
     * @param buttonUtil2 按钮功能函数2
     * @param buttonUtil3 按钮功能函数3
     * @see ButtonUtil
     */
    public static void showVerticalButtonListBox(final Context context, final String title, final String message, final ButtonUtil buttonUtil1, final ButtonUtil buttonUtil2, final ButtonUtil buttonUtil3) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Three-button requests wait behind a showing dialog like the others; all three ButtonUtil
        // references are captured, not copied.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showVerticalButtonListBox(context, title, message, buttonUtil1, buttonUtil2, buttonUtil3);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    // Titles start empty and stay empty for any ButtonUtil passed as null. The
                    // runnable for such a button only closes the dialog.
                    String buttonTitle1 = "";
                    String buttonTitle2 = "";
                    String buttonTitle3 = "";
                    Runnable yesRunnable = null;
                    Runnable noRunnable = null;
                    Runnable cancelRunnable = null;

                    if (buttonUtil1 != null) {
                        // Each button's runnable is read once, here, while its canClose flag is
                        // read again on every click.
                        final Runnable oldRunnable = buttonUtil1.getButtonRunnable();
                        buttonTitle1 = buttonUtil1.getButtonTitle();
                        yesRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                // Returning here keeps the dialog up after the first button's
                                // action when that ButtonUtil's isCanClose is false at click time.
                                if (!buttonUtil1.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else yesRunnable = new Runnable() {
                        @Override
                        public void run() {
                            closeCurrentDialog(dialogId);
                        }
                    };

                    if (buttonUtil2 != null) {
                        final Runnable oldRunnable = buttonUtil2.getButtonRunnable();
                        buttonTitle2 = buttonUtil2.getButtonTitle();
                        noRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!buttonUtil2.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else noRunnable = new Runnable() {
                        @Override
                        public void run() {
                            closeCurrentDialog(dialogId);
                        }
                    };

                    if (buttonUtil3 != null) {
                        final Runnable oldRunnable = buttonUtil3.getButtonRunnable();
                        buttonTitle3 = buttonUtil3.getButtonTitle();
                        cancelRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!buttonUtil3.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else cancelRunnable = new Runnable() {
                        @Override
                        public void run() {
                            closeCurrentDialog(dialogId);
                        }
                    };

                    // After the three button runnables, a fourth Runnable that only closes this
                    // dialog is passed to MessageBox; it runs no caller code.
                    showDialog(dialogId, MessageBox.getInstance().showVerticalButtonListBox(context, title, message, buttonTitle1, buttonTitle2, buttonTitle3, yesRunnable, noRunnable, cancelRunnable, new Runnable() {
                        @Override
                        public void run() {
                            closeCurrentDialog(dialogId);
                        }
                    }), context);
                } catch (Exception e) {
                    // Both catch blocks print the same message, so the console output does not
                    // show whether an Exception or an Error occurred.
                    String error = "弹出纵向三按钮列表框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出纵向三按钮列表框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示自定义消息框
     *
     * @param context           Context
     * @param title             标题
     * @param message           提示语
     * @param intro             窗体说明
     * @param confirmButtonUtil 确定按钮功能函数
     * @param cancelButtonUtil  取消按钮功能函数
     * @see ButtonUtil
     */
    public static void showCustomConfirmBox(final Context context, final CharSequence title, final CharSequence message, final CharSequence intro, final ButtonUtil confirmButtonUtil, final ButtonUtil cancelButtonUtil) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Custom confirm requests queue the same way; title, message and intro are CharSequence
        // and are captured as given.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showCustomConfirmBox(context, title, message, intro, confirmButtonUtil, cancelButtonUtil);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Title, message and intro stay CharSequence all the way to MessageBox. Only
                    // the button titles, taken from ButtonUtil, are plain Strings.
                    final long dialogId = (new Date()).getTime();
                    String confirmButtonTitle = "";
                    String cancelButtonTitle = "";
                    Runnable yesRunnable = null;
                    Runnable noRunnable = null;

                    // A confirm ButtonUtil with isCanClose false keeps the dialog open after its
                    // action; passing null gives an untitled button that only closes.
                    if (confirmButtonUtil != null) {
                        final Runnable oldRunnable = confirmButtonUtil.getButtonRunnable();
                        confirmButtonTitle = confirmButtonUtil.getButtonTitle();
                        yesRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!confirmButtonUtil.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else yesRunnable = new Runnable() {
                        @Override
                        public void run() {
                            closeCurrentDialog(dialogId);
                        }
                    };

                    // Cancel is wrapped the same way, each wrapper closing by the same dialogId,
                    // so either button removes this one entry.
                    if (cancelButtonUtil != null) {
                        final Runnable oldRunnable = cancelButtonUtil.getButtonRunnable();
                        cancelButtonTitle = cancelButtonUtil.getButtonTitle();
                        noRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!cancelButtonUtil.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else noRunnable = new Runnable() {
                        @Override
                        public void run() {
                            closeCurrentDialog(dialogId);
                        }
                    };

                    // The two button titles come before the two runnables in this MessageBox call,
                    // each pair in confirm-then-cancel order.
                    showDialog(dialogId, MessageBox.getInstance().showCustomConfirmBox(context, title, message, intro, confirmButtonTitle, cancelButtonTitle, yesRunnable, noRunnable), context);
                } catch (Exception e) {
                    String error = "弹出自定义消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出自定义消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示确认消息框
     *
     * @param context         Context
     * @param title           标题
     * @param message         提示语
     * @param intro           窗体说明
     * @param confirmRunnable 确定事件
     * @param cancelRunnable  取消事件
     */
    public static void showConfirmBox(final Context context, final String title, final String message, final String intro, final Runnable confirmRunnable, final Runnable cancelRunnable) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Confirm boxes asked for while another dialog shows run only after it goes away, in no
        // set order among other waiting calls.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showConfirmBox(context, title, message, intro, confirmRunnable, cancelRunnable);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    // These take plain Runnables rather than ButtonUtil, so both buttons always
                    // close after their callback and a click cannot keep this dialog open.
                    Runnable yesRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (confirmRunnable != null) confirmRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    };
                    Runnable noRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (cancelRunnable != null) cancelRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    };
                    // The wrapped runnables are handed to MessageBox confirm first, then cancel.
                    showDialog(dialogId, MessageBox.getInstance().showConfirmBox(context, title, message, intro, yesRunnable, noRunnable), context);
                } catch (Exception e) {
                    String error = "弹出确认消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出确认消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示无标题确认消息框
     *
     * @param context         Context
     * @param message         提示语
     * @param intro           窗体说明
     * @param confirmRunnable 确定事件
     * @param cancelRunnable  取消事件
     */
    public static void showNoTitleConfirmBox(final Context context, final String message, final String intro, final Runnable confirmRunnable, final Runnable cancelRunnable) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // The untitled confirm box waits behind a showing dialog exactly as the titled one does.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showNoTitleConfirmBox(context, message, intro, confirmRunnable, cancelRunnable);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    // Same close-after-callback wrapping as showConfirmBox; a null confirmRunnable
                    // just closes.
                    Runnable yesRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (confirmRunnable != null) confirmRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    };
                    Runnable noRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (cancelRunnable != null) cancelRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    };
                    // No title is passed to MessageBox here; message and intro go through as
                    // given.
                    showDialog(dialogId, MessageBox.getInstance().showNoTitleConfirmBox(context, message, intro, yesRunnable, noRunnable), context);
                } catch (Exception e) {
                    String error = "弹出无标题确认消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出无标题确认消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示带输入框的确认消息框
     *
     * @param context           Context
     * @param title             标题
     * @param inputTips         输入框前置说明文字列表
     * @param inputTypes        输入类型列表
     * @param inputValues       输入值列表
     * @param hintValues        输入提示值列表
     * @param inputMaxLength    输入最大长度列表
     * @param confirmButtonUtil 确定按钮功能函数
     * @param cancelButtonUtil  取消按钮功能函数
     * @see #getInputValues
     * @see TextInputType
     * @see ButtonUtil
     */
    public static void showInputConfirmBox(final Context context, final String title, final String[] inputTips, final TextInputType[] inputTypes, final String[] inputValues, final String[] hintValues, final int[] inputMaxLength, final ButtonUtil confirmButtonUtil, final ButtonUtil cancelButtonUtil) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Input boxes queue behind a showing dialog too; the five input arrays are captured, not
        // copied, for the replay.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showInputConfirmBox(context, title, inputTips, inputTypes, inputValues, hintValues, inputMaxLength, confirmButtonUtil, cancelButtonUtil);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    Runnable yesRunnable = null;
                    Runnable noRunnable = null;
                    // Button texts default to empty strings when the matching ButtonUtil is null.
                    String yesStr = "";
                    String noStr = "";

                    if (confirmButtonUtil != null) {
                        final Runnable oldRunnable = confirmButtonUtil.getButtonRunnable();
                        yesStr = confirmButtonUtil.getButtonTitle();
                        yesRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                // With isCanClose false at click time the input box stays up after
                                // the confirm action, so the action can run again on a later
                                // click.
                                if (!confirmButtonUtil.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else
                        yesRunnable = new Runnable() {
                            @Override
                            public void run() {
                                closeCurrentDialog(dialogId);
                            }
                        };

                    if (cancelButtonUtil != null) {
                        final Runnable oldRunnable = cancelButtonUtil.getButtonRunnable();
                        noStr = cancelButtonUtil.getButtonTitle();
                        noRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!cancelButtonUtil.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else
                        noRunnable = new Runnable() {
                            @Override
                            public void run() {
                                closeCurrentDialog(dialogId);
                            }
                        };

                    // The five input arrays pass through without checks here. In this MessageBox
                    // call the runnables come before the button texts, unlike the title-first
                    // order in the other button methods.
                    showDialog(dialogId, MessageBox.getInstance().showInputConfirmBox(context, title, inputTips, inputTypes, inputValues, hintValues, inputMaxLength, yesRunnable, noRunnable, yesStr, noStr), context);
                } catch (Exception e) {
                    String error = "弹出带输入框的确认消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出带输入框的确认消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示横向按键列表
     *
     * @param context     Context
     * @param title       标题
     * @param message     提示语
     * @param intro       窗体说明
     * @param buttonUtil1 按钮功能函数1
     * @param buttonUtil2 按钮功能函数2
     * @param buttonUtil3 按钮功能函数3
     * @see ButtonUtil
     */
    public static void showHorizontalButtonListBox(final Context context, final String title, final String message, final String intro, final ButtonUtil buttonUtil1, final ButtonUtil buttonUtil2, final ButtonUtil buttonUtil3) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Horizontal three-button requests queue behind a showing dialog in the same way as the
        // vertical ones.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showHorizontalButtonListBox(context, title, message, intro, buttonUtil1, buttonUtil2, buttonUtil3);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    String buttonTitle1 = "";
                    String buttonTitle2 = "";
                    String buttonTitle3 = "";
                    Runnable yesRunnable = null;
                    Runnable noRunnable = null;
                    Runnable cancelRunnable = null;

                    // Each non-null ButtonUtil gives a wrapper that runs its action and then
                    // closes unless isCanClose is false at click time.
                    if (buttonUtil1 != null) {
                        final Runnable oldRunnable = buttonUtil1.getButtonRunnable();
                        buttonTitle1 = buttonUtil1.getButtonTitle();
                        yesRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!buttonUtil1.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else
                        yesRunnable = new Runnable() {
                            @Override
                            public void run() {
                                closeCurrentDialog(dialogId);
                            }
                        };

                    if (buttonUtil2 != null) {
                        final Runnable oldRunnable = buttonUtil2.getButtonRunnable();
                        buttonTitle2 = buttonUtil2.getButtonTitle();
                        noRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!buttonUtil2.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else
                        noRunnable = new Runnable() {
                            @Override
                            public void run() {
                                closeCurrentDialog(dialogId);
                            }
                        };

                    if (buttonUtil3 != null) {
                        final Runnable oldRunnable = buttonUtil3.getButtonRunnable();
                        buttonTitle3 = buttonUtil3.getButtonTitle();
                        cancelRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (oldRunnable != null)
                                    oldRunnable.run();
                                if (!buttonUtil3.isCanClose()) return;
                                closeCurrentDialog(dialogId);
                            }
                        };
                    } else
                        cancelRunnable = new Runnable() {
                            @Override
                            public void run() {
                                closeCurrentDialog(dialogId);
                            }
                        };

                    // Same three-button wrapping as showVerticalButtonListBox, with intro added;
                    // no extra close-only Runnable is passed here.
                    showDialog(dialogId, MessageBox.getInstance().showHorizontalButtonListBox(context, title, message, intro, buttonTitle1, buttonTitle2, buttonTitle3, yesRunnable, noRunnable, cancelRunnable), context);
                } catch (Exception e) {
                    String error = "弹出三按钮消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出三按钮消息框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示字符串列表框
     *
     * @param context           Context
     * @param title             标题
     * @param strList           列表字符串
     * @param itemClickRunnable 每一项单击事件
     * @param onCancelRunnable  取消事件
     * @param canCancel         true=可取消；false=不可取消
     * @param canClose          true=选中后关闭弹框；false=选中后不关闭
     */
    public static void showStringListBox(final Context context, final String title, final String[] strList, final Runnable itemClickRunnable, final Runnable onCancelRunnable, final boolean canCancel, final boolean canClose) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // String list requests wait their turn; canClose is captured with the rest so the replay
        // keeps it.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showStringListBox(context, title, strList, itemClickRunnable, onCancelRunnable, canCancel, canClose);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    // A click runs itemClickRunnable and closes only when canClose is true. With
                    // canClose false the list stays up, and further clicks run the callback again.
                    Runnable clickRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (itemClickRunnable != null) itemClickRunnable.run();
                            if (!canClose) return;
                            closeCurrentDialog(dialogId);
                        }
                    };
                    // Cancelling always closes, whatever canClose is.
                    Runnable cancelRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (onCancelRunnable != null) onCancelRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    };
                    // canCancel goes to MessageBox, while canClose is applied only in the click
                    // wrapper above.
                    showDialog(dialogId, MessageBox.getInstance().showStringListBox(context, title, strList, clickRunnable, cancelRunnable, canCancel), context);
                } catch (Exception e) {
                    String error = "弹出字符串列表框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出字符串列表框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示字符串单选列表框
     *
     * @param context           Context
     * @param title             标题
     * @param explainString     说明文字
     * @param strList           列表字符串
     * @param selectNum         选中编号
     * @param itemClickRunnable 每一项单击事件
     * @param onCancelRunnable  取消事件
     * @param canCancel         true=可取消；false=不可取消
     * @param clickItemCanClose true=每一项点击可以关闭弹框；false=不可关闭
     * @param isShowRadioButton true=显示单选框；false=不显示单选框
     */
    public static void showRadioSingleListBox(final Context context, final String title, final String explainString, final String[] strList, final int selectNum, final AdapterView.OnItemClickListener itemClickRunnable, final Runnable onCancelRunnable, final boolean canCancel, final boolean clickItemCanClose, final boolean isShowRadioButton) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Radio list requests queue the same way; selectNum is captured as an int value at call
        // time.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    showRadioSingleListBox(context, title, explainString, strList, selectNum, itemClickRunnable, onCancelRunnable, canCancel, clickItemCanClose, isShowRadioButton);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long dialogId = (new Date()).getTime();
                    // Forwards all four click arguments unchanged to the caller's listener, then
                    // closes only if clickItemCanClose is true. For example, tapping position 2
                    // with clickItemCanClose false calls onItemClick(parent, view, 2, id), and the
                    // list stays up.
                    AdapterView.OnItemClickListener clickRunnable = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (itemClickRunnable != null)
                                itemClickRunnable.onItemClick(parent, view, position, id);
                            if (!clickItemCanClose) return;
                            closeCurrentDialog(dialogId);
                        }
                    };
                    // Cancel always runs onCancelRunnable when it is set and then closes,
                    // regardless of clickItemCanClose.
                    Runnable cancelRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (onCancelRunnable != null) onCancelRunnable.run();
                            closeCurrentDialog(dialogId);
                        }
                    };
                    // selectNum and isShowRadioButton go straight to MessageBox; clickItemCanClose
                    // is applied only in the wrapper above.
                    showDialog(dialogId, MessageBox.getInstance().showRadioSingleListBox(context, title, explainString, strList, selectNum, clickRunnable, cancelRunnable, canCancel, isShowRadioButton), context);
                } catch (Exception e) {
                    String error = "弹出字符串单选列表框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "弹出字符串单选列表框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示toast消息<br>
     * 默认位置：center
     *
     * @param message  自定义字符串
     * @param context  Context
     * @param timeType 显示时长
     */
    public static void ToastMessage(CharSequence message, Context context, TimeType timeType) {
        // Toasts are not added to mDialogList and skip the Context and showing-dialog checks, so
        // they are never deferred behind a dialog. This variant uses the center position with zero
        // offsets.
        MessageToast.getInstance().ToastMessage(message, context, timeType, PositionType.center, 0, 0);
    }

    /**
     * 显示toast消息<br>
     * 默认时长：短
     *
     * @param message      自定义字符串
     * @param context      Context
     * @param positionType 显示位置
     */
    public static void ToastMessage(CharSequence message, Context context, PositionType positionType) {
        // Duration defaults to shortTime, and both offsets are 0.
        MessageToast.getInstance().ToastMessage(message, context, TimeType.shortTime, positionType, 0, 0);
    }

    /**
     * 显示带偏移的toast消息<br>
     * 默认时长：短
     *
     * @param message      自定义字符串
     * @param context      Context
     * @param positionType 显示位置
     * @param xOffset      x偏移
     * @param yOffset      y偏移
     */
    public static void ToastMessage(CharSequence message, Context context, PositionType positionType, int xOffset, int yOffset) {
        // This is the only toast variant that passes caller offsets through; duration is still
        // shortTime.
        MessageToast.getInstance().ToastMessage(message, context, TimeType.shortTime, positionType, xOffset, yOffset);
    }

    /**
     * 显示默认的toast消息<br>
     * 默认时长：短<br>
     * 默认位置：center
     *
     * @param message  自定义字符串
     * @param context    Context
     */
    public static void ToastMessage(CharSequence message, Context context) {
        // Uses all defaults: shortTime, center and zero offsets.
        MessageToast.getInstance().ToastMessage(message, context, TimeType.shortTime, PositionType.center, 0, 0);
    }

    /**
     * 显示转圈样式的进度对话框（不可取消）<br>
     * 任务在子线程中执行，执行完毕后自动关闭弹框；也可调用closeDialog()关闭
     *
     * @param context         Context
     * @param message         消息
     * @param onTaskRunnable  执行任务事件（在子线程中执行）
     * @param dismissRunnable 弹框关闭事件
     */
    public static void progressRingNotCancel(final Context context, final String message, final Runnable onTaskRunnable, final Runnable dismissRunnable) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        // Progress requests also wait behind a showing dialog, so onTaskRunnable does not start
        // until this dialog is actually shown.
        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    progressRingNotCancel(context, message, onTaskRunnable, dismissRunnable);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Not final, unlike the button methods, because no inner class captures it; it
                    // is passed by value to showDialog and autoCloseProgress.
                    long dialogId = (new Date()).getTime();
                    // 创建进度框对象
                    Dialog mDialog = AsyncProgress.getInstance().progressRing(context, message, dismissRunnable, null, false, false);
                    // Registration has to come before the task thread starts. autoCloseProgress
                    // closes by id, so an entry not yet in mDialogList would not be found and the
                    // dialog would stay up.
                    showDialog(dialogId, mDialog, context);
                    // Returns at once; the task runs on its own thread and closes this entry when
                    // it ends.
                    autoCloseProgress(dialogId, onTaskRunnable);
                } catch (Exception e) {
                    String error = "调用禁止取消进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "调用禁止取消进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示转圈样式的进度对话框（可取消）<br>
     * 任务在子线程中执行，执行完毕后自动关闭弹框；也可调用closeDialog()关闭
     *
     * @param context         Context
     * @param message         消息
     * @param onTaskRunnable  执行任务事件（在子线程中执行）
     * @param dismissRunnable 弹框关闭事件
     * @param cancelRunnable  取消事件
     */
    public static void progressRingCanCancel(final Context context, final String message, final Runnable onTaskRunnable, final Runnable dismissRunnable, final Runnable cancelRunnable) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    progressRingCanCancel(context, message, onTaskRunnable, dismissRunnable, cancelRunnable);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The two flags given to progressRing here are true then false.
                    // progressRingNotCancel passes false, false and progressRingCanCancelByButton
                    // passes false, true, which besides cancelRunnable is the only difference
                    // between the three ring variants.
                    long dialogId = (new Date()).getTime();
                    // 创建进度框对象
                    Dialog mDialog = AsyncProgress.getInstance().progressRing(context, message, dismissRunnable, cancelRunnable, true, false);
                    showDialog(dialogId, mDialog, context);
                    autoCloseProgress(dialogId, onTaskRunnable);
                } catch (Exception e) {
                    String error = "调用可取消进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "调用可取消进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示带取消按钮的转圈样式进度对话框<br>
     * 任务在子线程中执行，执行完毕后自动关闭弹框；也可调用closeDialog()关闭
     *
     * @param context         Context
     * @param message         消息
     * @param onTaskRunnable  执行任务事件（在子线程中执行）
     * @param dismissRunnable 弹框关闭事件
     * @param cancelRunnable  取消按钮事件
     */
    public static void progressRingCanCancelByButton(final Context context, final String message, final Runnable onTaskRunnable, final Runnable dismissRunnable, final Runnable cancelRunnable) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    progressRingCanCancelByButton(context, message, onTaskRunnable, dismissRunnable, cancelRunnable);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same show-then-run order as the other ring variants, with the flag pair
                    // false, true and the caller's cancelRunnable passed through.
                    long dialogId = (new Date()).getTime();
                    // 创建进度框对象
                    Dialog mDialog = AsyncProgress.getInstance().progressRing(context, message, dismissRunnable, cancelRunnable, false, true);
                    showDialog(dialogId, mDialog, context);
                    autoCloseProgress(dialogId, onTaskRunnable);
                } catch (Exception e) {
                    String error = "调用带取消按钮进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "调用带取消按钮进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示进度条样式的进度对话框（不可取消）<br>
     * 任务在子线程中执行，执行完毕后自动关闭弹框；也可调用closeDialog()关闭
     *
     * @param context         Context
     * @param handler         事件句柄
     * @param title           标题
     * @param message         消息
     * @param onTaskRunnable  执行任务事件（在子线程中执行）
     * @param dismissRunnable 弹框关闭事件
     * @see DialogUtils#progressBar_maxNum
     * @see DialogUtils#progressBar_progressNum
     * @see DialogUtils#progressBar_progressEnum
     */
    public static void progressBarNotCancel(final Context context, final Handler handler, final String title, final String message, final Runnable onTaskRunnable, final Runnable dismissRunnable) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    progressBarNotCancel(context, handler, title, message, onTaskRunnable, dismissRunnable);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long dialogId = (new Date()).getTime();
                    // Like progressRing, but with a title and the caller's Handler passed on.
                    // cancelRunnable is null and both flags are false, matching
                    // progressRingNotCancel.
                    Dialog mDialog = AsyncProgress.getInstance().progressBar(context, handler, title, message, dismissRunnable, null, false, false);
                    showDialog(dialogId, mDialog, context);
                    autoCloseProgress(dialogId, onTaskRunnable);
                } catch (Exception e) {
                    String error = "调用禁止取消进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "调用禁止取消进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示进度条样式的进度对话框（可取消）<br>
     * 任务在子线程中执行，执行完毕后自动关闭弹框；也可调用closeDialog()关闭
     *
     * @param context         Context
     * @param handler         事件句柄
     * @param title           标题
     * @param message         消息
     * @param onTaskRunnable  执行任务事件（在子线程中执行）
     * @param dismissRunnable 弹框关闭事件
     * @param cancelRunnable  取消事件
     * @see DialogUtils#progressBar_maxNum
     * @see DialogUtils#progressBar_progressNum
     * @see DialogUtils#progressBar_progressEnum
     */
    public static void progressBarCanCancel(final Context context, final Handler handler, final String title, final String message, final Runnable onTaskRunnable, final Runnable dismissRunnable, final Runnable cancelRunnable) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    progressBarCanCancel(context, handler, title, message, onTaskRunnable, dismissRunnable, cancelRunnable);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long dialogId = (new Date()).getTime();
                    // Flag pair true, false with the caller's cancelRunnable, as in
                    // progressRingCanCancel.
                    Dialog mDialog = AsyncProgress.getInstance().progressBar(context, handler, title, message, dismissRunnable, cancelRunnable, true, false);
                    showDialog(dialogId, mDialog, context);
                    autoCloseProgress(dialogId, onTaskRunnable);
                } catch (Exception e) {
                    String error = "调用可取消进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "调用可取消进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * 显示带取消按钮的进度条样式进度对话框<br>
     * 任务在子线程中执行，执行完毕后自动关闭弹框；也可调用closeDialog()关闭
     *
     * @param context         Context
     * @param handler         事件句柄
     * @param title           标题
     * @param message         消息
     * @param onTaskRunnable  执行任务事件（在子线程中执行）
     * @param dismissRunnable 弹框关闭事件
     * @param cancelRunnable  取消按钮事件
     * @see DialogUtils#progressBar_maxNum
     * @see DialogUtils#progressBar_progressNum
     * @see DialogUtils#progressBar_progressEnum
     */
    public static void progressBarCanCancelByButton(final Context context, final Handler handler, final String title, final String message, final Runnable onTaskRunnable, final Runnable dismissRunnable, final Runnable cancelRunnable) {
        if (context == null) {
            System.out.println("创建对话框失败，原因：Context为null！");
            return;
        }

        if (isShowingDialog()) {
            reStartDialog(new Runnable() {
                @Override
                public void run() {
                    progressBarCanCancelByButton(context, handler, title, message, onTaskRunnable, dismissRunnable, cancelRunnable);
                }
            });
            return;
        }

        if (isDestroyed(context)) return;

        DialogUtils.runInAllThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long dialogId = (new Date()).getTime();
                    // Flag pair false, true, as in progressRingCanCancelByButton; the task thread
                    // still closes the dialog by id when it finishes.
                    Dialog mDialog = AsyncProgress.getInstance().progressBar(context, handler, title, message, dismissRunnable, cancelRunnable, false, true);
                    showDialog(dialogId, mDialog, context);
                    autoCloseProgress(dialogId, onTaskRunnable);
                } catch (Exception e) {
                    String error = "调用带取消按钮进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                } catch (Throwable e) {
                    String error = "调用带取消按钮进度框异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
            }
        }, 0);
    }

    /**
     * Treats null, any Context that is not an Activity, and an Activity that is destroyed or
     * finishing as unusable for a dialog. showDialog also calls it on the owner Activity for its
     * delayed check.
     */
    private static boolean isDestroyed(Context context) {
        if (context == null) return true;
        Activity activity;
        // A failed cast throws ClassCastException, which is caught here. A non-Activity Context
        // therefore ends as activity == null, and the method returns true.
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            activity = null;
            e.printStackTrace();
        }
        // Short-circuit order keeps isDestroyed and isFinishing from being called on a null
        // activity.
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Posts the Runnable to a Handler on a Looper instead of running it inline. A null Runnable is
     * ignored, and negative delays are clamped to 0 by Math.max; for example, -5 becomes 0.
     */
    private static void runInAllThread(final Runnable runnable, final int delayMillis) {
        if (runnable == null) return;

        // On the main thread the Runnable runs on a later pass of the main message loop, after
        // this call has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).postDelayed(runnable, Math.max(delayMillis, 0));
        } else {
            boolean quit = false;
            // A thread without a Looper gets one prepared here, because new Handler() with no
            // argument needs the current thread's Looper.
            if (Looper.myLooper() == null) {
                Looper.prepare();
                quit = true;
            }
            new Handler().postDelayed(runnable, Math.max(delayMillis, 0));
            // Only a Looper prepared by this method is looped here. loop() processes that thread's
            // queue so the posted Runnable can run, and it does not return while the loop is
            // running.
            if (quit) Looper.loop();
        }
    }

    /**
     * Starts a new thread for each deferred call. That thread waits until no tracked dialog is
     * showing, then posts the replay to the main Looper, while the calling thread returns at once.
     */
    private static void reStartDialog(final Runnable runnable) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls isShowingDialog every 10 ms with no timeout; an interrupt is printed and
                // the polling goes on.
                while (isShowingDialog()) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } // while last
                // The call is reposted with a 100 ms delay (10 * 10) to the main Looper, so this
                // worker thread ends once it has posted. The replayed
                // method checks isShowingDialog again, so it waits once more if another dialog got
                // in first. Several waiting calls have no set order.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, 10 * 10);
            }
        });
        thread.start();
    }

    /**
     * Runs the task on a new thread, then closes the entry by id. An Exception from the task is
     * printed and the close still runs, and a null task closes the dialog right after it is
     * started.
     */
    private static void autoCloseProgress(final long dialogId, final Runnable runnable) {
        //在子线程中执行任务，完成后关闭对话框
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (runnable != null) runnable.run();
                } catch (Exception e) {
                    String error = "对话框线程异常，原因：" + e.getMessage();
                    System.out.println(error);
                }
                // If closeDialog already removed the entry, nothing matches, and this close only
                // drops any null entries.
                DialogUtils.closeCurrentDialog(dialogId);
            }//run last
        });
        thread.start();
    }

    /**
     * Reports whether the top Activity of the first task from getRunningTasks(1) matches the given
     * Activity. It returns false for a null Activity, a null or empty task list, or a null
     * topActivity.
     */
    private static boolean isOnTop(Activity context) {
        boolean isTop = false;
        if(context == null) return false;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // The match checks that the ComponentName's text contains the Activity's local class
            // name, which is a substring test rather than equality.
            if(cpn != null && cpn.toString().contains(context.getLocalClassName())){
                isTop = true;
            }
        }
        return isTop;
    }

    /**
     * Immutable pair of a timestamp id and its Dialog, used as the element type of mDialogList;
     * closeCurrentDialog finds entries by comparing getDialogId.
     */
    private static class DialogUtil {
        private final long mDialogId;
        private final Dialog mDialog;

        public DialogUtil(long mDialogId, Dialog mDialog) {
            this.mDialogId = mDialogId;
            this.mDialog = mDialog;
        }

        public long getDialogId() {
            return mDialogId;
        }

        public Dialog getDialog() {
            return mDialog;
        }
    }

    /**
     * Shows the Dialog and records it in mDialogList. About 500 ms later, a new thread checks
     * whether the owning Activity is gone or no longer on top, and dismisses the Dialog if so.
     */
    private static void showDialog(long dialogId, Dialog dialog, Context context) {
        // The cast succeeds because callers pass only a Context that isDestroyed already accepted
        // as an Activity. The owner set here is read back in the delayed check below.
        dialog.setOwnerActivity((Activity) context);
        DialogUtil mDialogUtil = new DialogUtil(dialogId, dialog);
        // show() runs before the add, so if it throws, no entry is recorded for this id.
        dialog.show();
        mDialogList.add(mDialogUtil);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The check runs once, 500 ms after showing; later changes to the Activity are
                    // not watched here.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A dismiss here leaves the entry in mDialogList. isShowingDialog then skips it as
                // not showing, and it stays until a close with its id or closeDialog.
                if(isDestroyed(dialog.getOwnerActivity())|| !isOnTop(dialog.getOwnerActivity())){
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Synchronized on the class, so two closes never interleave; showDialog and isShowingDialog
     * take only the list's own lock. dialogId -1 dismisses and removes every entry. Any other id
     * dismisses and removes the first entry with that id, and drops null entries met before it.
     */
    private static synchronized void closeCurrentDialog(long dialogId) {
        // Returns without touching the list when no dialog is tracked. Entries whose dialogs were
        // dismissed some other way are still removed by their own id.
        if (mDialogList.isEmpty()) return;
        int ListNum = mDialogList.size();
        // With exactly one entry and dialogId -1, that entry is dismissed and removed.
        if (ListNum == 1 && dialogId == -1) {
            try {
                DialogUtil tmpUtil = mDialogList.get(0);
                if (tmpUtil != null && tmpUtil.getDialog() != null && tmpUtil.getDialog().isShowing())
                    tmpUtil.getDialog().dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mDialogList.size() > 0) mDialogList.remove(0);
            return;
        }
        if (dialogId == -1) {
            // Each pass dismisses the entry at index i, removes it and steps i back, so the loop
            // keeps working at index 0 until the list is empty. For example, with three entries i
            // goes 0, -1, 0 three times before size() reaches 0.
            for (int i = 0; i < mDialogList.size(); i++) {
                try {
                    DialogUtil tmpUtil = mDialogList.get(i);
                    if (tmpUtil != null && tmpUtil.getDialog() != null && tmpUtil.getDialog().isShowing())
                        tmpUtil.getDialog().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (i < mDialogList.size()) {
                    mDialogList.remove(i);
                    i--;
                }
            }
            return;
        }
        // Searches for the entry with this id. Null entries found on the way are removed, and the
        // index is stepped back so the next element is not skipped.
        for (int i = 0; i < mDialogList.size(); i++) {
            DialogUtil tmpUtil = mDialogList.get(i);
            if (tmpUtil == null) {
                mDialogList.remove(i);
                i--;
                continue;
            }
            // Non-matching entries are left as they are, whether or not their Dialog is still
            // showing.
            if (tmpUtil.getDialogId() != dialogId) continue;

            try {
                if (tmpUtil.getDialog() != null && tmpUtil.getDialog().isShowing())
                    tmpUtil.getDialog().dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i < mDialogList.size()) {
                mDialogList.remove(i);
            }
            // Returns after the first match, so any later entry with the same id stays in the
            // list.
            return;
        }// for last
    }

    /**
     * 输入框类型
     */
    public enum TextInputType {
        /**
         * 文本
         */
        text(0),
        /**
         * 多行文本
         */
        textMultiLine(1),
        /**
         * 网址
         */
        textUri(2),
        /**
         * 电子邮件
         */
        textEmailAddress(3),
        /**
         * 密码
         */
        textPassword(4),
        /**
         * 数字
         */
        number(5),
        /**
         * 电话
         */
        phone(6),
        /**
         * 日期
         */
        datetime(7);


        private final int value;

        TextInputType(int value) {
            this.value = value;
        }

        /**
         * Returns the code from the declaration, from 0 for text up to 7 for datetime; each code
         * equals the constant's position in the declaration.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Carries a button's title, its click action and whether the dialog should close after that
     * action. The show methods read the action once, when the dialog is built, and read isCanClose
     * again on every click.
     */
    public static class ButtonUtil {
        /**
         * 功能完成之后，弹窗是否关闭，默认为true
         */
        private boolean isCanClose;
        /**
         * 按钮名称
         */
        private String mButtonTitle;
        /**
         * 按钮功能动作
         */
        private Runnable mButtonRunnable;

        /**
         * Defaults are an empty title, no action and close after click, so passing a fresh
         * instance gives an untitled button that only closes.
         */
        public ButtonUtil() {
            mButtonTitle = "";
            mButtonRunnable = null;
            isCanClose = true;
        }

        /**
         * isCanClose defaults to true, so the dialog closes after the action.
         */
        public ButtonUtil(final String mButtonTitle, final Runnable mButtonRunnable) {
            this.isCanClose = true;
            this.mButtonTitle = mButtonTitle;
            this.mButtonRunnable = mButtonRunnable;
        }

        /**
         * Passing false for isCanClose keeps the dialog open after each click until something else
         * closes it.
         */
        public ButtonUtil(final String mButtonTitle, final Runnable mButtonRunnable, boolean isCanClose) {
            this.mButtonTitle = mButtonTitle;
            this.mButtonRunnable = mButtonRunnable;
            this.isCanClose = isCanClose;
        }

        public void setButtonTitle(final String buttonTitle) {
            mButtonTitle = buttonTitle;
        }

        public String getButtonTitle() {
            return mButtonTitle;
        }

        /**
         * Setting the action after the dialog has been built does not change that dialog, because
         * the action was read at build time; setCanClose, by contrast, still takes effect on the
         * next click.
         */
        public void setButtonRunnable(final Runnable buttonRunnable) {
            mButtonRunnable = buttonRunnable;
        }

        public Runnable getButtonRunnable() {
            return mButtonRunnable;
        }

        public boolean isCanClose() {
            return isCanClose;
        }

        public void setCanClose(boolean canClose) {
            isCanClose = canClose;
        }

    }

    /**
     * 位置类型枚举
     */
    public enum PositionType {
        /**
         * 中心
         */
        center(0),
        /**
         * 水平居中
         */
        center_horizontal(1),
        /**
         * 垂直居中
         */
        center_vertical(2),
        /**
         * 左边
         */
        left(3),
        /**
         * 右边
         */
        right(4),
        /**
         * 顶部
         */
        top(5),
        /**
         * 底部
         */
        bottom(6),
        /**
         * 占满父控件
         */
        fill(7),
        /**
         * 水平方向占满父控件
         */
        fill_horizontal(8),
        /**
         * 垂直方向占满父控件
         */
        fill_vertical(9);

        private final int value;

        PositionType(int value) {
            this.value = value;
        }

        /**
         * Codes run from 0 for center to 9 for fill_vertical, following declaration order.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * 持续时间枚举
     */
    public enum TimeType {
        /**
         * 长时间
         */
        longTime(0),
        /**
         * 短时间
         */
        shortTime(1);

        private final int value;

        TimeType(int value) {
            this.value = value;
        }

        /**
         * longTime is 0 and shortTime is 1. Every ToastMessage overload here defaults to shortTime
         * except the one that takes a TimeType.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * 进度条显示样式
     */
    public enum ProgressBar_Enum {
        /**
         * 显示数值进度
         */
        number(0),
        /**
         * 显示存储大小
         */
        storage(1);

        private final int value;

        ProgressBar_Enum(int value) {
            this.value = value;
        }

        /**
         * number is 0 and storage is 1; the class default for progressBar_progressEnum is number.
         */
        public int getValue() {
            return value;
        }
    }
}
