/*
 * Stand-in for the maker's GNRE library (guiagnre.*), which no registry serves; written from its callers.
 */
package guiagnre.services;

public class ServiceGnreConsultaConfigUF {
}
