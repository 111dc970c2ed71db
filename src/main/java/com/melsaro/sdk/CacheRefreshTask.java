/*
 * Runnable that, when run, puts a non-null ad result into the shared cache under the request's
 * unique key, then saves the request and position through the owner's ad handler.
 */
package com.melsaro.sdk;

public class CacheRefreshTask implements Runnable {
    public final AdController owner;
    public final AdData data;
    public final UnifiedAdData request;
    public final int position;

    @Override
    public void run() {
        // A null result skips only the cache write; the handler save below still runs, with 0L as
        // its last argument.
        if (data != null) {
            CacheManager.getInstance().cache.put(request.uniqueKey, data);
        }
        owner.adHandler.save(request, position, 0L);
    }

    public CacheRefreshTask(AdController owner, AdData data, UnifiedAdData request, int position) {
        this.owner = owner;
        this.data = data;
        this.request = request;
        this.position = position;
    }
}
