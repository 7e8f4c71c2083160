/*
 * Holds one process-wide FIFO queue of permission requests. Creating the singleton starts the
 * single BridgeThread that drains the queue, so requests added from anywhere run strictly one
 * after another.
 */
package app.permission;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Request queue.
 */
public class RequestQueue {

    public static RequestQueue instance;

    public final BlockingQueue<PermissionRequest> queue = new LinkedBlockingQueue<>();

    public RequestQueue() {
        // 启动线程，按先进先出顺序从队列中取出请求并处理
        new BridgeThread(queue).start();
    }

    /**
     * Creates the instance lazily under the class lock, which also starts the only worker thread.
     */
    public static RequestQueue get() {
        if (instance == null) {
            synchronized (RequestQueue.class) {
                if (instance == null) {
                    instance = new RequestQueue();
                }
            }
        }
        return instance;
    }

    /**
     * 添加至阻塞队列
     */
    public void add(PermissionRequest request) {
        // LinkedBlockingQueue has no set capacity here, so add queues at once instead of waiting.
        queue.add(request);
    }

}
