package app.buildings;

import app.dispatch7.SwitchTask;

import com.talderex.isometricviewer.engine.AppSetupAction;

public final class CrashReportHandler implements st.l_2 {
  public final boolean enabled;
  public final boolean sendOnCrash;
  public final com.moloco.sdk.internal.error.crash.delivery.b_2 onReport;
  public final SwitchTask onDone;
  public final AppSetupAction onError;

  public CrashReportHandler(boolean enabled, boolean sendOnCrash, com.moloco.sdk.internal.error.crash.delivery.b_2 onReport, SwitchTask onDone, AppSetupAction onError) {
    this.enabled = enabled;
    this.sendOnCrash = sendOnCrash;
    this.onReport = onReport;
    this.onDone = onDone;
    this.onError = onError;
  }

  @Override
public final Object invoke(Object obj) {
    // onReport and then onDone run only for a non-ct.k result with both flags set. Any error from
    // ct.l_2.b goes to onError separately.
    Object opt = ((ct.l_2) obj).c;
    boolean isFailure = opt instanceof ct.k;
    if (!isFailure) {
      // A non-ct.k value that is not ct.c0_2 throws ClassCastException here.
      ct.c0_2 unit = (ct.c0_2) opt;
      if (this.enabled && this.sendOnCrash) {
        this.onReport.invoke();
        this.onDone.invoke();
      }
    }
    Throwable error = ct.l_2.b(opt);
    if (error != null) {
      this.onError.invoke(error);
    }
    return ct.c0_2.a;
  }
}
