/*
 * Creates the Fetcher for a piece of data under the given request context.
 */
package app.imagefetch;

import imageoptions.RequestContext;

public interface FetcherFactory {
    Fetcher createFetcher(Object data, RequestContext options);
}
