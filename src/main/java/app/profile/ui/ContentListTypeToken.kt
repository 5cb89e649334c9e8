package app.profile.ui

import app.content.ContentItem
import com.google.gson.reflect.TypeToken

/** The type of a published-content list passed as JSON between the profile screens. */
class ContentListTypeToken : TypeToken<ArrayList<ContentItem>>()
