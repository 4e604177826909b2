/*
 * Loads bitmaps on one background thread and hands them to callbacks on the thread whose looper
 * backs the Handler. Callers add a Task under the runnable's monitor and notify it. The worker
 * drains the queue, gets each bitmap from PicUtils.getBitmapAndWrite, and posts the task as a
 * Message, which handleMessage turns into a callback. The ImageView variant tags the view with its
 * URL, so a late result for a reused view falls back to the default resource.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class AsyncImageLoader {
    private Context context;
    private List<Task> taskQueue;
    private boolean isRunning;
    private static volatile AsyncImageLoader instance;

    /**
     * The runnable and handler field initializers run before this body, so the worker thread
     * started here already sees both.
     */
    private AsyncImageLoader(Context context) {
        this.context = context;
        this.taskQueue = new ArrayList<Task>();
        this.isRunning = true;
        new Thread(this.runnable).start();
    }

    /**
     * Double-checked locking on the volatile instance; the Context from the first call is kept,
     * and Context arguments on later calls are ignored.
     */
    public static AsyncImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AsyncImageLoader.class) {
                if (instance == null) {
                    instance = new AsyncImageLoader(context);
                }
            }
        }
        return instance;
    }

    public void showImageAsync(ImageView imageView, String url, String savePath, int defaultResId) {
        imageView.setTag(url);
        this.loadImageAsync(url, savePath, this.getImageCallback(imageView, defaultResId));
    }

    public void showImageAsync(String url, String savePath, AsyncImageLoader.ImageCallback callback){
        this.loadImageAsync(url, savePath, callback);
    }

    private void loadImageAsync(String url,String savePath, AsyncImageLoader.ImageCallback callback) {
        Task task = new Task();
        task.url = url;
        task.savePath = savePath;
        task.callback = callback;
        // This locks the same object the worker waits on, because this inside the anonymous
        // Runnable is runnable itself. A task whose URL is already queued is dropped, since
        // Task.equals compares URLs only, so its callback never runs.
        synchronized(this.runnable)  {
            if(!this.taskQueue.contains(task)){
                this.taskQueue.add(task);
                this.runnable.notify();
            }
        }
    }

    private AsyncImageLoader.ImageCallback getImageCallback(final ImageView imageView, final int defaultResId) {
        return new AsyncImageLoader.ImageCallback() {
            public void loadImage(String url, Bitmap bitmap) {
                // The tag holds the latest URL requested for this view; if a reused view was
                // re-tagged with URL B, a result for URL A shows defaultResId instead.
                if(url.equals(imageView.getTag().toString())){
                    imageView.setImageBitmap(bitmap);
                }else{
                    imageView.setImageResource(defaultResId);
                }
            }
        };
    }
    public interface ImageCallback{

        void loadImage(String url, Bitmap bitmap);
    }

    private final Runnable runnable = new Runnable() {

        public void run() {

            while (isRunning) {

                while (taskQueue.size() > 0) {
                    AsyncImageLoader.Task task;
                    synchronized (this) {
                        task = taskQueue.remove(0);
                    }
                    task.bitmap = PicUtils.getBitmapAndWrite(context,  task.url, task.savePath);
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.obj = task;
                        handler.sendMessage(message);
                    }
                }

                synchronized (this) {
                    try  {
                        if (taskQueue.isEmpty()) {
                            // Sleeps until loadImageAsync adds a task and calls notify; checking
                            // isEmpty under the lock means the worker does not wait when a task
                            // arrived after the drain loop ended.
                            wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * singleton, and callbacks run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AsyncImageLoader.Task task = (AsyncImageLoader.Task)msg.obj;
            task.callback.loadImage(task.url, task.bitmap);
        }
    };

    class Task {
        String url;
        String savePath;
        Bitmap bitmap;
        AsyncImageLoader.ImageCallback callback;

        public boolean equals(Object o) {
            AsyncImageLoader.Task task = (AsyncImageLoader.Task)o;
            return task.url.equals(this.url);
        }
    }
}
