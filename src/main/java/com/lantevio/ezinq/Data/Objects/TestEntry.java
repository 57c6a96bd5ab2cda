/*
 * Static input checks for form text: each validator tests a string against one fixed rule and
 * returns whether it fits, and two helpers cap an EditText's length and swap symbols for
 * underscores. The static methods use no instance state, so they can be called in any order.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.core.util.PatternsCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestEntry
{

    Activity activity;

    TestEntry(Activity activity)
    {
        this.activity = activity;
    }

    public static Boolean testPass(String pass)
    {
        // Passwords need at least six characters, so "abc12" (five) fails and "abc123" passes.
        if (pass.length() < 6)
            return false;
        else
            return true;
    }

    public static Boolean validateUrl(String url)
    {
        return android.util.Patterns.WEB_URL.matcher(url).matches();
    }

    public static Boolean testUtfChar(String str)
    {
        Pattern pattern;
        // regular expression
        String regex = "^[0-9A-Za-z]+$";
        pattern = Pattern.compile(regex);
        // Only ASCII letters and digits pass, and the + makes an empty string fail.
        if (!pattern.matcher(str).matches())
            return false;
        else
            return true;
    }

    public static boolean validateEmail(String email)
    {
        if (email.matches(PatternsCompat.EMAIL_ADDRESS.pattern()))
        {
            return true;
        }
        return false;
    }

    public static boolean validatePhone(String phone)
    {

        // An optional leading plus, then 10 to 15 digits: "+905551234567" (12 digits) passes,
        // while spaces, dashes or parentheses fail.
        return phone.matches("^[+]?[0-9]{10,15}$");
    }

    public static boolean validateFloatDoubleInt(String field)
    {
        // A digit must end the string, so ".5" and "-3" pass while "5." and "1e3" fail.
        if (field.matches("[-+]?[0-9]*\\.?[0-9]+"))
        {
            return true;
        }
        return false;
    }

    public static void limitNumberOfCharacters(int length, EditText editText) {
        // Replaces any filters already set on the field rather than adding to them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public static String stripSymbolsFromText(String text) {
        String pattern = "[`~!@#$%^&*()_+[\\\\]\\\\\\\\;\\',./{}|:\\\"<>?]";

        // create a pattern and matcher to apply regular expression
        Pattern p1 = Pattern.compile(pattern);
        Matcher m1 = p1.matcher(text);
        // A text that is one matched symbol alone is returned unchanged; otherwise every matched
        // symbol becomes an underscore.
        if(!m1.matches()) {
            text = text.replaceAll(pattern, "_");
        }

        return text;
    }
}
