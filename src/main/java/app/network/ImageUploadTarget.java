/*
 * Marker interface with no methods; ImageUploadCallback casts its target to SessionRequest.
 */
package app.network;

public interface ImageUploadTarget {
}
