/*
 * Runs a demonstration of a thread-pool manager. It looks up three named pools and runs one task
 * on each. It then registers a one-worker pool backed by a priority queue and fills it with tasks,
 * and runs a delayed task on a scheduled pool. Finally it shuts every pool down. All counted tasks
 * share one latch, so the main thread can wait for them together.
 */
package examples;

import cn.jalvovio.core.lib.threadpool.BasePriorityTask;
import cn.jalvovio.core.lib.threadpool.ThreadPoolManager;
import cn.jalvovio.core.lib.threadpool.bean.ThreadPoolParameters;
import cn.jalvovio.core.lib.threadpool.entity.DefaultScheduledThreadPool;
import cn.jalvovio.core.lib.threadpool.entity.DefaultThreadPool;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Job 23: named pools from ThreadPoolManager, priority tasks, a scheduled task, shutdown. */
public class ThreadPoolExample {

    /**
     * Prints its label, priority and worker thread when run, then counts down the shared latch
     * once.
     */
    static class Task extends BasePriorityTask {
        final String label;
        final CountDownLatch done;

        Task(String label, int priority, CountDownLatch done) {
            this.label = label;
            // Sets the priority field inherited from BasePriorityTask; the priority queue below
            // orders queued tasks by this value.
            this.priority = priority;
            this.done = done;
        }

        public void run() {
            System.out.println("ran " + label + " (priority " + priority + ") on " + Thread.currentThread().getName());
            done.countDown();
        }
    }

    public static void main(String[] args) throws Exception {
        ThreadPoolManager manager = ThreadPoolManager.getInstance();
        // Seven tasks count this latch down: three on the named pools, three priority tasks and
        // one scheduled task.
        CountDownLatch done = new CountDownLatch(7);
        for (String name : new String[]{"NET_THREAD_POOL", "DOWNLOAD_THREAD_POOL", "UPLOAD_THREAD_POOL"}) {
            DefaultThreadPool pool = manager.getThreadPoolEntity(name);
            System.out.println(name + " -> " + pool.getClass().getSimpleName() + ", registered: " + manager.hasThreadPool(name));
            pool.execute(new Task(name + " task", 100, done));
        }
        // Only three count-downs can have happened here, leaving the count at 4, so this wait ends
        // on its timeout and gives the pool tasks up to 300 ms.
        done.await(300, TimeUnit.MILLISECONDS);

        // One worker, kept busy by a gate task, so the queued tasks run by priority, highest first.
        ThreadPoolParameters single = new ThreadPoolParameters("SINGLE_EXAMPLE_POOL");
        single.CORE_POOL_SIZE = 1;
        single.MAXIMUM_POOL_SIZE = 1;
        // PriorityBlockingQueue hands out its elements in their natural order, so every task
        // queued here must be a comparable BasePriorityTask.
        single.mBlockingQueue = new PriorityBlockingQueue<Runnable>();
        System.out.println("newThreadPool SINGLE_EXAMPLE_POOL -> " + manager.newThreadPool(single));
        final CountDownLatch gate = new CountDownLatch(1);
        // This task holds the only worker and counts nothing down, so the next three tasks wait in
        // the queue.
        manager.execute(single.name, new BasePriorityTask() {
            public void run() {
                try { gate.await(); } catch (InterruptedException ignored) { }
            }
        });
        manager.execute(single.name, new Task("low", 1, done));
        manager.execute(single.name, new Task("high", 300, done));
        manager.execute(single.name, new Task("middle", 150, done));
        // Releasing the gate only after all three tasks are queued lets the queue hand them out by
        // priority instead of in submission order.
        gate.countDown();

        DefaultScheduledThreadPool scheduled = new DefaultScheduledThreadPool() { };
        long start = System.currentTimeMillis();
        scheduled.schedule(new Task("scheduled after 200 ms", 100, done), 200, TimeUnit.MILLISECONDS);
        done.await(2, TimeUnit.SECONDS);
        // Rounds down to whole hundreds, for example 237 ms prints as 200.
        System.out.println("scheduled task waited " + ((System.currentTimeMillis() - start) / 100 * 100) + " ms or more");
        System.out.println("unknown scheduled pool gives " + manager.schedule("NO_SUCH_POOL", new Task("never", 1, done), 0, TimeUnit.SECONDS));

        manager.shutdownAll();
        System.out.println("after shutdownAll, NET_THREAD_POOL registered: " + manager.hasThreadPool("NET_THREAD_POOL"));
    }
}
