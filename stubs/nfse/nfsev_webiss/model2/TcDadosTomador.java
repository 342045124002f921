/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcDadosTomador {

    protected TcIdentificacaoTomador IdentificacaoTomador;
    protected String RazaoSocial;
    protected TcEndereco Endereco;
    protected TcContato Contato;

    public TcIdentificacaoTomador getIdentificacaoTomador() {
        return IdentificacaoTomador;
    }

    public void setIdentificacaoTomador(TcIdentificacaoTomador value) {
        this.IdentificacaoTomador = value;
    }

    public String getRazaoSocial() {
        return RazaoSocial;
    }

    public void setRazaoSocial(String value) {
        this.RazaoSocial = value;
    }

    public TcEndereco getEndereco() {
        return Endereco;
    }

    public void setEndereco(TcEndereco value) {
        this.Endereco = value;
    }

    public TcContato getContato() {
        return Contato;
    }

    public void setContato(TcContato value) {
        this.Contato = value;
    }
}
