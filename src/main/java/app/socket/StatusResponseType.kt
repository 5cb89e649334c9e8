/*
 * Captures the nullable StatusResponse type so Gson can parse replies into it.
 */
package app.socket

import app.model.page.StatusResponse
import com.google.gson.reflect.TypeToken

class StatusResponseType : TypeToken<StatusResponse?>() {}
