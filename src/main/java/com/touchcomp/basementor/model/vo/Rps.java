package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "rps")
public class Rps implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_rps")
    private Long identificador;

    private Double aliquotaCofins;

    private Double aliquotaContSoc;

    private Double aliquotaInss;

    private Double aliquotaIr;

    private Double aliquotaIss;

    private Double aliquotaOutros;

    private Double aliquotaPis;

    private String artObra;

    @ManyToOne
    @JoinColumn(name = "id_cidade")
    private Cidade cidade;

    @ManyToOne
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    private String codigoObra;

    private String codigoTributacaoServ;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataExecucaoServico;

    private String descricaoTributosRps;

    @ManyToOne
    @JoinColumn(name = "id_destinatario")
    private Pessoa destinatario;

    @Column(columnDefinition = "text")
    private String discriminacao;

    private String email;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_endereco_web_serv")
    private EnderecoWebServNFSe enderecoWebServ;

    private Short entradaSaida;

    @ManyToOne
    @JoinColumn(name = "id_fatura_cte")
    private FaturaCte faturaCte;

    private Short gerarFinanceiro;

    @ManyToOne
    @JoinColumn(name = "id_grupo_apuracao_os_inspecao")
    private GrupoApuracaoOSInspecao grupoApuracaoOsInspecao;

    @Temporal(TemporalType.TIME)
    private Date horaEmissao;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne
    @JoinColumn(name = "id_intermediario")
    private Pessoa intermediario;

    private Short isObra;

    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL)
    private List<ItemServicoRPSRPS> itensRps;

    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @ManyToOne
    @JoinColumn(name = "id_modelo_rps")
    private ModeloRPS modeloRps;

    private Short modoArredondamento;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_rps")
    private NaturezaOperacaoRps naturezaOperacaoRps;

    private Integer numero;

    private Long numeroNFse;

    private String parcelas;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cred")
    private PlanoConta planoContaCred;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    @ManyToOne
    @JoinColumn(name = "id_regime_esp_tributacao")
    private RegimeEspecialTributacaoRPS regimeEspTributacao;

    @OneToMany(mappedBy = "RPS", cascade = CascadeType.ALL)
    private List<RepresentanteContratoComissao> representantes;

    @ManyToOne
    @JoinColumn(name = "id_rps_pagto_transp_agregado")
    private RpsPagtoTranspAgregado rpsPagtoTranspAgregado;

    @ManyToOne
    @JoinColumn(name = "id_rps_substituto")
    private Rps rpsSubstituto;

    private String serie;

    @ManyToOne
    @JoinColumn(name = "id_servico_rps")
    private ServicoRPS servicoRPS;

    @ManyToOne
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    private Short status;

    private Double taxaTributacaoFederal;

    private Double taxaTributacaoMunicipal;

    private Short tipoIss;

    @ManyToOne
    @JoinColumn(name = "id_tipo_rps")
    private TipoRps tipoRps;

    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL)
    private List<Titulo> titulos;

    @ManyToOne
    @JoinColumn(name = "id_unidade_tom_prest_rps")
    private UnidadeFatTomPrestRPS unidadeTomPrestRPS;

    private Double valorBaseCalculo;

    private Double valorCofinsST;

    private Double valorContSoc;

    private Double valorDeducoes;

    private Double valorDescontoCondicionado;

    private Double valorDescontoIncondicionado;

    private Double valorInss;

    private Double valorIr;

    private Double valorIss;

    private Double valorIssRetido;

    private Double valorLiquidoNfse;

    private Double valorOutros;

    private Double valorPisST;

    private Double valorServico;

    private Double valorTributacaoFederal;

    private Double valorTributacaoMunicipal;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public void setAliquotaIr(Double aliquotaIr) {
        this.aliquotaIr = aliquotaIr;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public String getArtObra() {
        return artObra;
    }

    public void setArtObra(String artObra) {
        this.artObra = artObra;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public String getCodigoObra() {
        return codigoObra;
    }

    public void setCodigoObra(String codigoObra) {
        this.codigoObra = codigoObra;
    }

    public void setCodigoTributacaoServ(String codigoTributacaoServ) {
        this.codigoTributacaoServ = codigoTributacaoServ;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public void setDataExecucaoServico(Date dataExecucaoServico) {
        this.dataExecucaoServico = dataExecucaoServico;
    }

    public String getDescricaoTributosRps() {
        return descricaoTributosRps;
    }

    public void setDescricaoTributosRps(String descricaoTributosRps) {
        this.descricaoTributosRps = descricaoTributosRps;
    }

    public void setDestinatario(Pessoa destinatario) {
        this.destinatario = destinatario;
    }

    public String getDiscriminacao() {
        return discriminacao;
    }

    public void setDiscriminacao(String discriminacao) {
        this.discriminacao = discriminacao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EnderecoWebServNFSe getEnderecoWebServ() {
        return enderecoWebServ;
    }

    public void setEnderecoWebServ(EnderecoWebServNFSe enderecoWebServ) {
        this.enderecoWebServ = enderecoWebServ;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public FaturaCte getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(FaturaCte faturaCte) {
        this.faturaCte = faturaCte;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public void setGrupoApuracaoOsInspecao(GrupoApuracaoOSInspecao grupoApuracaoOsInspecao) {
        this.grupoApuracaoOsInspecao = grupoApuracaoOsInspecao;
    }

    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Pessoa getIntermediario() {
        return intermediario;
    }

    public void setIntermediario(Pessoa intermediario) {
        this.intermediario = intermediario;
    }

    public Short getIsObra() {
        return isObra;
    }

    public void setIsObra(Short isObra) {
        this.isObra = isObra;
    }

    public void setItensRps(List<ItemServicoRPSRPS> itensRps) {
        this.itensRps = itensRps;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public ModeloRPS getModeloRps() {
        return modeloRps;
    }

    public void setModeloRps(ModeloRPS modeloRps) {
        this.modeloRps = modeloRps;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRps() {
        return naturezaOperacaoRps;
    }

    public void setNaturezaOperacaoRps(NaturezaOperacaoRps naturezaOperacaoRps) {
        this.naturezaOperacaoRps = naturezaOperacaoRps;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Long getNumeroNFse() {
        return numeroNFse;
    }

    public void setNumeroNFse(Long numeroNFse) {
        this.numeroNFse = numeroNFse;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public RegimeEspecialTributacaoRPS getRegimeEspTributacao() {
        return regimeEspTributacao;
    }

    public void setRegimeEspTributacao(RegimeEspecialTributacaoRPS regimeEspTributacao) {
        this.regimeEspTributacao = regimeEspTributacao;
    }

    public void setRepresentantes(List<RepresentanteContratoComissao> representantes) {
        this.representantes = representantes;
    }

    public RpsPagtoTranspAgregado getRpsPagtoTranspAgregado() {
        return rpsPagtoTranspAgregado;
    }

    public void setRpsPagtoTranspAgregado(RpsPagtoTranspAgregado rpsPagtoTranspAgregado) {
        this.rpsPagtoTranspAgregado = rpsPagtoTranspAgregado;
    }

    public Rps getRpsSubstituto() {
        return rpsSubstituto;
    }

    public void setRpsSubstituto(Rps rpsSubstituto) {
        this.rpsSubstituto = rpsSubstituto;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }

    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setTaxaTributacaoFederal(Double taxaTributacaoFederal) {
        this.taxaTributacaoFederal = taxaTributacaoFederal;
    }

    public void setTaxaTributacaoMunicipal(Double taxaTributacaoMunicipal) {
        this.taxaTributacaoMunicipal = taxaTributacaoMunicipal;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public TipoRps getTipoRps() {
        return tipoRps;
    }

    public void setTipoRps(TipoRps tipoRps) {
        this.tipoRps = tipoRps;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public UnidadeFatTomPrestRPS getUnidadeTomPrestRPS() {
        return unidadeTomPrestRPS;
    }

    public void setUnidadeTomPrestRPS(UnidadeFatTomPrestRPS unidadeTomPrestRPS) {
        this.unidadeTomPrestRPS = unidadeTomPrestRPS;
    }

    public Double getValorBaseCalculo() {
        return valorBaseCalculo;
    }

    public void setValorBaseCalculo(Double valorBaseCalculo) {
        this.valorBaseCalculo = valorBaseCalculo;
    }

    public Double getValorCofinsST() {
        return valorCofinsST;
    }

    public void setValorCofinsST(Double valorCofinsST) {
        this.valorCofinsST = valorCofinsST;
    }

    public Double getValorContSoc() {
        return valorContSoc;
    }

    public void setValorContSoc(Double valorContSoc) {
        this.valorContSoc = valorContSoc;
    }

    public Double getValorDeducoes() {
        return valorDeducoes;
    }

    public void setValorDeducoes(Double valorDeducoes) {
        this.valorDeducoes = valorDeducoes;
    }

    public Double getValorDescontoCondicionado() {
        return valorDescontoCondicionado;
    }

    public void setValorDescontoCondicionado(Double valorDescontoCondicionado) {
        this.valorDescontoCondicionado = valorDescontoCondicionado;
    }

    public Double getValorDescontoIncondicionado() {
        return valorDescontoIncondicionado;
    }

    public void setValorDescontoIncondicionado(Double valorDescontoIncondicionado) {
        this.valorDescontoIncondicionado = valorDescontoIncondicionado;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorIr() {
        return valorIr;
    }

    public void setValorIr(Double valorIr) {
        this.valorIr = valorIr;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorIssRetido() {
        return valorIssRetido;
    }

    public void setValorIssRetido(Double valorIssRetido) {
        this.valorIssRetido = valorIssRetido;
    }

    public Double getValorLiquidoNfse() {
        return valorLiquidoNfse;
    }

    public void setValorLiquidoNfse(Double valorLiquidoNfse) {
        this.valorLiquidoNfse = valorLiquidoNfse;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Double getValorPisST() {
        return valorPisST;
    }

    public void setValorPisST(Double valorPisST) {
        this.valorPisST = valorPisST;
    }

    public Double getValorServico() {
        return valorServico;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
    }

    public void setValorTributacaoFederal(Double valorTributacaoFederal) {
        this.valorTributacaoFederal = valorTributacaoFederal;
    }

    public void setValorTributacaoMunicipal(Double valorTributacaoMunicipal) {
        this.valorTributacaoMunicipal = valorTributacaoMunicipal;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rps) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Rps) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
