/*
 * Maps table compensacao_cheque_terceiros, the ChequeTerceiros counterpart of CompensacaoCheque.
 * Each row holds a cheque, a date-only compensation day and a GrupoCompensacaoTerceiros, plus a
 * PlanoConta, a TipoCompensacaoChTerceiros and a Titulo. Each link is its own many-to-one key.
 * Nothing here checks which links are set together; callers fill them through the setters.
 * Equality and hashing follow only the generated id.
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
@Table(name = "compensacao_cheque_terceiros")
public class CompensacaoChequeTerceiros implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_compensacao_cheque_terceiros")
    private Long identificador;

    /**
     * The column is id_cheque, the same name CompensacaoCheque uses, but here it refers to
     * ChequeTerceiros rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_cheque")
    private ChequeTerceiros cheque;

    /**
     * Only the day part of the date is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompensacao;

    @ManyToOne
    @JoinColumn(name = "id_grupo_compensacao")
    private GrupoCompensacaoTerceiros grupoCompensacao;

    /**
     * PlanoConta, tipo and titulo are optional at this level: nullable by JPA default and never
     * required by this class.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * The column name comes from the annotation, so renaming the field leaves
     * id_tipo_compensacao_ch_terceiros unchanged.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_compensacao_ch_terceiros")
    private TipoCompensacaoChTerceiros tipoCompensacaoChTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ChequeTerceiros getCheque() {
        return cheque;
    }

    public void setCheque(ChequeTerceiros cheque) {
        this.cheque = cheque;
    }

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public void setGrupoCompensacao(GrupoCompensacaoTerceiros grupoCompensacao) {
        this.grupoCompensacao = grupoCompensacao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public TipoCompensacaoChTerceiros getTipoCompensacaoChTerceiros() {
        return tipoCompensacaoChTerceiros;
    }

    public void setTipoCompensacaoChTerceiros(TipoCompensacaoChTerceiros tipoCompensacaoChTerceiros) {
        this.tipoCompensacaoChTerceiros = tipoCompensacaoChTerceiros;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public GrupoCompensacaoTerceiros getGrupoCompensacao() {
        return grupoCompensacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id on this side makes every comparison false, even with another instance whose id
        // is also null.
        if (!(other instanceof CompensacaoChequeTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CompensacaoChequeTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Builds 17 * 37 plus the id's Long hash. For example, id 10 gives 639 and a null id gives
        // 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
