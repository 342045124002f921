/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcInfRps {

    @XmlAttribute(name = "Id")
    protected String id;
    protected TcIdentificacaoRps IdentificacaoRps;
    protected XMLGregorianCalendar DataEmissao;
    protected byte NaturezaOperacao;
    protected Byte RegimeEspecialTributacao;
    protected byte OptanteSimplesNacional;
    protected byte IncentivadorCultural;
    protected byte Status;
    protected TcIdentificacaoRps RpsSubstituido;
    protected TcDadosServico Servico;
    protected TcIdentificacaoPrestador Prestador;
    protected TcDadosTomador Tomador;
    protected TcIdentificacaoIntermediarioServico IntermediarioServico;
    protected TcDadosConstrucaoCivil ConstrucaoCivil;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public TcIdentificacaoRps getIdentificacaoRps() {
        return IdentificacaoRps;
    }

    public void setIdentificacaoRps(TcIdentificacaoRps value) {
        this.IdentificacaoRps = value;
    }

    public XMLGregorianCalendar getDataEmissao() {
        return DataEmissao;
    }

    public void setDataEmissao(XMLGregorianCalendar value) {
        this.DataEmissao = value;
    }

    public byte getNaturezaOperacao() {
        return NaturezaOperacao;
    }

    public void setNaturezaOperacao(byte value) {
        this.NaturezaOperacao = value;
    }

    public Byte getRegimeEspecialTributacao() {
        return RegimeEspecialTributacao;
    }

    public void setRegimeEspecialTributacao(Byte value) {
        this.RegimeEspecialTributacao = value;
    }

    public byte getOptanteSimplesNacional() {
        return OptanteSimplesNacional;
    }

    public void setOptanteSimplesNacional(byte value) {
        this.OptanteSimplesNacional = value;
    }

    public byte getIncentivadorCultural() {
        return IncentivadorCultural;
    }

    public void setIncentivadorCultural(byte value) {
        this.IncentivadorCultural = value;
    }

    public byte getStatus() {
        return Status;
    }

    public void setStatus(byte value) {
        this.Status = value;
    }

    public TcIdentificacaoRps getRpsSubstituido() {
        return RpsSubstituido;
    }

    public void setRpsSubstituido(TcIdentificacaoRps value) {
        this.RpsSubstituido = value;
    }

    public TcDadosServico getServico() {
        return Servico;
    }

    public void setServico(TcDadosServico value) {
        this.Servico = value;
    }

    public TcIdentificacaoPrestador getPrestador() {
        return Prestador;
    }

    public void setPrestador(TcIdentificacaoPrestador value) {
        this.Prestador = value;
    }

    public TcDadosTomador getTomador() {
        return Tomador;
    }

    public void setTomador(TcDadosTomador value) {
        this.Tomador = value;
    }

    public TcIdentificacaoIntermediarioServico getIntermediarioServico() {
        return IntermediarioServico;
    }

    public void setIntermediarioServico(TcIdentificacaoIntermediarioServico value) {
        this.IntermediarioServico = value;
    }

    public TcDadosConstrucaoCivil getConstrucaoCivil() {
        return ConstrucaoCivil;
    }

    public void setConstrucaoCivil(TcDadosConstrucaoCivil value) {
        this.ConstrucaoCivil = value;
    }
}
