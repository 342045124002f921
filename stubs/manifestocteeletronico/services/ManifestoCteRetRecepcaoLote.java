/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.services;

public class ManifestoCteRetRecepcaoLote {

    public static class EncapsuledMessageRec {
    }
}
