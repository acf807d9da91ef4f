package com.dordavex.johnschneider;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's locale to the language the outlet's language feed names, so that the string
 * resources of that language are used from then on.
 */
public class SingletonLanguage {

    /**
     * Created eagerly. It holds no state, only the locale methods.
     */
    private static final SingletonLanguage instance = new SingletonLanguage();

    private SingletonLanguage() {
    }

    public static SingletonLanguage getInstance() {
        return instance;
    }

    public void setLocaleEnglish(Context context) {
        setLocale(context, new Locale("en"));
    }

    public void setLocaleSpanish(Context context) {
        setLocale(context, new Locale("es"));
    }

    public void setLocaleItalian(Context context) {
        setLocale(context, new Locale("it"));
    }

    public void setLocaleGerman(Context context) {
        setLocale(context, new Locale("de"));
    }

    public void setLocaleFrench(Context context) {
        setLocale(context, new Locale("fr"));
    }

    /**
     * Applies the locale to the given context and to the application, so that screens opened
     * later use it too.
     */
    @SuppressWarnings("deprecation")
    private void setLocale(Context context, Locale locale) {
        // Also changes the JVM default locale, so number and date formatting follow the new
        // language.
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        Context app = context.getApplicationContext();
        // The application's resources are updated too when they are a separate object, so screens
        // opened later get the locale.
        if (app != null && app.getResources() != context.getResources()) {
            update(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources resources, Locale locale) {
        // The configuration is copied before setLocale, so the current one is not changed in
        // place.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
