package providers;

// Receives whether the device's location services are switched on.
public interface ServiceStatusListener {
    void onServiceStatus(boolean enabled);

    void onServiceError();
}
