/*
 * Produces an uppercase MD5 hex fingerprint of the first signing certificate of the package that
 * DeviceInfo reports. It returns "-1" when the context is null, no signature is present or the
 * lookup throws.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public abstract class SignatureHelper {
   private static String md5Hex(byte[] input) {
      StringBuffer hexString = new StringBuffer();

      try {
         MessageDigest md = MessageDigest.getInstance("MD5");
         md.reset();
         md.update(input);
         byte[] hash = md.digest();

         for(int i = 0; i < hash.length; ++i) {
            // Pads single-digit values so each byte becomes two hex characters, e.g. 0x0A gives
            // "0a" rather than "a", keeping a full digest at 32 characters.
            if (Integer.toHexString(255 & hash[i]).length() == 1) {
               hexString.append("0").append(Integer.toHexString(255 & hash[i]));
            } else {
               hexString.append(Integer.toHexString(255 & hash[i]));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // On an exception, the string built so far is returned, possibly empty, rather than the "-1"
      // used by the caller.
      return hexString.toString();
   }

   public static String getAppSignatureMd5(Context context) {
      if (context != null) {
         try {
            // Without GET_SIGNATURES, info.signatures is not filled in.
            PackageInfo info = context.getPackageManager().getPackageInfo(DeviceInfo.getInstance().getPackageName(context), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is hashed, so an app with several signers is identified by
            // that one alone.
            if (signatures != null && signatures.length > 0) {
               Signature signature = info.signatures[0];
               String result = md5Hex(signature.toByteArray());
               return result.toUpperCase();
            }
         } catch (Exception ignored) {
         }
      }

      // The shared result for every failure path; it cannot be confused with a 32-character hex
      // digest.
      return "-1";
   }
}
