package adapi;

/**
 * A loaded ad that can expire and be destroyed.
 */
public interface Ad2 {
    boolean isExpired();

    void destroy();
}
