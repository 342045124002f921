/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcIdentificacaoPrestador {

    protected String Cnpj;
    protected String InscricaoMunicipal;

    public String getCnpj() {
        return Cnpj;
    }

    public void setCnpj(String value) {
        this.Cnpj = value;
    }

    public String getInscricaoMunicipal() {
        return InscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String value) {
        this.InscricaoMunicipal = value;
    }
}
