/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TUnidadeTransp {

    protected String tpUnidTransp;
    protected String idUnidTransp;

    public String getTpUnidTransp() {
        return tpUnidTransp;
    }

    public void setTpUnidTransp(String value) {
        this.tpUnidTransp = value;
    }

    public String getIdUnidTransp() {
        return idUnidTransp;
    }

    public void setIdUnidTransp(String value) {
        this.idUnidTransp = value;
    }
}
