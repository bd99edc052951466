/*
 * Supplies an ExecutorService; StoreConfig keeps one as its executor provider.
 */
package cb;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider {
    ExecutorService getExecutorService();
}
