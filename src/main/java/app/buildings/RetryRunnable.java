/*
 * Runnable that hands a network outcome back to a BuildingsCatalogFragment by calling
 * onNetworkResult with the stored requestId, flag and LoadRequest.
 */
package app.buildings;

public final class RetryRunnable implements Runnable {
  public final int kind;
  public final BuildingsCatalogFragment owner;
  /**
   * Identifies the request that this result belongs to; onNetworkResult receives it unchanged.
   */
  public final long requestId;
  public final boolean flag;
  public final LoadRequest payload;

  public RetryRunnable(BuildingsCatalogFragment owner, long requestId, boolean flag, LoadRequest payload, int k) {
    this.kind = k;
    this.owner = owner;
    this.requestId = requestId;
    this.flag = flag;
    this.payload = payload;
  }

  @Override
public final void run() {
        switch (this.kind) {
      case 0: {
        boolean flag = this.flag;
        LoadRequest request = this.payload;
        owner.onNetworkResult(requestId, flag, request);
        return;
      }

      case 1: {
        boolean flag = this.flag;
        LoadRequest request = this.payload;
        owner.onNetworkResult(requestId, flag, request);
        return;
      }

      case 2: {
        boolean flag = this.flag;
        LoadRequest request = this.payload;
        owner.onNetworkResult(requestId, flag, request);
        return;
      }

      default: {
        boolean flag = this.flag;
        LoadRequest request = this.payload;
        owner.onNetworkResult(requestId, flag, request);
        return;
      }
    }
  }
}
