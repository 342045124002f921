/*
 * JPA entity for table modelo_fiscal, a large configuration record combining CFOP strings, ICMS,
 * IPI and PIS/COFINS model links, each with a Prev counterpart, minimum tax values, Short option
 * fields and several collections. Three lists (ncms, categoriaPessoa, naturezaOperacao) are owned
 * by child rows through their modeloFiscal field. One list (configuracaoAjusteIcmsDocFiscal) is
 * owned here through a foreign-key column in the child table, and the other four are many-to-many
 * join tables without cascade. Saving or deleting a ModeloFiscal propagates to those four owned
 * lists and to the linked ModeloFiscalProduto. Equality and hashing use only the generated
 * identificador, and toString renders the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "modelo_fiscal")
public class ModeloFiscal implements Serializable {

    /**
     * The database assigns this on insert (IDENTITY), so it stays null until the entity is
     * persisted; equals and hashCode below rely on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_fiscal")
    private Long identificador;

    /**
     * Plain String, not a link to a Cfop entity, so no foreign key checks the value; the same
     * holds for cfop below.
     */
    private String cfopDevolucao;

    /**
     * Optional single link through id_cnae; with no cascade, a referenced CNAE must already be
     * persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    /**
     * Like the other Short fields in this class, no value range is enforced here; the allowed
     * codes are whatever the reading code accepts.
     */
    private Short compoeFluxoVenda;

    /**
     * Unidirectional one-to-many: this side writes id_modelo_fiscal into the child table, so the
     * children need no back reference. With orphanRemoval, dropping an item from the list deletes
     * its row, and cascade ALL saves and deletes the items together with this entity.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_modelo_fiscal")
    private List<ConfigAjusteIcmsDocFiscalModFiscal> configuracaoAjusteIcmsDocFiscal;

    private Short criarAjustesDocumentoFiscal;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Single owning Empresa, separate from the empresas many-to-many list below; this class does
     * not keep the two consistent.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short imprimirPrevImpInfProd;

    /**
     * Many-to-one with cascade ALL, which includes remove: deleting this ModeloFiscal cascades a
     * remove to the referenced ModeloFiscalProduto, and saving this entity also saves a new one
     * assigned here. If several models reference the same ModeloFiscalProduto, deleting any one of
     * them cascades the remove to it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_modelo_fiscal_produto")
    private ModeloFiscalProduto modeloFiscalProduto;

    /**
     * Single link stored in id_natureza_operacao_dev without cascade, separate from the
     * naturezaOperacao list below.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_dev")
    private NaturezaOperacao naturezaOperacaoDev;

    /**
     * Inverse side: NcmModFiscal rows hold the foreign key through their modeloFiscal field, so an
     * item added here must also have that field set to this instance, or its link is not stored.
     * Removing an item from the list deletes its row.
     */
    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NcmModFiscal> ncms;

    /**
     * Optional link through id_tipo_servico, with no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_servico")
    private TipoServico tipoServico;

    /**
     * The five valorMinimo fields are boxed Doubles, so each may be null; nothing here checks sign
     * or range, and callers that unbox them must handle null.
     */
    private Double valorMinimoCSLL;

    private Double valorMinimoIR;

    private Double valorMinimoISS;

    private Double valorMinimoInss;

    private Double valorMinimoOutros;

    private Short integrarPatrimonio;

    /**
     * Both observation lists target ObsFaturamento but use separate join tables, so one
     * observation can sit in either list or in both. With no cascade, each referenced
     * ObsFaturamento must already be persisted when this entity is saved.
     */
    @ManyToMany
    @JoinTable(name = "modelo_fiscal_observacoes", joinColumns = @JoinColumn(name = "id_modelo_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_obs_faturamento"))
    private List<ObsFaturamento> observacoes;

    @ManyToMany
    @JoinTable(name = "modelo_fiscal_observacoes_int_fisco", joinColumns = @JoinColumn(name = "id_modelo_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_obs_faturamento"))
    private List<ObsFaturamento> observacoesIntFisco;

    /**
     * Short, not boolean; this class does not restrict it to particular values.
     */
    private Short ativo;

    /**
     * Same ownership as ncms: CategoriaPessoaModFiscal rows carry the link through their
     * modeloFiscal field, are saved and deleted with this entity, and are deleted when removed
     * from the list.
     */
    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CategoriaPessoaModFiscal> categoriaPessoa;

    private String cfop;

    private String descricao;

    /**
     * Join table modelo_fiscal_empresas; editing the list writes or removes only link rows, never
     * the Empresa records themselves.
     */
    @ManyToMany
    @JoinTable(name = "modelo_fiscal_empresas", joinColumns = @JoinColumn(name = "id_modelo_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

    private Short gerarFinanceiro;

    private Short issRetido;

    /**
     * The ICMS, IPI and PIS/COFINS models each appear twice, as a main link and a Prev link to the
     * same entity type, each through its own column. A pair may point to the same row or to
     * different ones, and none of the six cascades.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal_icms")
    private ModeloFiscalIcms modeloFiscalIcms;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal_icms_prev")
    private ModeloFiscalIcms modeloFiscalIcmsPrev;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal_ipi")
    private ModeloFiscalIpi modeloFiscalIpi;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal_ipi_prev")
    private ModeloFiscalIpi modeloFiscalIpiPrev;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal_pis_cofins")
    private ModeloFiscalPisCofins modeloFiscalPisCofins;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal_pis_cofins_prev")
    private ModeloFiscalPisCofins modeloFiscalPisCofinsPrev;

    private Short movimentacaoFisica;

    /**
     * Owned by NaturezaOperacaoModFiscal through its modeloFiscal field, and cascaded and
     * orphan-removed in the same way as ncms.
     */
    @OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NaturezaOperacaoModFiscal> naturezaOperacao;

    private Short opcaoContabilizacao;

    private Short suframa;

    private Short tipoCalculoCide;

    private Short tipoCfop;

    private Short tipoContSoc;

    private Short tipoFunrural;

    private Short tipoINSS;

    private Short tipoIRRF;

    private Short tipoInscricaoEstadual;

    private Short tipoInscricaoFederal;

    private Short tipoLei10833;

    private Short tipoOutros;

    /**
     * Integer, unlike the other tipo fields, which are Short; its getter and setter use Integer
     * too, so callers cannot treat all tipo fields alike.
     */
    private Integer tipoSestSenat;

    /**
     * Join table modelo_fiscal_unidade_federativas; clearing the list removes all its link rows on
     * save, while the UnidadeFederativa records stay.
     */
    @ManyToMany
    @JoinTable(name = "modelo_fiscal_unidade_federativas", joinColumns = @JoinColumn(name = "id_modelo_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> unidadeFederativas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Returns the mapped list itself, so changes made through it are what the provider saves.
     */
    public List<CategoriaPessoaModFiscal> getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(List<CategoriaPessoaModFiscal> categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public String getCfop() {
        return cfop;
    }

    public void setCfop(String cfop) {
        this.cfop = cfop;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getIssRetido() {
        return issRetido;
    }

    public void setIssRetido(Short issRetido) {
        this.issRetido = issRetido;
    }

    public ModeloFiscalIcms getModeloFiscalIcms() {
        return modeloFiscalIcms;
    }

    public void setModeloFiscalIcms(ModeloFiscalIcms modeloFiscalIcms) {
        this.modeloFiscalIcms = modeloFiscalIcms;
    }

    public ModeloFiscalIcms getModeloFiscalIcmsPrev() {
        return modeloFiscalIcmsPrev;
    }

    public void setModeloFiscalIcmsPrev(ModeloFiscalIcms modeloFiscalIcmsPrev) {
        this.modeloFiscalIcmsPrev = modeloFiscalIcmsPrev;
    }

    public ModeloFiscalIpi getModeloFiscalIpi() {
        return modeloFiscalIpi;
    }

    public void setModeloFiscalIpi(ModeloFiscalIpi modeloFiscalIpi) {
        this.modeloFiscalIpi = modeloFiscalIpi;
    }

    public ModeloFiscalIpi getModeloFiscalIpiPrev() {
        return modeloFiscalIpiPrev;
    }

    public void setModeloFiscalIpiPrev(ModeloFiscalIpi modeloFiscalIpiPrev) {
        this.modeloFiscalIpiPrev = modeloFiscalIpiPrev;
    }

    public ModeloFiscalPisCofins getModeloFiscalPisCofins() {
        return modeloFiscalPisCofins;
    }

    public void setModeloFiscalPisCofins(ModeloFiscalPisCofins modeloFiscalPisCofins) {
        this.modeloFiscalPisCofins = modeloFiscalPisCofins;
    }

    public ModeloFiscalPisCofins getModeloFiscalPisCofinsPrev() {
        return modeloFiscalPisCofinsPrev;
    }

    public void setModeloFiscalPisCofinsPrev(ModeloFiscalPisCofins modeloFiscalPisCofinsPrev) {
        this.modeloFiscalPisCofinsPrev = modeloFiscalPisCofinsPrev;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public List<NaturezaOperacaoModFiscal> getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(List<NaturezaOperacaoModFiscal> naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Short getOpcaoContabilizacao() {
        return opcaoContabilizacao;
    }

    public void setOpcaoContabilizacao(Short opcaoContabilizacao) {
        this.opcaoContabilizacao = opcaoContabilizacao;
    }

    public Short getSuframa() {
        return suframa;
    }

    public void setSuframa(Short suframa) {
        this.suframa = suframa;
    }

    public Short getTipoCalculoCide() {
        return tipoCalculoCide;
    }

    public void setTipoCalculoCide(Short tipoCalculoCide) {
        this.tipoCalculoCide = tipoCalculoCide;
    }

    public Short getTipoCfop() {
        return tipoCfop;
    }

    public void setTipoCfop(Short tipoCfop) {
        this.tipoCfop = tipoCfop;
    }

    public Short getTipoContSoc() {
        return tipoContSoc;
    }

    public void setTipoContSoc(Short tipoContSoc) {
        this.tipoContSoc = tipoContSoc;
    }

    public Short getTipoFunrural() {
        return tipoFunrural;
    }

    public void setTipoFunrural(Short tipoFunrural) {
        this.tipoFunrural = tipoFunrural;
    }

    public Short getTipoINSS() {
        return tipoINSS;
    }

    public void setTipoINSS(Short tipoINSS) {
        this.tipoINSS = tipoINSS;
    }

    public Short getTipoIRRF() {
        return tipoIRRF;
    }

    public void setTipoIRRF(Short tipoIRRF) {
        this.tipoIRRF = tipoIRRF;
    }

    public Short getTipoInscricaoEstadual() {
        return tipoInscricaoEstadual;
    }

    public void setTipoInscricaoEstadual(Short tipoInscricaoEstadual) {
        this.tipoInscricaoEstadual = tipoInscricaoEstadual;
    }

    public Short getTipoInscricaoFederal() {
        return tipoInscricaoFederal;
    }

    public void setTipoInscricaoFederal(Short tipoInscricaoFederal) {
        this.tipoInscricaoFederal = tipoInscricaoFederal;
    }

    public Short getTipoLei10833() {
        return tipoLei10833;
    }

    public void setTipoLei10833(Short tipoLei10833) {
        this.tipoLei10833 = tipoLei10833;
    }

    public Short getTipoOutros() {
        return tipoOutros;
    }

    public void setTipoOutros(Short tipoOutros) {
        this.tipoOutros = tipoOutros;
    }

    public Integer getTipoSestSenat() {
        return tipoSestSenat;
    }

    public void setTipoSestSenat(Integer tipoSestSenat) {
        this.tipoSestSenat = tipoSestSenat;
    }

    public List<UnidadeFederativa> getUnidadeFederativas() {
        return unidadeFederativas;
    }

    public void setUnidadeFederativas(List<UnidadeFederativa> unidadeFederativas) {
        this.unidadeFederativas = unidadeFederativas;
    }

    public Short getIntegrarPatrimonio() {
        return integrarPatrimonio;
    }

    public void setIntegrarPatrimonio(Short integrarPatrimonio) {
        this.integrarPatrimonio = integrarPatrimonio;
    }

    public List<ObsFaturamento> getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(List<ObsFaturamento> observacoes) {
        this.observacoes = observacoes;
    }

    public List<ObsFaturamento> getObservacoesIntFisco() {
        return observacoesIntFisco;
    }

    public void setObservacoesIntFisco(List<ObsFaturamento> observacoesIntFisco) {
        this.observacoesIntFisco = observacoesIntFisco;
    }

    public String getCfopDevolucao() {
        return cfopDevolucao;
    }

    public void setCfopDevolucao(String cfopDevolucao) {
        this.cfopDevolucao = cfopDevolucao;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public Short getCompoeFluxoVenda() {
        return compoeFluxoVenda;
    }

    public void setCompoeFluxoVenda(Short compoeFluxoVenda) {
        this.compoeFluxoVenda = compoeFluxoVenda;
    }

    public List<ConfigAjusteIcmsDocFiscalModFiscal> getConfiguracaoAjusteIcmsDocFiscal() {
        return configuracaoAjusteIcmsDocFiscal;
    }

    public void setConfiguracaoAjusteIcmsDocFiscal(List<ConfigAjusteIcmsDocFiscalModFiscal> configuracaoAjusteIcmsDocFiscal) {
        this.configuracaoAjusteIcmsDocFiscal = configuracaoAjusteIcmsDocFiscal;
    }

    public Short getCriarAjustesDocumentoFiscal() {
        return criarAjustesDocumentoFiscal;
    }

    public void setCriarAjustesDocumentoFiscal(Short criarAjustesDocumentoFiscal) {
        this.criarAjustesDocumentoFiscal = criarAjustesDocumentoFiscal;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getImprimirPrevImpInfProd() {
        return imprimirPrevImpInfProd;
    }

    public void setImprimirPrevImpInfProd(Short imprimirPrevImpInfProd) {
        this.imprimirPrevImpInfProd = imprimirPrevImpInfProd;
    }

    public ModeloFiscalProduto getModeloFiscalProduto() {
        return modeloFiscalProduto;
    }

    public void setModeloFiscalProduto(ModeloFiscalProduto modeloFiscalProduto) {
        this.modeloFiscalProduto = modeloFiscalProduto;
    }

    public NaturezaOperacao getNaturezaOperacaoDev() {
        return naturezaOperacaoDev;
    }

    public void setNaturezaOperacaoDev(NaturezaOperacao naturezaOperacaoDev) {
        this.naturezaOperacaoDev = naturezaOperacaoDev;
    }

    public List<NcmModFiscal> getNcms() {
        return ncms;
    }

    public void setNcms(List<NcmModFiscal> ncms) {
        this.ncms = ncms;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public Double getValorMinimoCSLL() {
        return valorMinimoCSLL;
    }

    public void setValorMinimoCSLL(Double valorMinimoCSLL) {
        this.valorMinimoCSLL = valorMinimoCSLL;
    }

    public Double getValorMinimoIR() {
        return valorMinimoIR;
    }

    public void setValorMinimoIR(Double valorMinimoIR) {
        this.valorMinimoIR = valorMinimoIR;
    }

    public Double getValorMinimoISS() {
        return valorMinimoISS;
    }

    public void setValorMinimoISS(Double valorMinimoISS) {
        this.valorMinimoISS = valorMinimoISS;
    }

    public Double getValorMinimoInss() {
        return valorMinimoInss;
    }

    public void setValorMinimoInss(Double valorMinimoInss) {
        this.valorMinimoInss = valorMinimoInss;
    }

    public Double getValorMinimoOutros() {
        return valorMinimoOutros;
    }

    public void setValorMinimoOutros(Double valorMinimoOutros) {
        this.valorMinimoOutros = valorMinimoOutros;
    }

    /**
     * Delegates to the shared helper with a one-placeholder pattern and the description as its
     * sole argument, so a null description is passed through to the helper.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Identity comes first. Then any object that is not a ModeloFiscal, or any comparison where
     * this instance's id is null, is unequal, so an unsaved instance equals only itself. Otherwise
     * the ids are compared, and a saved instance never equals an unsaved one because EqualsBuilder
     * treats a null on one side as a mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModeloFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloFiscal) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the id, so every unsaved instance shares the constant hash HashCodeBuilder gives a
     * null, and the value changes once the id is assigned; put instances in hash-based collections
     * after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
