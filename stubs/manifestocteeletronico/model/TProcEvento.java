/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "procEventoMDFe")
public class TProcEvento {

    @XmlAttribute
    protected String versao;
    protected TEvento eventoMDFe;
    protected TRetEvento retEventoMDFe;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public TEvento getEventoMDFe() {
        return eventoMDFe;
    }

    public void setEventoMDFe(TEvento value) {
        this.eventoMDFe = value;
    }

    public TRetEvento getRetEventoMDFe() {
        return retEventoMDFe;
    }

    public void setRetEventoMDFe(TRetEvento value) {
        this.retEventoMDFe = value;
    }
}
