/*
 * JPA entity mapped to manutencao_rotinas_periodicas_pessoas. It pairs a date parameter, an
 * optional ExamePeriodo and a Short filter flag with a list of ItemManutencaoRotinasPessoas rows.
 * The item rows own the link through their manutencao field. Saving or removing this object
 * cascades to those rows. Equality and hashing use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "manutencao_rotinas_periodicas_pessoas")
public class ManutencaoRotinasPeriodicasPessoas implements Serializable {

    /**
     * IDENTITY generation leaves the key null until the database inserts the row, so a newly built
     * instance has no id before the first flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manutencao_rotinas_periodicas_pessoas")
    private Long identificador;

    /**
     * Only the date part is stored, so a time of day set in the Date is lost on write.
     */
    @Temporal(TemporalType.DATE)
    private Date dataParametro;

    @ManyToOne
    @JoinColumn(name = "id_exame_periodo")
    private ExamePeriodo examePeriodo;

    private Short filtrarPorRotina;

    /**
     * mappedBy makes the item's manutencao field the owner, so each item added here must also
     * point back to this object for its foreign key to be written.
     */
    @OneToMany(mappedBy = "manutencao", cascade = CascadeType.ALL)
    private List<ItemManutencaoRotinasPessoas> rotinasPessoas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataParametro() {
        return dataParametro;
    }

    public void setDataParametro(Date dataParametro) {
        this.dataParametro = dataParametro;
    }

    public ExamePeriodo getExamePeriodo() {
        return examePeriodo;
    }

    public void setExamePeriodo(ExamePeriodo examePeriodo) {
        this.examePeriodo = examePeriodo;
    }

    public Short getFiltrarPorRotina() {
        return filtrarPorRotina;
    }

    public void setFiltrarPorRotina(Short filtrarPorRotina) {
        this.filtrarPorRotina = filtrarPorRotina;
    }

    public List<ItemManutencaoRotinasPessoas> getRotinasPessoas() {
        return rotinasPessoas;
    }

    public void setRotinasPessoas(List<ItemManutencaoRotinasPessoas> rotinasPessoas) {
        this.rotinasPessoas = rotinasPessoas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means no database row yet, so such an instance equals only itself through the
        // identity check above.
        if (!(other instanceof ManutencaoRotinasPeriodicasPessoas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManutencaoRotinasPeriodicasPessoas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder defaults a null id hashes to 17 × 37 = 629, and the value changes
        // once the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
