/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcCpfCnpj {

    protected String Cpf;
    protected String Cnpj;

    public String getCpf() {
        return Cpf;
    }

    public void setCpf(String value) {
        this.Cpf = value;
    }

    public String getCnpj() {
        return Cnpj;
    }

    public void setCnpj(String value) {
        this.Cnpj = value;
    }
}
