/*
 * Prepares each Application as a real process start would before the app's own startup runs. It
 * reads the app's package info, grants every permission it requests and creates each content
 * provider it declares. It then clears the static instance field of four app singletons and stops
 * Glide, so nothing carries over from an earlier test's Application. Only after media is stubbed
 * does HoiNguApp.onCreate run, so startup sees providers, permissions and empty singletons.
 */
package com.bradevan.hoingu;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.firestore.QuizRepository;
import com.bradevan.hoingu.util.AdManager;
import com.bradevan.hoingu.util.SoundManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of Android under Robolectric, which creates the Application from the manifest but
 * neither installs the manifest's content providers nor grants its permissions: this does both
 * before HoiNguApp.onCreate, as Android does when it starts the app's process. Each Application is
 * a fresh process, so the app's own singletons start empty too. Robolectric plays no media: every
 * sound asset the app opens counts as a short sound (a test may set its own).
 */
public class RobolectricHost extends HoiNguApp {

    @Override
    public void onCreate() {
        try {
            // Both flags are needed: without GET_PROVIDERS info.providers is not filled in, and
            // without GET_PERMISSIONS requestedPermissions is not.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
            shadowOf(this).grantPermissions(info.requestedPermissions);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                        .create(provider);
            }
            for (Class<?> singleton : new Class<?>[]{PostRepository.class, QuizRepository.class, AdManager.class, SoundManager.class}) {
                // Each listed class must declare a static field named exactly instance; if one is
                // renamed, getDeclaredField throws, and every test fails at startup.
                java.lang.reflect.Field field = singleton.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            }
            // The image loader of the last process stops too, so none of its work lands in this one.
            com.bumptech.glide.Glide.tearDown();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // onCreate cannot declare checked exceptions, so setup failures are rethrown unchecked
            // rather than letting tests run on a half-prepared app.
            throw new IllegalStateException(e);
        }
        // Every data source gets an empty MediaInfo, so preparing any sound succeeds instead of
        // failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        super.onCreate();
    }
}
