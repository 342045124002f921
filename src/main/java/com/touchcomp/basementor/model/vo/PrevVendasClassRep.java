/*
 * Persists a named date range as one row of prev_vendas_class_rep, with no link to any other
 * entity in this code. Identity comes only from the database-generated key: equals and hashCode
 * both read identificador. toString shows only the description, so two rows with the same text
 * look alike when printed but stay distinct.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "prev_vendas_class_rep")
public class PrevVendasClassRep implements Serializable {

    /**
     * IDENTITY leaves the key null until the insert runs, and the database assigns it then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prev_vendas_class_rep")
    private Long identificador;

    /**
     * DATE keeps only the calendar day, so any time of day set on these Date values is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        // Passes the description to the shared helper as the single {0} argument; neither the key
        // nor the dates appear.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with no key yet equals only itself, so two unsaved objects with the same
        // description and dates still compare unequal.
        if (!(other instanceof PrevVendasClassRep) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PrevVendasClassRep) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With a null key HashCodeBuilder yields a fixed value (17 times 37 = 629), so the hash
        // changes once the insert assigns a key; an unsaved instance put in a hash set before
        // saving will not be found there afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
