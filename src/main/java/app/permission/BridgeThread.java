/*
 * Runs permission requests one at a time. A worker thread takes each PermissionRequest from the
 * shared queue, registers a BridgeReceiver on the request source's Context, starts the matching
 * BridgeActivity screen, then waits on its own monitor. When the bridge broadcast arrives,
 * onCallback unregisters the receiver, runs the request's callback and notifies the worker, which
 * then loops to the next request. run and onCallback both read and write currentRequest and
 * currentReceiver while holding this thread's lock.
 */
package app.permission;

import com.health.aimanager.permission.bridge.BridgeActivity;

import java.util.concurrent.BlockingQueue;

/**
 * Description: Bridge runner.
 */
public final class BridgeThread extends Thread implements BridgeReceiver.ReceiverCallback {

    public final BlockingQueue<PermissionRequest> queue;

    public BridgeReceiver currentReceiver;
    public PermissionRequest currentRequest;

    public BridgeThread(BlockingQueue<PermissionRequest> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this) {
                try {
                    // take blocks until a request is queued, and an interrupt here just retries
                    // the take.
                    currentRequest = queue.take();
                } catch (InterruptedException ignored) {
                    continue;
                }
                // 动态注册广播
                currentReceiver = new BridgeReceiver(currentRequest.getSource().getContext(), this);
                currentReceiver.register();
                // 启动BridgeActivity
                executeRequest();
                // 等待回调(阻塞当前线程)
                try {
                    // wait releases the lock so that onCallback can enter; after notify the worker
                    // regains the lock and loops.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 桥接界面的执行
     * Execute request.
     */
    public final void executeRequest() {
        // Each case matches a PermissionRequest type constant. Only TYPE_2 passes the permission
        // array, and an unknown type launches nothing.
        switch (currentRequest.getType()) {
            case PermissionRequest.TYPE_1:
                BridgeActivity.requestType1(currentRequest.getSource());
                break;
            case PermissionRequest.TYPE_2:
                // request
                BridgeActivity.requestPermission(currentRequest.getSource(), currentRequest.getPermissions());
                break;
            case PermissionRequest.TYPE_3:
                BridgeActivity.requestType3(currentRequest.getSource());
                break;
            case PermissionRequest.TYPE_4:
                BridgeActivity.requestType4(currentRequest.getSource());
                break;
            case PermissionRequest.TYPE_5:
                BridgeActivity.requestType5(currentRequest.getSource());
                break;
            case PermissionRequest.TYPE_6:
                BridgeActivity.requestType6(currentRequest.getSource());
                break;
            case PermissionRequest.TYPE_7:
                BridgeActivity.requestType7(currentRequest.getSource());
                break;
            case PermissionRequest.TYPE_8:
                BridgeActivity.requestType8(currentRequest.getSource());
                break;
            default:
                break;
        }
    }

    /**
     * 权限请求后，广播会接收并执行
     */
    @Override
    public void onCallback() {
        synchronized (this) {
            // The receiver is unregistered first, so a repeated broadcast cannot run this
            // request's callback twice; notify then wakes the waiting worker.
            currentReceiver.unRegister();
            currentRequest.getCallback().onCallback();
            notify();
        }
    }
}
