/*
 * A single thread takes queued commands one at a time, gives each the next sequence number and
 * writes its packets in order through a BleWriter. After each accepted write it sleeps up to 8
 * seconds, and another thread ends that wait by calling abortWrite. A packet counts as delivered
 * only when that wait was interrupted with retry set to true. A failed packet fails only its own
 * command, while any other exception also fails every queued command. addRequest turns away
 * commands that are not in BLOCK mode while the worker is in BLOCK mode.
 */
package com.tuya.smart.sdk.config.ble;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class BleWriteWorker extends Thread {
    /**
     * This is the longest wait for a reply to each packet, which is 8000 ms.
     */
    private static final long           writeIntervalMillis = TimeUnit.SECONDS.toMillis(8);
    /**
     * ArrayBlockingQueue.add throws IllegalStateException once 40 commands are waiting.
     */
    private final BlockingQueue<BleCommand> requestQueue        = new ArrayBlockingQueue<>(40);

    private BleWriter writer;
    private boolean          running             = true;
    private BleCommand       currentRequest;
    /**
     * abortWrite sets this just before interrupting, and writePacket returns it as the packet's
     * result.
     */
    private boolean          retryOnInterrupt    = false;
    /**
     * This marks the window in which abortWrite is allowed to interrupt the thread.
     */
    private volatile boolean writing             = false;
    private SequenceCounter  sequencer           = new SequenceCounter();
    private BleCommand.RequestMode requestMode         = BleCommand.RequestMode.NORMAL;

    public BleWriteWorker(BleWriter writer) {
        super("write_worker");
        this.writer = writer;
    }

    /**
     * 写数据包，写成功后等待应答；只有被中断时才返回中断时设置的结果，超时返回false
     **/
    private boolean writePacket(byte[] data) {
        // writing is set before the write call, so an abort during the write sets the interrupt
        // flag, and the sleep then throws at once.
        writing = true;
        boolean interrupted = false;
        try {
            boolean success;
            if (currentRequest.isNoResponse()) {
                success = writer.writeDataNoResponse(currentRequest.getServiceUuid(), currentRequest.getCharacteristicUuid(), data);
            } else {
                success = writer.writeData(currentRequest.getServiceUuid(), currentRequest.getCharacteristicUuid(), data);
            }

            // If the write is not accepted, the wait is skipped and interrupted stays false, so
            // the packet fails.
            if (success) {
                Thread.sleep(writeIntervalMillis);
            }
        } catch (InterruptedException e) {
            interrupted = true;
        }
        // abortWrite interrupts only under this lock while writing is set, so a reply that lands
        // as the wait ends is taken here and its interrupt cannot reach the take() in run.
        synchronized (this) {
            interrupted |= Thread.interrupted();
            writing = false;
        }
        // This returns true only when an abort came with retry set to true; a full 8-second sleep
        // or a rejected write returns false.
        return interrupted && retryOnInterrupt;
    }

    /**
     * 重置计数sn，和模式
     **/
    public void reset() {
        // Resetting puts the mode back to NORMAL, which lifts the BLOCK-mode restriction in
        // addRequest.
        sequencer.reset();
        setRequestMode(BleCommand.RequestMode.NORMAL);
    }

    public void setRequestMode(BleCommand.RequestMode requestMode) {
        this.requestMode = requestMode;
    }

    /**
     * 中断当前正在写的请求
     **/
    public synchronized void abortWrite(boolean retry) {
        // An abort that arrives outside writePacket is ignored and does not interrupt the thread.
        if (writing) {
            retryOnInterrupt = retry;
            interrupt();
        }
    }

    public boolean addRequest(BleCommand command) {
        BleLogger.info("tyble_WorkerThread", "addRequest: request=  "+command);
        // In BLOCK mode only BLOCK commands are queued; any other command is failed at once
        // through onFailure and false is returned.
        if (requestMode == BleCommand.RequestMode.BLOCK && command.getRequestMode() != BleCommand.RequestMode.BLOCK) {
            command.onFailure(new ConfigFailException("request are not allowed to execute"));
            BleLogger.error("tyble_WorkerThread", "addRequest: request are not allowed " + command);
            return false;
        } else {
            return requestQueue.add(command);
        }

    }

    /**
     * 不停轮询，分包写数据，每包等待应答超时8秒就抛异常，等待应答是和读线程同步的
     **/
    @Override
    public void run() {
        while (running) {
            try {
                // currentRequest is cleared first, so if take is interrupted the catch blocks do
                // not fail a command that has already finished.
                currentRequest = null;
                currentRequest = requestQueue.take();
                BleLogger.debug("tyble_WorkerThread", "run: request = " + currentRequest);

                currentRequest.setSequence(sequencer.next());
                writer.prepare();

                boolean error = false;
                byte[][] packets = currentRequest.getPackets();
                for (int i = 0; i < packets.length && running ; i++) {
                    error = !writePacket(packets[i]);
                    if (error) {
                        break;
                    }
                }

                // This exception is caught by the first catch below, which fails only this command
                // and keeps the queue.
                if (error) {
                    throw new ConfigStateException("ble write failure assume ble connection break");
                }

                currentRequest.onComplete();
                currentRequest = null;

            } catch (ConfigStateException e) {
                BleLogger.error("tyble_WorkerThread", "run: " + e.getMessage());

                if (currentRequest != null) {
                    currentRequest.onFailure(e);
                }

            } catch (Exception e) {
                // This catches any other error, including an InterruptedException from take. It
                // fails the current command and then fails every queued command with "ble
                // connection break", after which the loop goes on.
                BleLogger.error("tyble_WorkerThread", "run2: " + e.getMessage());

                if (currentRequest != null) {
                    currentRequest.onFailure(e);
                }
                ConfigException exception = new ConfigException("ble connection break");
                while ((currentRequest = requestQueue.poll()) != null) {
                    currentRequest.onFailure(exception);
                }
            }
        }
    }
}
