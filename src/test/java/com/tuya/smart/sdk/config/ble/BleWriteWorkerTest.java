/*
 * Tests the background write worker, which sends each command's packets through a BleWriter.
 * Queued commands are written packet by packet in queue order, a failed write fails only its own
 * command, and BLOCK mode refuses requests until reset. The fake writer records each packet and
 * answers it at once by calling worker.abortWrite(true); it fails every write whose service is
 * BROKEN. Each test starts a fresh daemon worker, and Outcome latches let the test thread wait for
 * callbacks.
 */
package com.tuya.smart.sdk.config.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BleWriteWorkerTest {
    /**
     * Each UUID is used as both service and characteristic; the writer only checks the service.
     */
    private static final UUID OK = UUID.randomUUID();
    private static final UUID BROKEN = UUID.randomUUID();

    /**
     * Written by the worker thread and read by the test, so every access locks on the list.
     */
    private final List<byte[]> written = new ArrayList<>();
    /**
     * Assigned in startWorker before any write, and read by the writer through this field.
     */
    private BleWriteWorker worker;

    /** Writes on OK succeed and are answered at once, as the GATT write response does; BROKEN fails. */
    private final BleWriter writer = new BleWriter() {
        @Override
        public void prepare() {
        }

        @Override
        public boolean writeData(UUID sid, UUID cid, byte[] data) {
            if (sid.equals(BROKEN)) {
                return false;
            }
            synchronized (written) {
                written.add(data);
            }
            // Answers the write from inside the call, before it returns true.
            worker.abortWrite(true);
            return true;
        }

        @Override
        public boolean writeDataNoResponse(UUID sid, UUID cid, byte[] data) {
            // No-response writes take the same path, so they are recorded and answered too.
            return writeData(sid, cid, data);
        }
    };

    static class Outcome implements CommandCallback {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Set before countDown, so after await the test thread sees it through the latch's
         * happens-before ordering.
         */
        Exception error;

        @Override
        public void onCommandSuccess() {
            done.countDown();
        }

        @Override
        public void onError(Exception e) {
            error = e;
            done.countDown();
        }

        void await() throws InterruptedException {
            // Fails the test if neither callback fires within five seconds.
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    private BleCommand command(UUID service, Outcome outcome) {
        // A 40-byte zero payload under key type 0; it needs more than one packet.
        BleCommand command = new BleCommandPacket.Builder().setType(0).setCode(33).setData(new byte[40]).setDataLength(40)
                .setKeyType(0).setCallback(outcome).build();
        // A BROKEN service makes each write of this command fail.
        command.setServiceUuid(service);
        command.setCharacterUuid(service);
        return command;
    }

    @Before
    public void startWorker() {
        worker = new BleWriteWorker(writer);
        // Daemon, so a worker still waiting on its queue does not keep the JVM alive.
        worker.setDaemon(true);
        worker.start();
    }

    @Test
    public void writesPacketsInOrderAndFailsOnlyTheBrokenCommand() throws Exception {
        Outcome first = new Outcome();
        Outcome broken = new Outcome();
        Outcome last = new Outcome();
        BleCommand a = command(OK, first);
        BleCommand c = command(OK, last);
        assertTrue(worker.addRequest(a));
        assertTrue(worker.addRequest(command(BROKEN, broken)));
        assertTrue(worker.addRequest(c));
        first.await();
        broken.await();
        last.await();

        assertNull(first.error);
        // A failed write is reported as ConfigStateException.
        assertTrue(broken.error instanceof ConfigStateException);
        assertNull(last.error);
        // The broken command contributes nothing, because writeData returns false before
        // recording.
        List<byte[]> expected = new ArrayList<>();
        expected.addAll(java.util.Arrays.asList(a.getPackets()));
        expected.addAll(java.util.Arrays.asList(c.getPackets()));
        synchronized (written) {
            // Compares packet contents element by element, so both order and bytes must match.
            assertArrayEquals(expected.toArray(), written.toArray());
        }
    }

    @Test
    public void blockModeRefusesOtherCommands() throws Exception {
        worker.setRequestMode(BleCommand.RequestMode.BLOCK);
        Outcome refused = new Outcome();
        assertFalse(worker.addRequest(command(OK, refused)));
        // The refusal is reported through the callback before addRequest returns.
        assertTrue(refused.error instanceof ConfigFailException);

        // Clears BLOCK mode, so new requests are accepted again.
        worker.reset();
        Outcome accepted = new Outcome();
        assertTrue(worker.addRequest(command(OK, accepted)));
        accepted.await();
        assertNull(accepted.error);
        // The single 40-byte command alone produced several packets.
        assertTrue(written.size() > 1);
    }
}
