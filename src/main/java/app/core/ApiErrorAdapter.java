/*
 * TypeToken subclass whose type argument gives Gson the ApiError type at runtime.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import dalrovia.transver.data.models.ApiError;

public final class ApiErrorAdapter extends TypeToken<ApiError> {
}
