/*
 * Turns an HttpURLConnection or HttpsURLConnection response into callbacks: onFailure for a
 * non-2xx status or a caught exception, otherwise onSuccess with the whole body as bytes. Both
 * handlers follow the same order. They check the status, build ResponseHeaders from the content
 * type and length, and read the stream to its end. Then, in finally, they close the stream and
 * call finishResponse. Subclasses supply the two callbacks.
 */
package com.chuanglan.shanyan_sdk;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public abstract class ResponseReader {
   protected abstract void onSuccess(byte[] body);

   public abstract void onFailure(String message, String code);

   private void applyResponseHeaders(ResponseHeaders headers) {
   }

   private void finishResponse() {
   }

   /**
    * Copies in 2048-byte chunks until read returns -1, so a 5000-byte body takes reads of 2048,
    * 2048 and 904 bytes.
    */
   private byte[] readStreamToBytes(InputStream is) throws IOException {
      ByteArrayOutputStream baos = null;

      try {
         baos = new ByteArrayOutputStream();
         byte[] buffer = new byte[2048];
         int read;
         while ((read = is.read(buffer, 0, 2048)) != -1) {
            baos.write(buffer, 0, read);
         }
      } catch (Exception e) {
         e.printStackTrace();
         // A read error fails the response, so a truncated body never reaches onSuccess
         throw e;
      } finally {
         // Closing a ByteArrayOutputStream leaves its buffer readable, so toByteArray below still
         // returns the collected bytes.
         if (baos != null) {
            try {
               baos.flush();
               baos.close();
            } catch (Exception closeException) {
               closeException.printStackTrace();
            }
         }
      }

      return baos.toByteArray();
   }

   public void handleHttpResponse(HttpURLConnection urlConnection) {
      BufferedInputStream in = null;

      try {
         int statusCode = urlConnection.getResponseCode();
         // Only 200–299 passes, so 204 reaches onSuccess while 304 or 404 fails, with the status
         // used as both message and code.
         if (statusCode < 200 || statusCode >= 300) {
            this.onFailure("" + statusCode, "" + statusCode);
            return;
         }

         String contentType = urlConnection.getContentType();
         // The content length is -1 when the server sends none; it is only recorded and does not
         // size the read.
         int contentLength = urlConnection.getContentLength();
         ResponseHeaders headers = new ResponseHeaders(contentType, contentLength);
         this.applyResponseHeaders(headers);
         in = new BufferedInputStream(urlConnection.getInputStream());
         this.onSuccess(this.readStreamToBytes(in));
      } catch (Exception e) {
         // Catches any Exception from the connection, the read or the callbacks, and uses the
         // exception's simple class name as the failure code.
         this.onFailure(e.toString(), e.getClass().getSimpleName());
      } finally {
         if (in != null) {
            try {
               in.close();
            } catch (IOException closeException) {
               closeException.printStackTrace();
            }
         }

         // Runs on every path, including the early return for a bad status.
         this.finishResponse();
      }

   }

   public void handleHttpsResponse(HttpsURLConnection urlConnection) {
      BufferedInputStream in = null;

      try {
         int statusCode = urlConnection.getResponseCode();
         if (statusCode < 200 || statusCode >= 300) {
            // Unlike the HTTP variant, the message carries a text prefix, while the code is still
            // the bare status.
            this.onFailure("Bad Response Code" + statusCode, "" + statusCode);
            return;
         }

         String contentType = urlConnection.getContentType();
         int contentLength = urlConnection.getContentLength();
         ResponseHeaders headers = new ResponseHeaders(contentType, contentLength);
         this.applyResponseHeaders(headers);
         in = new BufferedInputStream(urlConnection.getInputStream());
         this.onSuccess(this.readStreamToBytes(in));
      } catch (IOException e) {
         this.onFailure(e.toString(), e.getClass().getSimpleName());
      } finally {
         if (in != null) {
            try {
               in.close();
            } catch (IOException closeException) {
               closeException.printStackTrace();
            }
         }

         this.finishResponse();
      }

   }
}
