/*
 * Records one routine (an ExamePeriodo) for one Pessoa inside a
 * ManutencaoRotinasPeriodicasPessoas, with a realization date, a due date, notes and optional
 * additional information. itemAnterior points at another row of the same table, so items can form
 * a chain back to earlier ones. Both dates are stored without time of day. Identity is the
 * generated key only.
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
@Table(name = "item_manutencao_rotinas_pessoas")
public class ItemManutencaoRotinasPessoas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_manutencao_rotinas_pessoas")
    private Long identificador;

    /**
     * This is a date-only column, so the time of day is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataRelizacao;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * This reference and the possuiInformacaoAdicional flag are separate columns, and nothing in
     * this class keeps the two in agreement.
     */
    @ManyToOne
    @JoinColumn(name = "id_info_adicional_rotina")
    private InfoAdicionalRotinaPeriodica infoAdicionalRotina;

    /**
     * The self-reference is held in id_item_anterior. JPA fetches many-to-one eagerly by default,
     * so loading an item can pull in its predecessor, and that item its own, along the whole
     * chain.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_anterior")
    private ItemManutencaoRotinasPessoas itemAnterior;

    /**
     * The owning reference to the maintenance run is held in id_manutencao, and many items share
     * one run.
     */
    @ManyToOne
    @JoinColumn(name = "id_manutencao")
    private ManutencaoRotinasPeriodicasPessoas manutencao;

    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * This Short flag has no default, so it is null until set.
     */
    private Short possuiInformacaoAdicional;

    /**
     * The routine is typed ExamePeriodo and joined through id_rotina.
     */
    @ManyToOne
    @JoinColumn(name = "id_rotina")
    private ExamePeriodo rotina;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataRelizacao() {
        return dataRelizacao;
    }

    public void setDataRelizacao(Date dataRelizacao) {
        this.dataRelizacao = dataRelizacao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public InfoAdicionalRotinaPeriodica getInfoAdicionalRotina() {
        return infoAdicionalRotina;
    }

    public void setInfoAdicionalRotina(InfoAdicionalRotinaPeriodica infoAdicionalRotina) {
        this.infoAdicionalRotina = infoAdicionalRotina;
    }

    public void setItemAnterior(ItemManutencaoRotinasPessoas itemAnterior) {
        this.itemAnterior = itemAnterior;
    }

    public void setManutencao(ManutencaoRotinasPeriodicasPessoas manutencao) {
        this.manutencao = manutencao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getPossuiInformacaoAdicional() {
        return possuiInformacaoAdicional;
    }

    public void setPossuiInformacaoAdicional(Short possuiInformacaoAdicional) {
        this.possuiInformacaoAdicional = possuiInformacaoAdicional;
    }

    public ExamePeriodo getRotina() {
        return rotina;
    }

    public void setRotina(ExamePeriodo rotina) {
        this.rotina = rotina;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item is equal only to itself.
        if (!(other instanceof ItemManutencaoRotinasPessoas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemManutencaoRotinasPessoas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it changes when the row is first saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
