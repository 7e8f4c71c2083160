/*
 * Runs queued tasks one at a time while the calling thread's message queue is idle, with one task
 * per idle callback. start registers the handler on the current thread's Looper, which that thread
 * must have.
 */
package app.startup;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.LinkedList;
import java.util.Queue;

import taskcore.TaskRunnable;

public class IdleTaskQueue {

    public Queue<Task> tasks;

    public IdleTaskQueue(){
        tasks=new LinkedList<>();
    }

    public IdleTaskQueue addTask(Task task){
        tasks.add(task);
        return this;
    }

    public void start(){
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            Task task;
            if(tasks.size()>0){
                task=tasks.poll();
                new TaskRunnable(task).run();
            }
            // Returning false once the queue is empty unregisters the handler, so tasks added
            // later run only after another start call.
            return !tasks.isEmpty();
        }
    };

}
