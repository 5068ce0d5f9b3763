/*
 * Opens an SQLite database either through the normal SQLiteOpenHelper path or, when the caller
 * opts out of the default location, straight from a file that StorageUtils derives from the
 * database name. Both getters call onCreate on every open, and onUpgrade does nothing here.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

abstract class FileDatabaseHelper extends SQLiteOpenHelper {
   // When set, the database is opened from this file instead of the default location
   private File databaseFile;

   FileDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, boolean useDefaultLocation) {
      super(context, name, factory, version);
      // A null file sends both getters to the superclass; otherwise each open goes directly to the
      // resolved file.
      this.databaseFile = useDefaultLocation ? null : StorageUtils.getDatabaseFile(StorageUtils.getDatabaseDirectory(), name);
   }

   public SQLiteDatabase getReadableDatabase() {
      SQLiteDatabase db = null;
      if (this.databaseFile == null) {
         db = super.getReadableDatabase();
      } else {
         db = SQLiteDatabase.openOrCreateDatabase(this.databaseFile, null);
      }

      // This runs on every call, not only when the database is first created, so a subclass's
      // onCreate must accept an existing schema.
      this.onCreate(db);
      return db;
   }

   public SQLiteDatabase getWritableDatabase() {
      SQLiteDatabase db = null;
      if (this.databaseFile == null) {
         db = super.getWritableDatabase();
      } else {
         db = SQLiteDatabase.openOrCreateDatabase(this.databaseFile, null);
      }

      this.onCreate(db);
      return db;
   }

   public void onCreate(SQLiteDatabase db) {
   }

   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }
}
