/*
 * Maps one row of item_bordero_pagament, recording the payment of a Titulo within a
 * BorderoPagamento. Each row carries the amount paid, a date-only payment date and a
 * MeioPagamento. It also holds an account of type ContaSalarioColaborador, separate DOC and TED
 * purpose references, a FormaLancamentoCnabPagamento, an ItemLiberacaoTitulo link and a
 * compoeRemessa flag. Every relation is a plain many-to-one with no cascade, so each referenced
 * entity must already be persistent when the item is flushed. Identity is the generated id used by
 * equals and hashCode.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_bordero_pagament")
public class ItemBorderoPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_bordero_pagamento")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_bordero_pagamento")
    private BorderoPagamento borderoPagamento;

    /**
     * This flag is stored as a Short and is null until it is set. The class does not interpret its
     * values.
     */
    private Short compoeRemessa;

    /**
     * The column is named id_conta_bancaria, but the referenced type is ContaSalarioColaborador.
     * Queries and joins must therefore target that entity.
     */
    @ManyToOne
    @JoinColumn(name = "id_conta_bancaria")
    private ContaSalarioColaborador contaBancaria;

    /**
     * TemporalType.DATE persists only the calendar date. Any time of day set on the Date is lost
     * after a save and reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * The DOC and TED purposes use separate columns. Nothing here requires exactly one of them, so
     * both may be set or both may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_finalidade_doc")
    private FinalidadeTransferenciaDoc finalidadeDoc;

    @ManyToOne
    @JoinColumn(name = "id_finalidade_ted")
    private FinalidadeTransferenciaTed finalidadeTed;

    @ManyToOne
    @JoinColumn(name = "id_forma_lancamento")
    private FormaLancamentoCnabPagamento formaLancamento;

    @ManyToOne
    @JoinColumn(name = "id_item_liberacao_titulo")
    private ItemLiberacaoTitulo itemLiberacao;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * The amount paid is stored as given and is not checked against the Titulo's value anywhere in
     * this class. It is null until set.
     */
    private Double valorPago;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoPagamento getBorderoPagamento() {
        return borderoPagamento;
    }

    public void setBorderoPagamento(BorderoPagamento borderoPagamento) {
        this.borderoPagamento = borderoPagamento;
    }

    public Short getCompoeRemessa() {
        return compoeRemessa;
    }

    public void setCompoeRemessa(Short compoeRemessa) {
        this.compoeRemessa = compoeRemessa;
    }

    public ContaSalarioColaborador getContaBancaria() {
        return contaBancaria;
    }

    public void setContaBancaria(ContaSalarioColaborador contaBancaria) {
        this.contaBancaria = contaBancaria;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public FinalidadeTransferenciaDoc getFinalidadeDoc() {
        return finalidadeDoc;
    }

    public void setFinalidadeDoc(FinalidadeTransferenciaDoc finalidadeDoc) {
        this.finalidadeDoc = finalidadeDoc;
    }

    public FinalidadeTransferenciaTed getFinalidadeTed() {
        return finalidadeTed;
    }

    public void setFinalidadeTed(FinalidadeTransferenciaTed finalidadeTed) {
        this.finalidadeTed = finalidadeTed;
    }

    public FormaLancamentoCnabPagamento getFormaLancamento() {
        return formaLancamento;
    }

    public void setFormaLancamento(FormaLancamentoCnabPagamento formaLancamento) {
        this.formaLancamento = formaLancamento;
    }

    public ItemLiberacaoTitulo getItemLiberacao() {
        return itemLiberacao;
    }

    public void setItemLiberacao(ItemLiberacaoTitulo itemLiberacao) {
        this.itemLiberacao = itemLiberacao;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality holds only for the same reference or for two instances carrying the same
        // non-null id. A new, unsaved item never equals another instance.
        if (!(other instanceof ItemBorderoPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemBorderoPagamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends solely on the id, giving 629 before insert and 629 plus the id's hash
        // afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
