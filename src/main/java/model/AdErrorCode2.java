package model;

/**
 * Outcome of a load round reported to an AdLoadListener.
 */
public enum AdErrorCode2 {
    OM_SUCCESS,
    OM_FAILED
}
