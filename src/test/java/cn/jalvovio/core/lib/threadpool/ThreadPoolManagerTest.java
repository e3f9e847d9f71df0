/*
 * Exercises the process-wide ThreadPoolManager, which keeps its pools in a registry keyed by name.
 * execute creates a pool for an unknown name, newThreadPool and newScheduledThreadPool register
 * pools explicitly, and shutdown removes a name again. The manager is a singleton shared by every
 * test, so each test uses its own pool name and shuts that pool down at the end. The cases cover
 * creation return codes, lazy creation, a race on first use, priority order in a one-thread pool,
 * scheduled pools and entity registration.
 */
package cn.jalvovio.core.lib.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.jalvovio.core.lib.threadpool.bean.ThreadPoolParameters;
import cn.jalvovio.core.lib.threadpool.entity.NetThreadPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPoolManagerTest {
    /**
     * getInstance returns the same manager to every test, so pools left registered would carry
     * over into later tests.
     */
    private final ThreadPoolManager manager = ThreadPoolManager.getInstance();

    @Test
    public void newThreadPoolBuildsOnceAndRefusesNull() {
        ThreadPoolParameters tp = new ThreadPoolParameters("TEST_NEW_POOL");
        // newThreadPool returns 1 when it builds a pool, 0 when the name is already registered,
        // and -1 for null parameters.
        assertEquals(1, manager.newThreadPool(tp));
        assertEquals(0, manager.newThreadPool(new ThreadPoolParameters("TEST_NEW_POOL")));
        assertEquals(-1, manager.newThreadPool(null));
        manager.shutdown("TEST_NEW_POOL");
    }

    @Test
    public void executeOnUnknownNameCreatesPoolAndRuns() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        // The name has no pool yet; execute creates one and runs the task on it.
        assertTrue(manager.execute("TEST_UNKNOWN_POOL", ran::countDown));
        assertTrue(ran.await(2, TimeUnit.SECONDS));
        assertTrue(manager.getThreadPool("TEST_UNKNOWN_POOL") instanceof BaseThreadPoolExecutor);
        // An empty name is refused with false and nothing runs.
        assertFalse(manager.execute("", ran::countDown));
        manager.shutdown("TEST_UNKNOWN_POOL");
    }

    @Test
    public void concurrentFirstExecutesShareOnePool() throws Exception {
        final int callers = 8;
        // Fifty rounds, each with a fresh name, make it likely that the eight first calls really
        // overlap at least once.
        for (int round = 0; round < 50; round++) {
            final String name = "TEST_RACE_POOL_" + round;
            // Every caller blocks on this latch, so all eight reach execute at about the same
            // moment.
            final CountDownLatch start = new CountDownLatch(1);
            final CountDownLatch ran = new CountDownLatch(callers);
            List<Thread> threads = new ArrayList<>();
            for (int i = 0; i < callers; i++) {
                Thread caller = new Thread(() -> {
                    try { start.await(); } catch (InterruptedException ignored) { }
                    manager.execute(name, ran::countDown);
                });
                caller.start();
                threads.add(caller);
            }
            start.countDown();
            for (Thread caller : threads) {
                caller.join();
            }
            assertTrue(ran.await(2, TimeUnit.SECONDS));
            // every task went to the one pool registered under the name
            ThreadPoolExecutor pool = manager.getThreadPool(name);
            manager.shutdown(name);
            assertTrue(pool.awaitTermination(2, TimeUnit.SECONDS));
            // The completed count equals the number of callers only if every task ran on the one
            // pool registered under the name, and none went to a second pool built in the race.
            assertEquals(callers, pool.getCompletedTaskCount());
        }
    }

    @Test
    public void singleThreadPoolRunsQueuedTasksHighestPriorityFirst() throws Exception {
        ThreadPoolParameters tp = new ThreadPoolParameters("TEST_PRIORITY_POOL");
        tp.CORE_POOL_SIZE = 1;
        tp.MAXIMUM_POOL_SIZE = 1;
        // A priority queue orders waiting tasks by BasePriorityTask's comparison instead of by
        // arrival.
        tp.mBlockingQueue = new PriorityBlockingQueue<Runnable>();
        manager.newThreadPool(tp);
        final CountDownLatch gate = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(3);
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        // This task keeps the only worker busy until the gate opens, so the next three tasks wait
        // in the queue.
        manager.execute(tp.name, new BasePriorityTask() {
            public void run() {
                try { gate.await(); } catch (InterruptedException ignored) { }
            }
        });
        // Submitted as 5, 500, 50; once the gate opens the worker takes them highest first, giving
        // 500, 50, 5.
        for (final int p : new int[]{5, 500, 50}) {
            manager.execute(tp.name, new BasePriorityTask() {
                { priority = p; }
                public void run() {
                    order.add(priority);
                    done.countDown();
                }
            });
        }
        gate.countDown();
        assertTrue(done.await(2, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(500, 50, 5), order);
        manager.shutdown(tp.name);
    }

    @Test
    public void scheduleNeedsAScheduledPool() throws Exception {
        Runnable nothing = () -> { };
        // schedule needs a pool made by newScheduledThreadPool; without one it returns null.
        assertNull(manager.schedule("TEST_NO_SCHEDULED_POOL", nothing, 0, TimeUnit.SECONDS));
        manager.newScheduledThreadPool("TEST_SCHEDULED_POOL", 1);
        ScheduledFuture<?> future = manager.schedule("TEST_SCHEDULED_POOL", nothing, 0, TimeUnit.SECONDS);
        assertNotNull(future);
        future.get(2, TimeUnit.SECONDS);
        manager.shutdownScheduledThreadPool("TEST_SCHEDULED_POOL");
        // After shutdownScheduledThreadPool the name is gone, so schedule returns null again.
        assertNull(manager.schedule("TEST_SCHEDULED_POOL", nothing, 0, TimeUnit.SECONDS));
    }

    @Test
    public void shutdownRemovesTheNameAndEntitiesRegisterTheirPool() {
        // Asking for the NetThreadPool entity gives a NetThreadPool, and afterwards a pool is
        // present under "NET_THREAD_POOL".
        assertTrue(manager.getThreadPoolEntity(NetThreadPool.THREAD_POOL_NAME) instanceof NetThreadPool);
        assertTrue(manager.hasThreadPool("NET_THREAD_POOL"));
        manager.shutdown("NET_THREAD_POOL");
        assertFalse(manager.hasThreadPool("NET_THREAD_POOL"));
    }
}
