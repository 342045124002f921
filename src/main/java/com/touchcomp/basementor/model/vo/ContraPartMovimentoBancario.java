/*
 * Maps table contra_part_movimento_bancario to an entity that records a counterpart line: a
 * debCred flag, a historico text, a Double valor, and references to a PlanoConta and a
 * PlanoContaGerencial. It points to a borderô of one of two classes through Hibernate's @Any
 * mapping. It also owns a LancamentoCtbGerencial whose persist, merge and remove follow this row.
 * Equality and hashing rest on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.hibernate.annotations.Any;
import org.hibernate.annotations.AnyMetaDef;
import org.hibernate.annotations.MetaValue;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "contra_part_movimento_bancario")
public class ContraPartMovimentoBancario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_contra_part_bc")
    private Long identificador;

    // A collection or a payment borderô: the screens of both look their counterparts up by it.
    @Any(metaColumn = @Column(name = "tipo_bordero", length = 1))
    @AnyMetaDef(idType = "long", metaType = "string", metaValues = {
        @MetaValue(value = "C", targetEntity = BorderoTitulos.class),
        @MetaValue(value = "P", targetEntity = BorderoPagamento.class)})
    @JoinColumn(name = "id_bordero")
    private Object bordero;

    private Short debCred;

    /**
     * Held in a text column, so a long history is not cut to a varchar size.
     */
    @Column(columnDefinition = "text")
    private String historico;

    /**
     * CascadeType.ALL on this many-to-one means a new LancamentoCtbGerencial set here is persisted
     * along with this row, and removing this row also removes that entry.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * A Double, so the stored amount carries binary floating-point rounding.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Returns Object because the mapped value may be a BorderoTitulos (type C) or a
     * BorderoPagamento (type P), or null. Callers tell them apart with instanceof.
     */
    public Object getBordero() {
        return bordero;
    }

    /**
     * On flush, Hibernate writes C or P into tipo_bordero according to the class of the object
     * given, and that object's long id into id_bordero.
     */
    public void setBordero(Object bordero) {
        this.bordero = bordero;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With no key yet, the result is false unless both references are the same object. Saved
        // rows compare only by key.
        if (!(other instanceof ContraPartMovimentoBancario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ContraPartMovimentoBancario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
