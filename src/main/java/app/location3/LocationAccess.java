package app.location3;

// Location access the app holds, in increasing order (callers compare with >=).
public enum LocationAccess {
    denied,
    deniedForever,
    whileInUse,
    always
}
