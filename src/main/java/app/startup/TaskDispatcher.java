/*
 * Coordinates startup tasks with dependencies. add records each task and its parent classes.
 * start, which must run on the main thread, sorts tasks with TaskSorter, submits background tasks
 * to their own executors and runs main-thread tasks inline. Background tasks that ask to be waited
 * on are counted. finish counts the latch down and records the task's class, while startLock
 * blocks on that latch for up to TIMEOUT_MS. The expected order is add every task, then start,
 * then startLock.
 */
package app.startup;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import tasksort.TaskSorter;

import taskcore.TaskRunnable;

public class TaskDispatcher {

    public volatile List<Task> mainThreadTasks;

    public List<Task> tasks;

    public List<Class<? extends Task>> taskClasses;


    public AtomicInteger atomicInteger;


    public CountDownLatch countDownLatch;


    public Context context;

    public static TaskDispatcher instance;

    public List<Future> futures;

    /**
     * Maximum time, in milliseconds, that startLock blocks.
     */
    public static final int TIMEOUT_MS = 30876;

    /**
     * Maps a parent task class to the tasks that listed it as a dependency; unLockForChildren
     * releases those tasks.
     */
    public HashMap<Class<? extends Lockable>, ArrayList<Lockable>> dependents =
            new HashMap<Class<? extends Lockable>, ArrayList<Lockable>>();

    /**
     * Only awaited tasks are added here, through finish.
     */
    public volatile List<Class<? extends Lockable>> finishedClasses = new ArrayList<>();

    public TaskDispatcher(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null.");
        }
        this.mainThreadTasks = new ArrayList<>();
        this.context = context;
        this.tasks = new ArrayList<>();
        this.taskClasses = new ArrayList<>();
        this.atomicInteger = new AtomicInteger();
        this.futures = new ArrayList<>();
    }

    /**
     * Not synchronized. The first caller's context is kept and later contexts are ignored.
     */
    public static TaskDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new TaskDispatcher(context);
        }
        return instance;
    }

    public final void submitAsync() {
        for (Task task : tasks) {
            if (task.runOnMainThread()) {
                mainThreadTasks.add(task);
            } else {
                Future future = null;
                future =task.runOnExecutor().submit(new TaskRunnable(task,this));
                futures.add(future);
            }
        }
    }

    /**
     * Only background tasks that ask to be waited on are counted. Main-thread tasks run inline
     * inside start, so they are already done before startLock.
     */
    public final boolean needsWait(Task task) {
        return !task.runOnMainThread() && task.needWait();
    }


    public final void runMainThreadTasks() {
        for (Task task : mainThreadTasks) {
            new TaskRunnable(task,this).run();
        }
    }


    public void unLockForChildren(Task task){
        ArrayList<Lockable> allChild = dependents.get(task.getClass());
        if(allChild!=null&&allChild.size()>0){

            for(Lockable child:allChild){
                child.unlock();
            }
        }
    }


    /**
     * A task whose parent class has already finished is unlocked at once. Otherwise it stays
     * locked until unLockForChildren runs for that parent.
     */
    public final void registerDependencies(Task task) {
        if (task.dependentArr() == null || task.dependentArr().size() <= 0) {
            return;
        }
        for (Class parent : task.dependentArr()) {
            if (dependents.get(parent) == null) {
                dependents.put(parent, new ArrayList<Lockable>());
            }
            dependents.get(parent).add(task);
            if (finishedClasses.contains(parent)) {
                task.unlock();
            }
        }
    }

    public TaskDispatcher add(Task task) {
        if (task == null) {
            throw new IllegalArgumentException("task is null !");
        }
        registerDependencies(task);
        this.tasks.add(task);
        taskClasses.add(task.getClass());
        // Counted at add time, so the latch built in start equals the number of awaited tasks
        // added before it.
        if (needsWait(task)) {
            atomicInteger.getAndIncrement();
        }
        return this;
    }


    public void cancel() {
        for (Future future : futures) {
            future.cancel(true);
        }
    }



    /**
     * Only awaited tasks count down. Example: three awaited background tasks make a latch of 3,
     * and startLock returns after all three finish or the timeout passes.
     */
    public void finish(Task task) {
        if (needsWait(task)) {
            synchronized (this) {
                finishedClasses.add(task.getClass());
            }
            // countDownLatch is null until start runs, so finish depends on start having been
            // called.
            countDownLatch.countDown();
            atomicInteger.getAndDecrement();
        }
    }

    @UiThread
    public void start() {
        if(Looper.getMainLooper()!=Looper.myLooper()){
            throw new RuntimeException("小子，启动器必须要在主线程启动");
        }
        if (this.tasks.size() > 0) {
            //拓扑排序 根据之间的依赖关系重新组成一张拓扑图 有向无环图
            tasks = TaskSorter.getSortResult(tasks, taskClasses);

            // Created before submitting, so a worker that finishes early counts down an existing
            // latch.
            countDownLatch = new CountDownLatch(atomicInteger.get());
            submitAsync();
            runMainThreadTasks();
        }
    }


    @UiThread
    public void startLock(){

        try {

            // Skipped when nothing is awaited. An interrupt ends the wait early and is swallowed.
            if(atomicInteger.get()>0){
                countDownLatch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            }
        }catch (InterruptedException e){

        }

    }
}
