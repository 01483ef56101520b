package app.dispatch3;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

/**
 * Helpers for {@link JobInfo.Builder}.
 */
public final class JobUtils {
  /**
   * Sets the network request the job requires via
   * {@link JobInfo.Builder#setRequiredNetwork(NetworkRequest)}.
   */
  public static void requireNetwork(
      JobInfo.Builder builder, NetworkRequest networkRequest) {
    // The builder is changed in place. Nothing is built or scheduled here.
    builder.setRequiredNetwork(networkRequest);
  }
}
