/*
 * Carries the generic ArrayList<Alert> type so Gson can rebuild cached alert lists.
 */
package app.ui

import com.google.gson.reflect.TypeToken
import models.Alert

class AlertListTypeToken : TypeToken<java.util.ArrayList<Alert>>()
