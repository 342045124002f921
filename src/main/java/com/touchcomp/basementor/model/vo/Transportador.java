/*
 * JPA entity for a row of transportador that ties a Pessoa and a PlanoConta to it and owns a list
 * of ObservacaoTransportador entries. It also links the row to UnidadeFederativa records through
 * the transportador_praca join table. Saving or removing this entity carries through to its
 * observations, while the federative units are only linked and never saved with it. toString shows
 * the linked Pessoa, and equality and hashing rely on the generated identifier only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "transportador")
public class Transportador implements Serializable {

    /**
     * Assigned by the database on insert, so it is null for a new, unsaved instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transportador")
    private Long identificador;

    /**
     * No fetch type is set, so under JPA defaults this link and pessoa load eagerly together with
     * the row.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * This is a unidirectional mapping: the id_transportador foreign key sits in the observation
     * table. CascadeType.ALL makes persist, merge, remove, refresh and detach on this entity apply
     * to every observation in the list.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_transportador")
    private List<ObservacaoTransportador> observacaoFaturamento;

    /**
     * Each pair of this entity and a unit becomes one row of transportador_praca. No cascade is
     * set, so the units must already exist, and removing this entity only drops its link rows.
     */
    @ManyToMany
    @JoinTable(name = "transportador_praca", joinColumns = @JoinColumn(name = "id_transportador"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> praca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public List<ObservacaoTransportador> getObservacaoFaturamento() {
        return observacaoFaturamento;
    }

    public void setObservacaoFaturamento(List<ObservacaoTransportador> observacaoFaturamento) {
        this.observacaoFaturamento = observacaoFaturamento;
    }

    public List<UnidadeFederativa> getPraca() {
        return praca;
    }

    public void setPraca(List<UnidadeFederativa> praca) {
        this.praca = praca;
    }

    @Override
    public String toString() {
        // The Pessoa object itself is passed as the single {0} argument, so the text depends on
        // Pessoa's own string form.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null identifier this returns false for anything but the same reference, so
        // unsaved instances never match each other.
        if (!(other instanceof Transportador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Transportador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
