package app.errors;

// Why a location or permission request failed.
public enum LocationError {
    activityMissing,
    errorWhileAcquiringPosition,
    locationServicesDisabled,
    permissionDefinitionsNotFound,
    permissionDenied
}
