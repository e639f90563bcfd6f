/*
 * Static helpers for bitmap sizing, emoji asset paths, blocked-word checks, color lookup and
 * connectivity. Emoji are numbered PNGs under the emo asset folder, loaded into views through
 * Glide. Word checks scan Phrases.curseWords without regard to case.
 */
package com.bradevan.hoingu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bradevan.hoingu.HoiNguApp;

import java.util.Random;

public class MediaUtils {

    private static final Random random = new Random();

    /**
     * Fits the bitmap into a 300 by 300 box keeping its aspect ratio, then centre-crops it to 400
     * by 400. For 1200 by 600 the ratio is 2, the box ratio of 1 is not greater, so it scales to
     * 300 by 150 first.
     */
    public static Bitmap createThumbnail(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = (float) width / height;
        float maxWith = 300;
        float maxHeight = 300;
        int w;
        int h;
        if ((maxWith / maxHeight) > ratio) {
            w = (int) (maxHeight * ratio);
            h = (int) maxHeight;
        } else {
            w = (int) maxWith;
            h = (int) (maxWith / ratio);
        }
        return ThumbnailUtils.extractThumbnail(Bitmap.createScaledBitmap(bitmap, w, h, true), 400, 400);
    }

    public static String randomEmojiUrl() {
        // nextInt(86) gives 0 to 85, that is emo1.png to emo86.png.
        return emojiUrl(random.nextInt(86));
    }

    /**
     * A negative index falls back to 0, and index n maps to emo(n+1).png, so 4 gives emo5.png.
     */
    public static String emojiUrl(int index) {
        if (index < 0) {
            return "file:///android_asset/emo/" + emojiFileName(0);
        }
        return "file:///android_asset/emo/" + emojiFileName(index);
    }

    private static String emojiFileName(int index) {
        String name = "";
        // An index above 86 leaves the name empty, so the path ends at the folder.
        if (index >= 0 && index <= 86) {
            name = "emo" + (index + 1) + ".png";
        }
        return name;
    }

    /**
     * Emotions 1 to 85 load that emoji; anything else, including 0, loads a random one.
     */
    public static void loadEmoji(ImageView imageView, int emotion) {
        (emotion > 0 && emotion < 86
                ? Glide.with(imageView.getContext()).load(emojiUrl(emotion))
                : Glide.with(imageView.getContext()).load(randomEmojiUrl())).into(imageView);
    }

    /**
     * Returns at the first listed word found anywhere in str, ignoring case.
     */
    public static boolean containsBlockedWord(String str) {
        for (String w : Phrases.curseWords) {
            if (containsIgnoreCase(str, w)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsIgnoreCase(String source, String what) {
        final int len = what.length();
        if (len == 0) {
            return true;
        }
        // Only positions whose character equals the first letter in either case get the full
        // regionMatches test. With source abcd and word CD, the walk starts at 2, finds c and
        // matches, so it returns true.
        final char c0 = Character.toLowerCase(what.charAt(0));
        final char c1 = Character.toUpperCase(what.charAt(0));
        // Walk from the end of this string to the permissible start index.
        int cindex = source.length() - len;
        while (cindex >= 0) {
            char sc = source.charAt(cindex);
            if (sc == c0 || sc == c1) {
                if (source.regionMatches(true, cindex, what, 0, len)) {
                    return true;
                }
            }
            --cindex;
        }
        return false;
    }

    public static int getColorCompat(int idColor) {
        int color;
        try {
            // Any failure to resolve the id, such as an unknown resource, gives white instead of
            // throwing.
            color = ContextCompat.getColor(HoiNguApp.getContext(), idColor);
        } catch (Exception e) {
            color = Color.WHITE;
        }
        return color;
    }

    public static Bitmap scaleDownBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Narrower bitmaps pass through unchanged; wider ones scale to 600 wide keeping aspect, so
        // 1200 by 800 becomes 600 by 400.
        if (w < 600) return bitmap;

        int newW = 600;
        int newH = (int) (newW / ((float) w / h));
        return Bitmap.createScaledBitmap(bitmap, newW, newH, true);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) HoiNguApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and is connected or connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
