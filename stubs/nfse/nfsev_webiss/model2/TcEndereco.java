/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcEndereco {

    protected String Endereco;
    protected String Numero;
    protected String Complemento;
    protected String Bairro;
    protected Integer CodigoMunicipio;
    protected String Uf;
    protected Integer Cep;

    public String getEndereco() {
        return Endereco;
    }

    public void setEndereco(String value) {
        this.Endereco = value;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String value) {
        this.Numero = value;
    }

    public String getComplemento() {
        return Complemento;
    }

    public void setComplemento(String value) {
        this.Complemento = value;
    }

    public String getBairro() {
        return Bairro;
    }

    public void setBairro(String value) {
        this.Bairro = value;
    }

    public Integer getCodigoMunicipio() {
        return CodigoMunicipio;
    }

    public void setCodigoMunicipio(Integer value) {
        this.CodigoMunicipio = value;
    }

    public String getUf() {
        return Uf;
    }

    public void setUf(String value) {
        this.Uf = value;
    }

    public Integer getCep() {
        return Cep;
    }

    public void setCep(Integer value) {
        this.Cep = value;
    }
}
