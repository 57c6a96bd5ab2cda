/*
 * Pairs an origin key with its display name as a ProductJsonChoice row and builds the full origin
 * list from a JSON asset. getCountryArrayList picks the file by device language when FormatValue
 * allows that language, otherwise the English file. It reads that file's origin object and makes
 * one row per key, in the order the keys iterator returns them.
 */
package com.lantevio.ezinq.Data.Objects;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ListOriginWholeList implements ProductJsonChoice.Row {

    private String key;
    private String originName;

    public ListOriginWholeList(String key, String originName){
        this.key = key;
        this.originName = originName;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    @Override
    public String toString(){
        return originName;
    }

    public static ArrayList<ListOriginWholeList> getCountryArrayList(Activity activity){
        var result = new ArrayList<ListOriginWholeList>();
        // A device language of de gives cat_unit_count_de.json when the language check passes.
        String catJson = FormatValue.isLanguageOptionInclude(activity) ? "cat_unit_count_"+ Locale.getDefault().getLanguage()+".json" : "cat_unit_count_en.json";
        try {
            var totalDataJO = new JSONObject(FormatValue.loadJSONFromAsset(activity,catJson));
            JSONObject originJO = totalDataJO.getJSONObject("origin");
            Iterator<String> keys = originJO.keys();
            while( keys.hasNext() ) {
                String key = keys.next();
                // Only a JSONException from get is caught, so that key is skipped and the
                // remaining keys still load.
                try {
                    String catValue = (String)originJO.get(key);
                    result.add(new ListOriginWholeList(key,catValue));
                } catch (JSONException e1) {
                }
            }
        } catch (JSONException e) {
            // A malformed file or a missing origin object ends the call with an unchecked
            // exception, not a partial list.
            throw new RuntimeException(e);
        }

        return result;
    }

}
