/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.versao310.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "procEventoNFe")
public class TProcEvento {

    @XmlAttribute
    protected String versao;
    protected TEvento evento;
    protected TRetEvento retEvento;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public TEvento getEvento() {
        return evento;
    }

    public void setEvento(TEvento value) {
        this.evento = value;
    }

    public TRetEvento getRetEvento() {
        return retEvento;
    }

    public void setRetEvento(TRetEvento value) {
        this.retEvento = value;
    }
}
