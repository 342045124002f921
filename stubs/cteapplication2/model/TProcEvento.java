/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "procEventoCTe")
public class TProcEvento {

    @XmlAttribute
    protected String versao;
    protected TEvento eventoCTe;
    protected TRetEvento retEventoCTe;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public TEvento getEventoCTe() {
        return eventoCTe;
    }

    public void setEventoCTe(TEvento value) {
        this.eventoCTe = value;
    }

    public TRetEvento getRetEventoCTe() {
        return retEventoCTe;
    }

    public void setRetEventoCTe(TRetEvento value) {
        this.retEventoCTe = value;
    }
}
