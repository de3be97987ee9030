/*
 * Defines the Room database that holds the AlbumModel and WidgetModel tables at schema version 6
 * and hands out one shared instance. getDatabaseWidget builds that instance lazily from the
 * application context. It registers five chained migrations, 1 to 2 through 5 to 6, which Room
 * runs in order to bring an older install up to date. Each migration adds WidgetModel columns with
 * NOT NULL defaults so that existing rows stay valid. Destructive fallback recreates the tables,
 * losing their rows, whenever no migration path covers the stored version.
 */
package com.mx.lanlelin.widget.photowidget.data.db

import android.content.Context
import android.os.AsyncTask

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.mx.lanlelin.widget.photowidget.data.db.dao.AlbumDao
import com.mx.lanlelin.widget.photowidget.data.db.dao.WidgetDao
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.model.WidgetModel

/**
 * Raising this version needs a matching Migration added to the builder; without one, the
 * destructive fallback wipes all saved widgets and albums.
 */
@Database(
    entities = [AlbumModel::class, WidgetModel::class],
    version = 6,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getWidgetModelDao(): WidgetDao
    abstract fun getAlbumModelDao(): AlbumDao

    companion object {

        /**
         * Volatile makes a write to INSTANCE from one thread visible to threads taking the
         * unlocked fast path below.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * Room checks the migrated table against WidgetModel after migrating, so each added
         * column's name, type and nullability must match the entity's field.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL columns added to a table that already has rows need a DEFAULT; for
                // example, every existing widget gets codeBorder 0 and alignType 'top'.
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN codeBorder INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN alignType TEXT NOT NULL DEFAULT 'top'"
                )
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN isRandomPhoto INTEGER NOT NULL DEFAULT 0"
                )
                // Existing rows receive the text '[]', an empty list literal, rather than an empty
                // string.
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN listPhotoRandom TEXT NOT NULL DEFAULT '[]'"
                )
            }
        }

        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN styleType TEXT NOT NULL DEFAULT 'style_1'"
                )
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN codeMask INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN isSavedToStorage INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN pathSavedInStorage TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        /**
         * A device at version 3 runs MIGRATION_3_4, then 4_5, then 5_6, and ends at version 6.
         */
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE WidgetModel ADD COLUMN listPhotoSavedStorageRandom TEXT NOT NULL DEFAULT '[]'"
                )
            }
        }

        /**
         * Returns the cached instance without locking once one exists.
         */
        fun getDatabaseWidget(context: Context): AppDatabase {
            if (INSTANCE != null) {
                return INSTANCE!!
            }
            // Builds under the companion object's lock, using the application context so that the
            // long-lived instance does not hold an Activity.
            synchronized(this) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext, AppDatabase::class.java,
                    "photo_widget_db"
                )
                    .fallbackToDestructiveMigration()
                    .addCallback(UserDatabaseCallback())
                    .addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6
                    )
                    .build()
                return INSTANCE!!
            }
        }

        private class UserDatabaseCallback : Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }

        private class PopulateDbAsync internal constructor(db: AppDatabase) :
            AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {

                return null
            }
        }

    }
}
