/* Stand-in for TapTap's Moment (not served): a post, and the panel's orientations. */
package com.taptap.sdk.moment.model

import kotlinx.serialization.Serializable

@Serializable
class PublishMetaData(val content: String, val imagePaths: List<String>, val tags: List<String>)

enum class Orientation { LANDSCAPE, PORTRAIT }
