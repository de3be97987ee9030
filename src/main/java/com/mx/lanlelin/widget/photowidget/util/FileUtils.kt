/*
 * Turns a picked URI into a file path the app can open. getPath first tries the cases that name a
 * path directly: file URIs, the external-storage, downloads and media document providers, and
 * other content URIs. For providers and content URIs it asks getDataColumn, which reads the _data
 * column of the first matching row. A path is kept only if the file can be read. Otherwise
 * copyToCache streams the content into cacheDir/picked and returns the copy's path. Nothing in
 * here deletes those copies.
 */
package com.mx.lanlelin.widget.photowidget.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/**
 * File paths for content picked through the system pickers.
 */
object FileUtils {

    /**
     * The file path behind [uri]: file URIs, the storage, downloads and media document providers,
     * and content URIs with a data column; content with no such path is copied into the cache and
     * that copy's path returned. Null when the content cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        // A file URI's path is returned as it is, with no readability check and no cache copy.
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        var path: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    // The limit of 2 keeps any later colons in the path, so "primary:DCIM/a:b.jpg"
                    // gives "primary" and "DCIM/a:b.jpg". Non-primary volumes leave the path null,
                    // so the content is copied instead.
                    val parts = docId.split(":", limit = 2)
                    if ("primary".equals(parts[0], ignoreCase = true) && parts.size == 2) {
                        path = File(Environment.getExternalStorageDirectory(), parts[1]).path
                    }
                }
                "com.android.providers.downloads.documents" -> {
                    // A "raw:" id already holds an absolute path, so "raw:/storage/x.jpg" gives
                    // "/storage/x.jpg". A numeric id is looked up in the public downloads table,
                    // and any other id gives null, which leads to the cache copy.
                    path = if (docId.startsWith("raw:")) docId.substring(4)
                    else docId.toLongOrNull()?.let {
                        getDataColumn(
                            context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it),
                            null, null
                        )
                    }
                }
                "com.android.providers.media.documents" -> {
                    val parts = docId.split(":", limit = 2)
                    // The part before the colon picks the MediaStore collection; any other kind
                    // gives null and leaves the path unset.
                    val contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    if (contentUri != null && parts.size == 2) {
                        // The part after the colon is the row id, so "image:42" queries Images
                        // with _id=42.
                        path = getDataColumn(context, contentUri, "_id=?", arrayOf(parts[1]))
                    }
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Any other content URI is asked for its _data column directly; providers without that
            // column give null.
            path = getDataColumn(context, uri, null, null)
        }
        // A path that was found but cannot be read still goes to the cache copy.
        if (path != null && File(path).canRead()) return path
        // If the copy also fails, the unreadable path is returned, or null when none was found.
        return copyToCache(context, uri) ?: path
    }

    /** The MediaStore data column of the first row [uri] answers, or null. */
    @JvmStatic
    fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val column = MediaStore.MediaColumns.DATA
        return try {
            // use closes the cursor; a null cursor from the resolver makes the whole result null.
            context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use {
                val index = it.getColumnIndex(column)
                // getColumnIndex gives -1 when the provider has no _data column, and an empty
                // cursor fails moveToFirst; both give null.
                if (index >= 0 && it.moveToFirst()) it.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            // A resolver that gives no stream ends the copy before the cache directory is made.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val dir = File(context.cacheDir, "picked").apply { mkdirs() }
            // The name is the current millis plus the last segment after its last '/' and ':', so
            // a segment "image:42" gives "<millis>_42". With no segment, "file" is used. The
            // millis prefix keeps repeated picks from overwriting each other unless they land in
            // the same millisecond.
            val file = File(dir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/')?.substringAfterLast(':') ?: "file"}")
            // Both streams are closed by use, even when copying throws.
            input.use { ins -> file.outputStream().use { ins.copyTo(it) } }
            file.path
        } catch (e: Exception) {
            null
        }
    }
}
