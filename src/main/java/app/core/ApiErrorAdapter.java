package app.core;

import reflection.TypeReference;

import dalrovia.transver.data.models.ApiError;

/**
 * Subclassing records ApiError as the superclass's type argument, which reflection can read at
 * runtime.
 */
public final class ApiErrorAdapter extends TypeReference<ApiError> {
}
