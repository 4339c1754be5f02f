/*
 * Plain data model of the login reply: a top-level status, numeric status code and message wrap a
 * Response that groups user, customer, logo/wallpaper and battery sections. LoginStateObserver
 * reads status to decide success, copies selected fields into preferences and serializes the whole
 * Response with Gson, so field names here double as JSON keys in the stored copy. Every class
 * carries @Keep, which keeps these classes and their members through code shrinking. No method
 * does more than get or set a single field.
 */
package com.evmero.secureme_enterprise.login;

import androidx.annotation.Keep;

@Keep
public class LoginResponse {

    /**
     * Holds all nested sections; when null, each chained read in LoginStateObserver throws and is
     * caught on its own.
     */
    private Response response;
    /**
     * The success flag LoginStateObserver checks; false, its default, routes to a toast showing
     * message.
     */
    private boolean status;
    /**
     * Numeric code kept as a float; LoginStateObserver does not read it.
     */
    private float statusCode;
    /**
     * Text shown to the user when status is false.
     */
    private String message;

    /**
     * Container for the four sections; LoginStateObserver serializes an instance of it to JSON and
     * stores it under loginResponse.
     */
    @Keep
    public static class Response {

        /**
         * Field names differ from the getter names (userinfo, logowallperinfo, batteryLookupInfo);
         * Gson writes the field names, so renaming a field changes the stored JSON.
         */
        private UserInfo userinfo;
        private CustomerInfo customerinfo;
        private LogoWallPaperInfo logowallperinfo;
        /**
         * Has a getter but no setter, so code outside the class can only read it.
         */
        private BatteryInfo batteryLookupInfo;

        /**
         * Returns null until set; LoginStateObserver reaches user ids through it inside separate
         * try blocks.
         */
        public UserInfo getUserInfo() {
            return userinfo;
        }

        public void setUserInfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public CustomerInfo getCustomerInfo() {
            return customerinfo;
        }

        public void setCustomerInfo(CustomerInfo customerInfo) {
            this.customerinfo = customerInfo;
        }

        /**
         * Getter and setter keep the field's own spelling, logowallperinfo.
         */
        public LogoWallPaperInfo getLogowallperinfo() {
            return logowallperinfo;
        }

        public void setLogowallperinfo(LogoWallPaperInfo logowallperinfo) {
            this.logowallperinfo = logowallperinfo;
        }

        /**
         * Returns batteryLookupInfo despite the shorter getter name.
         */
        public BatteryInfo getBatteryInfo() {
            return batteryLookupInfo;
        }
    }

    /**
     * Account details of the signed-in user; LoginStateObserver stores userId, customerId and
     * managerId as longs and the pin as a string.
     */
    @Keep
    public static class UserInfo {

        /**
         * Whole-number ids held as float are exact only up to 2^24 = 16,777,216; the observer's
         * cast to long drops any fraction, e.g. 42.0f becomes 42.
         */
        private float userId;
        /**
         * An explicit null matches the default for a String field; the same holds for updateDate,
         * fcmId, customerOrgId, groupName and usergroup.
         */
        private String pwd = null;
        private String firstName;
        private String lastName;
        private String email;
        /**
         * A float here while updateDate below is a String, so the two dates are read differently.
         */
        private float createdDate;
        private String updateDate = null;
        private float customerId;
        private String countryCode;
        private String phoneNo;
        private String fcmId = null;
        /**
         * A String here, whereas CustomerInfo keeps customerOrgId as a float.
         */
        private String customerOrgId = null;
        /**
         * A float here but an int in CustomerInfo, so values move between the two only with a
         * cast.
         */
        private float loginBy;
        private String deviceName;
        private float managerId;
        private String managerName;
        /**
         * Copied into preferences under PIN by LoginStateObserver after a successful login.
         */
        private String pin;
        private String profilePic;
        private float groupId;
        private String groupName = null;
        private String usergroup = null;
        /**
         * Exposed through both getLockOrUnlockStatus and isLockOrUnlockStatus, which return the
         * same value.
         */
        private boolean lockOrUnlockStatus;


        public float getUserId() {
            return userId;
        }

