package app.buildings;

import app.dispatch7.SwitchTask;

import com.talderex.isometricviewer.engine.AppSetupAction;

public final class CrashReportHandler implements kotlin.jvm.functions.Function1 {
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
    // onReport and then onDone run only for a successful result with both flags set. Any failure
    // goes to onError separately.
    Throwable error = ResultBox.failureOf(obj);
    if (error == null) {
      // A success value that is not kotlin.Unit throws ClassCastException here.
      kotlin.Unit unit = (kotlin.Unit) ResultBox.valueOf(obj);
      if (this.enabled && this.sendOnCrash) {
        this.onReport.invoke();
        this.onDone.invoke();
      }
    }
    if (error != null) {
      this.onError.invoke(error);
    }
    return kotlin.Unit.INSTANCE;
  }
}
