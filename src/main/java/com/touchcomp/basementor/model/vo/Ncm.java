/*
 * Maps the ncm table as a code, an end date and a many-to-many list of RegraExcecaoNCM rules
 * stored through the ncm_regra_excecao_ncm join table. This entity declares the join table, so it
 * owns the association, and the contents of its list are what get written as link rows. The code
 * is shown by toString, while equality and hashing use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ncm")
public class Ncm implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ncm")
    private Long identificador;

    /**
     * DATE keeps only the calendar day, so any time of day set on this Date is dropped when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * Many-to-many associations are fetched lazily by default in JPA; the getter hands out the
     * stored list itself, not a copy, so edits through it change the association written on flush.
     */
    @ManyToMany
    @JoinTable(name = "ncm_regra_excecao_ncm", joinColumns = @JoinColumn(name = "id_ncm"), inverseJoinColumns = @JoinColumn(name = "id_regra_excecao_ncm"))
    private List<RegraExcecaoNCM> regraExcecaoNCM;

    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<RegraExcecaoNCM> getRegraExcecaoNCM() {
        return regraExcecaoNCM;
    }

    public void setRegraExcecaoNCM(List<RegraExcecaoNCM> regraExcecaoNCM) {
        this.regraExcecaoNCM = regraExcecaoNCM;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ncm) || getIdentificador() == null) {
            return false;
        }
        // Two Ncm objects with the same identifier are equal whatever their codes or end dates.
        return new EqualsBuilder().append(getIdentificador(), ((Ncm) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
