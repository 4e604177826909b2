/*
 * Shows two kinds of modal wait dialog, a spinning ring and a progress bar, through one shared
 * instance. Each public builder calls a private creator that inflates the layout, sizes text and
 * wires an optional cancel button, then sets cancel behaviour and a dismiss listener. The
 * progress-bar dialog starts a background thread that polls the static progress fields in
 * DialogUtils every 50 ms and posts label text through the caller's Handler. On dismiss those
 * statics are reset and the dialog is added to a weak set, which is the updater thread's signal to
 * stop. Callers drive progress only by writing the DialogUtils fields.
 */
package com.ixvodor.dialog.progress_box;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.dialog.R;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * All state lives on the singleton, so the cancelled-dialog set is shared by every progress dialog
 * created through it.
 */
public class AsyncProgress {

    // 单例
    private volatile static AsyncProgress instance = null;

    /**
     * Locks on every call, not only the first, and always returns the one shared instance, so its
     * fields are shared by every dialog it creates.
     */
    public static AsyncProgress getInstance(){
        synchronized(AsyncProgress.class){
            if (instance == null) {
                // The instance is created lazily on first call inside the class lock, so
                // concurrent first calls still produce a single object.
                instance = new AsyncProgress();
            }
        }

        return instance;
    }

    /**
     * 创建旋转型等待框
     */
    public Dialog progressRing(final Context context, final String title, final Runnable dismissRunnable, final Runnable cancelRunnable,
                               boolean cancelable, boolean isShowCancel){
        // The cancelable flag controls both the back key and touches outside the dialog; the
        // cancel button is wired separately inside the creator.
        Dialog dialog = createProgressRingDialog(context, title, isShowCancel, cancelRunnable);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        // 监听退出事件
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every way the dialog closes, including the cancel button's immediate
                // cancel() and its delayed cancel() from the waiting thread.
                if(null != dismissRunnable){
                    dismissRunnable.run();
                }
            }
        });

        return dialog;
    }

    /**
     * Builds the ring dialog: width starts at 40% of the screen, grows to fit a long title and is
     * capped at 60%.
     */
    private Dialog createProgressRingDialog(Context context, String title, boolean isShowCancel, final Runnable cancelRunnable) {
        final Dialog dialog = new Dialog(context, R.style.ixvodor__dialog_progress);
        dialog.setContentView(R.layout.ixvodor__dialog_progress_ring);

        // 根据显示文字，判断是否需要增大宽度
        int screenWidth = getScreenWidth(context);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // getScreenWidth returns 0 when no WindowManager is available, and then the layout's
            // own width is kept.
            if(screenWidth > 0){
                params.width = (int)(screenWidth * 0.4f);
            }
        }

        final TextView tvLoad = (TextView)dialog.findViewById(R.id.tvLoad);
        if (null != title && title.length() != 0) {
            tvLoad.setText(title);

            if (null != window) {
                // 通过文字长度修改布局宽度和文字对齐方式，最大宽度为屏宽的60%
                Paint paint = tvLoad.getPaint();
                WindowManager.LayoutParams params = window.getAttributes();

                // Example on a 1080 px screen: the base width is 432; a title measuring 500 px
                // gives 500 + 250 = 750, which is over the cap of 648, so the width becomes 648
                // and the text is centered.
                int titleWidth = (int)paint.measureText(title);
                if(titleWidth > params.width){
                    params.width = (titleWidth + titleWidth / 2);
                }
                if(params.width > (screenWidth * 0.6f)){
                    params.width = (int)(screenWidth * 0.6f);
                    tvLoad.setGravity(Gravity.CENTER);
                }
            }
        }
        else {
            // A null or empty title falls back to the library's default loading text.
            tvLoad.setText(R.string.ixvodor__loading_title);
        }

        final Button cancel_btn = (Button)dialog.findViewById(R.id.cancel_btn);
        if(isShowCancel){
            cancel_btn.setVisibility(View.VISIBLE);

            // 注册取消事件
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvLoad.setText(R.string.ixvodor__canceling_title);
                    // Disabling the button after the first tap keeps cancelRunnable from running
                    // more than once.
                    cancel_btn.setClickable(false);

                    // Without a cancel callback the dialog is cancelled at once, which fires the
                    // dismiss listener.
                    if(null == cancelRunnable){
                        if(null != dialog){
                            // 退出对话框，此时会回调退出委托
                            dialog.cancel();
                        }
                    }
                    else {
                        // 先执行点击委托
                        cancelRunnable.run();

                        // 最多等待3s后退出对话框，此时会回调退出委托
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Polls DialogUtils.isShowingDialog() every 50 ms for up to about
                                // 3000 ms, so cancelRunnable gets time to finish, then cancels
                                // whatever the state is.
                                Date start = new Date();
                                while (DialogUtils.isShowingDialog() && new Date().getTime() - start.getTime() <= 3000){
                                    try {
                                        Thread.sleep(50);
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                if(null != dialog){
                                    dialog.cancel();
                                }
                            }
                        }).start();
                    }
                }
            });
        }
        else {
            // With no button, the dialog can only close through cancelable input or code that
            // dismisses it.
            cancel_btn.setVisibility(View.GONE);
        }

        return dialog;
    }

    /*
     * 创建进度条
     */
    public Dialog progressBar(final Context context, final Handler handler, final String title, final String desc, final Runnable dismissRunnable, final Runnable cancelRunnable,
                              boolean cancelable, boolean isShowCancel){
        // Same flow as progressRing, but the dismiss listener also stops the updater thread and
        // resets the shared progress values.
        Dialog dialog = createProgressBarDialog(context, handler, title, desc, isShowCancel, cancelRunnable);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        // 监听退出事件
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Adding the dialog here is what makes its updater thread leave the loop on its
                // next pass; the weak set lets dismissed dialogs be garbage-collected.
                cancelledProgressDialogs.add(dialog);
                // Restores the defaults (number mode, max 100, progress 0) so the next progress
                // dialog does not start from the previous run's values.
                DialogUtils.progressBar_progressEnum = DialogUtils.ProgressBar_Enum.number;
                DialogUtils.progressBar_maxNum = 100;
                DialogUtils.progressBar_progressNum = 0;

                if(null != dismissRunnable){
                    dismissRunnable.run();
                }
            }
        });

        return dialog;
    }

    // Dismissed progress dialogs, tracked per dialog so each updater thread stops only for its own dialog
    private final Set<DialogInterface> cancelledProgressDialogs =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<DialogInterface, Boolean>()));

    /**
     * Builds the bar dialog and starts its updater thread before returning, so the thread is
     * already polling when the caller shows the dialog.
     */
    private Dialog createProgressBarDialog(final Context context, final Handler handler, String title, String msg, boolean isShowCancel, final Runnable cancelRunnable){
        final Dialog dialog = new Dialog(context, R.style.ixvodor__dialog_progress);
        dialog.setContentView(R.layout.ixvodor__dialog_progress_bar);

        final TextView txtTitle = (TextView)dialog.findViewById(R.id.progressTitle);
        if (null != title && title.length() != 0) {
            txtTitle.setText(title);
        }
        else {
            // A null or empty title falls back to the default alert title string.
            txtTitle.setText(R.string.ixvodor__alert_title);
        }

        final TextView txtProgressBody = (TextView)dialog.findViewById(R.id.progressBody);
        if (null != msg && msg.length() != 0) {
            txtProgressBody.setText(msg);
        }
        else {
            // When hidden, the body still keeps the layout's text, and the height estimate below
            // measures that text.
            txtProgressBody.setVisibility(View.GONE);
        }

        // 计算等待描述的行数，并据此设置高度
        Paint textPaint = new Paint();
        textPaint.setTextSize(txtProgressBody.getTextSize());
        float textWidth = textPaint.measureText(txtProgressBody.getText().toString());
        // Reads the declared width from the grandparent's layout params because nothing has been
        // measured yet; MATCH_PARENT (-1) or WRAP_CONTENT (-2) makes the value non-positive, which
        // falls back to one line.
        View bodyParent = (View)txtProgressBody.getParent().getParent();
        int parentWidth = bodyParent.getLayoutParams().width;
        // Example: text 500 px wide in a 200 px parent gives ceil(2.5) = 3 lines.
        int lineCount = parentWidth > 0 ? (int)Math.ceil(textWidth / parentWidth) : 1;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The line height is rounded up before multiplying: with descent - ascent + leading =
        // 20.3, the height is 21 × 3 = 63 px.
        int progressBodyHeight = (int)Math.ceil(fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading) * lineCount;
        if(progressBodyHeight != txtProgressBody.getLayoutParams().height){
            // New LinearLayout params are created, so this relies on the body's parent being a
            // LinearLayout.
            txtProgressBody.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, progressBodyHeight));
        }

        final ProgressBar progressBar_pb = (ProgressBar)dialog.findViewById(R.id.progressDownload);
        // The bar starts from whatever DialogUtils holds at creation time.
        progressBar_pb.setMax(DialogUtils.progressBar_maxNum);
        progressBar_pb.setProgress(DialogUtils.progressBar_progressNum);

        final Button cancel_btn = (Button)dialog.findViewById(R.id.cancel_btn);
        if(isShowCancel){
            cancel_btn.setVisibility(View.VISIBLE);

            // 注册取消事件
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtProgressBody.setText(R.string.ixvodor__canceling_title);
                    cancel_btn.setClickable(false);

                    if (null == cancelRunnable) {
                        if (null != dialog) {
                            // 退出对话框，此时会回调退出委托
                            dialog.cancel();
                        }
                    } else {
                        // 先执行点击委托
                        cancelRunnable.run();

                        // 最多等待3s后退出对话框，此时会回调退出委托
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Date start = new Date();
                                while (DialogUtils.isShowingDialog() && new Date().getTime() - start.getTime() <= 3000) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (null != dialog) {
                                    dialog.cancel();
                                }
                            }
                        }).start();
                    }
                }
            });
        }
        else {
            cancel_btn.setVisibility(View.GONE);
        }

        // 启动线程，更新进度条，此时多线程，所有对话框变量用final修饰
        new Thread(new Runnable() {
            public void run() {

                // The loop runs only while progress is below max; if progress is already at or
                // over max when the thread starts, the loop body never runs.
                while (DialogUtils.progressBar_progressNum < DialogUtils.progressBar_maxNum) {
                    // Set by the dismiss listener; this is the per-dialog stop signal.
                    if(cancelledProgressDialogs.contains(dialog)){
                        break;
                    }

                    progressBar_pb.setProgress(DialogUtils.progressBar_progressNum);
                    progressBar_pb.setMax(DialogUtils.progressBar_maxNum);

                    // Number mode shows raw counts, for example "37/100".
                    String progressNum = DialogUtils.progressBar_progressNum + "/" + DialogUtils.progressBar_maxNum;
                    // Storage mode treats both values as byte counts and scales each to the
                    // largest unit below 1024.
                    if(DialogUtils.progressBar_progressEnum == DialogUtils.ProgressBar_Enum.storage){
                        float progressSize = DialogUtils.progressBar_progressNum;
                        float sumSize = DialogUtils.progressBar_maxNum;
                        String text = "", text2 = "";
                        DecimalFormat df = new DecimalFormat("#.##");
                        // Example: 1536000 is divided to 1500, then to 1.46484375, which is below
                        // 1024 at i = 2, giving "1.46MB".
                        for (int i = 0; i < 5; i++) {
                            if (progressSize < 1024) {
                                text = df.format(progressSize) + reCountStr(i);
                                break;
                            } else
                                progressSize = progressSize / 1024;
                            // Covers a value still at or above 1024 on the last pass, so the text
                            // is never left empty.
                            if (i == 4) {
                                text = df.format(progressSize) + reCountStr(i);      //TB
                            }
                        }
                        for (int i = 0; i < 5; i++) {
                            if (sumSize < 1024) {
                                text2 = df.format(sumSize) + reCountStr(i);
                                break;
                            } else
                                sumSize = sumSize / 1024;
                            if (i == 4) {
                                text2 = df.format(sumSize) + reCountStr(i);      //TB
                            }
                        }
                        progressNum = text + "/" + text2;
                        // At or past max, the total is shown on both sides.
                        if(DialogUtils.progressBar_progressNum >= DialogUtils.progressBar_maxNum){
                            progressNum = text2 + "/" + text2;
                        }
                    }

                    // Reached only when progress hits max after this pass's loop test; otherwise
                    // the while condition ends the thread without this final post.
                    if (DialogUtils.progressBar_progressNum >= DialogUtils.progressBar_maxNum) {
                        cancel_btn.setClickable(false);
                        // Runs on the handler's thread; runInAllThread then queues the text change
                        // once more on that thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                runInAllThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        txtProgressBody.setText(context.getString(R.string.ixvodor__downloading_waiting_title));
                                    }
                                }, 0);
                            }
                        });

                        // 退出循环变量
                        flag = true;
                    }

                    // Captures this pass's text in a final local so the posted Runnable shows the
                    // value from this pass and not a later one.
                    final String showProgressNum = progressNum;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Looked up on each post; a missing view skips the update instead of
                            // throwing.
                            final TextView txtProgress = (TextView)dialog.findViewById(R.id.progressNumber);
                            if(null == txtProgress) return;

                            runInAllThread(new Runnable() {
                                @Override
                                public void run() {
                                    txtProgress.setText(showProgressNum);
                                }
                            }, 0);
                        }
                    });

                    // 所有进度达到最大值，最后退出循环，并退出线程
                    if(flag){
                        // Leaves only after the final text has been posted.
                        break;
                    }

                    try {
                        // The 50 ms sleep gives about 20 updates per second.
                        Thread.sleep(50);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 退出循环变量
            boolean flag = false;
        }).start();

        return dialog;
    }

    /**
     * Returns 0 when the system service is unavailable; callers treat 0 as "unknown".
     */
    private int getScreenWidth(Context context) {
        int width = 0;
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(null != manager){
            width = manager.getDefaultDisplay().getWidth();
        }
        return width;
    }

    // 所有线程都运行Runnable，主线程采用主线程的handler，其他线程采用临时handler，等待一定的时间
    private void runInAllThread(Runnable runnable, int delay_ms){
        if(null == runnable){
            return;
        }

        // On the main thread the runnable is queued on the main looper, so it runs after the
        // current message and not inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程，采用主线程的handler推入任务队列，并等待一定的时间
            new Handler(Looper.getMainLooper()).postDelayed(runnable, Math.max(delay_ms, 0));
        } else {
            // Set to 1 only when this method created the looper, so loop() runs only for a looper
            // made here.
            int tempLooper = 0;
            if(Looper.myLooper() == null){
                // 如果当前线程没有Looper，需要调用prepare()
                tempLooper = 1;
                // Handler() with no arguments needs a looper on the current thread, so one is
                // prepared first.
                Looper.prepare();
            }

            // 辅线程，采用临时的handler推入任务队列，并等待一定的时间
            new Handler().postDelayed(runnable, Math.max(delay_ms, 0));

            if(tempLooper == 1){
                // Runs this thread's message queue so the posted runnable can execute on it.
                Looper.loop();
            }
        }
    }

    // 当前字节大小单位转换（B, KB, MB, GB, TB）
    private String reCountStr(int i) {
        // Maps 0..4 to B, KB, MB, GB, TB; any other index falls back to "B".
        String text;
        switch (i) {
            case 0:
                text = "B";
                break;
            case 1:
                text = "KB";
                break;
            case 2:
                text = "MB";
                break;
            case 3:
                text = "GB";
                break;
            case 4:
                text = "TB";
                break;
            default:
                text = "B";
        }
        return text;
    }
}
