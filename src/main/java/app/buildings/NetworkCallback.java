/*
 * OkHttp callback that turns the outcome of a page request into a task posted on the owning
 * fragment's handler. Each path removes the call from its owner and checks requestId against the
 * owner's tracker with isCurrent, so a superseded request changes nothing. A successful body is
 * parsed on the callback thread, and only the parsed result is posted. onResponse does the removal
 * in finally and lets checked exceptions escape through rethrow.
 */
package app.buildings;

import android.os.Handler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.archive.ToastHelper;
import app.dispatch5.DispatchTask;
import app.dispatch6.DispatchAction;

/**
 * Shared OkHttp callback for two fragments. Kind 0 expects a BuildingsCatalogFragment owner and a
 * CatalogSort payload; any other kind expects a CategoryBuildingsFragment and a DispatchAction. A
 * mismatched pair fails with ClassCastException on the callback thread.
 */
public final class NetworkCallback implements Callback {
  public final int kind;
  public final BaseFragment owner;
  /**
   * Captured when the request was made; isCurrent compares it with the owner's tracker to drop
   * stale results.
   */
  public final long requestId;
  /**
   * Passed through to the posted tasks; in kind 0 it also controls filterDisplayable.
   */
  public final boolean flag;
  public final Object payload;

  public NetworkCallback(BaseFragment owner, long requestId, boolean flag, Object payload, int k) {
    this.kind = k;
    this.owner = owner;
    this.requestId = requestId;
    this.flag = flag;
    this.payload = payload;
  }

  @Override
public final void onFailure(Call call, IOException e) {
        switch (this.kind) {
      case 0: {
        BuildingsCatalogFragment buildingsListFragment = (BuildingsCatalogFragment) this.owner;
        long requestId = this.requestId;
        buildingsListFragment.removeCall(call);
        // A cancelled or superseded request is dropped silently; only a live, current one posts
        // failure code 0.
        if (!call.isCanceled() && buildingsListFragment.generation.isCurrent(requestId)) {
          buildingsListFragment.handler.post(new DelayedInvokeTask(buildingsListFragment, requestId, 0));
        }
        return;
      }

      default: {
        CategoryBuildingsFragment categoryBuildingsFragment = (CategoryBuildingsFragment) this.owner;
        long requestId = this.requestId;
        boolean flag = this.flag;
        DispatchAction dispatchAction = (DispatchAction) this.payload;
        categoryBuildingsFragment.removeCall(call);
        // This path checks only that the request is current, not whether the call was cancelled.
        if (categoryBuildingsFragment.requestCounter.isCurrent(requestId)) {
          categoryBuildingsFragment.uiHandler.post(new NetworkCheckTask(categoryBuildingsFragment, requestId, flag, dispatchAction, 0));
        }
        return;
      }
    }
  }

  @Override
public final void onResponse(Call call, Response response) throws IOException {
    try {
        switch (this.kind) {
      case 0: {
        BuildingsCatalogFragment buildingsListFragment = (BuildingsCatalogFragment) this.owner;
        Handler handler = buildingsListFragment.handler;
        UniqueNameTracker uniqueNameTracker = buildingsListFragment.generation;
        // DelayedInvokeTask codes: 0 transport failure, 1 IOException while reading, 2 other parse
        // error, 3 an unsuccessful response or no body.
        ResponseBody responseBody = response.body();
        long requestId = this.requestId;
        boolean flag = this.flag;
        CatalogSort catalogSort;
        try {
            catalogSort = (CatalogSort) this.payload;
            try {
              // A stale response posts nothing, but the call is still removed in finally.
              if (uniqueNameTracker.isCurrent(requestId)) {
                if (response.isSuccessful() && responseBody != null) {
                  try {
                    // The body is read as one string; length is the raw item count before
                    // filtering, and it is posted together with the filtered list.
                    JSONArray jsonArray = new JSONObject(responseBody.string()).getJSONArray("data");
                    int length = jsonArray.length();
                    List list = CatalogHelper.INSTANCE.filterDisplayable(buildingsListFragment.parseBuildings(jsonArray), flag);
                    // Checked again after parsing, so a request superseded during parsing posts
                    // nothing.
                    if (uniqueNameTracker.isCurrent(requestId)) {
                      handler.post(new CatalogUpdater(buildingsListFragment, requestId, list, length, flag, catalogSort, 0));
                    }
                  } catch (IOException ioError) {
                    if (!call.isCanceled() && uniqueNameTracker.isCurrent(requestId)) {
                      handler.post(new DelayedInvokeTask(buildingsListFragment, requestId, 1));
                    }
                  } catch (Exception e) {
                    if (!call.isCanceled() && uniqueNameTracker.isCurrent(requestId)) {
                      // A CancellationException is rethrown instead of being reported or posted.
                      if (e instanceof CancellationException) {
                        throw e;
                      }
                      ToastHelper.report(e);
                      handler.post(new DelayedInvokeTask(buildingsListFragment, requestId, 2));
                    }
                  }
                } else {
                  // A non-2xx status or a missing body posts code 3 without reading the body.
                  handler.post(new DelayedInvokeTask(buildingsListFragment, requestId, 3));
                }
              }
            } catch (Throwable t) {
                wl.b_2.M(response, t);
                throw t;
            }
            response.close();
            return;
        } finally {
            buildingsListFragment.removeCall(call);
        }
      }

      default: {
        DispatchAction dispatchAction = (DispatchAction) this.payload;
        CategoryBuildingsFragment categoryBuildingsFragment = (CategoryBuildingsFragment) this.owner;
        UniqueNameTracker uniqueNameTracker = categoryBuildingsFragment.requestCounter;
        long requestId = this.requestId;
        boolean flag = this.flag;
        Handler handler = categoryBuildingsFragment.uiHandler;
        try {
          try {
            if (uniqueNameTracker.isCurrent(requestId)) {
              ResponseBody responseBody = response.body();
              if (response.isSuccessful() && responseBody != null) {
                // parsePage runs on the callback thread, and the parsed page is posted in a
                // DispatchTask built with argument 7.
                handler.post(new DispatchTask(categoryBuildingsFragment, requestId, categoryBuildingsFragment.parsePage(responseBody.string(), 0), 7));
              } else {
                // NetworkCheckTask codes in this class: 0 transport failure, 1 unsuccessful
                // response or no body, 2 exception while reading or parsing.
                handler.post(new NetworkCheckTask(categoryBuildingsFragment, requestId, flag, dispatchAction, 1));
              }
            }
          } catch (Throwable t) {
            wl.b_2.M(response, t);
            throw t;
          }
          response.close();
        } catch (Exception e) {
            if (!call.isCanceled() && uniqueNameTracker.isCurrent(requestId)) {
              if (e instanceof CancellationException) {
                throw e;
              }
              // An IOException is posted as code 2 without being passed to ToastHelper.report;
              // other exceptions are reported first.
              if (!(e instanceof IOException)) {
                  ToastHelper.report(e);
              }
              handler.post(new NetworkCheckTask(categoryBuildingsFragment, requestId, flag, dispatchAction, 2));
            }
        } finally {
            categoryBuildingsFragment.removeCall(call);
        }
        return;
      }
    }
    }
    catch (Throwable t) {
      // Lets any Throwable caught here, checked ones included, leave onResponse unchanged.
      throw rethrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
