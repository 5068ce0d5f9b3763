/*
 * Holds fixed int constants set in static initializers; WechatWrapper passes WechatIdsA.secondId
 * to BitmapFactory.decodeResource as its fallback share thumbnail.
 */
package com.calralix.sdks.wechat;

public final class WechatResources {
   private WechatResources(){
   }

   public static final class WechatIdsA {
      public static int firstId;
      public static int secondId;

      private WechatIdsA(){
      }

      static {
         firstId = 2131099763;
         secondId = 2131099784;
      }
   }

   public static final class WechatIdsB {
      public static int firstId;

      private WechatIdsB(){
      }

      static {
         firstId = 2131623966;
      }
   }
}
