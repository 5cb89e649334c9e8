package app.profile.ui

import app.content.ContentItem
import com.google.gson.reflect.TypeToken

/** The Gson type of a profile's published contents, as they travel in the screen's arguments. */
class ContentListTypeToken : TypeToken<ArrayList<ContentItem>>()
