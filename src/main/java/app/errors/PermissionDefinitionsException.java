package app.errors;

// Thrown when the manifest declares neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION.
public final class PermissionDefinitionsException extends RuntimeException {
}
