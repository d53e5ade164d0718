/*
 * Gives pseudo-random ints, where nextRandom(max) yields 0 to max-1 for max of 1 or more.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {
   private static Random random = new Random();

   private static int randomRange(int min, int max) {
      try {
         if (max == 0) {
            return 0;
         }

         if (max < 0) {
            min = max;
            max = 0;
         }

         // The unsigned shift keeps the value non-negative, so t stays between 0 and max-min.
         int t = (random.nextInt() >>> 1) % (max - min + 1);
         return t + min;
      } catch (Exception e) {
         e.printStackTrace();
         return -1;
      }
   }

   public static final int nextRandom(int max) {
      return randomRange(0, max - 1);
   }
}
