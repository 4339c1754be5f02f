/*
 * Holds the notification-list reply, which NotificationModel posts to its list stream when status
 * is true. The outer object carries a status flag, a message, a status code and a list of Response
 * groups. Each group has a message, type and title plus its own list of NotificationResponse
 * entries, which hold the ids, dates, names and operation details of single notifications. The
 * boxed Boolean and Integer fields stay null when unset, while the primitive long fields default
 * to 0. @Keep stops code-shrinking tools from removing or renaming these classes and their
 * members.
 */
package com.evmero.secureme_enterprise.settings;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class NotificationRes {

    /**
     * Boxed, so it is null when unset, and getStatus returns it unchanged.
     */
    private Boolean status;
    private String message;
    /**
     * Boxed Integer, so a missing status code reads as null rather than 0.
     */
    private Integer statusCode;
    /**
     * Starts as null, not as an empty list, so callers must handle null when no groups were set.
     */
    private ArrayList<Response> response = null;
    /**
     * Returns the stored Boolean as it is, which can be null.
     */
    public Boolean getStatus() {
        return status;
    }
    public void setStatus(Boolean status) {
        this.status = status;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public Integer getStatusCode() {
        return statusCode;
    }
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public ArrayList<Response> getResponse() {
        return response;
    }
    public void setResponse(ArrayList<Response> response) {
        this.response = response;
    }
    @Keep
    public class Response {

        private String msg;
        private String type;
        private String title;
        /**
         * Also null until set, so a group may carry no entry list at all.
         */
        private ArrayList<NotificationResponse> notificationResponse = null;
        public String getMsg() {
            return msg;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * Returns the stored list itself, or null if none was set.
         */
        public ArrayList<NotificationResponse> getNotificationResponse() {
            return notificationResponse;
        }
        public void setNotificationResponse(ArrayList<NotificationResponse> notificationResponse) {
            this.notificationResponse = notificationResponse;
        }
    }
    @Keep
    public static class NotificationResponse {
        /**
         * appmanagenotificationId, createdDate and deviceManageNotificationId are primitive longs,
         * so an absent value reads as 0. appId, groupId, customerId, userId and managerId are
         * boxed Integers and can be null.
         */
        private long appmanagenotificationId;
        private Integer appId;
        private long createdDate;
        private String msg;
        private String folderName;
        private String isLockUnlockReboot;
        private String filePath;
        /**
         * updatedDate is a String while createdDate is a long, so the two dates need different
         * handling when compared or formatted.
         */
        private String updatedDate;
        private String grouprOrUser;
        private String opertaionType;
        private Integer groupId;
        private long deviceManageNotificationId;
        private String appName;
        private Integer customerId;
        private Integer userId;
        private String userName;
        private Integer managerId;
        /**
         * Held as a String, not as a number like the other id fields.
         */
        private String webfilterLKPId;
        private String deviceManagementUniqueString;

        /**
         * Returns 0 when the value was never set, because the field is primitive.
         */
        public long getAppmanagenotificationId() {
            return appmanagenotificationId;
        }
        public void setAppmanagenotificationId(long appmanagenotificationId) {
            this.appmanagenotificationId = appmanagenotificationId;
        }
        public Integer getAppId() {
            return appId;
        }
        public void setAppId(Integer appId) {
            this.appId = appId;
        }
        public long getCreatedDate() {
            return createdDate;
        }
        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }
        public String getMsg() {
            return msg;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public String getFolderName() {
            return folderName;
        }
        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }
        public String getIsLockUnlockReboot() {
            return isLockUnlockReboot;
        }
        public void setIsLockUnlockReboot(String isLockUnlockReboot) {
            this.isLockUnlockReboot = isLockUnlockReboot;
        }
        public String getFilePath() {
            return filePath;
        }
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
        public String getUpdatedDate() {
            return updatedDate;
        }
        public void setUpdatedDate(String updatedDate) {
            this.updatedDate = updatedDate;
        }
        public String getGrouprOrUser() {
            return grouprOrUser;
        }
        public void setGrouprOrUser(String grouprOrUser) {
            this.grouprOrUser = grouprOrUser;
        }
        public String getOpertaionType() {
            return opertaionType;
        }
        public void setOpertaionType(String opertaionType) {
            this.opertaionType = opertaionType;
        }
        public Integer getGroupId() {
            return groupId;
        }
        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }
        /**
         * Like the other long ids, this reads as 0 when unset.
         */
        public long getDeviceManageNotificationId() {
            return deviceManageNotificationId;
        }
        public void setDeviceManageNotificationId(long deviceManageNotificationId) {
            this.deviceManageNotificationId = deviceManageNotificationId;
        }
        public String getAppName() {
            return appName;
        }
        public void setAppName(String appName) {
            this.appName = appName;
        }
        public Integer getCustomerId() {
            return customerId;
        }
        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }
        public Integer getUserId() {
            return userId;
        }
        public void setUserId(Integer userId) {
            this.userId = userId;
        }
        public String getUserName() {
            return userName;
        }
        public void setUserName(String userName) {
            this.userName = userName;
        }
        public Integer getManagerId() {
            return managerId;
        }
        public void setManagerId(Integer managerId) {
            this.managerId = managerId;
        }
        public String getWebfilterLKPId() {
            return webfilterLKPId;
        }
        public void setWebfilterLKPId(String webfilterLKPId) {
            this.webfilterLKPId = webfilterLKPId;
        }
        public String getDeviceManagementUniqueString() {
            return deviceManagementUniqueString;
        }
        public void setDeviceManagementUniqueString(String deviceManagementUniqueString) {
            this.deviceManagementUniqueString = deviceManagementUniqueString;
        }
    }

}
