package com.belletor.im;

import com.belletor.im.netty.NettyTcpClient;
import com.belletor.im.protobuf.BaseMessagePro;

import app.order.AppLog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the messages sent to the server that still wait for the server's answer (type 30001,
 * which echoes the msgId). Each one has a timer: when no answer came within the resend interval,
 * the message is sent again, at most resend-count times, and then given up. After a new
 * handshake ({@link #onResetConnected()}) every waiting message is sent again at once.
 */
public class MsgTimeoutTimerManager {

    /**
     * Upper bound of waiting messages; the oldest is dropped first, so a long time without a
     * connection does not pile up GPS reports without end.
     */
    private static final int MAX_PENDING = 200;

    private final NettyTcpClient imsClient;
    private final Map<String, MsgTimeoutTimer> timers = new LinkedHashMap<>();
    private final ScheduledThreadPoolExecutor scheduler;

    public MsgTimeoutTimerManager(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
        this.scheduler = new ScheduledThreadPoolExecutor(1, r -> {
            Thread t = new Thread(r, "im-msg-timeout");
            t.setDaemon(true);
            return t;
        });
        this.scheduler.setRemoveOnCancelPolicy(true);
    }

    /**
     * Starts waiting for the answer to msg. A message without msgId, or one already waiting, is
     * not added again.
     */
    public synchronized void add(BaseMessagePro.BaseMessage msg) {
        if (msg == null || msg.getMsgId().isEmpty() || timers.containsKey(msg.getMsgId())) {
            return;
        }
        if (timers.size() >= MAX_PENDING) {
            Iterator<MsgTimeoutTimer> it = timers.values().iterator();
            MsgTimeoutTimer oldest = it.next();
            oldest.cancel();
            it.remove();
        }
        MsgTimeoutTimer timer = new MsgTimeoutTimer(msg);
        timers.put(msg.getMsgId(), timer);
        timer.schedule();
    }

    /**
     * The server answered the message with this msgId: its timer stops.
     */
    public synchronized void remove(String msgId) {
        if (msgId == null) {
            return;
        }
        MsgTimeoutTimer timer = timers.remove(msgId);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Called after a successful handshake on a new connection: every waiting message is sent
     * again right away and its resend count starts over.
     */
    public synchronized void onResetConnected() {
        for (MsgTimeoutTimer timer : timers.values()) {
            timer.cancel();
            timer.sendCount = 0;
            imsClient.sendMsg(timer.msg, false);
            timer.schedule();
        }
    }

    /**
     * Forgets every waiting message (used when the client is closed).
     */
    public synchronized void clear() {
        for (MsgTimeoutTimer timer : timers.values()) {
            timer.cancel();
        }
        timers.clear();
    }

    private synchronized void onTimeout(MsgTimeoutTimer timer) {
        String msgId = timer.msg.getMsgId();
        if (timers.get(msgId) != timer) {
            return;
        }
        if (timer.sendCount >= imsClient.getResendCount()) {
            timers.remove(msgId);
            AppLog.log("长链接消息", "消息重发" + timer.sendCount + "次无应答，放弃：type="
                    + timer.msg.getMsgType() + " id=" + msgId);
            return;
        }
        // Without a connection nothing is counted; the message waits for onResetConnected.
        if (imsClient.isConnected()) {
            timer.sendCount++;
            imsClient.sendMsg(timer.msg, false);
        }
        timer.schedule();
    }

    private final class MsgTimeoutTimer implements Runnable {
        final BaseMessagePro.BaseMessage msg;
        int sendCount;
        ScheduledFuture<?> future;

        MsgTimeoutTimer(BaseMessagePro.BaseMessage msg) {
            this.msg = msg;
        }

        void schedule() {
            if (scheduler.isShutdown()) {
                return;
            }
            future = scheduler.schedule(this, Math.max(1, imsClient.getResendInterval()),
                    TimeUnit.MILLISECONDS);
        }

        void cancel() {
            if (future != null) {
                future.cancel(false);
                future = null;
            }
        }

        @Override
        public void run() {
            onTimeout(this);
        }
    }
}
