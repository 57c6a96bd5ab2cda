/*
 * Models a user account parsed from a server JSON response, with contact, company, location and
 * rating fields. getUserFromJsonObj reads the required keys and builds the instance through the
 * constructor. It then fills the three fields the constructor does not take, using optional keys.
 * Image names are resolved to absolute paths at construction, and the rating is turned into
 * display text on each request.
 */
package com.lantevio.ezinq.Data.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class User
{
    /**
     * Maximum field lengths exposed for other code; this class does not enforce them on its own
     * fields.
     */
    public static final int NAME_LENGTH = 24;
    public static final int SURNAME_LENGTH = 24;
    public static final int COMPANY_LENGTH = 59;
    public static final int URL_LENGTH = 49;
    public static final int PHONE_LENGTH = 19;
    public static final int PROVINCE_LENGTH = 29;
    public static final int CITY_LENGTH = 29;
    public static final int ADDRESS_LENGTH = 74;

    int userId;
    /**
     * countryCode is filled from the "country" argument and JSON key and is read back through
     * getCountry.
     */
    String username, company, name, surname, companyDate, url, email, phone, countryCode, province, city,
            address, currency, profileImagePath, profileThumbPath;
    boolean imgFound = false;
    double averagePoint;
    /**
     * averagePointStringVal is never assigned here; getAveragePointStringVal builds the text from
     * averagePoint instead. The next three fields are set only by getUserFromJsonObj and otherwise
     * keep these defaults.
     */
    String averagePointStringVal, supplierCompanyName = "";
    int buyerCardId = 0;
    boolean subUser = false;

    public User(int user_id, String username, String company, String name, String surname, String company_date, String url,
                String email, String phone, String country, String province, String city, String address, String currency,
                String profile_img, String thumb_img, boolean img_found, double average_point)
    {
        this.userId = user_id;
        this.username = username;
        this.company = company;
        this.name = name;
        this.surname = surname;
        this.companyDate = company_date;
        this.url = url;
        this.email = email;
        this.phone = phone;
        this.countryCode = country;
        this.province = province;
        this.city = city;
        this.address = address;
        this.currency = currency;
        // Empty image names stay empty instead of going to ConnectionRequest.getAbsolutePath, and
        // a null name throws here because isEmpty is called on it.
        this.profileImagePath = !profile_img.isEmpty() ? ConnectionRequest.getAbsolutePath(profile_img) : "";
        this.profileThumbPath = !thumb_img.isEmpty() ? ConnectionRequest.getAbsolutePath(thumb_img) : "";
        this.imgFound = img_found;
        this.averagePoint = average_point;
    }

    public String getAveragePointStringVal()
    {
        // Computed on each call: an average of 4.0 reaches FormatValue.stripDouble as the text
        // "4.0".
        return FormatValue.stripDouble(String.valueOf(getAveragePoint()));
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getCompanyDate() {
        return companyDate;
    }

    public void setCompanyDate(String companyDate) {
        this.companyDate = companyDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return countryCode;
    }

    public void setCountry(String country) {
        this.countryCode = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getProfileThumbPath() {
        return profileThumbPath;
    }

    public boolean isImgFound() {
        return imgFound;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public int getBuyerCardId() {
        return buyerCardId;
    }

    public boolean isSubUser() {
        return subUser;
    }

    public double getAveragePoint() {
        return averagePoint;
    }

    public void setAveragePoint(double averagePoint) {
        this.averagePoint = averagePoint;
    }

    public static User getUserFromJsonObj(JSONObject responseObject)
    {
        // Every key read with a get method is required: a missing or mistyped one throws
        // JSONException, which is rethrown unchecked, so the caller never gets a partial User.
        try
        {
            int user_id = responseObject.getInt("user_id");
            String username = responseObject.getString("username");
            String company = responseObject.getString("company");
            String name = responseObject.getString("name");
            String surname = responseObject.getString("surname");
            String company_date = responseObject.getString("company_date");
            String url = responseObject.getString("url");
            String email = responseObject.getString("email");
            String phone = responseObject.getString("phone");
            String country = responseObject.getString("country");
            String province = responseObject.getString("province");
            String city = responseObject.getString("city");
            String address = responseObject.getString("address");
            String currency = responseObject.getString("currency");
            String profile_img = responseObject.getString("profile_img");
            String thumb_img = responseObject.getString("thumb_img");
            // img_found is optional and defaults to false when absent.
            boolean img_found = responseObject.optBoolean("img_found", false);
            double average_point = responseObject.getDouble("average_point");

            User buyerUser = new User(user_id, username, company, name, surname, company_date, url, email,
                    phone, country, province, city, address, currency, profile_img, thumb_img, img_found, average_point);

            // These optional keys are written straight into the fields after construction, because
            // the constructor has no parameters for them.
            buyerUser.supplierCompanyName = responseObject.optString("supplier_company_name", "");

            buyerUser.buyerCardId = responseObject.optInt("buyer_card_id", 0);
            // Only the value 1 marks a sub-user; 0, 2 or a missing key all give false.
            buyerUser.subUser = responseObject.optInt("is_sub_user", 0) == 1;

            return buyerUser;
        }
        catch (JSONException e) { throw new RuntimeException(e); }
    }
}
