/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcDadosConstrucaoCivil {

    protected String CodigoObra;
    protected String Art;

    public String getCodigoObra() {
        return CodigoObra;
    }

    public void setCodigoObra(String value) {
        this.CodigoObra = value;
    }

    public String getArt() {
        return Art;
    }

    public void setArt(String value) {
        this.Art = value;
    }
}
