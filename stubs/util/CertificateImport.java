/*
 * Stand-in for the maker's utility library (util.*), which no registry serves; written from its callers.
 */
package util;

public class CertificateImport {
}
