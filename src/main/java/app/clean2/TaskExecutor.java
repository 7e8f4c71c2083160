/*
 * Runs background work on lazily created static executors and posts delayed work to the main
 * thread. The two executeNormalTask overloads share one executor field, so whichever runs first
 * fixes its setup. Scan tasks go to their own single thread and run in submission order. Each
 * method is static and synchronized on the class, so each lazy creation happens only once.
 */
package app.clean2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    // 两个方法共用同一个线程池，先调用的方法决定线程池的配置
    public static ExecutorService executor;
    /**
     * Bounded queue of 10000 used by the second overload's pool; it is created even when the
     * executor already exists.
     */
    public static BlockingQueue<Runnable> taskQueue;
    public static final int cpuCount= Runtime.getRuntime().availableProcessors();
    /**
     * Core size is six per processor; for example, 8 processors give 48 core and 96 maximum
     * threads.
     */
    public static int corePoolSize=cpuCount*6;

    public TaskExecutor() {
    }

    public static synchronized void executeNormalTask(Runnable runnable) {
        if(executor==null){
            // Two core threads with a SynchronousQueue hand-off: a task that finds no idle thread
            // starts a new one, and extra threads end after 10 seconds idle.
            executor = new ThreadPoolExecutor(2,
                    Integer.MAX_VALUE,
                    10,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        executor.execute(runnable);
    }

    public static synchronized void executeNormalTask(String canRun, Runnable runnable) {
        if(taskQueue==null){
            taskQueue=new ArrayBlockingQueue<Runnable>(10000);
        }

        if(executor==null){
            // Once every core thread is busy, tasks wait in the queue. Threads beyond the core
            // count start only when the 10000 slots are full, and after that execute rejects the
            // task.
            executor = new ThreadPoolExecutor(corePoolSize,
                    2 * corePoolSize,
                    20,
                    TimeUnit.MILLISECONDS,
                    taskQueue);
        }

        executor.execute(runnable);
    }

    // 扫描任务单独一个线程，按提交顺序执行
    public static ExecutorService scanExecutor;
    public static Handler mainHandler;

    public static synchronized void executeScanTask(Runnable runnable) {
        if (scanExecutor == null) {
            scanExecutor = Executors.newSingleThreadExecutor();
        }
        scanExecutor.execute(runnable);
    }

    // 延迟 delayMillis 毫秒后在主线程执行
    public static synchronized void executeScheduledTask(Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            // Bound to the main looper, so each runnable runs on the UI thread after delayMillis.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

}
