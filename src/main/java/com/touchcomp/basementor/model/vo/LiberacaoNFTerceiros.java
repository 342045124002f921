/*
 * Maps one row of liberacao_nf_terceiros, which ties a NotaFiscalTerceiros to four separately
 * stored records: a ConferenciaNFTerceiros under id_liberacao_estoque, plus
 * LiberacaoNFTerceirosFinanceiro, LiberacaoNFTerceirosFiscal and LiberacaoNFTerceirosQualidade.
 * This table holds the foreign keys to those four records. The Financeiro, Fiscal and Qualidade
 * records each also point back through their own id_liberacao_nota column. The two directions are
 * therefore separate keys, and each must be set on its own side. Equality and hashing rest only on
 * the database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "liberacao_nf_terceiros")
public class LiberacaoNFTerceiros implements Serializable {

    /**
     * The database assigns this on insert (IDENTITY), so it stays null on a new instance until the
     * insert runs.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_nf_terceiros")
    private Long identificador;

    private Short conferidaTotalmente;

    /**
     * SAVE_UPDATE is a Hibernate cascade. A save, update or saveOrUpdate of this entity is carried
     * on to the referenced record, so a new record need not be saved first on that path.
     */
    @ManyToOne
    @JoinColumn(name = "id_liberacao_estoque")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private ConferenciaNFTerceiros liberacaoEstoque;

    @ManyToOne
    @JoinColumn(name = "id_liberacao_financeira")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private LiberacaoNFTerceirosFinanceiro liberacaoFinanceira;

    @ManyToOne
    @JoinColumn(name = "id_liberacao_fiscal")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private LiberacaoNFTerceirosFiscal liberacaoFiscal;

    @ManyToOne
    @JoinColumn(name = "id_liberacao_qualidade")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    /**
     * Nothing cascades here, so the referenced note must already be persistent when this entity is
     * flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setLiberacaoEstoque(ConferenciaNFTerceiros liberacaoEstoque) {
        this.liberacaoEstoque = liberacaoEstoque;
    }

    /**
     * Stores only this side of the link. The Financeiro record's liberacaoNota is a separate
     * column and has to be set on that record as well.
     */
    public void setLiberacaoFinanceira(LiberacaoNFTerceirosFinanceiro liberacaoFinanceira) {
        this.liberacaoFinanceira = liberacaoFinanceira;
    }

    public void setLiberacaoFiscal(LiberacaoNFTerceirosFiscal liberacaoFiscal) {
        this.liberacaoFiscal = liberacaoFiscal;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Short getConferidaTotalmente() {
        return conferidaTotalmente;
    }

    public void setConferidaTotalmente(Short conferidaTotalmente) {
        this.conferidaTotalmente = conferidaTotalmente;
    }

    public ConferenciaNFTerceiros getLiberacaoEstoque() {
        return liberacaoEstoque;
    }

    public LiberacaoNFTerceirosFinanceiro getLiberacaoFinanceira() {
        return liberacaoFinanceira;
    }

    public LiberacaoNFTerceirosFiscal getLiberacaoFiscal() {
        return liberacaoFiscal;
    }

    public LiberacaoNFTerceirosQualidade getLiberacaoQualidade() {
        return liberacaoQualidade;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiberacaoNFTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoNFTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
