/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcIdentificacaoIntermediarioServico {

    protected String RazaoSocial;
    protected TcCpfCnpj CpfCnpj;
    protected String InscricaoMunicipal;

    public String getRazaoSocial() {
        return RazaoSocial;
    }

    public void setRazaoSocial(String value) {
        this.RazaoSocial = value;
    }

    public TcCpfCnpj getCpfCnpj() {
        return CpfCnpj;
    }

    public void setCpfCnpj(TcCpfCnpj value) {
        this.CpfCnpj = value;
    }

    public String getInscricaoMunicipal() {
        return InscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String value) {
        this.InscricaoMunicipal = value;
    }
}
