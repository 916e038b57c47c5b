package com.quanovex.glcear.model

/** The notifications answer: a null ex is success, "01" forces logout. */
class NotiResponce {
    /**
     * Gson fills these by field name, so a rename stops "ex" or "notificationlists" from being
     * read.
     */
    private var ex: String? = null
    private var notificationlists: List<Notice>? = null

    fun getEx() = ex

    fun getNotificationlists() = notificationlists

    fun setNotificationlists(notificationlists: List<Notice>?) {
        this.notificationlists = notificationlists
    }
}

class Notice(val title: String?, val message: String?)
