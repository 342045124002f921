/*
 * Maps one write-off of a Bem to the baixa_bem table through JPA annotations, with plain getters
 * and setters over its columns. A write-off can act as the principal of other write-offs through a
 * self-reference. Persist, merge and remove cascade from it to its component write-offs, its
 * ItemCiapDepreciacaoBaixaBem rows, its LancamentoCtbGerencial and its LoteContabil, while Bem,
 * Empresa and ItemNotaFiscalPropria must already be persisted. equals and hashCode rest only on
 * the generated key, so an instance's identity changes when it is first saved.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "baixa_bem")
public class BaixaBem implements Serializable {

    /**
     * The database fills this identity column on insert, so the key stays null until the entity is
     * persisted, and equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_baixa_bem")
    private Long identificador;

    /**
     * Owning side of the self-reference. This join column alone links a component write-off to its
     * principal, so the principal must be set on each child for the link to be stored.
     */
    @ManyToOne
    @JoinColumn(name = "id_baixa_bem_principal")
    private BaixaBem baixaBemPrincipal;

    /**
     * Inverse side mapped by baixaBemPrincipal, so adding a write-off to this list without setting
     * its principal writes no foreign key. Cascade ALL carries persist, merge and remove from the
     * principal to every listed component.
     */
    @OneToMany(mappedBy = "baixaBemPrincipal", cascade = CascadeType.ALL)
    private List<BaixaBem> baixasComponentesBem;

    @ManyToOne
    @JoinColumn(name = "id_bem")
    private Bem bem;

    private Timestamp dataAtualizacao;

    /**
     * DATE keeps only the calendar day, so any time of day set here is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBaixa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side: each ItemCiapDepreciacaoBaixaBem must point back through its baixaBem field to
     * be linked, and it is saved and removed together with this write-off.
     */
    @OneToMany(mappedBy = "baixaBem", cascade = CascadeType.ALL)
    private List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem;

    @ManyToOne
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    /**
     * Cascade ALL on a many-to-one means a new LancamentoCtbGerencial is saved with this
     * write-off, and removing the write-off removes that entry too.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lancamento_gerencial")
    private LancamentoCtbGerencial lancamentoGerencial;

    /**
     * Uses the same cascade as lancamentoGerencial, applied to the LoteContabil.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    private Short nrTurnos;

    private Double percentualBaixa;

    private Double valorDepreciacaoAcumulada;

    private Double valorTotalDepreciacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBaixaBemPrincipal(BaixaBem baixaBemPrincipal) {
        this.baixaBemPrincipal = baixaBemPrincipal;
    }

    public List<BaixaBem> getBaixasComponentesBem() {
        return baixasComponentesBem;
    }

    public void setBaixasComponentesBem(List<BaixaBem> baixasComponentesBem) {
        this.baixasComponentesBem = baixasComponentesBem;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBaixa() {
        return dataBaixa;
    }

    public void setDataBaixa(Date dataBaixa) {
        this.dataBaixa = dataBaixa;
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

    public List<ItemCiapDepreciacaoBaixaBem> getItemCiapDepreciacaoBaixaBem() {
        return itemCiapDepreciacaoBaixaBem;
    }

    public void setItemCiapDepreciacaoBaixaBem(List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem) {
        this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public LancamentoCtbGerencial getLancamentoGerencial() {
        return lancamentoGerencial;
    }

    public void setLancamentoGerencial(LancamentoCtbGerencial lancamentoGerencial) {
        this.lancamentoGerencial = lancamentoGerencial;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Short getNrTurnos() {
        return nrTurnos;
    }

    public void setNrTurnos(Short nrTurnos) {
        this.nrTurnos = nrTurnos;
    }

    public Double getPercentualBaixa() {
        return percentualBaixa;
    }

    public void setPercentualBaixa(Double percentualBaixa) {
        this.percentualBaixa = percentualBaixa;
    }

    public Double getValorDepreciacaoAcumulada() {
        return valorDepreciacaoAcumulada;
    }

    public void setValorDepreciacaoAcumulada(Double valorDepreciacaoAcumulada) {
        this.valorDepreciacaoAcumulada = valorDepreciacaoAcumulada;
    }

    public Double getValorTotalDepreciacao() {
        return valorTotalDepreciacao;
    }

    public void setValorTotalDepreciacao(Double valorTotalDepreciacao) {
        this.valorTotalDepreciacao = valorTotalDepreciacao;
    }

    @Override
    public boolean equals(Object other) {
        // Two instances match when they are the same reference, or when both carry the same
        // non-null key. An unsaved instance, whose key is null, equals only itself, and instanceof
        // also admits subclasses of BaixaBem.
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaixaBem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BaixaBem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so a key of 5 hashes to 17*37+5 =
        // 634, while every unsaved instance hashes to 629. Unsaved instances should therefore stay
        // out of hash-based sets or maps that outlive their first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
