/*
 * Creates each thread for an executor by handing the runnable to a static MessagingServiceImpl
 * method and returning its thread.
 */
package unnamed;

import com.applovin.impl.communicator.MessagingServiceImpl;

import java.util.concurrent.ThreadFactory;

public final class MessagingThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        thread = MessagingServiceImpl.e(runnable);
        return thread;
    }
}
