/*
 * Runnable that passes its stored Map and key to i8_2.a when mode is 0 and to x6_2.a for any other
 * mode; the map is held by reference, so changes made before run are seen.
 */
package app.dispatch3;

import com.inmobi.media.i8_2;
import com.inmobi.media.x6_2;

import java.util.Map;

public final class MapActionTask implements Runnable {
   public final Map map;
   public final String key;
   public final int mode;

   public MapActionTask(Map map, String key, int mode) {
      this.mode = mode;
      this.map = map;
      this.key = key;
   }

   public void run() {
      switch(this.mode) {
         case 0:
            i8_2.a(this.map, this.key);
            break;
         default:
            x6_2.a(this.map, this.key);
      }

   }
}
