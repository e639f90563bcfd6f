/*
 * Static helpers that bind values to Android views: text, colors, heights, Glide-loaded images and
 * question content. Several resolve a color from the current theme through the view's context, so
 * their results follow the active theme. Others fall back to Phrases messages or bundled drawables
 * when data is missing, and no method keeps state between calls.
 */
package com.bradevan.hoingu.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.data.model.Question;
import com.bumptech.glide.Glide;

import java.util.Random;

public class ViewHelper {
    private static String randomPhrase() {
        // A null messages list or an empty one makes this throw.
        int r = new Random().nextInt(Phrases.messages.size());
        return Phrases.messages.get(r);
    }

    @SuppressLint("RestrictedApi")
    public static void fitTextSize(AppCompatTextView textView, String s) {
        // Sizes are in sp (unit 2 is TypedValue.COMPLEX_UNIT_SP), with a 2 sp step. A null or
        // empty s gets the larger 18 to 28 range, and any other text gets 16 to 18.
        if (s == null || s.isEmpty()) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(18, 28, 2, 2);
        } else {
            textView.setAutoSizeTextTypeUniformWithConfiguration(16, 18, 2, 2);
        }

    }

    /**
     * A success card turns blue. Otherwise the card returns to the theme's cardBgColor, so the
     * same call both sets and clears the highlight.
     */
    public static void setCardHighlight(CardView cardView, boolean success) {
        int dataCardColor;
        if (success) {
            dataCardColor = cardView.getResources().getColor(R.color.md_blue_600);
        } else

        {
            final TypedValue cardColor = new TypedValue();
            cardView.getContext().getTheme().resolveAttribute(R.attr.cardBgColor, cardColor, true);
            dataCardColor = cardColor.data;
        }
        cardView.setCardBackgroundColor(dataCardColor);
    }

    public static void setToolbarQuestionTitle(Toolbar toolbar, String owner) {
        toolbar.setTitle("Câu hỏi của " + owner);
    }

    /**
     * h is in pixels and is truncated toward zero, e.g. 120.7 becomes 120, while 0 means wrap
     * content. The view must already have layout params.
     */
    public static void setViewHeight(View view, float h) {
        if (h == 0) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            view.getLayoutParams().height = (int) h;
        }
    }

    public static void tintBackground(View backgroundView, int color) {
        // mutate stops the tint from reaching other views that share this drawable's state. The
        // view must already have a background.
        Drawable background = DrawableCompat.wrap(backgroundView.getBackground().mutate());
        DrawableCompat.setTint(background, color);
        backgroundView.setBackground(background);
    }

    /**
     * Does nothing when surrendered is false. A text view gets the surrender string, and an image
     * view loads emoji 2.
     */
    public static void setSurrendered(View view, boolean surrendered) {
        if (!surrendered) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView)view).setText(R.string.surrender);
        }

        if (view instanceof ImageView) {
            Glide.with(view.getContext()).load(MediaUtils.emojiUrl(2)).into((ImageView)view);
        }
    }

    public static void setInputTextColor(EditText editText, int color) {
        editText.setTextColor(color);
    }

    public static void loadEmoji(ImageView imageView, int emotion) {
        // -1 shows the selection placeholder, and 1 to 85 loads that emoji. Any other value, e.g.
        // 0 or 86, loads a random emoji.
        if (emotion == -1) {
            imageView.setImageResource(R.drawable.select_emo);
        } else {
            (emotion > 0 && emotion < 86
                    ? Glide.with(imageView.getContext()).load(MediaUtils.emojiUrl(emotion))
                    : Glide.with(imageView.getContext()).load(MediaUtils.randomEmojiUrl())).into(imageView);
        }
    }

    public static void showBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public static void loadAvatar(ImageView view, String url) {
        // A null or empty url shows the bundled avatar without calling Glide.
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.avt);
        } else {
            Glide.with(view.getContext()).load(url).into(view);
        }

    }

    /**
     * A bright image is tinted blue 500. Otherwise it takes the theme's mainTextColor, so the same
     * call both sets and clears the tint.
     */
    public static void tintImage(ImageView imageView, boolean bright) {
        int dataColor;
        if (bright) {
            dataColor = imageView.getResources().getColor(R.color.md_blue_500);
        } else
        {
            final TypedValue typedValue = new TypedValue();
            imageView.getContext().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true);
            dataColor = typedValue.data;
        }

        imageView.setColorFilter(dataColor);
    }

    public static void setNumberText(TextView textView, int number) {

        textView.setText(String.valueOf(number));
    }

        public static void bindQuestion(TextView textView, Question question, boolean showExplain) {
        // A null question leaves the text unchanged.
        if (question == null) {
            return;
        }
        String content;
        // Without showExplain, the question text is shown. With it, the explanation is shown, or a
        // random phrase when the explanation is null or empty.
        if (!showExplain) {
            content = question.getCauhoi();
        } else if (question.getGiaiThich() == null) {
            textView.setText(randomPhrase()); return;
        } else if (!question.getGiaiThich().isEmpty()) {
            content = question.getGiaiThich();
        } else {
            content = randomPhrase();
        }
        textView.setText(content);
    }

    public static void setOwnerText(TextView textView, String name) {
        textView.setText("Của: " + name);
    }

    public static void setTextHighlight(TextView textView, boolean success) {
        int dataColor;
        if (success) {
            dataColor = textView.getResources().getColor(R.color.md_blue_500);
        } else
        {
            final TypedValue typedValue = new TypedValue();
            textView.getContext().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true);
            dataColor = typedValue.data;
        }

        textView.setTextColor(dataColor);
    }


    private static boolean isBrightColor(int color) {
        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
        // These are weighted RGB components with a cutoff of 200. White gives sqrt(255²·1.0) =
        // 255, which is bright, while pure red gives sqrt(255²·0.241) ≈ 125, which is not.
        int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1]
                * rgb[1] * .691 + rgb[2] * rgb[2] * .068);

        // color is light
        boolean result = brightness >= 200;
        Logger.debug("BradeVan is bright color = " + result);
        return result;
    }

    public static void setBackgroundOrDefault(View view, int color) {
        // These two values are replaced by the theme's cardBgColor, and any other color is applied
        // unchanged.
        if (color == -1 || color == -14606047) {
            final TypedValue cardColor = new TypedValue();
            view.getContext().getTheme().resolveAttribute(R.attr.cardBgColor, cardColor, true);
            color = cardColor.data;
        }
        view.setBackgroundColor(color);
    }

    public static void setContrastTextColor(TextView view, int color) {

        // The same two values get the theme's mainTextColor. Other backgrounds get black text when
        // bright and white when not, so pure red gets white.
        if (color == -1 || color == -14606047) {
            final TypedValue typedValue = new TypedValue();
            view.getContext().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true);
            color = typedValue.data;
        } else if (isBrightColor(color)) {
            color = Color.BLACK;
        } else {
            color = Color.WHITE;
        }
        view.setTextColor(color);
    }

    /**
     * success gives white text, and failure gives the theme's text color.
     */
    public static void setWhiteText(TextView textView, boolean success) {
        int dataColor;
        if (success) {
            dataColor = textView.getResources().getColor(R.color.md_white_1000);
        } else
        {
            final TypedValue typedValue = new TypedValue();
            textView.getContext().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true);
            dataColor = typedValue.data;
        }

        textView.setTextColor(dataColor);
    }

    public static void setQuestionNumber(TextView textView, int number) {
        // The resource format string takes the number as its only argument, formatted in the
        // default locale.
        String content = String.format(textView.getContext().getString(R.string.format_question_num), number);
        textView.setText(content);
    }

    public static void setWrongCount(TextView textView, int number) {
        String content = String.format(textView.getContext().getString(R.string.format_wrong_count), number);
        textView.setText(content);
    }
}