        public void setUserId(float userId) {
            this.userId = userId;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public float getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(float createdDate) {
            this.createdDate = createdDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public float getCustomerId() {
            return customerId;
        }

        public void setCustomerId(float customerId) {
            this.customerId = customerId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getFcmId() {
            return fcmId;
        }

        public void setFcmId(String fcmId) {
            this.fcmId = fcmId;
        }

        public String getCustomerOrgId() {
            return customerOrgId;
        }

        public void setCustomerOrgId(String customerOrgId) {
            this.customerOrgId = customerOrgId;
        }

        public float getLoginBy() {
            return loginBy;
        }

        public void setLoginBy(float loginBy) {
            this.loginBy = loginBy;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public float getManagerId() {
            return managerId;
        }

        public void setManagerId(float managerId) {
            this.managerId = managerId;
        }

        public String getManagerName() {
            return managerName;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public float getGroupId() {
            return groupId;
        }

        public void setGroupId(float groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getUsergroup() {
            return usergroup;
        }

        public void setUsergroup(String usergroup) {
            this.usergroup = usergroup;
        }

        public boolean getLockOrUnlockStatus() {
            return lockOrUnlockStatus;
        }

        public boolean isLockOrUnlockStatus() {
            return lockOrUnlockStatus;
        }

        public void setLockOrUnlockStatus(boolean lockOrUnlockStatus) {
            this.lockOrUnlockStatus = lockOrUnlockStatus;
        }


    }

    /**
     * Organization-level details; LoginStateObserver copies temsAndConditions and
     * contactDetailsURL into preferences as terms_conditions and contact_details.
     */
    @Keep
    public static class CustomerInfo {

        private String orgName;
        private String emailId;
        private String address;
        private String country;
        private String city;
        private String postalCode;
        private float createdDate;
        private String themsId;
        private String updateDate = null;
        /**
         * Field names keep their own spelling (temsAndConditions, themsId, noOfDeviceLicens) and
         * Gson uses them as keys, so renaming one changes the JSON key.
         */
        private String temsAndConditions;
        private String contactDetailsURL;
        private String defaultTheme;
        private String logo;
        private String favicon;
        private String onlineStatus;
        private int loginBy;
        private String type = null;
        private float customerOrgId;
        /**
         * Primitive boolean, false when never set.
         */
        private boolean emailVerified;
        private String webLogo;
        /**
         * The counts are ints that default to 0 when never set.
         */
        private int usersCount;
        private int managersCount;
        /**
         * A float like UserInfo.customerId, but LoginStateObserver takes the customer id from
         * UserInfo, not from here.
         */
        private float customerId;
        private int noOfDeviceLicens;
        private String phoneNo;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public float getCustomerId() {
            return customerId;
        }

        public void setCustomerId(float customerId) {
            this.customerId = customerId;
        }

        public int getNoOfDeviceLicens() {
            return noOfDeviceLicens;
        }

        public void setNoOfDeviceLicens(int noOfDeviceLicens) {
            this.noOfDeviceLicens = noOfDeviceLicens;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public float getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(float createdDate) {
            this.createdDate = createdDate;
        }

        public String getThemsId() {
            return themsId;
        }

        public void setThemsId(String themsId) {
            this.themsId = themsId;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getTemsAndConditions() {
            return temsAndConditions;
        }

        public void setTemsAndConditions(String temsAndConditions) {
            this.temsAndConditions = temsAndConditions;
        }

        public String getContactDetailsURL() {
            return contactDetailsURL;
        }

        public void setContactDetailsURL(String contactDetailsURL) {
            this.contactDetailsURL = contactDetailsURL;
        }

        public String getDefaultTheme() {
            return defaultTheme;
        }

        public void setDefaultTheme(String defaultTheme) {
            this.defaultTheme = defaultTheme;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getLoginBy() {
            return loginBy;
        }

        public void setLoginBy(int loginBy) {
            this.loginBy = loginBy;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public float getCustomerOrgId() {
            return customerOrgId;
        }

        public void setCustomerOrgId(float customerOrgId) {
            this.customerOrgId = customerOrgId;
        }

        public boolean isEmailVerified() {
            return emailVerified;
        }

        public void setEmailVerified(boolean emailVerified) {
            this.emailVerified = emailVerified;
        }

        public String getWebLogo() {
            return webLogo;
        }

        public void setWebLogo(String webLogo) {
            this.webLogo = webLogo;
        }

        public int getUsersCount() {
            return usersCount;
        }

        public void setUsersCount(int usersCount) {
            this.usersCount = usersCount;
        }

        public int getManagersCount() {
            return managersCount;
        }

        public void setManagersCount(int managersCount) {
            this.managersCount = managersCount;
        }
    }

    /**
     * Logo and wallpaper strings, saved by LoginStateObserver under MobileLogo and
     * MobileWallPaper.
     */
    @Keep
    public static class LogoWallPaperInfo {

        private String mobileLogo;
        private String mobileWallpaper;

        /**
         * Explicit no-argument constructor that sets nothing, so both fields start null.
         */
        public LogoWallPaperInfo() {
        }

        public String getMobileLogo() {
            return mobileLogo;
        }

        public void setMobileLogo(String mobileLogo) {
            this.mobileLogo = mobileLogo;
        }

        public String getMobileWallpaper() {
            return mobileWallpaper;
        }

        public void setMobileWallpaper(String mobileWallpaper) {
            this.mobileWallpaper = mobileWallpaper;
        }
    }

    /**
     * Single battery value; with no setter, its field stays 0 unless filled reflectively, as a
     * Gson parse would, and LoginStateObserver stores it as batteryValue.
     */
    @Keep
    public static class BatteryInfo {

        private int batteryPercentage;

        public int getBatteryPercentage() {
            return batteryPercentage;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * May return null; callers chaining through it need a null check or, as in LoginStateObserver,
     * a catch.
     */
    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Setting true is what makes LoginStateObserver treat the reply as a successful login.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returned as a float; callers wanting an integer code must cast it.
     */
    public float getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(float statusCode) {
        this.statusCode = statusCode;
    }
}
