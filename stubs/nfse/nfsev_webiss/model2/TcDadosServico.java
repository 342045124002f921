/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcDadosServico {

    protected TcValores Valores;
    protected String ItemListaServico;
    protected Integer CodigoCnae;
    protected String CodigoTributacaoMunicipio;
    protected String Discriminacao;
    protected Integer CodigoMunicipio;

    public TcValores getValores() {
        return Valores;
    }

    public void setValores(TcValores value) {
        this.Valores = value;
    }

    public String getItemListaServico() {
        return ItemListaServico;
    }

    public void setItemListaServico(String value) {
        this.ItemListaServico = value;
    }

    public Integer getCodigoCnae() {
        return CodigoCnae;
    }

    public void setCodigoCnae(Integer value) {
        this.CodigoCnae = value;
    }

    public String getCodigoTributacaoMunicipio() {
        return CodigoTributacaoMunicipio;
    }

    public void setCodigoTributacaoMunicipio(String value) {
        this.CodigoTributacaoMunicipio = value;
    }

    public String getDiscriminacao() {
        return Discriminacao;
    }

    public void setDiscriminacao(String value) {
        this.Discriminacao = value;
    }

    public Integer getCodigoMunicipio() {
        return CodigoMunicipio;
    }

    public void setCodigoMunicipio(Integer value) {
        this.CodigoMunicipio = value;
    }
}
