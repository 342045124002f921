/*
 * Maps a doc_rel_params_bi_exp row with a variavel string and four Short counts (anos, dias,
 * horas, meses), which DocRelParams rows reference many-to-one. The class only stores these values
 * and does no date arithmetic. Equality rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "doc_rel_params_bi_exp")
public class DocRelParamsBIExp implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_doc_rel_params_bi_exp")
    private Long identificador;

    /**
     * Each Short count holds -32768 to 32767 and may be null, and nothing here checks sign or
     * range.
     */
    private Short anos;

    private Short dias;

    private Short horas;

    private Short meses;

    /**
     * Plain string that this class neither validates nor parses.
     */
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows shared by several parameters compare equal only when their ids match, so unsaved
        // instances never match each other.
        if (!(other instanceof DocRelParamsBIExp) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocRelParamsBIExp) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
