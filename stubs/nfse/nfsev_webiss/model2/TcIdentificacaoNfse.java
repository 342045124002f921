/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcIdentificacaoNfse {

    protected BigInteger Numero;
    protected String Cnpj;
    protected String InscricaoMunicipal;
    protected Integer CodigoMunicipio;

    public BigInteger getNumero() {
        return Numero;
    }

    public void setNumero(BigInteger value) {
        this.Numero = value;
    }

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

    public Integer getCodigoMunicipio() {
        return CodigoMunicipio;
    }

    public void setCodigoMunicipio(Integer value) {
        this.CodigoMunicipio = value;
    }
}
