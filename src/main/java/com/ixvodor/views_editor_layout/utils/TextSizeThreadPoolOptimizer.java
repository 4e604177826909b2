/*
 * Recomputes the auto-fit text size of a CustomTextView away from the main thread.
 * refreshTextFontSize debounces requests on a main-thread Handler by 50 ms. The delayed
 * startCalculateTask cancels the previous task, increments taskVersion and submits a
 * TextCalculateTask that carries a copy of the attribute's Paint. The task runs its own bisection,
 * then calls TextAutoFitCalculator.calculate and passes the outcome to handleCalculateResult. That
 * method drops results from older versions, detached views or changed text, and otherwise posts
 * the new size and wrapped lines to the main thread. onDestroy cancels work and shuts the pool
 * down, so it must be the last call.
 */
package com.ixvodor.views_editor_layout.utils;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextView;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 文字条件下的字体大小计算 - 优化版本
 *
 * <p>核心优化：
 * <ul>
 *   <li>线程池 + 防抖机制 + 快速取消</li>
 *   <li>主动取消过时的计算任务，避免资源浪费</li>
 *   <li>二分查找 + 早期退出机制</li>
 *   <li>UI操作合并，减少刷新频率</li>
 *   <li>独立 Paint 实例，避免多线程竞争</li>
 * </ul>
 */
public class TextSizeThreadPoolOptimizer {

    // 线程池配置
    private static final int CORE_POOL_SIZE = 1;
    /**
     * The queue given to the pool is an unbounded LinkedBlockingQueue, so ThreadPoolExecutor never
     * starts threads beyond the core size; tasks therefore run one at a time on a single worker.
     */
    private static final int MAX_POOL_SIZE = 2;
    /**
     * This is in seconds: an idle thread beyond the core size ends after 5 s, while the core
     * thread stays alive.
     */
    private static final long KEEP_ALIVE_TIME = 5L;

    // 防抖延迟
    private static final long DEBOUNCE_DELAY = 50L;

    // 线程池
    private final ThreadPoolExecutor threadPool;

    // 主线程 Handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 当前任务版本
    private int taskVersion = 0;

    // 当前正在执行的任务
    private TextCalculateTask currentTask;

    // 防抖任务
    private Runnable debounceRunnable;

    // 依赖对象
    private final CustomTextView textView;
    private final CustomTextAttribute textAttribute;

