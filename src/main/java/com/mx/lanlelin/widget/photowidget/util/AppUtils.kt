package com.mx.lanlelin.widget.photowidget.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.mx.lanlelin.widget.photowidget.R

/**
 * Store, share, e-mail and video intents used by the home, settings and editor screens.
 */
object AppUtils {
    // The maker's apps share this package prefix (see the icon changer the editors look for).
    private const val DEVELOPER_PREFIX = "com.mx.lanlelin"

    /**
     * Returns false instead of throwing when no app takes the intent, so callers can try a
     * fallback.
     */
    private fun start(context: Context, intent: Intent): Boolean {
        // Without an Activity, startActivity needs NEW_TASK or it throws.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** Opens the store page of [packageName], in the store app or else in a browser. */
    @JvmStatic
    fun goToPlayStore(context: Context, packageName: String) {
        // If the https fallback finds no handler either, nothing happens.
        if (!start(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))) {
            start(
                context,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    /** Opens the store's list of the maker's other apps. */
    @JvmStatic
    fun moreApp(context: Context) {
        if (!start(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=$DEVELOPER_PREFIX")))) {
            start(
                context,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=$DEVELOPER_PREFIX&c=apps"))
            )
        }
    }

    /** Shares the app's store link through the system chooser. */
    @JvmStatic
    fun shareApp(context: Context) {
        val appName = context.getString(R.string.app_name)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appName)
            putExtra(
                Intent.EXTRA_TEXT,
                "$appName\nhttps://play.google.com/store/apps/details?id=${context.packageName}"
            )
        }
        // A chooser asks every time; with no share target, start returns false and nothing
        // happens.
        start(context, Intent.createChooser(intent, context.getString(R.string.share_app)))
    }

    /** Manufacturer and model, e.g. "Google Pixel 7"; the model alone when it already names the maker. */
    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // Manufacturer "abc" and model "X1" give "abc X1"; model "ABC X1" alone stays "ABC X1". An
        // empty manufacturer always matches, leaving the model alone.
        val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
        // trim drops the trailing space when the model is empty; an empty manufacturer and model
        // give "".
        return name.trim().replaceFirstChar { it.uppercaseChar() }
    }

    /** Opens an e-mail app with [email] as recipient, [subject] and the optional [body]. */
    @JvmStatic
    @JvmOverloads
    fun sendEmail(context: Context, email: String, subject: String, body: String? = null) {
        // SENDTO with a bare mailto: matches only e-mail apps; EXTRA_EMAIL must be an array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            if (body != null) putExtra(Intent.EXTRA_TEXT, body)
        }
        // With no e-mail app, nothing happens.
        start(context, intent)
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String, context: Context): Boolean {
        return try {
            // A package hidden from this app by the platform's package visibility rules also
            // throws, and gives false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Plays the YouTube video [id] in the YouTube app, else in a browser; when neither can open it,
     * [onCannotOpen] runs instead (the callers pass the in-app guide or nothing).
     */
    @JvmStatic
    fun watchYoutubeVideo(context: Context, id: String, onCannotOpen: () -> Unit) {
        // Each attempt returns on success; onCannotOpen runs only after both fail.
        if (start(context, Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$id")))) return
        if (start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$id")))) return
        onCannotOpen()
    }
}
