/*
 * Maps one row of the apuracidade_estoque table as a JPA entity. The row is a header that
 * references a company, stock and cost centres, operation natures, invoices, a requisition and
 * other records through many-to-one foreign keys. It also owns two child lists that are saved and
 * deleted with it, and links to many EmbalagemProducaoOS rows through a join table. Apart from
 * plain accessors, its only logic is identity: equality and hash follow the generated identifier,
 * and toString is built from that identifier alone.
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
@Table(name = "apuracidade_estoque")
public class ApuracidadeEstoque implements Serializable {

    /**
     * The database fills this on insert (IDENTITY), so it stays null on a new instance until the
     * persist is flushed; equals and hashCode both depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracidade_estoque")
    private Long identificador;

    private Double apuracidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set here is dropped when
     * the row is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataApuracidadeEstoque;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, in contrast to the DATE-only field above.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This side owns the join table, so adding or removing list elements is what writes or deletes
     * join rows. No cascade is set, so each EmbalagemProducaoOS must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "apuracidade_estoque_embalagem_producao_os", joinColumns = @JoinColumn(name = "id_apuracidade_estoque"), inverseJoinColumns = @JoinColumn(name = "id_embalagem_producao_os"))
    private List<EmbalagemProducaoOS> embalagemProducaoOS;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_especie")
    private Especie especie;

    /**
     * These two Short flags are nullable numbers; this class neither checks their values nor ties
     * them to the especie or subEspecie references.
     */
    private Short filtrarEspecie;

    private Short filtrarSubEspecie;

    @ManyToOne
    @JoinColumn(name = "id_implantacao_saldo")
    private ImplantacaoSaldos implantacaoSaldo;

    /**
     * This is the inverse side: the foreign key is written from ItemApuracidadeEstoque's
     * apuracidadeEstoque field, so each item must point back to this header or its column stays
     * empty. CascadeType.ALL persists, merges and removes the items together with the header. The
     * list is null on a new instance until it is set.
     */
    @OneToMany(mappedBy = "apuracidadeEstoque", cascade = CascadeType.ALL)
    private List<ItemApuracidadeEstoque> itensApuracidadeEstoque;

    /**
     * There are two relations to the same NaturezaOperacao type, kept apart only by their join
     * columns, one for entry and one for exit.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_entrada")
    private NaturezaOperacao naturezaOperacaoEntrada;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_saida")
    private NaturezaOperacao naturezaOperacaoSaida;

    /**
     * The two NotaFiscalPropria references use separate columns and have no cascade, so the
     * invoices must be saved on their own.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_entrada")
    private NotaFiscalPropria notaEntrada;

    @ManyToOne
    @JoinColumn(name = "id_nota_perda")
    private NotaFiscalPropria notaPerda;

    /**
     * Uses the same inverse mapping and full cascade as the item list: each PreAcuracidadeEst must
     * set its apuracidadeEstoque reference, and deleting the header deletes these rows.
     */
    @OneToMany(mappedBy = "apuracidadeEstoque", cascade = CascadeType.ALL)
    private List<PreAcuracidadeEst> preAcuracidadeEstoque;

    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    @ManyToOne
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    @ManyToOne
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    /**
     * Nullable Short codes; no range is enforced on them here.
     */
    private Short tipoBaixaEstoque;

    private Short tipoEntradaEstoque;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getApuracidadeTotal() {
        return apuracidadeTotal;
    }

    public void setApuracidadeTotal(Double apuracidadeTotal) {
        this.apuracidadeTotal = apuracidadeTotal;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Date getDataApuracidadeEstoque() {
        return dataApuracidadeEstoque;
    }

    public void setDataApuracidadeEstoque(Date dataApuracidadeEstoque) {
        this.dataApuracidadeEstoque = dataApuracidadeEstoque;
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

    public List<EmbalagemProducaoOS> getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(List<EmbalagemProducaoOS> embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public Short getFiltrarEspecie() {
        return filtrarEspecie;
    }

    public void setFiltrarEspecie(Short filtrarEspecie) {
        this.filtrarEspecie = filtrarEspecie;
    }

    public Short getFiltrarSubEspecie() {
        return filtrarSubEspecie;
    }

    public void setFiltrarSubEspecie(Short filtrarSubEspecie) {
        this.filtrarSubEspecie = filtrarSubEspecie;
    }

    public ImplantacaoSaldos getImplantacaoSaldo() {
        return implantacaoSaldo;
    }

    public void setImplantacaoSaldo(ImplantacaoSaldos implantacaoSaldo) {
        this.implantacaoSaldo = implantacaoSaldo;
    }

    /**
     * Returns the field itself rather than a copy, so changes made to the returned list go
     * straight into the mapped collection.
     */
    public List<ItemApuracidadeEstoque> getItensApuracidadeEstoque() {
        return itensApuracidadeEstoque;
    }

    public void setItensApuracidadeEstoque(List<ItemApuracidadeEstoque> itensApuracidadeEstoque) {
        this.itensApuracidadeEstoque = itensApuracidadeEstoque;
    }

    public NaturezaOperacao getNaturezaOperacaoEntrada() {
        return naturezaOperacaoEntrada;
    }

    public void setNaturezaOperacaoEntrada(NaturezaOperacao naturezaOperacaoEntrada) {
        this.naturezaOperacaoEntrada = naturezaOperacaoEntrada;
    }

    public NaturezaOperacao getNaturezaOperacaoSaida() {
        return naturezaOperacaoSaida;
    }

    public void setNaturezaOperacaoSaida(NaturezaOperacao naturezaOperacaoSaida) {
        this.naturezaOperacaoSaida = naturezaOperacaoSaida;
    }

    public NotaFiscalPropria getNotaEntrada() {
        return notaEntrada;
    }

    public void setNotaEntrada(NotaFiscalPropria notaEntrada) {
        this.notaEntrada = notaEntrada;
    }

    public NotaFiscalPropria getNotaPerda() {
        return notaPerda;
    }

    public void setNotaPerda(NotaFiscalPropria notaPerda) {
        this.notaPerda = notaPerda;
    }

    public List<PreAcuracidadeEst> getPreAcuracidadeEstoque() {
        return preAcuracidadeEstoque;
    }

    public void setPreAcuracidadeEstoque(List<PreAcuracidadeEst> preAcuracidadeEstoque) {
        this.preAcuracidadeEstoque = preAcuracidadeEstoque;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public Short getTipoBaixaEstoque() {
        return tipoBaixaEstoque;
    }

    public void setTipoBaixaEstoque(Short tipoBaixaEstoque) {
        this.tipoBaixaEstoque = tipoBaixaEstoque;
    }

    public Short getTipoEntradaEstoque() {
        return tipoEntradaEstoque;
    }

    public void setTipoEntradaEstoque(Short tipoEntradaEstoque) {
        this.tipoEntradaEstoque = tipoEntradaEstoque;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    @Override
    public String toString() {
        // The identifier is the only argument, so two instances with the same id render alike, and
        // an unsaved instance passes null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        // The same reference counts as equal even while its identifier is still null.
        if (this == other) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, and a null argument or an object of
        // another class is never equal.
        if (!(other instanceof ApuracidadeEstoque) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long ids with equals, so, for example, two separately
        // loaded copies that both have id 7 are equal.
        return new EqualsBuilder().append(getIdentificador(), ((ApuracidadeEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash. A null id
        // therefore gives 629, and id 5 gives 634, so the value changes once the database assigns
        // the identifier. Add instances to hash-based sets or maps only after they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
