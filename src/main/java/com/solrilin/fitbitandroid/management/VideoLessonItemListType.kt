/*
 * Lets Gson parse a JSON array into a typed List<VideoLessonItem>.
 */
package com.solrilin.fitbitandroid.management

import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem

class VideoLessonItemListType : TypeToken<List<VideoLessonItem>>()