    /**
     * Each instance owns its own pool, which onDestroy shuts down.
     */
    public TextSizeThreadPoolOptimizer(CustomTextView textView, CustomTextAttribute textAttribute) {
        this.textView = textView;
        this.textAttribute = textAttribute;
        this.threadPool = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        );
    }

    /**
     * 刷新文字字体大小 - 带防抖和取消机制
     *
     * @param maxTextWidth  单行最大宽度
     * @param maxTextHeight 最大高度
     */
    public void refreshTextFontSize(int maxTextWidth, int maxTextHeight) {
        // 无文字时取消当前任务
        if (textView == null || textAttribute.getTextString() == null || textAttribute.getTextString().isEmpty()) {
            // With no text, a running calculation is flagged as cancelled and no new one is
            // scheduled here.
            cancelCurrentTask();
            return;
        }

        // 取消之前的防抖任务
        mainHandler.removeCallbacks(debounceRunnable);

        // 防抖延迟执行
        debounceRunnable = () -> startCalculateTask(maxTextWidth, maxTextHeight);
        // Each call replaces the pending runnable, so a burst of calls within 50 ms leads to one
        // calculation that uses the last width and height.
        mainHandler.postDelayed(debounceRunnable, DEBOUNCE_DELAY);
    }

    /**
     * 启动计算任务（在防抖后执行）
     */
    private void startCalculateTask(int maxTextWidth, int maxTextHeight) {
        // 取消之前正在执行的计算任务
        cancelCurrentTask();

        // 记录任务版本，方便结果校验是否过期
        final int version = ++taskVersion;

        // 获取计算所需的基础参数（快速获取，主线程完成）
        final String content = textAttribute.getTextString();
        // The bounds scale with viewScale; at scale 2 the search runs between 10 and 2000 px. This
        // method runs on the main thread through the debounced post.
        final float minTextSize = 5 * textAttribute.getViewScale();
        final float maxTextSize = 1000 * textAttribute.getViewScale();

        // 创建独立的 Paint 用于计算，避免多线程竞争
        final Paint calculationPaint = new Paint(textAttribute.getTextPaint());

        // 创建计算任务
        currentTask = new TextCalculateTask(version, maxTextWidth, maxTextHeight,
                content, minTextSize, maxTextSize, calculationPaint, textAttribute);

        // 提交任务到线程池
        threadPool.execute(currentTask);
    }

    /**
     * 取消当前正在执行的任务
     */
    private void cancelCurrentTask() {
        // Cancelling only sets the task's flag. A queued task exits when it starts, and a running
        // one stops at its next bisection step or skips delivering its result.
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }

    /**
     * 计算任务 - 独立的 Runnable
     */
    private class TextCalculateTask implements Runnable {

        /**
         * This is the version captured at creation, which handleCalculateResult compares against
         * the newest one.
         */
        private final int taskVersion;
        private final int maxWidth;
        private final int maxHeight;
        private final String content;
        private final float minSize;
        private final float maxSize;
        private final Paint paint;
        private final CustomTextAttribute attribute;

        // 取消标志
        private volatile boolean isCancelled = false;

        public TextCalculateTask(
                     int version, int maxWidth, int maxHeight,
                     String content, float minSize, float maxSize,
                     Paint paint, CustomTextAttribute attribute) {
            this.taskVersion = version;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.content = content;
            this.minSize = minSize;
            this.maxSize = maxSize;
            this.paint = paint;
            this.attribute = attribute;
        }

        public void cancel() {
            // The flag is volatile because the main thread writes it while the worker reads it.
            isCancelled = true;
        }

        @Override
        public void run() {
            // 在任务开始时检查是否已取消
            if (isCancelled) {
                return;
            }

            // 二分查找最优字号
            float left = minSize;
            float right = maxSize;

            // Bisection between minSize and maxSize stops once the gap is 0.5 px or less.
            while (right - left > 0.5f) { // 精度 0.5px
                // 检查取消标志
                if (isCancelled) {
                    return;
                }

                float mid = (left + right) / 2f;
                // paint is the task's own copy, so changing its size does not affect the Paint the
                // view draws with.
                paint.setTextSize(mid);

                // 快速失败：单字符宽度检查
                if (!content.isEmpty()) {
                    String firstChar = String.valueOf(content.charAt(0));
                    // A candidate is rejected early when the first char alone is wider than
                    // maxWidth, which skips the wrapping work.
                    if (paint.measureText(firstChar) > maxWidth) {
                        right = mid;
                        continue;
                    }
                }

                List<String> strings = CommonUtils.autoSplitWithHeightCheck(content, attribute.isShowTextByVertical(), paint, maxWidth, attribute);
                float totalTextHeight = CommonUtils.calculateTotalHeight(strings, paint, attribute, attribute.isShowTextByVertical());
                float maxLineWidth = getMaxLineWidth(strings, paint);

                // A size is accepted only if the total height and the widest line both fit, the
                // same test TextAutoFitCalculator uses.
                if (totalTextHeight <= maxHeight && maxLineWidth <= maxWidth) {
                    left = mid;
                } else {
                    right = mid;
                }
            }

            // 计算完成，检查是否已取消
            if (!isCancelled) {
                // calculate searches the same bounds with its own validator and leaves paint at
                // the size it picks. Only that size goes into the result, because the lines are
                // recomputed on the main thread.
                TextAutoFitCalculator.Result result = TextAutoFitCalculator.calculate(
                        content,
                        paint,
                        maxWidth,
                        maxHeight,
                        minSize,
                        maxSize,
                        attribute
                );
                // 构造结果对象
                TextSizeResult textSizeResult = new TextSizeResult(
                        result.getTextSize(),
                        taskVersion,
                        maxWidth,
                        maxHeight
                );
                // The text is stored so handleCalculateResult can compare it with the attribute's
                // current text.
                textSizeResult.content = content;

                // 处理计算结果
                handleCalculateResult(textSizeResult);
            }
        }
    }

    /**
     * 处理计算结果 - 在计算线程调用，界面更新投递到主线程
     */
    private void handleCalculateResult(TextSizeResult result) {
        // 版本校验：只处理最新版本的任务结果
        if (result == null || result.taskVersion != taskVersion) {
            // Any later startCalculateTask increments taskVersion, so an older result is dropped
            // even if its task was not cancelled in time.
            return; // 丢弃过时的结果
        }

        // 校验 View 是否有效
        if (!textView.isAttachedToWindow()) {
            return;
        }

        // 校验内容是否一致
        if (!textAttribute.getTextString().equals(result.content)) {
            // A result for text that has changed since the task started is dropped.
            return;
        }

        // 获取当前字号
        float currentEffectiveSize = textAttribute.getTextSize() * textAttribute.getViewScale();

        // 只有当新字号与当前字号差异较大时才更新
        if (Math.abs(result.bestSize - currentEffectiveSize) > 0.5f) {

            // 合并到一次主线程执行，减少消息发送次数
            mainHandler.post(() -> {
                // 仅在字号真正发生变化时才修改 textAttribute，减少不必要的状态修改
                float newTextSize = result.bestSize / textAttribute.getViewScale();
                // Stores the unscaled size, e.g. bestSize 30 at scale 2 stores 15. This runs on the
                // main thread.
                textAttribute.setTextSize(newTextSize, false);

                // 计算分割文本（使用保存的 maxWidth，避免重复创建 Paint）
                Paint calculationPaint = textAttribute.getTextPaint();
                // This block runs only when the new size differs from textSize × viewScale by more
                // than 0.5 px. For example, a stored 15 at scale 2 is 30 effective, so a best size
                // of 30.4 changes nothing. The view's Paint receives the scaled size, while the
                // attribute keeps the unscaled one.
                calculationPaint.setTextSize(result.bestSize);
                // Lines are rewrapped on the main thread using the width saved in the result, so
                // they match the new size.
                final List<String> autoSplitWords = CommonUtils.autoSplitWithHeightCheck(
                        result.content,
                        textAttribute.isShowTextByVertical(),
                        calculationPaint,
                        result.maxWidth,
                        textAttribute
                );

                // Attribute updates, the line list and the redraw all run on the main thread.
                textAttribute.setTextStringList(autoSplitWords.toArray(new String[0]));
                // Requests a redraw with the new size and lines.
                textView.invalidate();
            });
        }
    }

    /**
     * 获取最大行宽度
     */
    private float getMaxLineWidth(List<String> lines, Paint paint) {
        // An empty list gives 0.
        float maxWidth = 0;
        for (String line : lines) {
            float width = paint.measureText(line);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        return maxWidth;
    }

    /**
     * 清理资源
     */
    public void onDestroy() {
        // The running task is flagged first, then the pending debounce is removed so no new task
        // is submitted, and then shutdownNow interrupts the worker and discards queued tasks.
        cancelCurrentTask();
        mainHandler.removeCallbacks(debounceRunnable);
        threadPool.shutdownNow();
    }

    /**
     * 计算结果数据类
     */
    private static class TextSizeResult {
         /**
          * The fields are package-private and mutable; content is filled in after construction.
          */
         float bestSize;
         int taskVersion;
         String content;
         int maxWidth;
         int maxHeight;

        TextSizeResult(
                   float bestSize, int taskVersion,int maxWidth, int maxHeight) {
            this.bestSize = bestSize;
            this.taskVersion = taskVersion;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }
}
