/*
 * A JPA entity, mapped to where_node_bi_exp, holding a variable name with year, month, day and
 * hour counts stored as Short, plus a many-to-one link to a WhereNodeBI. It only stores these
 * values; nothing here computes anything from them.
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

@Entity
@Table(name = "where_node_bi_exp")
public class WhereNodeBIExp implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_where_node_bi_exp")
    private Long identificador;

    /**
     * Joined through id_where_node_bi on this table. This is independent of WhereNodeBI.expressao,
     * which uses id_expressao on the node's table, so setting one side does not set the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_where_node_bi")
    private WhereNodeBI whereNodeBI;

    private Short anos;

    private Short dias;

    private Short horas;

    private Short meses;

    private String variavel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAnos() {
        return anos;
    }

    public void setAnos(Short anos) {
        this.anos = anos;
    }

    public Short getDias() {
        return dias;
    }

    public void setDias(Short dias) {
        this.dias = dias;
    }

    public Short getHoras() {
        return horas;
    }

    public void setHoras(Short horas) {
        this.horas = horas;
    }

    public Short getMeses() {
        return meses;
    }

    public void setMeses(Short meses) {
        this.meses = meses;
    }

    public String getVariavel() {
        return variavel;
    }

    public void setVariavel(String variavel) {
        this.variavel = variavel;
    }

    public void setWhereNodeBI(WhereNodeBI whereNodeBI) {
        this.whereNodeBI = whereNodeBI;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Same rule as WhereNodeBI: without identificador an instance equals only itself, and
        // hashCode follows the key alone, changing once the key is assigned.
        if (!(other instanceof WhereNodeBIExp) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((WhereNodeBIExp) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
