/*
 * Holds two groups of fixed int constants for the TapTap package, each set in its nested class's
 * static initializer when that class is first used.
 */
package com.calralix.sdks.taptap;

public final class TaptapResources {
   /**
    * Private constructors here and in the nested classes keep these holders from being
    * instantiated.
    */
   private TaptapResources(){
   }

   public static final class IntIdsA {
      public static int firstId;
      public static int secondId;

      private IntIdsA(){
      }

      static {
         firstId = 2131623963;
         secondId = 2131623966;
      }
   }

   public static final class IntIdsB {
      public static int firstId;
      public static int secondId;
      public static int thirdId;
      public static int fourthId;
      public static int fifthId;
      public static int sixthId;

      private IntIdsB(){
      }

      static {
         firstId = 2131820545;
         secondId = 2131820547;
         thirdId = 2131820548;
         fourthId = 2131820549;
         fifthId = 2131820550;
         sixthId = 2131820551;
      }
   }
}
