/*
 * Runnable carrying four untyped arguments that, when run, casts them to the parameter types of
 * one of three static methods chosen by mode: se_2.b for 0, the asset download listener's static a
 * for 1, and MraidJsLoader.a for any other value.
 */
package app.dispatch3;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.l5;
import com.inmobi.media.se_2;
import com.inmobi.media.te_2;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.MraidJsLoader;
import com.vungle.ads.internal.util.PathProvider;

import java.io.File;

public final class LoaderActionTask implements Runnable {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final int mode;

   public LoaderActionTask(Object first, Object second, Object third, Object fourth, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            // Expects, in order, an e_2, an AdConfig, a te_2 and an l5; a mismatch throws
            // ClassCastException when run, not when built.
            se_2.b((com.inmobi.media.e_2)this.first, (AdConfig)this.second, (te_2)this.third, (l5)this.fourth);
            break;
         case 1:
            // Expects a File, the listener, a DownloadRequest and a BaseAdLoader, in that order.
            BaseAdLoader$assetDownloadListener$1.a((File)this.first, (BaseAdLoader$assetDownloadListener$1)this.second, (DownloadRequest)this.third, (BaseAdLoader)this.fourth);
            break;
         default:
            MraidJsLoader.a((MraidJsLoader.DownloadResultListener)this.first, (PathProvider)this.second, (Downloader)this.third, (VungleThreadPoolExecutor)this.fourth);
      }

   }
}
