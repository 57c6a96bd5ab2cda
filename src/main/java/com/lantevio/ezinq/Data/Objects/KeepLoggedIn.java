/*
 * Keeps the signed-in user's profile fields, session and token, image download settings and
 * account deletion state in the app's default SharedPreferences, through static setter and getter
 * pairs that each take a Context. Each setter opens an editor, writes one or more keys and commits
 * synchronously. Each getter returns a fixed fallback such as an empty string, -1, 0 or false when
 * its key is absent. The clear methods drop groups of keys, and ClearAllData removes every key
 * declared here except the download id and the visible folder name.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// This Class contains the data that stays logged in the device.
public class KeepLoggedIn {

    /**
     * These strings are the actual keys in storage, so changing a value leaves data saved under
     * the old key unreachable. Each key must also be written and read with the same type, because
     * a typed getter such as getInt throws ClassCastException on a value stored as another type.
     */
    static final String PREF_TOKEN = "token";


    /**
     * Profile and session keys, all removed by ClearAllData; user id, sub user, suspended and
     * deleted are stored as int, the rest as String.
     */
    static final String PREF_USER_ID = "userId";
    static final String PREF_SESSION_ID = "sessionId";
    static final String PREF_SUB_USER = "sub_user";
    static final String PREF_NAME = "name";
    static final String PREF_SURNAME = "surname";
    static final String PREF_EMAIL = "email";
    static final String PREF_USER_NAME = "username";
    static final String PREF_COMPANY = "company";
    static final String PREF_PHONE = "phone";
    static final String PREF_COUNTRY = "country";
    static final String PREF_REG_DATE = "regDate";
    static final String PREF_CURRENCY = "currency";
    static final String PREF_SUSPENDED = "suspended";
    static final String PREF_DELETED = "deleted";
    static final String PREF_REMOTE_ADDR = "remote_addr";

    /**
     * Image download settings: the folder id is an int, the exist, watermark and overwrite flags
     * are booleans, and the names are Strings.
     */
    static final String PREF_WATERMARK = "watermark";
    static final String PREF_DEFAULT_IMAGE_FOLDER_NAME = "default_img_folder_name";
    static final String PREF_DEFAULT_IMAGE_FOLDER_VISIBLE_NAME = "default_img_folder_visible_name";
    static final String PREF_DEFAULT_IMAGE_FOLDER_ID = "default_img_folder_id";
    static final String PREF_DEFAULT_IMAGE_FOLDER_EXIST = "default_img_folder_exist";
    static final String PREF_OVERWRITE_EXISTING_IMG = "overwrite";
    /**
     * Stored as a long and not removed by ClearAllData, so it survives a full user data clear.
     */
    static final String PREF_DOWNLOAD_ID = "download_id";

    // Account deletion state.
    static final String PREF_DELETION_PENDING = "deletion_pending";
    /**
     * Int count read back as 0 when absent, kept next to a String cancel token and the boolean
     * pending flag.
     */
    static final String PREF_DELETION_DAYS_REMAINING = "deletion_days_remaining";
    static final String PREF_DELETION_CANCEL_TOKEN = "deletion_cancel_token";

    /**
     * Writes with putLong, matching the getLong in getDownloadId, which falls back to -1.
     */
    public static void setPrefDownloadId(Context context, long id)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putLong(PREF_DOWNLOAD_ID, id);

        editor.commit();
    }

    /**
     * Persists the "Overwrite existing images" choice. Read back with {@link #getOverwrite},
     * which defaults to false.
     */
    public static void setPrefOverwriteExistingImg(Context context, boolean overwrite)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PREF_OVERWRITE_EXISTING_IMG, overwrite);
        editor.commit();
    }

    /**
     * Persists the "Watermark" choice. Read back with {@link #getWatermark}, which defaults to false.
     */
    public static void setWatermark(Context context, boolean watermark)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PREF_WATERMARK, watermark);
        editor.commit();
    }

    /**
     * Remembers the image download choices: marks the default folder as existing, stores the
     * watermark and overwrite flags and removes the stored folder id, name and visible name.
     */
    public static void saveRememberedImageChoices(Context context, boolean watermark, boolean overwrite)
    {
        // All six changes land in one commit. Afterwards getDefaultImgFolderExist is true while
        // defaultFolderInfoContains is false and getDefaultImgFolderId falls back to 0.
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PREF_DEFAULT_IMAGE_FOLDER_EXIST, true);
        editor.putBoolean(PREF_WATERMARK, watermark);
        editor.putBoolean(PREF_OVERWRITE_EXISTING_IMG, overwrite);
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_ID);
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_NAME);
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_VISIBLE_NAME);
        editor.commit();
    }

    /**
     * Writing this key is what makes defaultFolderInfoContains return true.
     */
    public static void setDefaultImgFolderName(Context context, String folder_name)
    {

        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(PREF_DEFAULT_IMAGE_FOLDER_NAME, folder_name);

        editor.commit();
    }

    /**
     * Read back by getDefaultImgFolderId, which falls back to 0 when no id is stored.
     */
    public static void setDefaultImgFolderId(Context context, int folder_id)
    {

        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(PREF_DEFAULT_IMAGE_FOLDER_ID, folder_id);

        editor.commit();
    }

    /**
     * Independent of the folder name and id keys; only this method and saveRememberedImageChoices
     * set it.
     */
    public static void setDefaultImgFolderExist(Context context, boolean exists)
    {

        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(PREF_DEFAULT_IMAGE_FOLDER_EXIST, exists);

        editor.commit();
    }

    /**
     * Removed on its own by clearUserName and together with everything else by ClearAllData.
     */
    public static void setUserName(Context context, String username)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_USER_NAME, username);
        editor.commit();
    }

    /**
     * commit writes the change to storage before it returns, so each setter blocks the calling
     * thread for that write.
     */
    public static void setSessionId(Context context, String sessionId)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_SESSION_ID, sessionId);
        editor.commit();
    }
    /**
     * Removed on its own by clearEmail.
     */
    public static void setEmail(Context context, String email)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_EMAIL, email);
        editor.commit();
    }
    /**
     * Stored as int; getUserId returns -1, not 0, when the key is absent.
     */
    public static void setUserId(Context context, int userId)
    {

        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(PREF_USER_ID, userId);

        editor.commit();
    }

    /**
     * Int value with a fallback of 0 in getSubUser.
     */
    public static void setSubUser(Context context, int user)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(PREF_SUB_USER, user);
        editor.commit();
    }

    public static void setName(Context context, String user)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_NAME, user);
        editor.commit();
    }

    public static void setSurname(Context context, String surname)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_SURNAME, surname);
        editor.commit();
    }
    public static void setCompany(Context context, String company)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_COMPANY, company);
        editor.commit();
    }

    public static void setPhone(Context context, String phone)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_PHONE, phone);
        editor.commit();
    }

    public static void setCountry(Context context, String country)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_COUNTRY, country);
        editor.commit();
    }

    /**
     * Stored as the String passed in; no date parsing or formatting happens here.
     */
    public static void setRegistrationDate(Context context, String regdate)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_REG_DATE, regdate);
        editor.commit();
    }

    public static void setCurrency(Context context, String currency)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_CURRENCY, currency);
        editor.commit();
    }

    /**
     * Stored as an int rather than a boolean and read back with a fallback of 0; setDeleted
     * follows the same pattern.
     */
    public static void setSuspended(Context context, int suspended)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(PREF_SUSPENDED, suspended);
        editor.commit();
    }
    public static void setDeleted(Context context, int deleted)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(PREF_DELETED, deleted);
        editor.commit();
    }
    public static void setRemoteAddr(Context context, String remote_addr)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_REMOTE_ADDR, remote_addr);
        editor.commit();
    }

    /**
     * tokenContains checks whether this key exists rather than what it holds.
     */
    public static void setToken(Context context, String Token)
    {

        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(PREF_TOKEN, Token);

        editor.commit();
    }
    /**
     * -1 is returned when no download id has been stored.
     */
    public static long getDownloadId(Context context)
    {
        return getSharedPreferences(context).getLong(PREF_DOWNLOAD_ID, -1);
    }

    /**
     * The String getters from here on return an empty string for a missing key.
     */
    public static String getUserName(Context context)
    {
        return getSharedPreferences(context).getString(PREF_USER_NAME, "");
    }
    public static String getSessionId(Context context)
    {
        return getSharedPreferences(context).getString(PREF_SESSION_ID, "");
    }
    public static String getEmail(Context context)
    {
        return getSharedPreferences(context).getString(PREF_EMAIL, "");
    }

    /**
     * The -1 fallback lets a missing id be told apart from a stored 0.
     */
    public static int getUserId(Context context)
    {
        return getSharedPreferences(context).getInt(PREF_USER_ID, -1);
    }
    public static int getSubUser(Context context)
    {
        return getSharedPreferences(context).getInt(PREF_SUB_USER, 0);
    }
    public static String getName(Context context)
    {
        return getSharedPreferences(context).getString(PREF_NAME, "");
    }
    public static String getSurname(Context context)
    {
        return getSharedPreferences(context).getString(PREF_SURNAME, "");
    }
    public static String getCompany(Context context)
    {
        return getSharedPreferences(context).getString(PREF_COMPANY, "");
    }
    public static String getPhone(Context context)
    {
        return getSharedPreferences(context).getString(PREF_PHONE, "");
    }
    public static String getCountry(Context context)
    {
        return getSharedPreferences(context).getString(PREF_COUNTRY, "");
    }
    public static String getRegistrationDate(Context context)
    {
        return getSharedPreferences(context).getString(PREF_REG_DATE, "");
    }
    public static String getCurrency(Context context)
    {
        return getSharedPreferences(context).getString(PREF_CURRENCY, "");
    }
    /**
     * Returns 0 when absent, the same as an explicitly stored 0.
     */
    public static int getSuspended(Context context)
    {
        return getSharedPreferences(context).getInt(PREF_SUSPENDED, 0);
    }
    public static int getDeleted(Context context)
    {
        return getSharedPreferences(context).getInt(PREF_DELETED, 0);
    }
    public static String getRemoteAddr(Context context)
    {
        return getSharedPreferences(context).getString(PREF_REMOTE_ADDR, "");
    }

    public static String getToken(Context context)
    {
        return getSharedPreferences(context).getString(PREF_TOKEN, "");
    }


    /**
     * Returns a boxed Boolean from contains, which tests key presence only; the stored value is
     * not examined.
     */
    public static Boolean tokenContains(Context context){
        return getSharedPreferences(context).contains(PREF_TOKEN);
    }
    /**
     * Tests only the folder name key, not the exist flag or id; saveRememberedImageChoices, both
     * folder clear methods and ClearAllData remove that key.
     */
    public static Boolean defaultFolderInfoContains(Context context){
        return getSharedPreferences(context).contains(PREF_DEFAULT_IMAGE_FOLDER_NAME);
    }

    /**
     * Boxed from a primitive boolean with a false fallback, so it never returns null; getWatermark
     * works the same way.
     */
    public static Boolean getOverwrite(Context context) {
        return getSharedPreferences(context).getBoolean(PREF_OVERWRITE_EXISTING_IMG, false);
    }

    public static Boolean getWatermark(Context context) {
        return getSharedPreferences(context).getBoolean(PREF_WATERMARK, false);
    }

    public static String getDefaultImgFolderName(Context context){
        return getSharedPreferences(context).getString(PREF_DEFAULT_IMAGE_FOLDER_NAME, "");
    }

    /**
     * Falls back to 0, so a stored id of 0 cannot be told apart from no id.
     */
    public static int getDefaultImgFolderId(Context context){
        return getSharedPreferences(context).getInt(PREF_DEFAULT_IMAGE_FOLDER_ID, 0);
    }

    /**
     * Unlike getOverwrite and getWatermark, this returns a primitive boolean.
     */
    public static boolean getDefaultImgFolderExist(Context context) {
        return getSharedPreferences(context).getBoolean(PREF_DEFAULT_IMAGE_FOLDER_EXIST, false);
    }


    // Removes the default folder, watermark and overwrite preferences.
    public static void clearDefaultFolderData(Context context){
        // All six removals go out in one commit. After it the three flag getters return false, the
        // folder id getter returns 0 and the name getters return empty strings.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_NAME);
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_VISIBLE_NAME);
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_ID);
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_EXIST);
        editor.remove(PREF_WATERMARK);
        editor.remove(PREF_OVERWRITE_EXISTING_IMG);
        editor.commit();
    }

    /**
     * Removes the same keys as clearDefaultFolderData except the visible folder name, which stays
     * stored.
     */
    public static void clearDefaultFolderAndWatermarkData(Context context){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_NAME);
        editor.remove(PREF_WATERMARK);
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_ID);
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_EXIST);
        editor.remove(PREF_OVERWRITE_EXISTING_IMG);
        editor.commit();
    }

    /**
     * Written separately from the folder name. It is removed by saveRememberedImageChoices and
     * clearDefaultFolderData, but not by clearDefaultFolderAndWatermarkData or ClearAllData.
     */
    public static void setDefaultImgFolderVisibleName(Context context, String visible_folder_name)
    {

        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(PREF_DEFAULT_IMAGE_FOLDER_VISIBLE_NAME, visible_folder_name);

        editor.commit();
    }

    /**
     * Boolean flag read by isDeletionPending with a false fallback; ClearAllData removes it along
     * with the days remaining and the cancel token.
     */
    public static void setDeletionPending(Context context, boolean pending)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(PREF_DELETION_PENDING, pending);
        editor.commit();
    }

    public static boolean isDeletionPending(Context context)
    {
        return getSharedPreferences(context).getBoolean(PREF_DELETION_PENDING, false);
    }

    /**
     * Overwrites any earlier count; getDeletionDaysRemaining returns 0 when none is stored.
     */
    public static void setDeletionDaysRemaining(Context context, int daysRemaining)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(PREF_DELETION_DAYS_REMAINING, daysRemaining);
        editor.commit();
    }

    public static int getDeletionDaysRemaining(Context context)
    {
        return getSharedPreferences(context).getInt(PREF_DELETION_DAYS_REMAINING, 0);
    }

    /**
     * Stored as plain text under its own key; ClearAllData removes it.
     */
    public static void setDeletionCancelToken(Context context, String token)
    {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_DELETION_CANCEL_TOKEN, token);
        editor.commit();
    }

    public static String getDeletionCancelToken(Context context)
    {
        return getSharedPreferences(context).getString(PREF_DELETION_CANCEL_TOKEN, "");
    }

    public static String getDefaultImgFolderVisibleName(Context context){
        return getSharedPreferences(context).getString(PREF_DEFAULT_IMAGE_FOLDER_VISIBLE_NAME, "");
    }

    /**
     * Every read and write goes through the app's default preferences for this context, so these
     * keys share that file with any other code using default preferences.
     */
    static SharedPreferences getSharedPreferences(Context ctx)
    {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * After removal getUserName returns an empty string; other keys are untouched.
     */
    public static void clearUserName(Context context)
    {
        // Removes the stored user name.
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.remove(PREF_USER_NAME);

        editor.commit();

    }

    /**
     * After removal getEmail returns an empty string.
     */
    public static void clearEmail(Context context)
    {
        // Removes the stored e-mail.
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.remove(PREF_EMAIL);

        editor.commit();

    }

    /**
     * Drops only the session id; the token and other profile keys stay stored.
     */
    public static void clearSession(Context context)
    {
        // Removes the stored session id.
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.remove(PREF_SESSION_ID);

        editor.commit();

    }
    
    /**
     * Reuses one editor and commits after each removal, so the keys are written out one at a time
     * in the order listed; the download id and visible folder name are not removed.
     */
    public static void ClearAllData(Context context)
    {
        // Removes all the stored user's info.
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.remove(PREF_USER_ID);
        editor.commit();

        editor.remove(PREF_SUB_USER);
        editor.commit();

        editor.remove(PREF_NAME);
        editor.commit();

        editor.remove(PREF_SURNAME);
        editor.commit();

        editor.remove(PREF_EMAIL);
        editor.commit();

        editor.remove(PREF_SESSION_ID);
        editor.commit();

        editor.remove(PREF_USER_NAME);
        editor.commit();

        editor.remove(PREF_COMPANY);
        editor.commit();

        editor.remove(PREF_PHONE);
        editor.commit();

        editor.remove(PREF_COUNTRY);
        editor.commit();

        editor.remove(PREF_REG_DATE);
        editor.commit();

        editor.remove(PREF_CURRENCY);
        editor.commit();

        editor.remove(PREF_SUSPENDED);
        editor.commit();

        editor.remove(PREF_DELETED);
        editor.commit();

        editor.remove(PREF_REMOTE_ADDR);
        editor.commit();

        editor.remove(PREF_TOKEN);
        editor.commit();

        // The folder, watermark and overwrite settings are removed too, the same keys
        // clearDefaultFolderAndWatermarkData clears.
        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_NAME);
        editor.commit();

        editor.remove(PREF_WATERMARK);
        editor.commit();

        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_ID);
        editor.commit();

        editor.remove(PREF_DEFAULT_IMAGE_FOLDER_EXIST);
        editor.commit();

        editor.remove(PREF_OVERWRITE_EXISTING_IMG);
        editor.commit();

        // Clear the deletion-pending state.
        editor.remove(PREF_DELETION_PENDING);
        editor.commit();

        editor.remove(PREF_DELETION_DAYS_REMAINING);
        editor.commit();

        editor.remove(PREF_DELETION_CANCEL_TOKEN);
        editor.commit();

    }

}
