/*
 * Static helpers used across the app's screens: number parsing and formatting under fixed or
 * device locales, joining and splitting arrays, reading JSON assets, building a base request JSON,
 * small view factories and slide transitions, drawable tinting and scaling, avatar colours and
 * initials, and lookup tables keyed by a numeric translation setting. Nothing is kept between
 * calls apart from the AVATAR_COLORS palette; the device locale and display density are read fresh
 * each time. Some methods chain: stripDoubleFromNull and stripIntFromNull format through
 * stripDouble and then parse, getStandardJson uses getLanguageCode, and the asset readers go
 * through loadJSONFromAsset, which returns null when the read fails. The translation numbering (1
 * English, 2 Turkish, 3 Chinese, up to 16 French) is repeated in getCountry, getTranslationJsonObj
 * and getFlag, and each falls back to Chinese for unknown numbers.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.lantevio.ezinq.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormatValue {
    public static final int TRANSITION_DELAY_GONE = 100;
    public static final int TRANSITION_DELAY_VISIBLE = 600;

    /**
     * Color palette for avatars, as R.color references
     */
    public static final int[] AVATAR_COLORS = {
        R.color.lilac1,
        R.color.indigo,
        R.color.lilac3,
        R.color.navyblue1,
        R.color.navyblue2,
        R.color.coral1,
        R.color.coral2,
        R.color.sky_blue,
        R.color.coffee1,
        R.color.bright_yellow,
        R.color.cadmium_red,
        R.color.jungle_green,
        R.color.softer_dark,
        R.color.softer_dark2,
        R.color.blue_violet,
        R.color.chestnut_brown,
        R.color.light_green,
        R.color.pewter,
        R.color.lighter_blue,
        R.color.pastel,
        R.color.pastel2,
        R.color.royal_blue,
        R.color.champagne,
        R.color.champagne2,
        R.color.orchid,
        R.color.lavender,
        R.color.mint_green,
        R.color.mint_green2,
        R.color.royal_purple,
        R.color.royal_purple2,
        R.color.burnt_orange,
        R.color.dark_blue
    };

    /**
     * Converts density-independent pixels to pixels using the system display density, truncating
     * toward zero: at density 2.75, 10 dp gives 27.5 and returns 27. It uses
     * Resources.getSystem(), so no Context is needed.
     */
    public static int DPTOPX(int dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    /**
     * Inverse of DPTOPX with the same truncation: 100 px at density 3 gives 33.33 and returns 33.
     * Because both directions truncate, a round trip can lose a unit, since 33 dp maps back to 99
     * px.
     */
    public static int PXTODP(int px){
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density);
    }
    public static double getDoubleFromString(String data){
        // Parses with French conventions, where the comma is the decimal separator, so "1,5"
        // yields 1.5. NumberFormat.parse reads only the leading part it understands, so "1.5"
        // yields 1. Input with no number at the start raises a ParseException, which is rethrown
        // unchecked.
        NumberFormat format = NumberFormat.getInstance(Locale.FRANCE);
        Number number;
        try {
            number = format.parse(data);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return number.doubleValue();
    }

    public static String getCommaSeparatedValue(Double value) {
        // The symbols come from the device's default locale, so the pattern's ',' and '.' print as
        // that locale's grouping and decimal characters. With US symbols, 1234567.891 prints
        // "1,234,567.89". At most two fraction digits are kept and trailing zeros are dropped, so
        // 5.0 prints "5".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        DecimalFormat df = new DecimalFormat("###,###.##", symbols);
        return df.format(value);
    }

    public static double getDoubleFromStringByFormat(String data){
        // The default pattern is kept, but the symbols are forced to '.' for decimals and ',' for
        // grouping, so "1,234.5" parses to 1234.5 whatever the device locale. Only the leading
        // parsable part is read. Input with no number at its start raises a RuntimeException that
        // wraps the ParseException.
        DecimalFormat format = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');     // Set the decimal separator to '.'
        symbols.setGroupingSeparator(',');    // Set the grouping separator to ','
        format.setDecimalFormatSymbols(symbols);
        try {
            return format.parse(data).doubleValue();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
    public static double getDoubleFromStringByLocale(String data){
        // Parses with the device's current default locale. stripDoubleFromNull passes it the
        // output of stripDouble, which is also printed with default-locale symbols, so the
        // separators match.
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        Number number;
        try {
            number = format.parse(data);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return number.doubleValue();
    }

    public static double getFormattedDouble(String data){
        // Fixed US symbols make the result the same on every device: "1,234.56" gives 1234.56. The
        // pattern's digit counts do not limit parsing, so "1.23456" still yields 1.23456.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat format = new DecimalFormat("#,###.##", symbols);
        try {
            return format.parse(data).doubleValue();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public static Number getSpecialFormatAsDouble(String data){
        // Uses the same parser settings as getDoubleFromStringByFormat but returns the raw Number.
        // DecimalFormat gives a Long when the value is integral, so "1,234" comes back as Long
        // 1234 and "1,234.5" as Double 1234.5. Callers that need a double must call doubleValue().
        DecimalFormat format = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');     // Set the decimal separator to '.'
        symbols.setGroupingSeparator(',');    // Set the grouping separator to ','
        format.setDecimalFormatSymbols(symbols);
        try {
            return format.parse(data);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONArray loadJSONFromAssetAsJsonArr(Activity activity, String jsonFIleName){
        JSONArray langCodeArr = null;
        try {
            // Reads the asset as text and parses it as a top-level JSON array. Malformed content
            // raises a JSONException, which is rethrown as a RuntimeException, so a bad asset
            // fails the caller instead of yielding null.
            langCodeArr = new JSONArray(loadJSONFromAsset(activity, jsonFIleName));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return langCodeArr;
    }
    /*Knowing if a value is included in a JSONArray, compared by its string form*/
    public static boolean containsValue(JSONArray jsonArray, Object value) {
        // A null array yields false. Matching uses toString on both sides, so the Integer 5
        // matches both the JSON number 5 and the JSON string "5". The value itself must not be
        // null, because toString is called on it.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object jsonValue = null;
                try {
                    jsonValue = jsonArray.get(i);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (value.toString().equals(jsonValue.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsInSimpleArray(int[] array, int value) {
        // Linear scan of the whole array; an empty array returns false.
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }
    public static String loadJSONFromAsset(Activity activity, String jsonFIleName){
        String json = null;
        try {
            // Opens the asset by its path relative to the assets folder, reads it into a buffer
            // sized from available(), and decodes the bytes as UTF-8. An IOException is only
            // printed and null is returned, so callers have to handle a null result.
            InputStream is = activity.getAssets().open(jsonFIleName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }



    //The check helps us to know if this language is available for our implementation in the language sections
    public static boolean isLanguageOptionInclude(Activity myActivity){
        boolean isTrans = true;
        JSONArray langCodeArr = null;
        try {
            // lang_codes.json is read as a flat array of language codes. Each entry's string form
            // is compared with Locale.getDefault().getLanguage(), for example "fr" on a French
            // device. Malformed JSON becomes a RuntimeException.
            langCodeArr = new JSONArray(loadJSONFromAsset(myActivity, "lang_codes.json"));
            ArrayList<String> langCodeList = new ArrayList<>();
            for (int i = 0; i < langCodeArr.length(); i++) {
                langCodeList.add(langCodeArr.get(i).toString());
            }
            if (!langCodeList.contains(Locale.getDefault().getLanguage())){
                isTrans = false;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return isTrans == true;
    }
    public static String joinArray(int[] intarray,String delimiter) {
        // Null and empty arrays both give "". The delimiter goes only between elements, so {1, 2,
        // 3} with "," gives "1,2,3".
        if(intarray == null || intarray.length == 0){
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < intarray.length; i++) {
            b.append(intarray[i]);
            if (i < intarray.length - 1)
                b.append(delimiter);
        }
        return b.toString();
    }
    public static String joinStringArray(String[] stringArray,String delimiter) {
        // Same joining rule as joinArray. StringBuilder appends a null element as the text "null".
        if(stringArray == null || stringArray.length == 0){
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < stringArray.length; i++) {
            b.append(stringArray[i]);

            if (i < stringArray.length - 1)
                b.append(delimiter);
        }
        return b.toString();
    }

    public static String joinArrayFromJsonArray(JSONArray array,String delimiter){
        // Unlike the two methods above, this one handles only the empty case, so the array must
        // not be null. Each element is appended via toString, so ["a", 2] with "; " gives "a; 2".
        if(array.length() == 0){
            return "";
        }
        StringBuilder b = new StringBuilder();
        for(int i = 0; i < array.length(); i++){
            try {
                b.append(array.get(i).toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            if (i < array.length() - 1)
                b.append(delimiter);
        }
        return b.toString();
    }
    //From separated string to string array
    public static String[] fromStringToArr(String separatedString){
        // Splits on every comma without trimming. String.split drops trailing empty strings, so
        // "a, b," gives ["a", " b"], while "" gives a single empty string.
        return separatedString.split(",");
    }


    public static String convertArrayListToString(ArrayList<String> list, String separator) {
        // Null or empty lists give "". StringJoiner places the separator only between items, so
        // ["x", "y"] with "-" gives "x-y".
        if (list == null || list.isEmpty()) {
            return "";
        }

        StringJoiner joiner = new StringJoiner(separator);
        for (String item : list) {
            joiner.add(item);
        }
        return joiner.toString();
    }

    /**
     * Turns a server message into display text according to its runtime type: a String is returned
     * as is, a JSONArray becomes one item per line, a JSONObject is assembled from its title,
     * main, detail and separate keys, and anything else uses toString. It never returns null, and
     * a null message gives "".
     */
    public static String formatServerMessage(Object message) {

        // If message is null → return empty
        if (message == null) {
            return "";
        }

        // Case 1 — Server message is a simple String
        if (message instanceof String) {
            return (String) message;
        }

        // Case 2 — Server message is a JSONArray
        if (message instanceof JSONArray) {

            JSONArray array = (JSONArray) message;

            if (array.length() == 0)
                return "";

            StringBuilder messageBuilder = new StringBuilder();

            for (int i = 0; i < array.length(); i++) {
                try {
                    // A failure from array.get is only printed, so that item adds no text but the
                    // line-break step below still runs. JSONObject.NULL items print as "null".
                    messageBuilder.append(array.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // New line between items, none after the last one
                if (i < array.length() - 1) {
                    // System.lineSeparator() is "\n" on Android, so ["a", "b"] becomes "a\nb".
                    messageBuilder.append(System.lineSeparator());
                }
            }

            return messageBuilder.toString();
        }

        // Case 3 — Server message is a JSONObject (custom format)
        if (message instanceof JSONObject) {

            JSONObject obj = (JSONObject) message;
            StringBuilder builder = new StringBuilder();

            // Trace with {"title":"T","main":"M","detail":"D"}: the result is "T", a newline, then
            // "MD", because separate defaults to false. With "separate": true added, the result is
            // "T", a newline, "M", a newline, then "D".
            try {
                // title → put before main message, with one new line
                if (obj.has("title")) {
                    builder.append(obj.getString("title"));
                    builder.append(System.lineSeparator());
                }

                // main → always shown before detail
                if (obj.has("main")) {
                    String main = obj.getString("main");

                    // detail (not separate) → directly after main
                    if (obj.has("detail") && !obj.optBoolean("separate", false)) {
                        builder.append(main).append(obj.getString("detail"));
                    } else {
                        builder.append(main);
                    }

                    // ADD NEW LINE only if separate=true AND detail exists
                    if (obj.has("detail") && obj.optBoolean("separate", false)) {
                        builder.append(System.lineSeparator());
                    }
                }

                // detail (separate) → appended on its own
                if (obj.has("detail") && obj.optBoolean("separate", false)) {
                    builder.append(obj.getString("detail"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException from any read discards the partly built text and returns "".
                return "";
            }

            return builder.toString();
        }

        // Case 4 — Fallback for unknown types
        return message.toString();
    }



    public static String getLanguageCode(){
        String[] array = {
                "en", "ar", "zh", "fr", "de", "hi", "id", "it","ja", "ko", "pt", "ru", "es", "tr", "ur", "vi"
        };

        // Returns the device language only if it is one of these sixteen codes; otherwise it
        // returns "en", so a device set to Polish gives "en". getCountryNameFromCode holds the
        // same set of codes, so adding a language means updating both lists.
        String language = Locale.getDefault().getLanguage();

        for (String item: array){
            if (language.equals(item)){
                return language;
            }
        }

        return "en";

    }



    public static JSONObject getStandardJson(Context context){
        // Builds a new JSONObject with three keys: the token and user id read from KeepLoggedIn,
        // and the language code from getLanguageCode. A fresh object is returned on each call, so
        // callers can add their own keys to it.
        JSONObject standardJson = new JSONObject();
        try {
            standardJson.put("mobile_token", KeepLoggedIn.getToken(context));
            standardJson.put("language", FormatValue.getLanguageCode());
            standardJson.put("current_user_id", KeepLoggedIn.getUserId(context));
            return standardJson;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    public static void toggleVisible(View view, ViewGroup viewGroup) {
        // beginDelayedTransition must run before setVisibility so the transition captures the
        // change. The Slide comes from the END edge, is limited to the view by addTarget, and
        // animates it in over 500 ms.
        Transition transition = new Slide(Gravity.END);
        transition.setDuration(500);
        transition.addTarget(view);
        TransitionManager.beginDelayedTransition(viewGroup, transition);
        view.setVisibility(View.VISIBLE);

    }

    public static void toggleGone(View view, ViewGroup viewGroup) {
        // Works like toggleVisible but runs for 300 ms and slides the view out toward the END
        // edge. Setting it GONE also frees its space in the layout.
        Transition transition = new Slide(Gravity.END);
        transition.setDuration(300);
        transition.addTarget(view);
        TransitionManager.beginDelayedTransition(viewGroup, transition);
        view.setVisibility(View.GONE);

    }


    public static void customizeToolbarSearchView(SearchView searchView) {

        // Looks up the SearchView's inner text field and close button by these ids. If either id
        // is not in this SearchView's layout, findViewById returns null and the next call on it
        // throws a NullPointerException.
        int searchEditId = com.bumptech.glide.R.id.search_src_text;
        EditText et = searchView.findViewById(searchEditId);

        //Set background and text size on search view
        et.setBackgroundResource(R.drawable.bg_search_view);
        // setTextSize(float) takes scaled pixels, so this sets 15 sp.
        et.setTextSize(15);

        //Get the close button of the search view
        int id2 = com.bumptech.glide.R.id.search_close_btn;
        ImageView closeButton = searchView.findViewById(id2);

        //Set a new icon as close button image
        closeButton.setImageResource(R.drawable.ic_x_white_light_14);

    }

    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        // Sizes the bitmap to fit the text exactly. Width is the measured advance, and height runs
        // from the top of the ascent to the bottom of the descent. With ascent -20 and descent 5,
        // the baseline is 20, the height is 25, and the text is drawn at y = 20 so nothing is
        // clipped.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        // The text must be non-empty, because a zero width makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
    public static TextView getTitleTextView(Activity myActivity){
        // Applies 10 dp of padding on every side, converted with the system density. The layout
        // params are FrameLayout.LayoutParams, which a FrameLayout parent uses directly.
        int pad = FormatValue.DPTOPX(10);

        TextView titleTextView = new TextView(myActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        titleTextView.setLayoutParams(layoutParams);
        titleTextView.setPadding(pad, pad, pad, pad);
        titleTextView.setTextColor(myActivity.getColor(R.color.light_grey_text));
        return titleTextView;

    }
    public static TextView getContentTextView(Activity myActivity){
        int pad = FormatValue.DPTOPX(10);
        // A minimum height of 50 dp plus vertical centre gravity keeps a single line of text in
        // the middle of the box.
        int minHeight = FormatValue.DPTOPX(50);
        TextView contentTextView = new TextView(myActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentTextView.setPadding(pad,pad,pad,pad);
        contentTextView.setTextColor(myActivity.getColor(R.color.content_text_color));
        contentTextView.setBackground(myActivity.getDrawable(R.drawable.bg_cornered_content_darker_blue_8));
        // getDimension already returns pixels, which is why the unit is COMPLEX_UNIT_PX. The
        // line-spacing call below adds its dimension as extra pixels with a multiplier of 1.
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, myActivity.getResources().getDimension(R.dimen.parag_text_size));
        contentTextView.setMinHeight(minHeight);
        contentTextView.setGravity(Gravity.CENTER_VERTICAL);
        contentTextView.setLayoutParams(layoutParams);
        contentTextView.setLineSpacing(myActivity.getResources().getDimension(R.dimen.line_spacing), 1);
        return contentTextView;
    }
    public static TableRow getTableLayout(Activity myActivity, String titleStr, String infoStr){
        // Inflating with a null root means the root's layout_ attributes in single_table_row are
        // ignored, and the row gets default params when the caller adds it to a parent. The layout
        // must contain titleTextView and infoTextView, or setText throws.
        TableRow rowView = (TableRow) myActivity.getLayoutInflater().inflate(R.layout.single_table_row,null);
        TextView titleTextView = rowView.findViewById(R.id.titleTextView);
        TextView infoTextView = rowView.findViewById(R.id.infoTextView);
        titleTextView.setText(titleStr);
        infoTextView.setText(infoStr);
        return rowView;
    }
    public static double getCbm(int qt, double cft, String size, double length, double width, double height){
        double cbm = 0;
        // Converts length × width × height from the given unit to cubic metres, then divides by
        // qt. The divisor is the number of cubic units in one cubic metre: mm uses 10^9, cm and
        // any unrecognised unit use 10^6, and m uses 1. Example: 50 × 40 × 30 cm is 60000, divided
        // by 10^6 is 0.06, and with qt 2 the result is 0.03.
        int div = 1000000;
        if(size.equals("mm")){
            // 10^9 still fits in an int, whose maximum is about 2.1 × 10^9.
            div = 1000 * 1000 * 1000;
        } else if (size.equals("cm")){
            div = 1000 * 1000;
        } else if(size.equals("m")){
            div = 1;
        } else {       // any other unit
            div = 1000 * 1000;
        }
        // A qt of 0 returns 0 instead of dividing by zero.
        if(qt != 0){
            cbm = (length * width * height) / div / qt;
        } else {
            cbm = 0;
        }
        return cbm;
    }


    public static String stripDouble(String _value) {
        // Removes commas, parses with Double.parseDouble, and prints with up to three fraction
        // digits and none forced: "1,234.56789" gives "1234.568" and "2.0" gives "2". The input
        // must use '.' as its decimal point, but the output uses the default locale's decimal
        // symbol with no grouping. Rounding follows DecimalFormat's default, HALF_EVEN.
        DecimalFormat df = new DecimalFormat("0.0");
        df.setMaximumFractionDigits(3);
        df.setMinimumFractionDigits(0);
        return df.format(Double.parseDouble(_value.replace(",", "")));
    }

    public static String stripDoubleAndTrailingZeros(double _value) {
        // Keeps up to three fraction digits and drops trailing zeros: 3.0 gives "3", 2.50 gives
        // "2.5", and 1.23456 gives "1.235".
        DecimalFormat df = new DecimalFormat("0.#");
        df.setMaximumFractionDigits(3);
        df.setMinimumFractionDigits(0);
        return df.format(_value);
    }

    public static String doubleToInteger(String _value) {
        // With zero fraction digits, the value is rounded HALF_EVEN to a whole number: "1,234.6"
        // gives "1235", "2.5" gives "2", and "3.5" gives "4".
        DecimalFormat df = new DecimalFormat("0.0");
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);
        return df.format(Double.parseDouble(_value.replace(",", "")));
    }

    public static boolean isNumeric(String str) {
        // matches requires the whole string to fit: unsigned digits with an optional '.' fraction.
        // "12" and "3.14" pass, while "-1", "1,000", ".5", "5." and "" fail.
        if (str.matches("\\d+(?:\\.\\d+)?")) {
            return true;
        } else {
            return false;
        }
    }

    public static double stripDoubleFromNull(String _value){
        double strippedDouble = 0.0;
        // Treats the literal text "null" and the empty string as 0.0. Any other value goes through
        // stripDouble, which rounds to three decimals in the default locale's format, and is then
        // parsed back with that same locale: "1,234.5678" becomes "1234.568" and then 1234.568.
        if(_value.equals("null") || _value.equals("")){
            strippedDouble = 0.0;
        } else {
            strippedDouble = getDoubleFromStringByLocale(stripDouble(_value));
        }
        return strippedDouble;
    }

    public static int stripIntFromNull(String _value){
        int strippedInt = 0;
        // Handles "null" and "" the same way. Other input goes through stripDouble and then
        // Integer.parseInt, so only values that are whole after rounding to three decimals parse.
        // "7.0" becomes "7" and gives 7, while "7.5" stays "7.5" and parseInt throws a
        // NumberFormatException.
        if(_value.equals("null") || _value.equals("")){
            strippedInt = 0;
        } else {
            strippedInt = Integer.parseInt(stripDouble(_value));
        }
        return strippedInt;
    }

    public static int roundDecimalToInt(double decimal){
        // Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2. The
        // long result is then narrowed to int.
        return (int) Math.round(decimal);
    }

    public static String getCurrentDateLocalized(){
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Produces a two-digit day, the locale's abbreviated month name and a four-digit year
        // joined by hyphens, using the device's default language and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    public static String getCurrentDateGeneral(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence month + 1. The parts are not zero-padded, so month 3
        // and day 7 appear as "3" and "7".
        return String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day);
    }

    public static double getDoubleOrMin(String _value, int value){
        // Parses the text and raises the result to at least value; unparsable text also yields
        // value. With value 5, "8" gives 8.0, "3.5" gives 5.0, and "abc" gives 5.0.
        double doubleValue = value;
        try {
            doubleValue = Double.parseDouble(_value);
            if(doubleValue < value){
                doubleValue = value;
            }
        } catch (NumberFormatException e){
            doubleValue = value;
        }
        return doubleValue;
    }
    public static void decorateRecyclerView(Activity myActivity,RecyclerView recyclerView, boolean isDivideNeeded){
        // Each call adds one more divider decoration, so calling this twice on the same
        // RecyclerView stacks two dividers.
        if(isDivideNeeded){
            recyclerView.addItemDecoration(new DividerItemDecoration(myActivity, DividerItemDecoration.VERTICAL));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(myActivity));
        // setHasFixedSize(true) tells RecyclerView that changes to its items do not change its own
        // size, so it can skip a full re-layout.
        recyclerView.setHasFixedSize(true);
    }
    public static String getCountry(int country){
        // Maps the numeric translation setting to the language's own name, using the same
        // numbering as getTranslationJsonObj and getFlag: 1 English, 2 Turkish, 3 Chinese, 16
        // French, and so on. Any other number, including 0, falls back to the Chinese name.
        String c = "中文";
        if (country == 1) {
            c = "English";
        }else if(country == 2){
            c = "Türkçe";
        }else if(country == 3){
            c = "中文";
        }else if(country == 4){
            c = "عربي";
        }else if(country == 5){
            c = "Deutsch";
        }else if(country == 16){
            c = "les Français";
        }else if(country == 8){
            c = "हिन्दी";
        }else if(country == 13){
            c = "bahasa Indonesia";
        }else if(country == 15){
            c = "italiano";
        }else if(country == 11){
            c = "日本";
        }else if(country == 7){
            c = "Española";
        }else if(country == 12){
            c = "Português";
        }else if(country == 6){
            c = "Русский";
        }else if(country == 10){
            c = "한국어";
        }else if(country == 14){
            c = "اردو";
        }else if(country == 9){
            c = "Tiếng Việt";
        }
        return c;
    }

    /**
     * Get the translated country name from country code
     * Uses cat_unit_count JSON files which contain "origin" section with country code mappings
     * Falls back to country code if translation not found
     */
    public static String getCountryNameFromCode(Activity myActivity, String countryCode) {
        // Null or empty codes return "" before any asset is read.
        if (countryCode == null || countryCode.isEmpty()) {
            return "";
        }

        // Get current system language to find the right translation file
        String language = Locale.getDefault().getLanguage();

        // Supported languages
        String[] supportedLangs = {"en", "tr", "zh", "ar", "de", "fr", "hi", "id",
                                   "it", "ja", "es", "pt", "ru", "ko", "ur", "vi"};

        // Determine which JSON file to use
        String countryJsonFile = "cat_unit_count_en.json"; // Default to English

        // Picks cat_unit_count_<lang>.json when the device language is supported, for example
        // cat_unit_count_de.json on a German device; otherwise it keeps the English file.
        for (String lang : supportedLangs) {
            if (language.equals(lang)) {
                countryJsonFile = "cat_unit_count_" + language + ".json";
                break;
            }
        }

        // Load country names from the JSON file
        String jsonStr = loadJSONFromAsset(myActivity, countryJsonFile);

        try {
            if (jsonStr != null) {
                JSONObject obj = new JSONObject(jsonStr);
                // The code is upper-cased before lookup, so "us" and "US" both read the "US" key
                // in the "origin" object, and a missing key returns the code as given. A missing
                // "origin" object throws a JSONException, which also falls back to the code.
                JSONObject originObj = obj.getJSONObject("origin");

                // Return the translated country name, or fall back to code if not found
                return originObj.optString(countryCode.toUpperCase(), countryCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return countryCode;
        }

        // Reached when the asset could not be read, because loadJSONFromAsset then returns null.
        return countryCode;
    }

    //Builds a JSON describing the selected translation setting: flag, language code, language name, country and db value
    public static JSONObject getTranslationJsonObj(int translation){
        JSONObject translationJsonObj = new JSONObject();
        try {
            // Each branch fills the same five keys, and flag_path holds the drawable resource id
            // as an int. A number outside the known set produces the Chinese entry with db_value
            // 3, so the db_value read back can differ from the number passed in.
            if (translation == 1) {
                translationJsonObj.put("flag_path", R.drawable.usa_flag);
                translationJsonObj.put("value", "en");
                translationJsonObj.put("language", "English");
                translationJsonObj.put("country", "United States");
                translationJsonObj.put("db_value", 1);
            } else if (translation == 2) {
                translationJsonObj.put("flag_path", R.drawable.turkey_flag);
                translationJsonObj.put("value", "tr");
                translationJsonObj.put("language", "Türkçe");
                translationJsonObj.put("country", "Turkiye");
                translationJsonObj.put("db_value", 2);
            } else if (translation == 3) {
                translationJsonObj.put("flag_path", R.drawable.china_flag);
                translationJsonObj.put("value", "zh");
                translationJsonObj.put("language", "中文");
                translationJsonObj.put("country", "中国");
                translationJsonObj.put("db_value", 3);
            } else if (translation == 4) {
                translationJsonObj.put("flag_path", R.drawable.saudi_flag);
                translationJsonObj.put("value", "ar");
                translationJsonObj.put("language", "عربي");
                translationJsonObj.put("country", " السعودية");
                translationJsonObj.put("db_value", 4);
            } else if (translation == 5) {
                translationJsonObj.put("flag_path", R.drawable.german_flag);
                translationJsonObj.put("value", "de");
                translationJsonObj.put("language", "Deutsch");
                translationJsonObj.put("country", "Deutschland");
                translationJsonObj.put("db_value", 5);
            } else if (translation == 16) {
                translationJsonObj.put("flag_path", R.drawable.france_flag);
                translationJsonObj.put("value", "fr");
                translationJsonObj.put("language", "les Français");
                translationJsonObj.put("country", "La France");
                translationJsonObj.put("db_value", 16);  //Note its value
            } else if (translation == 8) {
                translationJsonObj.put("flag_path", R.drawable.india_flag);
                translationJsonObj.put("value", "hi");
                translationJsonObj.put("language", "हिन्दी");
                translationJsonObj.put("country", "भारत");
                translationJsonObj.put("db_value", 8);
            } else if (translation == 13) {
                translationJsonObj.put("flag_path", R.drawable.indonesia_flag);
                translationJsonObj.put("value", "id");
                translationJsonObj.put("language", "bahasa Indonesia");
                translationJsonObj.put("country", "Indonesia");
                translationJsonObj.put("db_value", 13);
            } else if (translation == 15) {
                translationJsonObj.put("flag_path", R.drawable.italia_flag);
                translationJsonObj.put("value", "it");
                translationJsonObj.put("language", "italiano");
                translationJsonObj.put("country", "Italia");
                translationJsonObj.put("db_value", 15);
            } else if (translation == 11) {
                translationJsonObj.put("flag_path", R.drawable.japan_flag);
                translationJsonObj.put("value", "ja");
                translationJsonObj.put("language", "日本");
                translationJsonObj.put("country", "日本");
                translationJsonObj.put("db_value", 11);
            } else if (translation == 7) {
                translationJsonObj.put("flag_path", R.drawable.spain_flag);
                translationJsonObj.put("value", "es");
                translationJsonObj.put("language", "Española");
                translationJsonObj.put("country", "España");
                translationJsonObj.put("db_value", 7);
            } else if (translation == 12) {
                translationJsonObj.put("flag_path", R.drawable.brasil_flag);
                translationJsonObj.put("value", "pt");
                translationJsonObj.put("language", "Português");
                translationJsonObj.put("country", "Brasil");
                translationJsonObj.put("db_value", 12);
            } else if (translation == 6) {
                translationJsonObj.put("flag_path", R.drawable.russia_flag);
                translationJsonObj.put("value", "ru");
                translationJsonObj.put("language", "Русский");
                translationJsonObj.put("country", "Россия");
                translationJsonObj.put("db_value", 6);
            } else if (translation == 10) {
                translationJsonObj.put("flag_path", R.drawable.korea_flag);
                translationJsonObj.put("value", "ko");
                translationJsonObj.put("language", "한국어");
                translationJsonObj.put("country", "대한민국");
                translationJsonObj.put("db_value", 10);
            } else if (translation == 14) {
                translationJsonObj.put("flag_path", R.drawable.pakistan_flag);
                translationJsonObj.put("value", "ur");
                translationJsonObj.put("language", "اردو");
                translationJsonObj.put("country", "پاکستان");
                translationJsonObj.put("db_value", 14);
            } else if (translation == 9) {
                translationJsonObj.put("flag_path", R.drawable.vietnam_flag);
                translationJsonObj.put("value", "vi");
                translationJsonObj.put("language", "Tiếng Việt");
                translationJsonObj.put("country", "Việt Nam");
                translationJsonObj.put("db_value", 9);
            } else {
                translationJsonObj.put("flag_path", R.drawable.china_flag);
                translationJsonObj.put("value", "zh");
                translationJsonObj.put("language", "中文");
                translationJsonObj.put("country", "中国");
                translationJsonObj.put("db_value", 3);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return translationJsonObj;
    }
    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawableResId, @ColorRes int colorResId) {

        // mutate gives the drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), ContextCompat.getColor(context, colorResId));
        return drawable;
    }
    public static Drawable applyColorToDrawable(Context context, Drawable drawable , @ColorRes int colorResId) {
        // The wrapped, mutated drawable replaces the parameter and is what gets returned, so
        // callers should use the return value rather than the drawable they passed in.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResId));
        return drawable;
    }

    public static Drawable getScaledDrawable(Context context, @DrawableRes int drawableResId, int sizeInDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);

        // Converts dp to pixels with the context's density, truncating: 24 dp at density 2.75
        // gives 66 px. setBounds fixes a square size regardless of the drawable's own aspect
        // ratio, which matters where bounds are used as given, such as
        // TextView.setCompoundDrawables.
        int sizeInPx = (int) (sizeInDp * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, sizeInPx, sizeInPx);

        return drawable;
    }
    /**
     * Formats a string resource with the given arguments
     * @param context The context to access string resources
     * @param resId The string resource ID
     * @param args Arguments for formatting
     * @return The formatted string
     */
    public static String formatString(Context context, @StringRes int resId, Object... args) {
        String format = context.getString(resId);
        // String.format uses the default locale, so digits and separators follow the device. A
        // placeholder with no matching argument throws a subclass of IllegalFormatException.
        return String.format(format, args);
    }

    /**
     * Get a random color from the avatar color palette
     * @return Color resource ID from R.color class
     */
    public static int getRandomAvatarColor() {
        // Math.random() returns a value in [0, 1), so multiplying by the 32 palette entries and
        // truncating gives an index from 0 to 31. Successive calls can return the same colour.
        return AVATAR_COLORS[(int) (Math.random() * AVATAR_COLORS.length)];
    }

    /**
     * Get a color from the avatar color palette by index
     * This ensures consistent colors for the same index
     * @param index The index to get color for
     * @return Color resource ID from R.color class
     */
    public static int getAvatarColorByIndex(int index) {
        // The index must not be negative: Java's % keeps the sign, so -1 % 32 is -1 and the array
        // access throws. Non-negative indexes wrap around, so 35 maps to entry 3.
        return AVATAR_COLORS[index % AVATAR_COLORS.length];
    }

    public static String extractInitials(String fullName) {
        // Null, empty and whitespace-only names give "?".
        if (fullName == null || fullName.trim().isEmpty()) {
            return "?";
        }
        String trimmed = fullName.trim();
        String[] parts = trimmed.split("\\s+");

        // Remove empty parts if any
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String p : parts) {
            if (!p.isEmpty()) names.add(p);
        }

        if (names.isEmpty()) {
            return "?";
        }

        // With two or more words, the result is the first letter of each of the first two words,
        // so "alpha beta gamma" gives "AB". A single word gives its first two characters, so
        // "alpha" gives "AL" and "x" gives "X". toUpperCase follows the default locale, so on a
        // Turkish device "i" becomes "İ".
        if (names.size() >= 2) {
            // First letter of first word + first letter of second word
            return (String.valueOf(names.get(0).charAt(0)) + String.valueOf(names.get(1).charAt(0))).toUpperCase();
        } else {
            // One word name: take first 2 chars
            String word = names.get(0);
            if (word.length() >= 2) {
                return word.substring(0, 2).toUpperCase();
            } else if (word.length() == 1) {
                return word.toUpperCase(); // Just 1 char
            }
        }

        return "?";
    }




    public static ArrayList<LanguageItem> getLanguageList(Activity activity) {
        ArrayList<LanguageItem> languageItems = new ArrayList<>();

        try {
            // Reads the "lang_sel" array from language_selection_options.json, and each entry must
            // have value, imageSrc, text, description and db_value. A JSONException stops the loop
            // and is only printed, so entries before the bad one are kept and the returned list
            // may be partial or empty.
            String json = loadJSONFromAsset(activity, "language_selection_options.json");

            JSONObject obj = new JSONObject(json);
            JSONArray langArray = obj.getJSONArray("lang_sel");

            for (int i = 0; i < langArray.length(); i++) {
                JSONObject item = langArray.getJSONObject(i);

                languageItems.add(new LanguageItem(
                        item.getString("value"),
                        item.getString("imageSrc"),
                        item.getString("text"),
                        item.getString("description"),
                        item.getString("db_value")
                ));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return languageItems;
    }

    public static int getFlag(Context context, int translation) {
        int flagDrawable;

        // Uses the same numbering and Chinese fallback as flag_path in getTranslationJsonObj, but
        // returns the drawable id directly.
        if (translation == 1) {
            flagDrawable = R.drawable.usa_flag;
        } else if (translation == 2) {
            flagDrawable = R.drawable.turkey_flag;
        } else if (translation == 3) {
            flagDrawable = R.drawable.china_flag;
        } else if (translation == 4) {
            flagDrawable = R.drawable.saudi_flag;
        } else if (translation == 5) {
            flagDrawable = R.drawable.german_flag;
        } else if (translation == 16) {  // French
            flagDrawable = R.drawable.france_flag;
        } else if (translation == 8) {   // Hindi
            flagDrawable = R.drawable.india_flag;
        } else if (translation == 13) {  // Indonesian
            flagDrawable = R.drawable.indonesia_flag;
        } else if (translation == 15) {  // Italian
            flagDrawable = R.drawable.italia_flag;
        } else if (translation == 11) {  // Japanese
            flagDrawable = R.drawable.japan_flag;
        } else if (translation == 7) {   // Spanish
            flagDrawable = R.drawable.spain_flag;
        } else if (translation == 12) {  // Portuguese
            flagDrawable = R.drawable.brasil_flag;
        } else if (translation == 6) {   // Russian
            flagDrawable = R.drawable.russia_flag;
        } else if (translation == 10) {  // Korean
            flagDrawable = R.drawable.korea_flag;
        } else if (translation == 14) {  // Urdu
            flagDrawable = R.drawable.pakistan_flag;
        } else if (translation == 9) {   // Vietnamese
            flagDrawable = R.drawable.vietnam_flag;
        } else {
            flagDrawable = R.drawable.china_flag; // Default fallback
        }

        return flagDrawable;
    }

    public static double getPerItemGross(int totalItem, double grossWeight){
        // Divides the weight evenly across the items: 12.5 over 5 items gives 2.5. Zero items
        // return 0.0 instead of an infinite or NaN result, while a negative count is divided as
        // is.
        return totalItem == 0 ? 0.0 : (grossWeight / (double) totalItem);
    }

    public static double getPerItemNet(int totalItem, double grossWeight){
        // Same even division and zero-count guard as getPerItemGross.
        return totalItem == 0 ? 0.0 : (grossWeight / (double) totalItem);
    }



}
