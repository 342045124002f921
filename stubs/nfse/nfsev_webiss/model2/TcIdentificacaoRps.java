/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcIdentificacaoRps {

    protected BigInteger Numero;
    protected String Serie;
    protected byte Tipo;

    public BigInteger getNumero() {
        return Numero;
    }

    public void setNumero(BigInteger value) {
        this.Numero = value;
    }

    public String getSerie() {
        return Serie;
    }

    public void setSerie(String value) {
        this.Serie = value;
    }

    public byte getTipo() {
        return Tipo;
    }

    public void setTipo(byte value) {
        this.Tipo = value;
    }
}
