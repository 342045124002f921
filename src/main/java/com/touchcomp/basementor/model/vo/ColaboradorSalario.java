/*
 * Maps one row of colaborador_salario, a salary record for an employee. It links the change type,
 * a batch salary update, a collective agreement and a function, and stores the new and previous
 * amounts with their periods and audit times. Only the employee link cascades, so every other
 * associated row must already be persisted when this record is flushed. Equality and hashing
 * follow the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "colaborador_salario")
public class ColaboradorSalario implements Serializable {

    /**
     * Null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_colaborador_salario")
    private Long identificador;

    /**
     * The join column is nullable by default, so a record can be stored without a change type.
     */
    @ManyToOne
    @JoinColumn(name = "id_alteracao_salarial")
    private TipoAlteracaoSalarial alteracaoSalarial;

    /**
     * Also nullable; many salary records may point to the same batch update.
     */
    @ManyToOne
    @JoinColumn(name = "id_atualizacao_salarial")
    private AtualizacaoSalarial atualizacaoSalarial;

    // Saving a salary writes the function and salary that the salary register sets on its
    // employee.
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private Colaborador colaborador;

    @ManyToOne
    @JoinColumn(name = "id_convencao")
    private CadastroConvencaoColetiva convencao;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * periodo and periodoDataBase are both day-only, and the class sets no rule between them.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    @Temporal(TemporalType.DATE)
    private Date periodoDataBase;

    /**
     * Both amounts are binary doubles, so 0.1 + 0.2 yields 0.30000000000000004; round when
     * comparing or totalling them. Nothing here fills valorSalarioAnterior from an earlier record;
     * it holds whatever is set.
     */
    private Double valorSalario;

    private Double valorSalarioAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoAlteracaoSalarial getAlteracaoSalarial() {
        return alteracaoSalarial;
    }

    public void setAlteracaoSalarial(TipoAlteracaoSalarial alteracaoSalarial) {
        this.alteracaoSalarial = alteracaoSalarial;
    }

    public AtualizacaoSalarial getAtualizacaoSalarial() {
        return atualizacaoSalarial;
    }

    public void setAtualizacaoSalarial(AtualizacaoSalarial atualizacaoSalarial) {
        this.atualizacaoSalarial = atualizacaoSalarial;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public CadastroConvencaoColetiva getConvencao() {
        return convencao;
    }

    public void setConvencao(CadastroConvencaoColetiva convencao) {
        this.convencao = convencao;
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

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Date getPeriodoDataBase() {
        return periodoDataBase;
    }

    public void setPeriodoDataBase(Date periodoDataBase) {
        this.periodoDataBase = periodoDataBase;
    }

    public Double getValorSalario() {
        return valorSalario;
    }

    public void setValorSalario(Double valorSalario) {
        this.valorSalario = valorSalario;
    }

    public Double getValorSalarioAnterior() {
        return valorSalarioAnterior;
    }

    public void setValorSalarioAnterior(Double valorSalarioAnterior) {
        this.valorSalarioAnterior = valorSalarioAnterior;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without a key, only the same instance counts as equal.
        if (!(other instanceof ColaboradorSalario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ColaboradorSalario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on the key only, so it changes on first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
