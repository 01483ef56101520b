package app.location3;

// Receives the outcome of a location permission request.
public interface RationaleListener {
    void onResult(LocationAccess access);
}
