/* Stand-in for TapTap's Moment (not served): the reminder the notice request answers. */
package com.taptap.sdk.moment.legacy.entity

class NoticeInfo
