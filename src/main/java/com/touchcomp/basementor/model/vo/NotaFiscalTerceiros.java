/*
 * JPA entity stored in table nota_terceiros that holds the header of a note received from a third
 * party: parties, cities, dates, fiscal model, freight and payment references, plus child lists of
 * items and payment entries. Saving a note also writes several linked objects: payment entries,
 * items, fiscal books, the accounting batch and the values object through JPA cascades, and the
 * LiberacaoNFTerceiros through a Hibernate save-update cascade. Identity comes from a
 * database-generated key, and equals and hashCode use only that key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "nota_terceiros")
public class NotaFiscalTerceiros implements Serializable {

    /**
     * Assigned by the database IDENTITY column on insert, so it stays null on a new instance until
     * the row is written. Equality depends on this value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nota_fiscal_terceiros")
    private Long identificador;

    /**
     * Links this note to another row of the same table through id_nota_fiscal_ctrc. There is no
     * cascade, so the referenced note must already be persisted before this one is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_ctrc")
    private NotaFiscalTerceiros notaFiscalCtrc;

    /**
     * Stored on its own column. Nothing in this class keeps it in step with the totals held in
     * valoresNfTerceiros.
     */
    private Double valorTotal;

    private String chaveNFE;

    /**
     * The three city links have no cascade, so each Cidade must already exist in the database. Any
     * of them may be left null.
     */
    @ManyToOne
    @JoinColumn(name = "id_cidade_destino")
    private Cidade cidadeDestino;

    @ManyToOne
    @JoinColumn(name = "id_cidade_origem")
    private Cidade cidadeOrigem;

    @ManyToOne
    @JoinColumn(name = "id_cidade_prestacao")
    private Cidade cidadePrestacao;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * TIMESTAMP keeps the time of day. The three DATE fields below store only the calendar date,
     * so their time part is dropped on save.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * The field name differs from its column, data_entrada_saida. JPQL queries must use the field
     * name dataEntrada, and native SQL must use the column name.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada_saida")
    private Date dataEntrada;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_evt_n_fe_manifesto_dest")
    private EvtNFeManifestoDest evtNFeManifestoDest;

    private Short indicadorEmitente;

    /**
     * mappedBy puts the foreign key on InfPagamentoNfTerceiros.notaFiscalTerceiros, so each entry
     * must point back to this note for the link to be stored. The list starts empty, so callers
     * can add to it without a null check.
     */
    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL)
    private List<InfPagamentoNfTerceiros> infPagamentoNfTerceiros = new ArrayList<>();

    /**
     * Unlike the payment list, this one is not initialised: it is null on a new instance until it
     * is set or loaded. Items also own the link through their notaFiscalTerceiros field.
     */
    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL)
    private List<ItemNotaTerceiros> itemNotaTerceiros;

    /**
     * The Hibernate SAVE_UPDATE cascade writes the linked LiberacaoNFTerceiros when the note is
     * saved or updated through the session. Deleting the note does not cascade to it.
     */
    @ManyToOne
    @JoinColumn(name = "id_liberacao_nf_terceiros")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private LiberacaoNFTerceiros liberacaoNFTerceiros;

    /**
     * The join table nota_fiscal_terceiros_livros_fiscais stores the pairs. CascadeType.ALL also
     * covers remove, so deleting the note propagates to the linked LivroFiscal rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "nota_fiscal_terceiros_livros_fiscais", joinColumns = @JoinColumn(name = "id_nota_fiscal_terceiros"), inverseJoinColumns = @JoinColumn(name = "id_livro_fiscal"))
    private List<LivroFiscal> livrosFiscais;

    /**
     * Full cascade on a many-to-one link: persisting, merging or removing the note does the same
     * to its LoteContabil.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    private Short modoArredondamento;

    /**
     * Five Short flags: accessory, aggregated, discount, freight and insurance. Each is stored as
     * a numeric column and exposed through its own getter and setter.
     */
    private Short naoRatearVlrAcess;

    private Short naoRatearVlrAgregado;

    private Short naoRatearVlrDesconto;

    private Short naoRatearVlrFrete;

    private Short naoRatearVlrSeguro;

    @ManyToOne
    @JoinColumn(name = "id_natureza_frete")
    private NaturezaFrete naturezaFrete;

    private Integer numeroItensInf;

    private Integer numeroNota;

    /**
     * The text column type lifts the default string length limit that applies to the other String
     * fields.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private String parcelas;

    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    private String serie;

    @ManyToOne
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne
    @JoinColumn(name = "id_uf_prestacao")
    private UnidadeFederativa ufPrestacao;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_forn")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * A new note starts with an empty ValoresNfTerceiros, which is inserted with it because of
     * CascadeType.ALL. Replacing it through the setter makes the new object the one that gets
     * saved.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_valores_nf_terceiros")
    private ValoresNfTerceiros valoresNfTerceiros = new ValoresNfTerceiros();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFE() {
        return chaveNFE;
    }

    public void setChaveNFE(String chaveNFE) {
        this.chaveNFE = chaveNFE;
    }

    public void setCidadeDestino(Cidade cidadeDestino) {
        this.cidadeDestino = cidadeDestino;
    }

    public void setCidadeOrigem(Cidade cidadeOrigem) {
        this.cidadeOrigem = cidadeOrigem;
    }

    public Cidade getCidadePrestacao() {
        return cidadePrestacao;
    }

    public void setCidadePrestacao(Cidade cidadePrestacao) {
        this.cidadePrestacao = cidadePrestacao;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setEvtNFeManifestoDest(EvtNFeManifestoDest evtNFeManifestoDest) {
        this.evtNFeManifestoDest = evtNFeManifestoDest;
    }

    public void setIndicadorEmitente(Short indicadorEmitente) {
        this.indicadorEmitente = indicadorEmitente;
    }

    public List<InfPagamentoNfTerceiros> getInfPagamentoNfTerceiros() {
        return infPagamentoNfTerceiros;
    }

    public void setInfPagamentoNfTerceiros(List<InfPagamentoNfTerceiros> infPagamentoNfTerceiros) {
        this.infPagamentoNfTerceiros = infPagamentoNfTerceiros;
    }

    public List<ItemNotaTerceiros> getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(List<ItemNotaTerceiros> itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public LiberacaoNFTerceiros getLiberacaoNFTerceiros() {
        return liberacaoNFTerceiros;
    }

    public void setLiberacaoNFTerceiros(LiberacaoNFTerceiros liberacaoNFTerceiros) {
        this.liberacaoNFTerceiros = liberacaoNFTerceiros;
    }

    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

    public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public Short getNaoRatearVlrAcess() {
        return naoRatearVlrAcess;
    }

    public void setNaoRatearVlrAcess(Short naoRatearVlrAcess) {
        this.naoRatearVlrAcess = naoRatearVlrAcess;
    }

    public Short getNaoRatearVlrAgregado() {
        return naoRatearVlrAgregado;
    }

    public void setNaoRatearVlrAgregado(Short naoRatearVlrAgregado) {
        this.naoRatearVlrAgregado = naoRatearVlrAgregado;
    }

    public Short getNaoRatearVlrDesconto() {
        return naoRatearVlrDesconto;
    }

    public void setNaoRatearVlrDesconto(Short naoRatearVlrDesconto) {
        this.naoRatearVlrDesconto = naoRatearVlrDesconto;
    }

    public Short getNaoRatearVlrFrete() {
        return naoRatearVlrFrete;
    }

    public void setNaoRatearVlrFrete(Short naoRatearVlrFrete) {
        this.naoRatearVlrFrete = naoRatearVlrFrete;
    }

    public Short getNaoRatearVlrSeguro() {
        return naoRatearVlrSeguro;
    }

    public void setNaoRatearVlrSeguro(Short naoRatearVlrSeguro) {
        this.naoRatearVlrSeguro = naoRatearVlrSeguro;
    }

    public void setNaturezaFrete(NaturezaFrete naturezaFrete) {
        this.naturezaFrete = naturezaFrete;
    }

    public void setNumeroItensInf(Integer numeroItensInf) {
        this.numeroItensInf = numeroItensInf;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFederativa getUfPrestacao() {
        return ufPrestacao;
    }

    public void setUfPrestacao(UnidadeFederativa ufPrestacao) {
        this.ufPrestacao = ufPrestacao;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public ValoresNfTerceiros getValoresNfTerceiros() {
        return valoresNfTerceiros;
    }

    public void setValoresNfTerceiros(ValoresNfTerceiros valoresNfTerceiros) {
        this.valoresNfTerceiros = valoresNfTerceiros;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public NotaFiscalTerceiros getNotaFiscalCtrc() {
        return notaFiscalCtrc;
    }

    public void setNotaFiscalCtrc(NotaFiscalTerceiros notaFiscalCtrc) {
        this.notaFiscalCtrc = notaFiscalCtrc;
    }

    /**
     * Renders only the note number through the "{0}" pattern. Two different notes with the same
     * number therefore print the same text.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNumeroNota()});
    }

    /**
     * The same reference is equal at once. A non-note argument, or a note that has no id yet,
     * gives false, so two unsaved notes are never equal unless they are the same object. Otherwise
     * only the ids are compared. For example, a managed copy and a detached copy with id 10 are
     * equal, while a note with id 10 is not equal to an unsaved note.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotaFiscalTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NotaFiscalTerceiros) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the id alone, to match equals. The value changes when the database assigns the
     * id, so put notes into hash-based sets or map keys only after they are persisted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public String getParcelas() {
        return parcelas;
    }
}
