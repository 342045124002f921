/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.versao310.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TVeiculo {

    protected String placa;
    protected TUf UF;
    protected String RNTC;

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String value) {
        this.placa = value;
    }

    public TUf getUF() {
        return UF;
    }

    public void setUF(TUf value) {
        this.UF = value;
    }

    public String getRNTC() {
        return RNTC;
    }

    public void setRNTC(String value) {
        this.RNTC = value;
    }
}
