/*
 * Stand-in for the maker's GNRE library (guiagnre.*), which no registry serves; written from its callers.
 */
package guiagnre.model;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum TSimNao {

    S, N;

    public String value() {
        return name();
    }
}
